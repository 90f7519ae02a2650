package com.syrovio.garden.teacher.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class QuickCreateEntity {
    /**
     * code : string
     * data : [{"createBy":0,"createTime":"string","dictCode":"string","dictId":0,"id":0,"name":"string","sort":0,"updateBy":0,"updateTime":"string","value":0,"description":"string"}]
     * msg : string
     */

    private String code;
    private List<DataDTO> data;
    private String msg;


    @Data
    public static class DataDTO {
        /**
         * createBy : 0
         * createTime : string
         * dictCode : string
         * dictId : 0
         * id : 0
         * name : string
         * sort : 0
         * updateBy : 0
         * updateTime : string
         * value : 0
         * description : string
         */

        private int createBy;
        private String createTime;
        private String dictCode;
        private int dictId;
        private int id;
        private String name;
        private int sort;
        private int updateBy;
        private String updateTime;
        private int value;
        private String description;
    }
}
