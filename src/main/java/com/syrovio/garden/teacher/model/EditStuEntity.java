/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for a response
 * envelope. The envelope holds a string code and msg plus a nested DataDTO with one student's
 * profile fields.
 */
package com.syrovio.garden.teacher.model;

import lombok.Data;

@Data
public class EditStuEntity {


    /**
     * code : 1
     * msg : 请求成功
     */

    private String code;
    private DataDTO data;
    private String msg;

    @Data
    public static class DataDTO {
        /**
         * age : 20
         * gender : 1
         * studentLevel : 1
         * studentLevelName : 民族高级
         */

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
    }
}
