/*
 * Lombok @Data bean holding a student's profile and parent contact fields, together with paging,
 * search text, user ID and study status fields.
 */
package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

@Data
public class AddStuEntity {
    String name;
    String phone;
    String cardId;
    Integer gender;
    Integer age;
    Integer studentLevel;
    String parentName;
    String parentPhone;
    String address;
    String pageSize;
    Integer pageNum;
    String subject; //课程科目
    String SearchText;
    Integer userId;
    Integer studyStatus;
}
