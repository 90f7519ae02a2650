package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 热门搜索关键字
 */
@Data
public class SearchEntity {

    private String keyword;
}
