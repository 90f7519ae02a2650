package com.syrovio.garden.teacher.model.entity.res;

import lombok.Data;

/**
 * 接口统一返回格式：code 为状态码（"00001" 成功），msg 为提示信息，data 为数据
 */
@Data
public class HttpBaseResult<T> {

    private String code;
    private String msg;
    private T data;
}
