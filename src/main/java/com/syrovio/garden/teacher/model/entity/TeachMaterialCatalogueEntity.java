/*
 * Holds one catalogue item's data as a plain Lombok bean, with getters, setters, equals, hashCode
 * and toString generated from its fields. Two nested beans carry its attached files and its review
 * record. Nothing is computed here. Values only move through the generated accessors, and every
 * type implements Serializable, so a whole item graph can be serialized together.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
public class TeachMaterialCatalogueEntity implements Serializable {

    private String arrangeOrg;
    private String arrangeTime;
    private String author;
    private String catalogName;
    private String catalogType;
    private String coverImageId;
    private String coverImageName;
    private String coverImageUrl;
    private int createBy;
    private String createTime;
    private String dataRemark;
    private String dataStyle;
    private String dataStyleName;
    private String dataType;
    private String dataTypeName;
    private int detailImageId;
    private String detailImageName;
    private String detailImageUrl;
    /**
     * Starts as null, not an empty list, until a setter fills it, so callers must check before
     * iterating.
     */
    private List<FileListDTO> fileList;
    private String id;
    private int interestedPeople;
    private int isCollection;
    private int isDeleted;
    private int modifyBy;
    private String modifyTime;
    private String name;
    private String nickName;
    private int nickOrg;
    private String offsaleTime;
    private String onsaleTime;
    private int orgId;
    private double price;
    private int sfyxxz;
    private String status;
    private String statusText;
    /**
     * The generated equals compares this nested bean too, so items differing only in review
     * details are unequal.
     */
    private ReviewInfoBean dataReviewInfo;

    @EqualsAndHashCode(callSuper = false)
    @Data
    @NoArgsConstructor
    public static class ReviewInfoBean implements Serializable {
        private String dataId;
        private int oldStatus;
        private String reviewMessage;
        private int reviewStatus;
    }
    /**
     * callSuper = false bases equality only on the seven fields below.
     */
    @EqualsAndHashCode(callSuper = false)
    @Data
    @NoArgsConstructor
    public static class FileListDTO implements Serializable {
        private String absolutePath;
        private String dataId;
        private String fileId;
        private String fileLength;
        private String fileName;
        private String fileType;
        private String fileTime;
    }
}
