/*
 * Holds one chapter of a course as a mutable, Serializable data holder whose getters and setters
 * only store and return values. Each attached resource (two demo slots, a music slot, a plan slot
 * and a video slot) is kept as a parallel file name, numeric id and URL that nothing here keeps
 * consistent. Three lists carry nested items, and a boolean flag sits alongside them. Since no
 * serialVersionUID is declared, Java derives one from the class shape, so adding, removing or
 * renaming fields changes it.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

public class ChaptersEntity implements Serializable {

    private String chapterIntroduction;
    private String chapterName;
    private String chapterPlan;
    /**
     * Links the chapter to its course by numeric id; like every int field here it reads 0 until
     * set, so 0 cannot be told apart from an unset value.
     */
    private int courseId;
    private int createBy;
    /**
     * Timestamps are kept as raw strings; no parsing or format check happens here, so whatever
     * text the source supplies is returned unchanged.
     */
    private String createTime;
    /**
     * File name, id and URL of the first demo resource are three independent fields; setting one
     * leaves the other two untouched, so callers must update them together.
     */
    private String eDemoFirstFileName;
    private int eDemoFirstId;
    private String eDemoFirstUrl;
    private String eDemoThirdFileName;
    private int eDemoThirdId;
    private String eDemoThirdUrl;
    private String eMusicFileName;
    private int eMusicId;
    private String eMusicUrl;
    private String eplanFileName;
    private int eplanId;
    private String eplanUrl;
    private int id;
    private int modifyBy;
    private String modifyTime;
    /**
     * Stored as given; nothing in this class sorts chapters or checks that order values are
     * unique.
     */
    private int orderId;
    private String videoFileName;
    private int videoId;
    private String videoUrl;
    /**
     * The three lists start as null and stay null until their setters run, so readers must handle
     * null as well as empty.
     */
    private List<HomeworkEntity> courseTaskList;
    private List<MusicEntity> musicInfoList;
    private List<PractiseMusicTeacherEntity> musicLibraryInfoList;
    /**
     * Exposed through isPlaying() and setPlaying(), which bean introspection maps to a property
     * named playing rather than isPlaying.
     */
    private boolean isPlaying;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * through the getter; serializing this object also requires every element to be serializable.
     */
    public void setCourseTaskList(List<HomeworkEntity> courseTaskList) {
        this.courseTaskList = courseTaskList;
    }

    public void setMusicInfoList(List<MusicEntity> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    public void setMusicLibraryInfoList(List<PractiseMusicTeacherEntity> musicLibraryInfoList) {
        this.musicLibraryInfoList = musicLibraryInfoList;
    }

    public List<HomeworkEntity> getCourseTaskList() {
        return courseTaskList;
    }

    public List<MusicEntity> getMusicInfoList() {
        return musicInfoList;
    }

    public List<PractiseMusicTeacherEntity> getMusicLibraryInfoList() {
        return musicLibraryInfoList;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getChapterIntroduction() {
        return chapterIntroduction;
    }

    public void setChapterIntroduction(String chapterIntroduction) {
        this.chapterIntroduction = chapterIntroduction;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterPlan() {
        return chapterPlan;
    }

    public void setChapterPlan(String chapterPlan) {
        this.chapterPlan = chapterPlan;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The lowercase e after get keeps the introspected property name equal to the field name,
     * eDemoFirstFileName; writing getEDemoFirstFileName would yield EDemoFirstFileName instead,
     * because the first two letters would both be upper case.
     */
    public String geteDemoFirstFileName() {
        return eDemoFirstFileName;
    }

    public void seteDemoFirstFileName(String eDemoFirstFileName) {
        this.eDemoFirstFileName = eDemoFirstFileName;
    }

    public int geteDemoFirstId() {
        return eDemoFirstId;
    }

    public void seteDemoFirstId(int eDemoFirstId) {
        this.eDemoFirstId = eDemoFirstId;
    }

    public String geteDemoFirstUrl() {
        return eDemoFirstUrl;
    }

    public void seteDemoFirstUrl(String eDemoFirstUrl) {
        this.eDemoFirstUrl = eDemoFirstUrl;
    }

    public String geteDemoThirdFileName() {
        return eDemoThirdFileName;
    }

    public void seteDemoThirdFileName(String eDemoThirdFileName) {
        this.eDemoThirdFileName = eDemoThirdFileName;
    }

    public int geteDemoThirdId() {
        return eDemoThirdId;
    }

    public void seteDemoThirdId(int eDemoThirdId) {
        this.eDemoThirdId = eDemoThirdId;
    }

    public String geteDemoThirdUrl() {
        return eDemoThirdUrl;
    }

    public void seteDemoThirdUrl(String eDemoThirdUrl) {
        this.eDemoThirdUrl = eDemoThirdUrl;
    }

    public String geteMusicFileName() {
        return eMusicFileName;
    }

    public void seteMusicFileName(String eMusicFileName) {
        this.eMusicFileName = eMusicFileName;
    }

    public int geteMusicId() {
        return eMusicId;
    }

    public void seteMusicId(int eMusicId) {
        this.eMusicId = eMusicId;
    }

    public String geteMusicUrl() {
        return eMusicUrl;
    }

    public void seteMusicUrl(String eMusicUrl) {
        this.eMusicUrl = eMusicUrl;
    }

    /**
     * Unlike the eDemo and eMusic accessors, these capitalize the E, which introspection still
     * decapitalizes to eplanFileName because only the first letter is upper case.
     */
    public String getEplanFileName() {
        return eplanFileName;
    }

    public void setEplanFileName(String eplanFileName) {
        this.eplanFileName = eplanFileName;
    }

    public int getEplanId() {
        return eplanId;
    }

    public void setEplanId(int eplanId) {
        this.eplanId = eplanId;
    }

    public String getEplanUrl() {
        return eplanUrl;
    }

    public void setEplanUrl(String eplanUrl) {
        this.eplanUrl = eplanUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
