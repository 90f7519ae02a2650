/*
 * Holds the details of one managed course as a plain serializable data object. Lombok's @Data on
 * the class generates the getters, setters, equals, hashCode and toString, so the fields below are
 * read and written through those generated accessors and carry no validation or parsing of the
 * date and time strings.
 */
package com.syrovio.garden.teacher.model.entity;

import com.syrovio.garden.teacher.model.StudentEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CourseManageDetailsEntity implements Serializable {
    // 课程照片
    private String detailImageUrl;
    // 课程种类名称
    private String catalogName;
    // 课程种类
    private int catalogType;
    // 该课程第几课时
    private int classes;
    // 		课程开始时间
    private String courseBeginTime;
    // 课程日
    private String courseDay;
    // 课程结束时间
    private String courseEndTime;
    // 课程编号
    private String courseId;
    // 课程名称
    private String courseName;
    // 课程价格
    private String coursePrice;
    // 课程状态
    private int courseStatus;
    // 课程状态名称
    private String courseStatusName;
    // 课程上课时间详情
    private String courseTime;
    private int courseTimes;
    // 课程类型
    private int courseType;
    // 课程类型名称
    private String courseTypeName;
    // 课程星期
    private String courseWeek;
    // 课程年月
    private String courseYearMonth;
    // 课程结束时间
    private String endTime;
    // 感兴趣人数
    private int interestedPeople;
    /**
     * Kept as an int rather than a boolean, so its meaning rests on the values callers store.
     */
    private int isToday;
    // 机构编号
    private int organizationId;
    // 机构名称
    private String organizationName;
    // 课程开始时间(时分)
    private String startTime;
    /**
     * Because the class is Serializable, Java serialization of this object also requires
     * StudentEntity to be serializable.
     */
    private List<StudentEntity> studentDetailList;
}
