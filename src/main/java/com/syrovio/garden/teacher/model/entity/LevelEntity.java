/*
 * Wraps a code, a message and a list of DataDTO entries, with Lombok accessors for each field.
 */
package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class LevelEntity {


    private String code;
    private List<DataDTO> data;
    private String msg;

    @Data
    public static class DataDTO {
        private String createTime;
        private String description;
        private String dictCode;
        /**
         * Boxed Integer fields stay null when unset.
         */
        private Integer dictId;
        private Integer id;
        private String name;
        private Integer sort;
        private String updateTime;
        private Integer value;
    }


}
