/*
 * Carries fourteen fields with upper-case, underscore names behind getters and setters named after
 * them, such as getIS_READ, and does no conversion or validation. The flag-like fields IS_READ,
 * IS_NEW and IS_TOP are Strings, so callers compare text rather than booleans. ROWNUM and
 * VIEW_COUNT are ints that read 0 when never set. ParnterClassEntity declares the same fourteen
 * fields and accessors with no shared supertype, so neither type can stand in for the other, and a
 * field added to one is absent from the other.
 */
package com.syrovio.garden.teacher.model.entity;

/**
 * Unlike the Serializable entities beside it, this class cannot go through Java object
 * serialization; ObjectOutputStream throws NotSerializableException for it.
 */
public class OpernEntity {

    /**
     * IS_READ:是否已阅
     */
    private String LINK;
    /**
     * Bean introspection keeps a leading run of capitals unchanged, so getPIM_TITLE exposes the
     * property PIM_TITLE.
     */
    private String PIM_TITLE;
    private String CREATE_TIME;
    private String TYPE_NAME;
    private String IS_READ;
    private String BELONG_UNIT_NAME;
    private String CREATE_USER_NAME;
    private String CREATE_USER_UNIT_NAME;
    private String BELONG_UNIT_ID;
    private String IS_NEW;
    private String RESOURCE_ID;
    private String IS_TOP;
    /**
     * ROWNUM and VIEW_COUNT are primitives, so an absent value cannot be told apart from an
     * explicit 0.
     */
    private int ROWNUM;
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
