/*
 * Holds the data for one practice piece as a plain mutable bean. Every field has its own getter
 * and setter, with no logic, validation or derived values between them. Most fields come in
 * repeated groups describing media assets (accompaniment, description, original, picture and
 * singing), each with a path, a file id, a file name and a file path. The rest cover catalog,
 * level, style, pricing, sale window, arrangement and status. It implements Serializable, so
 * instances can be written whole with Java serialization. Because no serialVersionUID is declared,
 * the runtime derives one from the class shape, and adding or removing a field changes it.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

/**
 * 练习曲目Entity
 */
public class PractiseMusicTeacherEntity implements Serializable {
    /**
     * The accompaniment, description, original and picture assets each use the same four-field
     * shape: Apath, file id, file name and file path. All four of those fields are Strings, so any
     * of them reads as null until set.
     */
    private String accompanyMusicApath;
    private String accompanyMusicFileId;
    private String accompanyMusicFileName;
    /**
     * This field alone is public, so callers can read or assign it directly as well as through
     * getAccompanyMusicFilePath and setAccompanyMusicFilePath. Both routes touch the same value.
     */
    public String accompanyMusicFilePath;
    /**
     * arrangeBy, createBy, interestedPeople, nickOrg, sfyxxz and isCollection are primitive ints.
     * An instance whose setters were never called holds 0 in each of them, not null, so a caller
     * cannot tell an unset value from a real 0.
     */
    private int arrangeBy;
    private String arrangeName;
    /**
     * arrangeTime, onsaleTime and offsaleTime are kept as plain strings. Nothing here parses or
     * checks their format, so any ordering or comparison of times must be done by the caller after
     * parsing.
     */
    private String arrangeTime;
    private String author;
    private String catalogName;
    private String catalogType;
    private int createBy;
    private String descriptionApath;
    private String descriptionFileId;
    private String descriptionFileName;
    private String descriptionFilePath;
    private String id;
    private int interestedPeople;
    private String levelName;
    private String musicLevel;
    private String musicRemark;
    private String musicStyle;
    private String name;
    private int nickOrg;
    private String offsaleTime;
    private String onsaleTime;
    private String originalMusicApath;
    private String originalMusicFileId;
    private String originalMusicFileName;
    private String originalMusicFilePath;
    private String pictureApath;
    private String pictureFileId;
    private String pictureFileName;
    private String pictureFilePath;
    /**
     * Price is held as a String, not a number. Any arithmetic needs an explicit parse by the
     * caller, and a null or non-numeric value passes through setPrice unchanged.
     */
    private String price;
    /**
     * selectEd defaults to false. Its accessor uses the boolean "is" prefix (isSelectEd), so
     * JavaBeans-based tools see the property name as selectEd.
     */
    private boolean selectEd;
    private int sfyxxz;
    private String singingApath;
    /**
     * Unlike the other asset file ids, the singing file id is an int. A missing singing id
     * therefore reads as 0 rather than null, and a string id from elsewhere must be converted
     * before it can be stored.
     */
    private int singingMusicFileId;
    private String singingMusicFileName;
    private String singingMusicFilePath;
    /**
     * status and statusText are set independently. Nothing in this class keeps the text in step
     * with the status value, so whoever fills one should fill the other.
     */
    private String status;
    private String statusText;
    private String styleName;
    /**
     * detailImageUrl is a single standalone URL field and does not follow the four-field asset
     * pattern used by the picture fields.
     */
    private String detailImageUrl;


    public String getPictureApath() {
        return pictureApath;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    /**
     * Declared between the accessors, but it is still an ordinary instance field. It is serialized
     * like the others and defaults to 0. Its getter getIsCollection makes the bean property name
     * isCollection.
     */
    private int isCollection;//是否收藏

    public int getIsCollection() {
        return isCollection;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getInterestedPeople() {
        return interestedPeople;
    }

    public String getAuthor() {
        return author;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getAccompanyMusicFileId() {
        return accompanyMusicFileId;
    }

    public String getAccompanyMusicFileName() {
        return accompanyMusicFileName;
    }

    public String getAccompanyMusicFilePath() {
        return accompanyMusicFilePath;
    }

    public String getDescriptionFileId() {
        return descriptionFileId;
    }

    public String getDescriptionFileName() {
        return descriptionFileName;
    }

    public String getDescriptionFilePath() {
        return descriptionFilePath;
    }

    public String getOriginalMusicFileId() {
        return originalMusicFileId;
    }

    public String getOriginalMusicFileName() {
        return originalMusicFileName;
    }

    public String getOriginalMusicFilePath() {
        return originalMusicFilePath;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOffsaleTime() {
        return offsaleTime;
    }

    public String getOnsaleTime() {
        return onsaleTime;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getPictureFileId() {
        return pictureFileId;
    }

    public String getPictureFileName() {
        return pictureFileName;
    }

    public String getPictureFilePath() {
        return pictureFilePath;
    }

    public String getAccompanyMusicApath() {
        return accompanyMusicApath;
    }

    public int getArrangeBy() {
        return arrangeBy;
    }

    public String getArrangeName() {
        return arrangeName;
    }

    public String getArrangeTime() {
        return arrangeTime;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getDescriptionApath() {
        return descriptionApath;
    }

    public String getMusicLevel() {
        return musicLevel;
    }

    public String getMusicRemark() {
        return musicRemark;
    }

    public String getMusicStyle() {
        return musicStyle;
    }

    public int getNickOrg() {
        return nickOrg;
    }

    public String getOriginalMusicApath() {
        return originalMusicApath;
    }

    public boolean isSelectEd() {
        return selectEd;
    }

    public int getSfyxxz() {
        return sfyxxz;
    }

    public String getSingingApath() {
        return singingApath;
    }

    public int getSingingMusicFileId() {
        return singingMusicFileId;
    }

    public String getSingingMusicFileName() {
        return singingMusicFileName;
    }

    public String getSingingMusicFilePath() {
        return singingMusicFilePath;
    }

    /**
     * Each setter stores its argument exactly as given, with no null, empty or format check. A bad
     * value is only noticed by whatever code later reads it through the matching getter.
     */
    public void setAccompanyMusicApath(String accompanyMusicApath) {
        this.accompanyMusicApath = accompanyMusicApath;
    }

    public void setAccompanyMusicFileId(String accompanyMusicFileId) {
        this.accompanyMusicFileId = accompanyMusicFileId;
    }

    public void setAccompanyMusicFileName(String accompanyMusicFileName) {
        this.accompanyMusicFileName = accompanyMusicFileName;
    }

    public void setAccompanyMusicFilePath(String accompanyMusicFilePath) {
        this.accompanyMusicFilePath = accompanyMusicFilePath;
    }

    public void setArrangeBy(int arrangeBy) {
        this.arrangeBy = arrangeBy;
    }

    public void setArrangeName(String arrangeName) {
        this.arrangeName = arrangeName;
    }

    public void setArrangeTime(String arrangeTime) {
        this.arrangeTime = arrangeTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setDescriptionApath(String descriptionApath) {
        this.descriptionApath = descriptionApath;
    }

    public void setDescriptionFileId(String descriptionFileId) {
        this.descriptionFileId = descriptionFileId;
    }

    public void setDescriptionFileName(String descriptionFileName) {
        this.descriptionFileName = descriptionFileName;
    }

    public void setDescriptionFilePath(String descriptionFilePath) {
        this.descriptionFilePath = descriptionFilePath;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterestedPeople(int interestedPeople) {
        this.interestedPeople = interestedPeople;
    }

    /**
     * setIsCollection accepts any int. Nothing limits it to a yes/no pair of values, so readers
     * should decide how to treat values other than the ones they expect.
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMusicLevel(String musicLevel) {
        this.musicLevel = musicLevel;
    }

    public void setMusicRemark(String musicRemark) {
        this.musicRemark = musicRemark;
    }

    public void setMusicStyle(String musicStyle) {
        this.musicStyle = musicStyle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickOrg(int nickOrg) {
        this.nickOrg = nickOrg;
    }

    public void setOffsaleTime(String offsaleTime) {
        this.offsaleTime = offsaleTime;
    }

    public void setOnsaleTime(String onsaleTime) {
        this.onsaleTime = onsaleTime;
    }

    public void setOriginalMusicApath(String originalMusicApath) {
        this.originalMusicApath = originalMusicApath;
    }

    public void setOriginalMusicFileId(String originalMusicFileId) {
        this.originalMusicFileId = originalMusicFileId;
    }

    public void setOriginalMusicFileName(String originalMusicFileName) {
        this.originalMusicFileName = originalMusicFileName;
    }

    public void setOriginalMusicFilePath(String originalMusicFilePath) {
        this.originalMusicFilePath = originalMusicFilePath;
    }

    public void setPictureApath(String pictureApath) {
        this.pictureApath = pictureApath;
    }

    public void setPictureFileId(String pictureFileId) {
        this.pictureFileId = pictureFileId;
    }

    public void setPictureFileName(String pictureFileName) {
        this.pictureFileName = pictureFileName;
    }

    public void setPictureFilePath(String pictureFilePath) {
        this.pictureFilePath = pictureFilePath;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelectEd(boolean selectEd) {
        this.selectEd = selectEd;
    }

    /**
     * Like the other int setters, this stores any value, negative or large, without a range check.
     */
    public void setSfyxxz(int sfyxxz) {
        this.sfyxxz = sfyxxz;
    }

    public void setSingingApath(String singingApath) {
        this.singingApath = singingApath;
    }

    /**
     * Takes an int, matching the field, so the singing id cannot be set from a String without
     * conversion. The other asset id setters all take Strings.
     */
    public void setSingingMusicFileId(int singingMusicFileId) {
        this.singingMusicFileId = singingMusicFileId;
    }

    public void setSingingMusicFileName(String singingMusicFileName) {
        this.singingMusicFileName = singingMusicFileName;
    }

    public void setSingingMusicFilePath(String singingMusicFilePath) {
        this.singingMusicFilePath = singingMusicFilePath;
    }

    /**
     * Changing the status here leaves statusText as it was. Callers that show statusText must
     * update it as well.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
}
