package com.syrovio.garden.teacher.model.entity;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * "courseType": 1,
 * "courseName": "string",
 * "courseBeginTime": "2023-10-19 13:59:00",
 * "courseCostTime": 0, //课程时长
 * "coursePrice": 0, //课程价格
 * "courseDesignStudent": [1, 2, 3],
 * "instrumentCode": "string" // 乐器code
 */
@Data
public class QuickCreateClassCommitEntity {

    /**
     * 课程类型
     */
    Integer courseType;
    /**
     * 课程名称
     */
    String courseName;
    /**
     * 开课时间
     */
    String courseBeginTime;
    /**
     * 课时
     */
    Integer courseCostTime;
    /**
     * 课程价格
     */
    BigDecimal coursePrice;
    /**
     * 上课学生 数组内的结构为学生角色id
     */
    List<Integer> courseDesignStudent;
    /**
     * 乐器code
     */
    String instrumentCode;
    /**
     * 课程id
     */
    String courseId;
}
