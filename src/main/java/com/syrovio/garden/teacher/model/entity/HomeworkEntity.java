package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 课后作业
 */
@Data
public class HomeworkEntity implements Serializable {

    private int courseId;
    private String taskName;
    /**
     * 作业关联的知识点
     */
    private List<PractiseItemEntity> taskKnowledgePointMappingList;
}
