package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 一页课程
 */
@Data
public class BaseCoursePageEntity {

    private int totalCount;
    private List<BaseCourseEntity> resultList;
}
