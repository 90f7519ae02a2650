/*
 * The backend stand-in's endpoints for appointments: the students' appointments with the logged-in
 * teacher, listed by day, one appointment's detail with its files, and the teacher's answer to it.
 * Appointments keep a day offset from today ("day"), as the schedule's chapters do. Their files are served by
 * ScheduleApi's file host.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class AppointmentApi {

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(BackendServer s) {
        s.store.merge("/backend/appointments.json");
        // the teacher's appointments by day; a page is pageSize days
        s.route("POST", "/ancient/appointmentStudent/getAppointmentTeacherListByPaginationAndTeacher", call -> {
            JsonObject body = call.json();
            int pageNum = body.get("pageNum").getAsInt();
            int pageSize = body.get("pageSize").getAsInt();
            Map<String, JsonArray> days = new TreeMap<>();
            for (JsonElement e : s.store.list("appointments")) {
                JsonObject a = e.getAsJsonObject();
                if (owns(call.user, a)) {
                    days.computeIfAbsent(date(a).toString(), d -> new JsonArray()).add(detail(s, a));
                }
            }
            JsonArray page = new JsonArray();
            int i = 0;
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                if (i++ < (pageNum - 1) * pageSize || page.size() == pageSize) {
                    continue;
                }
                sortByStart(day.getValue());
                JsonObject o = new JsonObject();
                o.addProperty("appointmentTime", day.getKey());
                o.add("detail", day.getValue());
                page.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("resultList", page);
            return s.ok(data);
        });
        s.route("GET", "/ancient/appointmentStudent/getAppointmentTeacherByDetailAndTeacher/(.+)", call -> {
            JsonObject a = s.store.find("appointments", "appointmentId", call.groups.get(0));
            if (a == null || !owns(call.user, a)) {
                return s.fail("预约不存在");
            }
            return s.ok(detail(s, a));
        });
        // accept (1) or decline (2) a waiting appointment, cancel (5) a booked one, with the reason given
        s.route("POST", "/ancient/appointmentStudent/editAppointmentStudentByStatus", call -> {
            JsonObject body = call.json();
            JsonObject a = s.store.find("appointments", "appointmentId", body.get("id").getAsString());
            if (a == null || !owns(call.user, a)) {
                return s.fail("预约不存在");
            }
            int from = a.get("status").getAsInt();
            int to = body.get("status").getAsInt();
            if (!((to == 1 || to == 2) && from == 0 || to == 5 && from == 1)) {
                return s.fail("预约状态已变更，请刷新");
            }
            a.addProperty("status", to);
            if (body.has("appointmentRemark")) {
                a.addProperty("appointmentRemark", body.get("appointmentRemark").getAsString());
            }
            return s.ok("修改成功");
        });
    }

    private static boolean owns(JsonObject teacher, JsonObject appointment) {
        return appointment.get("teacherId").getAsString().equals(teacher.get("id").getAsString());
    }

    private static LocalDate date(JsonObject appointment) {
        return LocalDate.now().plusDays(appointment.get("day").getAsInt());
    }

    private static void sortByStart(JsonArray day) {
        List<JsonElement> items = new ArrayList<>();
        day.forEach(items::add);
        items.sort((x, y) -> x.getAsJsonObject().get("appointmentStartTime").getAsString()
                .compareTo(y.getAsJsonObject().get("appointmentStartTime").getAsString()));
        while (day.size() > 0) {
            day.remove(0);
        }
        items.forEach(day::add);
    }

    /** An appointment as the list and the detail read it (MakeAppointmentEntity.DetailBean). */
    private static JsonObject detail(BackendServer s, JsonObject appointment) {
        LocalDate date = date(appointment);
        JsonObject o = appointment.deepCopy();
        o.remove("day");
        o.remove("teacherId");
        o.remove("files");
        o.addProperty("appointmentTime", date.toString());
        o.addProperty("appointmentYearMonth", String.format("%d-%02d", date.getYear(), date.getMonthValue()));
        o.addProperty("appointmentDay", String.format("%02d", date.getDayOfMonth()));
        o.addProperty("appointmentWeek", WEEK_DAYS[date.getDayOfWeek().getValue() - 1]);
        o.addProperty("appointmentStatusName", s.store.find("appointmentStatusNames", "status",
                appointment.get("status").getAsString()).get("name").getAsString());
        JsonArray music = new JsonArray();
        JsonArray message = new JsonArray();
        for (JsonElement e : appointment.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.addProperty("id", f.get("id").getAsInt());
            file.addProperty("fileId", f.get("fileId").getAsInt());
            file.addProperty("appointmentId", appointment.get("appointmentId").getAsInt());
            file.addProperty("fileName", f.get("fileName").getAsString());
            file.addProperty("fileType", f.get("fileType").getAsString());
            file.addProperty("path", ScheduleApi.fileUrl(s, f.get("file").getAsString()));
            ("music".equals(f.get("group").getAsString()) ? music : message).add(file);
        }
        o.add("musicfileList", music);
        o.add("messageFileList", message);
        return o;
    }
}
