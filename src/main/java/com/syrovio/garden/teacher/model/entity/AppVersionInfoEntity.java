package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 最新版本信息
 */
@Data
public class AppVersionInfoEntity {

    private String version;
    private String downloadUrl;
}
