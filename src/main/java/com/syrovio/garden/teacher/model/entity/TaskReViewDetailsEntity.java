/*
 * Holds one nested tree of plain data records: an outer object with six single records and a list
 * of video records, each node being a Lombok @Data class. Callers fill the tree through the
 * generated setters and read it through the getters. No method orders calls or shares state beyond
 * these fields.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TaskReViewDetailsEntity implements Serializable {

    /**
     * Type names with a doubled DTO suffix are used as they stand.
     */
    private AppMyTeacherCourseStudentDTODTO appMyTeacherCourseStudentDTO;
    private AppTeacherTaskDTO appTeacherTask;
    private ChapterDTO chapter;
    private CourseDTO course;
    private CourseTaskDTODTO courseTaskDTO;
    private StudentTaskDTO studentTask;
    /**
     * Java serialization of the outer object needs every reachable element to be Serializable.
     * Each nested class here implements it for that reason.
     */
    private List<VideosDTO> videos;

    /**
     * The nested classes are static, so they can be built without an instance of the enclosing
     * class.
     */
    @Data
    public static class AppMyTeacherCourseStudentDTODTO implements Serializable {

        /**
         * Unset int fields read as 0, so a missing value cannot be told apart from a real zero.
         */
        private int age;
        private int gender;
        private String name;
        private int pageNum;
        private int pageSize;
        private String phone;
        /**
         * studentId is a String here but an int in the task and video records, so moving it
         * between them needs a conversion.
         */
        private String studentId;
        private String studentImageUrl;
        private int studentLevel;
        private String studentLevelName;
        private int subject;
        private String subjectName;
    }

    @Data
    public static class AppTeacherTaskDTO implements Serializable {

        /**
         * courseTaskId is a String here but an int in StudentTaskDTO.
         */
        private String courseTaskId;
        private String createTime;
        private int id;
        private int isReply;
        /**
         * main and others share the MainDTO element type, so both lists carry the same record
         * shape.
         */
        private List<MainDTO> main;
        private String modifyTime;
        private List<MyCourseTaskVideosDTO> myCourseTaskVideos;
        private List<MainDTO> others;
        private int pageNum;
        private int pageSize;
        private String phone;
        private int status;
        private int studentId;
        private String studentImageUrl;
        private String studentName;
        private String subjectName;
        private String taskRemark;

        @Data
        public static class MainDTO implements Serializable {

            private String createTime;
            private int id;
            private int studentId;
            private int taskId;
            private String teacherComment;
            private int teacherId;
            private String teacherName;
            private String teacherUrl;
            private List<TaskTeacherDTO> taskTeacherList;

            @Data
            public static class TaskTeacherDTO implements Serializable {

                private String createBy;
                private String createTime;
                private String id;
                private String path;
                private String taskTeacherId;
            }
        }

        /**
         * MyCourseTaskVideosDTO has the same fields as VideosDTO, but the two are distinct types.
         * Lombok's equals checks the class, so instances of the two never compare equal.
         */
        @Data
        public static class MyCourseTaskVideosDTO implements Serializable {

            private int createBy;
            private String createTime;
            private int id;
            private String path;
            private int studentId;
            private int taskId;
        }
    }

    @Data
    public static class ChapterDTO implements Serializable {
        private int studyStatus;
        private String catalogName;
        private String chapterName;
        private int chapterTimes;
        private int classHour;
        private String courseDay;
        private int courseId;
        private String courseTime;
        private int courseType;
        private String courseWeek;
        private String courseYearMonth;
        private int createBy;
        private String createTime;
        private String endTime;
        private int id;
        private String roomId;
        private String startTime;
        /**
         * With the wildcard element type, elements read back only as Object, and nothing but null
         * can be added through this field's type.
         */
        private List<?> tasklist;
        private String teacherName;

    }

    @Data
    public static class CourseDTO implements Serializable {

        private String courseTypeName;
        private String catalogName;
        private int classHours;
        private String courseIntroduction;
        private String courseName;
        private double coursePrice;
        private int courseType;
        private String courseUrl;
        private int id;
        private int interestedPeople;
        private String orgName;
    }

    @Data
    public static class CourseTaskDTODTO implements Serializable {

        private int courseChapterTimesId;
        private int courseId;
        private String createTime;
        private int id;
        /**
         * Like tasklist, this wildcard list yields only Object elements. At run time it must hold
         * Serializable objects for the outer record to serialize.
         */
        private List<?> taskKnowledgePointMappingList;
        private String taskName;
        private List<TaskFileListDTO> taskFileList;

        /**
         * Every field here, ids included, is a String, unlike the int ids of most other records.
         */
        @Data
        public static class TaskFileListDTO implements Serializable {

            private String createBy;
            private String createTime;
            private String fileId;
            private String fileName;
            private String id;
            private String path;
            private String taskId;
        }
    }

    @Data
    public static class StudentTaskDTO implements Serializable {

        private int courseId;
        private int courseTaskId;
        private String createTime;
        private int id;
        private String modifyTime;
        private int status;
        /**
         * This is a wildcard list like the others, so readers must cast its elements themselves.
         */
        private List<?> studentTaskVideos;
        private String taskRemark;
        private int userId;
    }

    @Data
    public static class VideosDTO implements Serializable {

        private int createBy;
        private String createTime;
        private int id;
        private String path;
        private int studentId;
        private int taskId;
    }
}
