package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 课程列表中的一门课程（列表、观看记录）
 */
@Data
public class BaseCourseEntity implements Serializable {

    private String courseId;
    private String courseName;
    private String courseImageUrl;
    private String courseIntroduction;
    private String courseBeginTime;
    private int coursePrice;
    /**
     * 1 单人课程，2 多人课程，3 直播课程，4 视频课程，5 精品课程
     */
    private int courseType;
    private int isPay;
    /**
     * 1 已开播
     */
    private int courseIsStart;
    private int courseLivePersonCount;
    private int classes;
    private int interestedPeople;
    private String organizationName;
    private String catalogName;
    /**
     * 1 线下回放
     */
    private int jgkcxzhf;
    /**
     * 浏览记录 id（删除观看记录用）
     */
    private Integer browseId;
}
