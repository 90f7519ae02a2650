package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 课程类型列表
 */
@Data
public class BaseCourseTypeList {

    private List<BaseCourseTypeEntity> codeList;
}
