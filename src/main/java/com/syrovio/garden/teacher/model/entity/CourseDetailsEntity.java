/*
 * Holds the data for one course detail view: a single chapter record, a single course record and a
 * list of student records, each a mutable bean whose getters and setters Lombok generates.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Only accessors are generated here, so equals and hashCode stay identity-based, unlike the nested
 * classes, which compare field by field.
 */
@Setter
@Getter
public class CourseDetailsEntity implements Serializable {
    private ChapterDetailDTO chapterDetail;
    private CourseDetailDTO courseDetail;
    /**
     * Serializing the outer object succeeds only if the assigned List implementation is itself
     * Serializable; the element class already is.
     */
    private List<StudentDetailDTO> studentDetailList;

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class ChapterDetailDTO implements Serializable {
        private String className;
        private String catalogName;
        private int catalogType;
        private String chapterId;
        private String chapterName;
        private int chapterTimes;
        private String courseDay;
        private int courseId;
        private String courseTime;
        private String courseWeek;
        private String courseYearMonth;
        private String endTime;
        private int isToday;
        private String startTime;
        /**
         * Unlike the primitive int fields, which default to 0, this boxed field stays null when
         * never set.
         */
        private Integer studyStatus;
        private int teacherId;
        private String teacherName;
    }

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class CourseDetailDTO implements Serializable {
        private String catalogName;
        private int classHours;
        private String courseIntroduction;
        private String courseName;
        private double coursePrice;
        private int courseType;
        private String courseTypeName;
        private String courseUrl;
        private String id;
        private int interestedPeople;
        private String orgName;
    }

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class StudentDetailDTO implements Serializable {
        private String studentId;
        private String studentImageUrl;
        private String name;
        private int gender;
        private int age;
        private String phone;
        private int subject;
        private int studentLevel;
        private String subjectName;
        private String studentLevelName;
    }
}
