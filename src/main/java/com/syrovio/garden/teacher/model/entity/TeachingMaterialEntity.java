package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 教材：status "0" 未提交，"1" 审核中，"2" 已上架，"3" 已下架，"5" 驳回
 */
@Data
public class TeachingMaterialEntity {

    private String id;
    private String name;
    private String coverImageUrl;
    private String dataTypeName;
    private String dataStyleName;
    private String author;
    private String catalogName;
    private int interestedPeople;
    /**
     * 1 已收藏
     */
    private int isCollection;
    private String status;
    private String statusText;
}
