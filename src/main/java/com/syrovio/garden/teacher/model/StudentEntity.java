/*
 * Serializable bean for one student row; Lombok generates a getter and setter for every field,
 * including the three that have no access modifier.
 */
package com.syrovio.garden.teacher.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StudentEntity implements Serializable {

    private Integer studentId;
    private String name;
    private String age;
    private Integer gender;
    private String phone;
    private String subjectName;
    private Integer subject;
    private String studentLevelName;
    private Integer studentLevel;
    private Integer auditStatus;
    private Integer auditId;
    /**
     * New instances start unselected rather than null.
     */
    private Boolean isChoose = false;
    /**
     * Primitive, so it reads 0 rather than null when never set.
     */
    int userId;
    String avatarUrl;
    private String studentImageUrl;
    String instrumentName;
}
