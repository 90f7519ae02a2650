package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 某一天的课程安排
 */
@Data
public class TodayCourseEntity {

    private String courseTime;
    private List<DetailDTO> detail;

    @Data
    public static class DetailDTO {
        private String chapterId;
        private String chapterName;
        private String startTime;
        private String endTime;
        private int chapterTimes;
        private String courseYearMonth;
        private String courseDay;
        private String courseWeek;
        private String teacherName;
        private String catalogName;
        /**
         * 1 今天
         */
        private int isToday;
        private int studyStatus;
    }
}
