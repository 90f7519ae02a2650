package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 章节课件文件：coursewareFileList 与 callbackFileList 两组
 */
@Data
public class WareFileEntity {

    private List<CourseChapterCoursewareFile> coursewareFileList;
    private List<CourseChapterCoursewareFile> callbackFileList;

    @Data
    public static class CourseChapterCoursewareFile {
        private String path;
        private String fileName;
        private String fileType;
    }
}
