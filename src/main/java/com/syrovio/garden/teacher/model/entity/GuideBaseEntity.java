package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 选项（年龄段、等级、标签、上传大小限制等）：name 名称，value 值，check 是否选中
 */
@Data
public class GuideBaseEntity {

    private String name;
    private String value;
    private boolean check;
}
