/*
 * A serializable bean of catalog, type, audit, price and status fields, all held as Strings.
 * Lombok generates only getters and setters, so equality stays reference-based.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * @function: 创建电子教材entity
 */
@Getter
@Setter
public class CreateTeachEntity implements Serializable {

    private String catalogType;

    private String createBy;

    private String createTime;

    private String dataStyle;

    private String dataType;

    private String id;

    private String interestedPeople;

    private String modifyBy;

    private String modifyTime;

    private String name;

    private String orgId;

    private String price;

    private String sfyxxz;

    private String status;
}
