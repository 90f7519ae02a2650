package com.syrovio.garden.teacher.view.fragment.base;

import java.util.List;

/**
 * 列表数据包装，JSON 字段 data
 */
public class DataListWrapper<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
