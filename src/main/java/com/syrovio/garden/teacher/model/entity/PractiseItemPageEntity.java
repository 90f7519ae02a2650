package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 一页练习
 */
@Data
public class PractiseItemPageEntity {

    private int totalCount;
    private List<PractiseItemEntity> resultList;
}
