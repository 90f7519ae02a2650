/*
 * Holds one appointment time plus a list of per-appointment details, each with student, course and
 * scheduling fields and two lists of attached file records. Lombok's @Data generates accessors,
 * equals, hashCode and toString, and all four classes implement Serializable so the whole tree can
 * be serialized together.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MakeAppointmentEntity implements Serializable {

    private String appointmentTime;
    /**
     * Each entry describes one appointment; this outer appointmentTime is a separate field from
     * DetailBean's own appointmentTime.
     */
    private List<DetailBean> detail;

    @Data
    public static class DetailBean implements Serializable{

        private String courseId;//课程id
        /**
         * The int fields here default to 0 when never set, so an unset age, gender or status reads
         * as 0, not null.
         */
        private int age;
        private String appointmentDay;
        private String appointmentEndTime;
        /**
         * The appointment id is a String here, but the file beans below hold it as an int.
         */
        private String appointmentId;
        private String appointmentMessage;
        private String appointmentStartTime;
        private String appointmentStatusName;
        private String appointmentTime;
        private int appointmentTimes;
        private String appointmentTitle;
        private String appointmentWeek;
        private String appointmentYearMonth;
        private String avatarUrl;
        private int gender;
        private String name;
        private String phone;
        private int status;
        private int studentLevel;
        private String studentLevelName;
        private int subject;
        private String subjectName;
        private int teachingSubject;
        private String teachingSubjectName;
        private int userId;//学生id
        private String chapterId;//章节id
        private List<MessageFileListBean> messageFileList;
        private List<MusicfileListBean> musicfileList;

        private String appointmentRemark;//课程备注

        @Data
        public static class MessageFileListBean implements Serializable{

            private int appointmentId;
            private int createBy;
            private String createTime;
            private int fileId;
            private String fileName;
            private String fileType;
            private int id;
            private String path;
        }

        /**
         * Has the same fields as MessageFileListBean but is a distinct type, so items from one
         * list cannot be stored in the other.
         */
        @Data
        public static class MusicfileListBean implements Serializable{

            private int appointmentId;
            private int createBy;
            private String createTime;
            private int fileId;
            private String fileName;
            private String fileType;
            private int id;
            private String path;
        }
    }
}
