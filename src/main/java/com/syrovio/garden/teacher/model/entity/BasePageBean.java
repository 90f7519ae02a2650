package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 分页数据
 */
@Data
public class BasePageBean<T> {

    private List<T> resultList;
}
