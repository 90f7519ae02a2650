package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 账号绑定信息：qq、wechat 为 "true" 表示已绑定
 */
@Data
public class AccountInfoEntity {

    private String phone;
    private String qq;
    private String wechat;
}
