/*
 * Holds one comment record and its replies as Lombok @Data beans, so getters, setters, equals,
 * hashCode and toString are generated for every field. Three list fields share the nested
 * OthersDTO shape, and one CourseZichaxunDTODTO holds course details.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LeaveMessageReplyEntity implements Serializable {
    private String commentContent;
    private int commentLevel;
    /**
     * courseCommentReply, main and others all use OthersDTO, so changing that class changes all
     * three lists.
     */
    private List<OthersDTO> courseCommentReply;
    private int courseId;
    private CourseZichaxunDTODTO courseZichaxunDTO;
    private String createTime;
    private String id;
    /**
     * Primitive int fields read 0 when never set, not null.
     */
    private int isReply;
    private List<OthersDTO> main;
    private List<OthersDTO> others;
    private String studentName;
    private String studentUrl;

    @Data
    public static class OthersDTO implements Serializable {
        private String commentContent;
        private int commentId;
        private int createBy;
        private String createTime;
        private String id;
        private int replyId;
        private String teacherName;
    }

    @Data
    public static class CourseZichaxunDTODTO implements Serializable {
        private String catalogName;
        private int classHours;
        private String courseIntroduction;
        private String courseName;
        private double coursePrice;
        private int courseType;
        private String courseTypeName;
        private String courseUrl;
        private int id;
        private int interestedPeople;
        private String orgName;
    }
}
