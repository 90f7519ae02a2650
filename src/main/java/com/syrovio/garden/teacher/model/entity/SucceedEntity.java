package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 操作结果：code "00001" 成功
 */
@Data
public class SucceedEntity {

    private String code;
    private String msg;
}
