package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 第三方（微信/QQ）登录返回的用户信息
 */
@Data
public class ThirdLoginResultEntity implements Serializable {

    private String uid;
    private String openid;
    private String unionid;
    private String name;
    private String screen_name;
    private String iconurl;
    private String profile_image_url;
    private String gender;
    private String city;
    private String province;
    private String country;
    private String language;
    private String accessToken;
    private String access_token;
    private String expiration;
    private String expires_in;
}
