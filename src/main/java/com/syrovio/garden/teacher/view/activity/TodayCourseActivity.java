package com.syrovio.garden.teacher.view.activity;

/**
 * 今日课程：与全部课程是同一个列表页，调用方传 courseType 1（直播）、2（陪练）、3（预约）取当天的课程，
 * name 作标题；点课程进入 CourseDetailsActivity，type 即 courseType
 */
public class TodayCourseActivity extends AllCourseTabActivity {
}
