package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 练习目录节点：subSize 子项数
 */
@Data
public class PractiseNodeEntity {

    private int catalogCode;
    private String catalogLabel;
    private int subSize;
}
