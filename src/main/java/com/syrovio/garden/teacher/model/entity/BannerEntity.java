package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 首页轮播图：type 1 无跳转，2 课程详情，9 打开链接
 */
@Data
public class BannerEntity {

    private String imageUrl;
    private int type;
    private String jumpUrl;
    private int courseId;
}
