package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 乐器分类：catalogCode/catalogName 分类，instrumentList 该分类下的乐器
 */
@Data
public class InstrumentEntity implements Serializable {

    private String catalogCode;
    private String catalogName;
    private List<InstrumentChildEntity> instrumentList;
    private boolean check;
}
