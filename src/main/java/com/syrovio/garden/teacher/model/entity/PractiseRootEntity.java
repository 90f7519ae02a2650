package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 练习目录根（标签页）
 */
@Data
public class PractiseRootEntity {

    private int catalogCode;
    private String catalogLabel;
}
