package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 课程类型：name 名称，value 类型值（对应 BaseCourseEntity.courseType），resultList 该类型下的课程
 */
@Data
public class BaseCourseTypeEntity {

    private String name;
    private int value;
    private int type;
    private List<BaseCourseEntity> resultList;
}
