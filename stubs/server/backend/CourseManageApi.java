/*
 * The backend stand-in's endpoints for course management: quick-create and edit a
 * course, the teacher's course list, its detail and taking it offline, with the dictionaries the
 * form reads (instruments, class hours) and the organisation's students the form picks from.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class CourseManageApi {

    /** courseStatus: 4 on sale (上架), 5 offline (下架). */
    private static final int ON_SALE = 4;
    private static final int OFFLINE = 5;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void register(BackendServer s) {
        s.store.merge("/backend/coursemanage.json");
        s.route("GET", "/ancient/appointmentStudent/getDictItemBySelectClassHour", call -> s.ok(s.store.list("classHourDict")));
        // the students of the teacher's organisation, for the course's participant picker
        s.route("GET", "/ancient/student/user/listOrganStudentListByTeacher", call -> {
            String search = call.param("searchText") == null ? "" : call.param("searchText");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("courseStudents")) {
                JsonObject student = e.getAsJsonObject();
                if (student.get("organizationId").getAsString().equals(organisationId(call.user))
                        && (student.get("name").getAsString().contains(search) || student.get("phone").getAsString().contains(search))) {
                    found.add(student);
                }
            }
            return s.ok(page(found, call.param("pageNum"), call.param("pageSize")));
        });
        // creates a course (no courseId) or changes the teacher's own course
        s.route("POST", "/ancient/courseForAppWithTeacher/fastCourseBuildingForTeacherApp", call -> {
            JsonObject body = call.json();
            String organisation = organisationId(call.user);
            JsonObject course;
            if (body.has("courseId") && !body.get("courseId").isJsonNull()) {
                course = ownCourse(s, call.user, body.get("courseId").getAsString());
                if (course == null) {
                    return s.fail("课程不存在");
                }
            } else {
                JsonObject quota = s.store.find("courseQuotas", "organizationId", organisation);
                if (quota == null) {
                    return s.fail("服务商未购买此产品,请至机构续费");
                }
                int used = 0;
                for (JsonElement e : s.store.list("managedCourses")) {
                    if (e.getAsJsonObject().get("organizationId").getAsString().equals(organisation)) {
                        used++;
                    }
                }
                if (used >= quota.get("maxCourses").getAsInt()) {
                    return s.fail("机构课程使用数已达上限");
                }
                course = new JsonObject();
                course.addProperty("courseId", String.valueOf(s.store.nextId()));
                course.addProperty("teacherId", call.user.get("id").getAsString());
                course.addProperty("organizationId", organisation);
                course.addProperty("courseStatus", ON_SALE);
                course.addProperty("interestedPeople", 0);
                course.addProperty("detailImageUrl", "");
                s.store.list("managedCourses").add(course);
            }
            course.addProperty("courseName", body.get("courseName").getAsString());
            course.addProperty("courseType", body.get("courseType").getAsInt());
            course.addProperty("courseBeginTime", body.get("courseBeginTime").getAsString());
            course.addProperty("courseCostTime", body.get("courseCostTime").getAsInt());
            course.addProperty("coursePrice", body.get("coursePrice").getAsBigDecimal().toPlainString());
            course.addProperty("instrumentCode", body.get("instrumentCode").getAsString());
            course.add("courseDesignStudent", body.getAsJsonArray("courseDesignStudent"));
            return s.ok(course.get("courseId").getAsString());
        });
        s.route("POST", "/ancient/courseForAppWithTeacher/getTeacherCourseInfoList", call -> {
            JsonObject body = call.json();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("managedCourses")) {
                JsonObject course = e.getAsJsonObject();
                if (!course.get("teacherId").getAsString().equals(call.user.get("id").getAsString())
                        || body.has("courseName") && !course.get("courseName").getAsString().contains(body.get("courseName").getAsString())
                        || body.has("courseDate") && !course.get("courseBeginTime").getAsString().startsWith(body.get("courseDate").getAsString())
                        || body.has("catalogType") && !course.get("instrumentCode").getAsString().equals(body.get("catalogType").getAsString())
                        || body.has("courseType") && course.get("courseType").getAsInt() != body.get("courseType").getAsInt()
                        || body.has("courseStatus") && course.get("courseStatus").getAsInt() != body.get("courseStatus").getAsInt()) {
                    continue;
                }
                found.add(view(s, course));
            }
            return s.ok(page(found, body.get("pageNum").getAsString(), body.get("pageSize").getAsString()));
        });
        s.route("GET", "/ancient/courseForAppWithTeacher/getTeacherCourseInfoDetail/(.+)", call -> {
            JsonObject course = ownCourse(s, call.user, call.groups.get(0));
            if (course == null) {
                return s.fail("课程不存在");
            }
            JsonObject detail = view(s, course);
            detail.addProperty("detailImageUrl", course.get("detailImageUrl").getAsString());
            detail.add("studentDetailList", students(s, course));
            return s.ok(detail);
        });
        s.route("GET", "/ancient/courseForAppWithTeacher/getTeacherCourseInfoDetailEdit/(.+)", call -> {
            JsonObject course = ownCourse(s, call.user, call.groups.get(0));
            if (course == null) {
                return s.fail("课程不存在");
            }
            JsonObject edit = new JsonObject();
            edit.addProperty("courseId", Integer.parseInt(course.get("courseId").getAsString()));
            edit.addProperty("courseName", course.get("courseName").getAsString());
            edit.addProperty("courseBeginTime", course.get("courseBeginTime").getAsString());
            edit.addProperty("courseCostTime", course.get("courseCostTime").getAsInt());
            JsonObject hour = s.store.find("classHourDict", "value", course.get("courseCostTime").getAsString());
            edit.addProperty("courseCostTimeName", hour == null ? course.get("courseCostTime").getAsString() + "分钟" : hour.get("name").getAsString());
            edit.addProperty("coursePrice", course.get("coursePrice").getAsString());
            edit.addProperty("courseType", course.get("courseType").getAsInt());
            edit.addProperty("courseTypeName", typeName(course) + "课");
            edit.addProperty("instrumentCode", course.get("instrumentCode").getAsString());
            edit.addProperty("instrumentName", s.store.instrument(course.get("instrumentCode").getAsString()).get("instrumentName").getAsString());
            edit.add("courseDesignStudent", course.get("courseDesignStudent"));
            edit.add("studentDetailList", students(s, course));
            return s.ok(edit);
        });
        // takes a course offline: {"reasonCourseId": id, "reason": ""}
        s.route("POST", "/ancient/course/modifydown", call -> {
            JsonObject course = ownCourse(s, call.user, call.json().get("reasonCourseId").getAsString());
            if (course == null) {
                return s.fail("课程不存在");
            }
            course.addProperty("courseStatus", OFFLINE);
            return s.ok("下架成功");
        });
    }

    private static String organisationId(JsonObject teacher) {
        return teacher.get("organizationId").getAsString();
    }

    private static JsonObject ownCourse(BackendServer s, JsonObject teacher, String courseId) {
        JsonObject course = s.store.find("managedCourses", "courseId", courseId);
        return course != null && course.get("teacherId").getAsString().equals(teacher.get("id").getAsString()) ? course : null;
    }

    private static String typeName(JsonObject course) {
        return course.get("courseType").getAsInt() == 1 ? "单人陪练" : "多人陪练";
    }


    /** The course as the list rows and the detail read it. */
    private static JsonObject view(BackendServer s, JsonObject course) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date begin = format.parse(course.get("courseBeginTime").getAsString());
        int minutes = course.get("courseCostTime").getAsInt();
        Date end = new Date(begin.getTime() + minutes * 60_000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(begin);
        JsonObject instrument = s.store.instrument(course.get("instrumentCode").getAsString());
        JsonObject organisation = s.store.find("organizations", "id", course.get("organizationId").getAsString());
        int status = course.get("courseStatus").getAsInt();

        JsonObject o = new JsonObject();
        o.addProperty("courseId", course.get("courseId").getAsString());
        o.addProperty("courseName", course.get("courseName").getAsString());
        o.addProperty("coursePrice", course.get("coursePrice").getAsString());
        o.addProperty("courseStatus", status);
        o.addProperty("courseStatusName", status == ON_SALE ? "上架" : "下架");
        o.addProperty("courseType", course.get("courseType").getAsInt());
        o.addProperty("courseTypeName", typeName(course));
        o.addProperty("catalogType", instrument.get("catalogCode").getAsInt());
        o.addProperty("catalogName", instrument.get("instrumentName").getAsString());
        o.addProperty("classes", 1);
        o.addProperty("courseBeginTime", format.format(begin));
        o.addProperty("courseEndTime", format.format(end));
        o.addProperty("courseYearMonth", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(begin));
        o.addProperty("courseDay", new SimpleDateFormat("dd", Locale.CHINA).format(begin));
        o.addProperty("courseWeek", WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        o.addProperty("startTime", new SimpleDateFormat("HH:mm", Locale.CHINA).format(begin));
        o.addProperty("endTime", new SimpleDateFormat("HH:mm", Locale.CHINA).format(end));
        o.addProperty("courseTime", format.format(begin) + " - " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(end));
        o.addProperty("courseTimes", minutes);
        o.addProperty("interestedPeople", course.get("interestedPeople").getAsInt());
        o.addProperty("isToday", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())
                .equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(begin)) ? 1 : 0);
        o.addProperty("organizationId", Integer.parseInt(course.get("organizationId").getAsString()));
        o.addProperty("organizationName", organisation == null ? "" : organisation.get("name").getAsString());
        return o;
    }

    /** The course's students, as StudentEntity reads them. */
    private static JsonArray students(BackendServer s, JsonObject course) {
        JsonArray list = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("courseDesignStudent")) {
            JsonObject student = s.store.find("courseStudents", "studentId", id.getAsString());
            if (student != null) {
                list.add(student);
            }
        }
        return list;
    }

    /** One page of a list, as BasePageBean reads it. */
    private static JsonObject page(JsonArray all, String pageNum, String pageSize) {
        int num = pageNum == null ? 1 : Integer.parseInt(pageNum);
        int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        JsonArray rows = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("resultList", rows);
        return page;
    }
}
