/*
 * Serializable holder, with Lombok getters and setters, for a task ID, a student ID, a teacher
 * comment and a list of integer IDs.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class AddReviewTaskEntity implements Serializable {
    private String taskId;
    private String studentId;
    private String teacherComment;
    private List<Integer> idsList;

}
