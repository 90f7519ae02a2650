/*
 * Groups two lists of records that share one layout: String ids, a name and value, an int sort and
 * creation and update fields. The outer class stores the exact list reference a setter receives
 * and its getter hands that same reference back, so a caller that changes a returned list changes
 * this entity's contents too. The outer class and both nested classes implement Serializable. Java
 * serialization of the outer object also writes every list element, so the element types must stay
 * Serializable, and the List objects assigned must be serializable as well.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

public class MusicInfoAboutEntity implements Serializable {
    /**
     * Either list stays null until its setter runs; nothing here replaces null with an empty list.
     */
    private List<LevelDTO> level;
    private List<StyleDTO> style;

    public void setLevel(final List<LevelDTO> level) {
        this.level = level;
    }

    public void setStyle(final List<StyleDTO> style) {
        this.style = style;
    }

    public List<LevelDTO> getLevel() {
        return level;
    }

    public List<StyleDTO> getStyle() {
        return style;
    }

    @Data
    public static class StyleDTO implements Serializable {
        /**
         * createBy and sort are ints and default to 0 when unset, while the String fields default
         * to null.
         */
        private int createBy;
        private String createTime;
        private String dictCode;
        private String dictId;
        private String id;
        private String name;
        private int sort;
        private String updateTime;
        private String value;

        public void setCreateBy(final int createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(final String createTime) {
            this.createTime = createTime;
        }

        public void setDictCode(final String dictCode) {
            this.dictCode = dictCode;
        }

        public void setDictId(final String dictId) {
            this.dictId = dictId;
        }

        public void setId(final String id) {
            this.id = id;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public void setSort(final int sort) {
            this.sort = sort;
        }

        public void setUpdateTime(final String updateTime) {
            this.updateTime = updateTime;
        }

        public void setValue(final String value) {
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

        public String getDictId() {
            return dictId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getValue() {
            return value;
        }
    }

    @Data
    public static class LevelDTO implements Serializable {
        private int createBy;
        private String createTime;
        private String dictCode;
        private String dictId;
        private String id;
        private String name;
        private int sort;
        /**
         * Only LevelDTO carries updateBy, so code that copies a LevelDTO into a StyleDTO has no
         * field to put this value in.
         */
        private int updateBy;
        private String updateTime;
        private String value;

        public void setCreateBy(final int createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(final String createTime) {
            this.createTime = createTime;
        }

        public void setDictCode(final String dictCode) {
            this.dictCode = dictCode;
        }

        public void setDictId(final String dictId) {
            this.dictId = dictId;
        }

        public void setId(final String id) {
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

        public void setValue(final String value) {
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

        public String getDictId() {
            return dictId;
        }

        public String getId() {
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

        public String getValue() {
            return value;
        }
    }
}
