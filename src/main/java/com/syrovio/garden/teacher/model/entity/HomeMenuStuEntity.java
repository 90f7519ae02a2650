/*
 * Serializable Lombok data holder for a version string and an int version type.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeMenuStuEntity implements Serializable {
    private String version;
    private int versionType;
}
