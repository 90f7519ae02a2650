package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 练习（知识点）：keynoteShowUrl 为 H5 地址
 */
@Data
public class PractiseItemEntity implements Serializable {

    private String id;
    private String courseId;
    private String taskId;
    private String keynoteName;
    private String keynoteShowUrl;
    private int studyStatus;
}
