/*
 * Serializable Lombok data holder carrying three integer lists, with generated accessors, equality
 * and toString.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DelReViewBean implements Serializable {

    List<Integer> intList;

    List<Integer> commentReplyIdList;

    List<Integer> ids;


}
