package com.syrovio.garden.teacher.txmeet.boardview;

import java.util.List;

import lombok.Data;

/**
 * 课程章节的音乐文件列表（白板菜单）
 */
@Data
public class MusListBean {

    private List<DataDTO> data;

    @Data
    public static class DataDTO {
        private String title;
        private String url;
    }
}
