package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 我的收藏：collectionType 1 课程，2 曲谱，3 教材，4 练习，5 音乐
 */
@Data
public class MineCollectEntity {

    private String id;
    private int collectionType;

    // 课程
    private String courseName;
    private String courseImageUrl;
    private String courseIntroduction;
    private int classes;
    private String organizationName;
    private int courseType;
    /**
     * 1 线下回放
     */
    private int jgkcxzhf;

    // 曲谱、教材
    private String name;
    private String author;
    private String catalogName;
    private int interestedPeople;
    private String pictureApath;
    private String levelName;
    private String styleName;
    private String coverImageUrl;
    private String dataTypeName;
    private String dataStyleName;

    // 练习
    private String testImageUrl;
    private String catalogLabel;
    private String testDescribe;
    private int subSize;
    private String catalogParentName;

    // 音乐
    private String musicName;
    private String introduction;
}
