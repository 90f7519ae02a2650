/*
 * Serializable Lombok holder for one comment with its author, level, time and reply flag, plus
 * three lists of nested reply records.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LeaveMessageEntity implements Serializable {

    private String commentContent;
    private int commentLevel;
    private String createTime;
    /**
     * A String here, while the nested record uses int ids.
     */
    private String id;
    private int isReply;
    private String studentName;
    private String studentUrl;
    /**
     * All three lists share the nested record type, and nothing here links or deduplicates them.
     */
    private List<CourseCommentReplyDTO> courseCommentReply;
    private List<CourseCommentReplyDTO> main;
    private List<CourseCommentReplyDTO> others;

    /**
     * Static, so it can be built and deserialized without an outer instance.
     */
    @Data
    public static class CourseCommentReplyDTO implements Serializable {

        private String commentContent;
        private int commentId;
        private int createBy;
        private String createTime;
        private int id;
        private int replyId;
    }
}
