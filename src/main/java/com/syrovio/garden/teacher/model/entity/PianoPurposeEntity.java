/*
 * Stores one record of eleven fields behind plain setters and getters and implements Serializable,
 * with no checks and no derived values. Its layout resembles the nested DTOs of
 * MusicInfoAboutEntity plus a description. Here, though, id, dictId and value are ints instead of
 * Strings, so values cannot be copied between the two without conversion.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

public class PianoPurposeEntity implements Serializable {
    private int createBy;
    private String createTime;
    private String description;
    private String dictCode;
    /**
     * dictId, id and value are primitives, so each reads 0 until set and can never hold null.
     */
    private int dictId;
    private int id;
    private String name;
    /**
     * Ordering by sort is left to callers; this class implements neither Comparable nor any
     * comparator.
     */
    private int sort;
    private int updateBy;
    private String updateTime;
    private int value;

    public void setCreateBy(final int createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDictCode(final String dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictId(final int dictId) {
        this.dictId = dictId;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSort(final int sort) {
        this.sort = sort;
    }

    public void setUpdateBy(final int updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(final int value) {
        this.value = value;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDictCode() {
        return dictCode;
    }

    public int getDictId() {
        return dictId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValue() {
        return value;
    }

    /**
     * It is declared after the other getters, but description is an ordinary field like the rest
     * and stays null until setDescription runs.
     */
    public String getDescription() {
        return description;
    }
}
