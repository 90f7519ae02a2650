package com.syrovio.garden.teacher.model.entity;

/**
 * 会议测试
 */
public class MeetingTestEntity {
}
