package com.syrovio.garden.teacher.model.entity;

/**
 * 会议测试详情
 */
public class MeetingTestDetailEntity {
}
