package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 媒体文件的宽、高与时长（毫秒）
 */
@Data
public class MediaExtraInfo {

    private int width;
    private int height;
    private long duration;
}
