package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 课程详情：课程信息、机构信息、老师信息、章节列表与作业列表
 */
@Data
public class BaseCourseDetailEntity implements Serializable {

    private CourseInfoDetailDTO courseInfoDetail;
    private OrganizationInfoDTO organizationInfo;
    private TeacherInfoDTO teacherInfo;
    private List<ChaptersEntity> courseChapterList;
    private List<HomeworkEntity> courseTaskList;

    @Data
    public static class CourseInfoDetailDTO implements Serializable {
        private String courseId;
        private String courseName;
        private String courseImageURL;
        private String courseIntroduction;
        private String teacherName;
        private int coursePrice;
        /**
         * 1 已购买
         */
        private int isPay;
        /**
         * 1 已售罄
         */
        private int isSellout;
    }

    @Data
    public static class OrganizationInfoDTO implements Serializable {
        private String name;
        private String desc;
    }

    @Data
    public static class TeacherInfoDTO implements Serializable {
        private String avatarUrl;
        private String desc;
        private String teachingSubjectName;
    }
}
