/*
 * Plain aggregate grouping a string count, a banner list and five course page objects so they
 * travel together. Each field has a hand-written getter and setter that stores and returns the
 * reference as given, with no copying, validation or null defaults. The class is not Serializable
 * and has no equals or hashCode, so two instances compare by identity.
 */
package com.syrovio.garden.teacher.model.entity;

import java.util.List;

public class HomeTotalEntity {

    /**
     * Held as a String, so callers must parse it before any arithmetic.
     */
    private String readInformationCount;
    /**
     * The getter hands back this same list instance, so changes made through it show up here.
     */
    private List<BannerEntity> bannerList;
    /**
     * All five course fields share BaseCoursePageEntity and stay null until set, so callers should
     * check each section before reading it.
     */
    private BaseCoursePageEntity masteringCourseList;
    private BaseCoursePageEntity oneByMultiCourseList;
    private BaseCoursePageEntity oneByOneCourseList;
    private BaseCoursePageEntity recommendCourseList;
    private BaseCoursePageEntity topLiveCourseList;

    public String getReadInformationCount() {
        return readInformationCount;
    }

    public void setReadInformationCount(String readInformationCount) {
        this.readInformationCount = readInformationCount;
    }

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public BaseCoursePageEntity getMasteringCourseList() {
        return masteringCourseList;
    }

    public void setMasteringCourseList(BaseCoursePageEntity masteringCourseList) {
        this.masteringCourseList = masteringCourseList;
    }

    public BaseCoursePageEntity getOneByMultiCourseList() {
        return oneByMultiCourseList;
    }

    public void setOneByMultiCourseList(BaseCoursePageEntity oneByMultiCourseList) {
        this.oneByMultiCourseList = oneByMultiCourseList;
    }

    public BaseCoursePageEntity getOneByOneCourseList() {
        return oneByOneCourseList;
    }

    public void setOneByOneCourseList(BaseCoursePageEntity oneByOneCourseList) {
        this.oneByOneCourseList = oneByOneCourseList;
    }

    public BaseCoursePageEntity getRecommendCourseList() {
        return recommendCourseList;
    }

    public void setRecommendCourseList(BaseCoursePageEntity recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
    }

    public BaseCoursePageEntity getTopLiveCourseList() {
        return topLiveCourseList;
    }

    public void setTopLiveCourseList(BaseCoursePageEntity topLiveCourseList) {
        this.topLiveCourseList = topLiveCourseList;
    }
}
