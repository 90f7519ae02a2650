package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 作业点评列表项：学生提交的作业（myCourseTaskVideos）与老师点评（main）
 */
@Data
public class TaskReviewEntity {

    private String id;
    private String studentName;
    private String studentImageUrl;
    private String phone;
    private String subjectName;
    private String createTime;
    private String taskRemark;
    /**
     * 1 已点评，0 未点评
     */
    private int isReply;
    private List<MyCourseTaskVideosDTO> myCourseTaskVideos;
    private List<MainDTO> main;

    @Data
    public static class MyCourseTaskVideosDTO {
        private String path;
        private String createTime;
    }

    @Data
    public static class MainDTO {
        private Integer id;
        private String teacherId;
        private String teacherName;
        private String teacherUrl;
        private String teacherComment;
        private String createTime;
        private List<TaskTeacherDTO> taskTeacherList;

        @Data
        public static class TaskTeacherDTO {
            private String path;
        }
    }
}
