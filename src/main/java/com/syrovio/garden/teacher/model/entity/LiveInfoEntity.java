package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 正在进行的直播课
 */
@Data
public class LiveInfoEntity {

    private Integer courseId;
    /**
     * 1 直播课程，2 陪练课程，3 预约课程
     */
    private int courseType;
}
