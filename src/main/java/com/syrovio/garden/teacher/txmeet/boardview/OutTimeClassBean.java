package com.syrovio.garden.teacher.txmeet.boardview;

import lombok.Data;

/**
 * 课堂超时时长查询结果：data.value
 */
@Data
public class OutTimeClassBean {

    private DataDTO data;

    @Data
    public static class DataDTO {
        private String value;
    }
}
