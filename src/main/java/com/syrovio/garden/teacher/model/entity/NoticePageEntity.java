package com.syrovio.garden.teacher.model.entity;

/**
 * 一页通知
 */
public class NoticePageEntity {
}
