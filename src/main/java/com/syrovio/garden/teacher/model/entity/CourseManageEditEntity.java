/*
 * Carries one course's editable fields as a serializable Lombok @Data bean, with generated
 * accessors, equals, hashCode and toString.
 */
package com.syrovio.garden.teacher.model.entity;

import com.syrovio.garden.teacher.model.StudentEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CourseManageEditEntity implements Serializable {
    private String courseBeginTime;
    /**
     * Numeric cost paired with the display text in courseCostTimeName; nothing here keeps the two
     * in step.
     */
    private int courseCostTime;
    // 课程消耗
    private String courseCostTimeName;
    /**
     * An int here, whereas the details entity stores courseId as a String.
     */
    private int courseId;
    private String courseName;
    private String coursePrice;
    private int courseType;
    private String courseTypeName;
    // 课程乐器编号
    private String instrumentCode;
    // 课程乐器名称
    private String instrumentName;
    private List<Integer> courseDesignStudent;
    private List<StudentEntity> studentDetailList;
}
