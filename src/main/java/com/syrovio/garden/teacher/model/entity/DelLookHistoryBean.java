/*
 * Serializable Lombok data holder carrying a single list of integers.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DelLookHistoryBean implements Serializable {

    List<Integer> intList;
}
