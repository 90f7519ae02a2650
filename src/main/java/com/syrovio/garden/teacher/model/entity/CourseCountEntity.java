/*
 * Groups six int counters for three course kinds, each as an overall count and a today count, in a
 * Serializable holder that only stores and returns them.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

public class CourseCountEntity implements Serializable {

    /**
     * Each total and its today counterpart are set independently; nothing checks that today's
     * value stays within the total or that counts are non-negative, and each reads 0 until set.
     */
    private int liveCourseCount;
    private int liveCourseCountToday;
    private int peilianCourseCount;
    private int peilianCourseCountToday;
    private int yuyueCourseCount;
    private int yuyueCourseCountToday;

    /**
     * Setters replace the stored value rather than adding to it, so updating a count means passing
     * the new value, not an increment.
     */
    public void setLiveCourseCount(int liveCourseCount) {
        this.liveCourseCount = liveCourseCount;
    }

    public void setLiveCourseCountToday(int liveCourseCountToday) {
        this.liveCourseCountToday = liveCourseCountToday;
    }

    public void setPeilianCourseCount(int peilianCourseCount) {
        this.peilianCourseCount = peilianCourseCount;
    }

    public void setPeilianCourseCountToday(int peilianCourseCountToday) {
        this.peilianCourseCountToday = peilianCourseCountToday;
    }

    public void setYuyueCourseCount(int yuyueCourseCount) {
        this.yuyueCourseCount = yuyueCourseCount;
    }

    public void setYuyueCourseCountToday(int yuyueCourseCountToday) {
        this.yuyueCourseCountToday = yuyueCourseCountToday;
    }

    public int getLiveCourseCount() {
        return liveCourseCount;
    }

    public int getPeilianCourseCount() {
        return peilianCourseCount;
    }

    public int getYuyueCourseCount() {
        return yuyueCourseCount;
    }

    public int getLiveCourseCountToday() {
        return liveCourseCountToday;
    }

    public int getPeilianCourseCountToday() {
        return peilianCourseCountToday;
    }

    public int getYuyueCourseCountToday() {
        return yuyueCourseCountToday;
    }
}
