package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 机构：selected 1 为当前机构
 */
@Data
public class OrganEntity {

    private String id;
    private String name;
    private String address;
    private String phone;
    private String organizationImageUrl;
    private int selected;
}
