package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 通知：status 1 未读
 */
@Data
public class NoticeEntity {

    private int id;
    private String noticeName;
    private String noticeContent;
    private String createTime;
    private int status;
}
