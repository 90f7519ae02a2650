package com.syrovio.garden.teacher.app.http;

import lombok.Data;

/**
 * NetUtils 请求失败时的返回体
 */
@Data
public class ErrorEntity {

    private String code;
    private String msg;
}
