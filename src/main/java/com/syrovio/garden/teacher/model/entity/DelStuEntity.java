/*
 * Lombok data holder pairing two integer lists with a status and a sply string.
 */
package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class DelStuEntity {
    private List<Integer> idList;
    private List<Integer> idsList;
    /**
     * Boxed, so it stays null until set.
     */
    private Integer status;

    private String sply;
}
