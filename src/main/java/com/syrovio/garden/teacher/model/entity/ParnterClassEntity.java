/*
 * Holds the same fourteen upper-case fields and matching accessors as OpernEntity and does nothing
 * beyond storing and returning them. Status fields such as IS_READ, IS_NEW and IS_TOP are kept as
 * raw Strings, so whatever text the source sends is stored unchanged, and any meaning must be
 * decided by the caller.
 */
package com.syrovio.garden.teacher.model.entity;

/**
 * This class does not implement Serializable either, so instances cannot be written with
 * ObjectOutputStream; it has only the implicit no-argument constructor.
 */
public class ParnterClassEntity {

    /**
     * Stored as a String, so any ordering on this field is string comparison unless the caller
     * parses it first.
     */
    private String CREATE_TIME;

    /**
     *创建人
     */
    private String CREATE_USER_NAME;

    /**
     * 创建人单位
     */
    private String CREATE_USER_UNIT_NAME;

    /**
     * Kept as a String like the other status fields; nothing here restricts it to particular
     * values.
     */
    private String IS_TOP;
    /**
     * 发放单位
     */
    private String BELONG_UNIT_NAME;

    /**
     *发放单位id
     */
    private String BELONG_UNIT_ID;
    /**
     * 是否已阅
     */
    private String IS_READ;

    /**
     * 公告ID
     */
    private  String RESOURCE_ID;

    /**
     * 公告链接
     */
    private String LINK;

    /**
     * 发放类型
     */
    private String TYPE_NAME;

    /**
     * 是否N 未读
     */
    private String IS_NEW;

    /**
     * 公告标题
     */
    private String PIM_TITLE;

    /**
     * A primitive int defaulting to 0, so a missing row number looks the same as row 0.
     */
    private int ROWNUM;

    /**
     * Also a primitive int, so a missing count reads as 0; there is no increment method, so every
     * change goes through setVIEW_COUNT.
     */
    private int VIEW_COUNT;

    public String getBELONG_UNIT_NAME() {
        return BELONG_UNIT_NAME;
    }

    public void setBELONG_UNIT_NAME(String BELONG_UNIT_NAME) {
        this.BELONG_UNIT_NAME = BELONG_UNIT_NAME;
    }

    public String getIS_READ() {
        return IS_READ;
    }

    public void setIS_READ(String IS_READ) {
        this.IS_READ = IS_READ;
    }

    public int getROWNUM() {
        return ROWNUM;
    }

    public void setROWNUM(int ROWNUM) {
        this.ROWNUM = ROWNUM;
    }

    public String getIS_NEW() {
        return IS_NEW;
    }

    public void setIS_NEW(String IS_NEW) {
        this.IS_NEW = IS_NEW;
    }

    public String getRESOURCE_ID() {
        return RESOURCE_ID;
    }

    public void setRESOURCE_ID(String RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
    }

    public int getVIEW_COUNT() {
        return VIEW_COUNT;
    }

    public void setVIEW_COUNT(int VIEW_COUNT) {
        this.VIEW_COUNT = VIEW_COUNT;
    }

    public String getBELONG_UNIT_ID() {
        return BELONG_UNIT_ID;
    }

    public void setBELONG_UNIT_ID(String BELONG_UNIT_ID) {
        this.BELONG_UNIT_ID = BELONG_UNIT_ID;
    }

    public String getIS_TOP() {
        return IS_TOP;
    }

    public void setIS_TOP(String IS_TOP) {
        this.IS_TOP = IS_TOP;
    }

    public String getCREATE_USER_UNIT_NAME() {
        return CREATE_USER_UNIT_NAME;
    }

    public void setCREATE_USER_UNIT_NAME(String CREATE_USER_UNIT_NAME) {
        this.CREATE_USER_UNIT_NAME = CREATE_USER_UNIT_NAME;
    }

    public String getCREATE_USER_NAME() {
        return CREATE_USER_NAME;
    }

    public void setCREATE_USER_NAME(String CREATE_USER_NAME) {
        this.CREATE_USER_NAME = CREATE_USER_NAME;
    }

    public String getLINK() {
        return LINK;
    }

    public void setLINK(String LINK) {
        this.LINK = LINK;
    }

    public String getPIM_TITLE() {
        return PIM_TITLE;
    }

    public void setPIM_TITLE(String PIM_TITLE) {
        this.PIM_TITLE = PIM_TITLE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }
}
