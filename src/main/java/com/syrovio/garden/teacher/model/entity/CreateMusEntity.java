/*
 * Models an envelope of a status code, a message and one nested data record describing a music
 * item, its catalog and style details, and its attached files. Lombok's @Data generates accessors,
 * equals, hashCode and toString for both classes.
 */
package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * @function: 创建音乐entity
 */
@Data
public class CreateMusEntity {

    private String code;
    private DataDTO data;
    private String msg;


    /**
     * Static, so it can be built without an enclosing CreateMusEntity.
     */
    @Data
    public static class DataDTO {

        /**
         * Each attached file is kept as a path, an Integer id and usually a file name; the picture
         * has no name field.
         */
        private String accompanyMusicApath;
        private Integer accompanyMusicFileId;
        private String accompanyMusicFileName;
        private String author;
        private String catalogName;
        private String catalogType;
        private String descriptionApath;
        private Integer descriptionFileId;
        private String descriptionFileName;
        private Integer detailImageId;
        private String detailImageUrl;
        private Integer id;
        private Integer musicLevel;
        private String musicLevelName;
        private String musicRemark;
        private Integer musicStyle;
        private String musicStyleName;
        private String name;
        private String originalMusicApath;
        private Integer originalMusicFileId;
        private String originalMusicFileName;
        private String pictureApath;
        private Integer pictureFileId;
        private Integer sfyxxz;
        private String singingApath;
        private Integer singingMusicFileId;
        private String singingMusicFileName;
        private String status;
        private String statusRemark;
    }
}
