package com.syrovio.garden.teacher.view.activity;

/**
 * 陪练课详情：与 VideoClassDetailActicity 相同的课程详情页（列表按课程类型名打开）
 */
public class MeetingClassDetailActicity extends VideoClassDetailActicity {
}
