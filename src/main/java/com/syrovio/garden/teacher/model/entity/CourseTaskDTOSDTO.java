/*
 * Holds one task record as plain mutable data: the outer class carries the task's identifiers,
 * name and creation time, one nested submission object and a list of nested reply objects, and the
 * submission in turn holds a list of video entries. Nothing is computed or checked. Each setter
 * stores its argument as given and each getter returns the stored field, so unset int fields read
 * 0 and unset references read null.
 */
package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class CourseTaskDTOSDTO {

    private int courseChapterTimesId;
    private int courseId;
    /**
     * Times are kept as Strings with no parsing or format check, here and in every nested class.
     */
    private String createTime;
    private String id;
    private StudentTiJiaoDTO studentTiJiao;
    /**
     * Because of the wildcard element type, code reading this list only gets Object values, and
     * nothing but null can be added through this reference.
     */
    private List<?> taskKnowledgePointMappingList;
    private String taskName;
    /**
     * Element comparison in this list falls back to object identity, because TeacherReplyDTO
     * defines no equals. Two outer objects holding distinct reply instances with the same contents
     * therefore compare unequal.
     */
    private List<TeacherReplyDTO> teacherHuiFu;

    public void setCourseChapterTimesId(int courseChapterTimesId) {
        this.courseChapterTimesId = courseChapterTimesId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudentTiJiao(StudentTiJiaoDTO studentTiJiao) {
        this.studentTiJiao = studentTiJiao;
    }

    public void setTaskKnowledgePointMappingList(List<?> taskKnowledgePointMappingList) {
        this.taskKnowledgePointMappingList = taskKnowledgePointMappingList;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTeacherHuiFu(List<TeacherReplyDTO> teacherHuiFu) {
        this.teacherHuiFu = teacherHuiFu;
    }

    public static class TeacherReplyDTO{
        private String createTime;
        private String id;
        private String teacherId;
        private String teacherName;
        private String teacherComment;
        /**
         * Stored as an int with no range check; it stays 0 until setIsDelete is called.
         */
        private int isDelete;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public int getIsDelete() {
            return isDelete;
        }
    }

    @Data
    public static class StudentTiJiaoDTO {
        private int courseTaskId;
        private int isComment;
        private String createTime;
        private String id;
        private String modifyTime;
        private int status;
        /**
         * The setter stores and the getter returns this same list reference, so a change made
         * through either side is seen by the other.
         */
        private List<StudentTaskVideosDTO> studentTaskVideos;
        private String taskRemark;
        private String userId;

        public void setCourseTaskId(int courseTaskId) {
            this.courseTaskId = courseTaskId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStudentTaskVideos(List<StudentTaskVideosDTO> studentTaskVideos) {
            this.studentTaskVideos = studentTaskVideos;
        }

        public void setTaskRemark(String taskRemark) {
            this.taskRemark = taskRemark;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getCourseTaskId() {
            return courseTaskId;
        }

        public int getIsComment() {
            return isComment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getStatus() {
            return status;
        }

        public List<StudentTaskVideosDTO> getStudentTaskVideos() {
            return studentTaskVideos;
        }

        public String getTaskRemark() {
            return taskRemark;
        }

        public String getUserId() {
            return userId;
        }

        @Data
        public static class StudentTaskVideosDTO {
            private int createBy;
            private String createTime;
            /**
             * This id is an int, whereas the outer class and the submission hold String ids.
             */
            private int id;
            private String path;
            private int studentId;
            private int taskId;

            public void setCreateBy(int createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public int getCreateBy() {
                return createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public int getStudentId() {
                return studentId;
            }

            public int getTaskId() {
                return taskId;
            }
        }
    }
}
