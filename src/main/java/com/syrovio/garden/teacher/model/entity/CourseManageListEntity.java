/*
 * Holds one row of a course listing as plain fields; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, and Serializable lets instances go through Java
 * serialization.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CourseManageListEntity implements Serializable {

    private String catalogName;
    /**
     * The int fields default to 0 when unset, while the String fields default to null.
     */
    private int catalogType;
    private int classes;
    private String courseBeginTime;
    private String courseDay;
    private String courseEndTime;
    private String courseId;
    private String courseName;
    private String coursePrice;
    private int courseStatus;
    private String courseStatusName;
    private String courseTime;
    private int courseTimes;
    private int courseType;
    private String courseTypeName;
    private String courseWeek;
    private String courseYearMonth;
    private String endTime;
    private int interestedPeople;
    private int isToday;
    private int organizationId;
    private String organizationName;
    private String startTime;
}
