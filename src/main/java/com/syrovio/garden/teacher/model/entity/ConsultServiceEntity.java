/*
 * Carries one information item, with title, content, type, department, image and audit fields, as
 * a mutable Serializable holder whose setters and getters only store and return values. Every
 * identifier and audit field, id included, is a String, while the four flag fields and the
 * organization id are ints, and nothing here converts between them or validates input. Since no
 * serialVersionUID is declared, its serialized form changes whenever fields change.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

public class ConsultServiceEntity implements Serializable {
    /**
     * Creator and modifier are kept as strings here, whereas ChaptersEntity keeps the same audit
     * fields as ints, so values cannot be copied between the two without conversion.
     */
    private String createBy;
    private String createTime;
    private String id;
    private String informationContent;
    /**
     * The department and its name, like the type and type name, are separate fields that nothing
     * links; setting one does not update the other.
     */
    private String informationDepartment;
    private String informationDepartmentName;
    private String informationImageUrl;
    /**
     * The underscore carries into the accessor names, so bean introspection exposes this as
     * informationImage_id, not informationImageId.
     */
    private String informationImage_id;
    private String informationTitle;
    private String informationType;
    private String informationTypeName;
    private String interestedPeople;
    /**
     * These int flags accept any value; the class defines no constants or range checks, and each
     * reads 0 until its setter runs.
     */
    private int isDeleted;
    private int isOpen;
    private int isRead;
    private int isUse;
    private String modifyBy;
    private String modifyTime;
    /**
     * Unlike id, the organization id is an int, defaulting to 0 when never set.
     */
    private int organizationId;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The id is a String and starts as null, so an object built without calling this setter
     * returns null from getId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setInformationContent(String informationContent) {
        this.informationContent = informationContent;
    }

    public void setInformationDepartment(String informationDepartment) {
        this.informationDepartment = informationDepartment;
    }

    public void setInformationDepartmentName(String informationDepartmentName) {
        this.informationDepartmentName = informationDepartmentName;
    }

    public void setInformationImageUrl(String informationImageUrl) {
        this.informationImageUrl = informationImageUrl;
    }

    public void setInformationImage_id(String informationImage_id) {
        this.informationImage_id = informationImage_id;
    }

    public void setInformationTitle(String informationTitle) {
        this.informationTitle = informationTitle;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }

    public void setInterestedPeople(String interestedPeople) {
        this.interestedPeople = interestedPeople;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getId() {
        return id;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public String getInformationType() {
        return informationType;
    }

    public String getInformationImage_id() {
        return informationImage_id;
    }

    public String getInformationContent() {
        return informationContent;
    }

    public String getInformationDepartment() {
        return informationDepartment;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public String getInformationImageUrl() {
        return informationImageUrl;
    }

    public String getInformationDepartmentName() {
        return informationDepartmentName;
    }

    public String getInterestedPeople() {
        return interestedPeople;
    }

    public int getIsRead() {
        return isRead;
    }
}
