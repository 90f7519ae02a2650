/*
 * Holds a code and a message string plus a nested DataDTO of one student's profile fields;
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for both classes.
 */
package com.syrovio.garden.teacher.model;

import lombok.Data;

@Data
public class StuDetailsEntity {

    private String code;
    /**
     * Starts null, and nothing here creates it, so callers must check it before reading nested
     * fields.
     */
    private DataDTO data;
    private String msg;

    @Data
    public static class DataDTO {

        private String address;
        private Integer age;
        private String cardId;
        private Integer gender;
        private String name;
        private String parentName;
        private String parentPhone;
        private String phone;
        private Integer studentLevel;
        private String studentLevelName;
        private Integer userId;
        private String avatarUrl;
        private String instrumentName;
        private String autograph;
        private String birthday;
        private String city;
        private String pianoTime;
        private String pianoPurposeName;
        private String mzlqjt;
    }
}
