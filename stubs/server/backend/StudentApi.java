/*
 * The backend stand-in's endpoints for students and applications.
 *
 * Data (students.json): "students" holds each student of an organisation. A student the teacher
 * added carries the teacher's id as teacherId; one who applied to the organisation carries auditId
 * and auditStatus (0 pending, 1 approved, 2 rejected). "studentLevels" is the stulevel dictionary.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class StudentApi {

    private static final String T = "/ancient/courseForAppWithTeacher/";
    /** The form fields of AddStuEntity that a save replaces. */
    private static final String[] FORM = {"name", "phone", "cardId", "gender", "age", "studentLevel",
            "parentName", "parentPhone", "address"};

    static void register(BackendServer s) {
        s.store.merge("/backend/students.json");

        s.route("GET", "/ancient/item/list/stulevel", call -> s.ok(s.store.list("studentLevels")));

        // the teacher's own students, newest first, searched by name or phone
        s.route("POST", T + "getStudentListForTeacherApp", call -> {
            JsonObject body = call.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("students")) {
                JsonObject o = e.getAsJsonObject();
                if (is(o, "teacherId", id(call.user)) && matches(o, body)) {
                    found.add(0, withLevelName(s, o));
                }
            }
            return s.ok(page(found, body));
        });
        s.route("POST", T + "appendStudentForTeacherApp", call -> {
            JsonObject body = call.json();
            if (blank(body, "name") || blank(body, "phone")) {
                return s.fail("学员姓名和手机号码不能为空");
            }
            JsonObject student = new JsonObject();
            student.addProperty("studentId", s.store.nextId());
            student.addProperty("userId", s.store.nextId());
            student.addProperty("teacherId", id(call.user));
            student.addProperty("organizationId", call.user.get("organizationId").getAsString());
            student.addProperty("avatarUrl", "");
            fill(student, body);
            s.store.list("students").add(student);
            return s.ok("添加成功");
        });
        s.route("GET", T + "getTeacherStudentInfoDetailEdit/(\\d+)", call -> {
            JsonObject student = own(s, call, "studentId", call.groups.get(0));
            if (student == null) {
                return s.fail("学员不存在");
            }
            JsonObject data = new JsonObject();
            data.add("userId", student.get("userId"));
            for (String field : FORM) {
                if (student.has(field)) {
                    data.add(field, student.get(field));
                }
            }
            if (student.has("studentLevel")) {
                data.addProperty("studentLevelName", levelName(s, student.get("studentLevel").getAsString()));
            }
            return s.ok(data);
        });
        s.route("POST", T + "modifyStudentForTeacherApp", call -> {
            JsonObject body = call.json();
            JsonObject student = body.has("userId") ? own(s, call, "userId", body.get("userId").getAsString()) : null;
            if (student == null) {
                return s.fail("学员不存在");
            }
            if (blank(body, "name") || blank(body, "phone")) {
                return s.fail("学员姓名和手机号码不能为空");
            }
            fill(student, body);
            return s.ok("修改成功");
        });
        // any student of the teacher's organisation
        s.route("GET", T + "getStudentInfoDetail/(\\d+)", call -> {
            JsonObject student = s.store.find("students", "studentId", call.groups.get(0));
            if (student == null || !is(student, "organizationId", call.user.get("organizationId").getAsString())) {
                return s.fail("学员不存在");
            }
            JsonObject data = withLevelName(s, student);
            data.remove("teacherId");
            data.remove("organizationId");
            return s.ok(data);
        });

        // applications to the teacher's organisation, filtered by audit state (studyStatus), level (studentLevel) and search text
        s.route("POST", T + "getOrganizationStudentAuditListForTApp", call -> {
            JsonObject body = call.json();
            String organ = call.user.get("organizationId").getAsString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("students")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("auditId") && is(o, "organizationId", organ) && matches(o, body)
                        && (!body.has("studyStatus") || is(o, "auditStatus", body.get("studyStatus").getAsString()))
                        && (!body.has("studentLevel") || is(o, "studentLevel", body.get("studentLevel").getAsString()))) {
                    found.add(withLevelName(s, o));
                }
            }
            return s.ok(page(found, body));
        });
        // approves (status 1) or rejects (status 2) the applications whose audit ids are listed
        s.route("POST", "/ancient/organizationStudentAudit/editAuditList", call -> {
            JsonObject body = call.json();
            String status = body.get("status").getAsString();
            if (!"1".equals(status) && !"2".equals(status)) {
                return s.fail("审核状态不正确");
            }
            String organ = call.user.get("organizationId").getAsString();
            List<JsonObject> audits = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("idsList")) {
                JsonObject student = s.store.find("students", "auditId", id.getAsString());
                if (student == null || !is(student, "organizationId", organ)) {
                    return s.fail("申请不存在");
                }
                audits.add(student);
            }
            for (JsonObject student : audits) {
                student.addProperty("auditStatus", Integer.parseInt(status));
                student.add("sply", body.get("sply"));
            }
            return s.ok("审核成功");
        });
    }

    private static String id(JsonObject teacher) {
        return teacher.get("id").getAsString();
    }

    private static boolean is(JsonObject o, String field, String value) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value);
    }

    private static boolean blank(JsonObject body, String field) {
        return !body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().trim().isEmpty();
    }

    /** AddStuEntity sends its search text under "SearchText". */
    private static boolean matches(JsonObject student, JsonObject body) {
        if (blank(body, "SearchText")) {
            return true;
        }
        String text = body.get("SearchText").getAsString().trim();
        return student.get("name").getAsString().contains(text) || student.get("phone").getAsString().contains(text);
    }

    /** Replaces the form fields with those sent; a field left out is cleared. */
    private static void fill(JsonObject student, JsonObject body) {
        for (String field : FORM) {
            student.remove(field);
            if (body.has(field) && !body.get(field).isJsonNull()) {
                student.add(field, body.get(field));
            }
        }
    }

    /** The teacher's own student whose field equals the value, or null. */
    private static JsonObject own(BackendServer s, BackendServer.Call call, String field, String value) {
        JsonObject student = s.store.find("students", field, value);
        return student != null && is(student, "teacherId", id(call.user)) ? student : null;
    }

    private static String levelName(BackendServer s, String value) {
        JsonObject level = s.store.find("studentLevels", "value", value);
        return level == null ? null : level.get("name").getAsString();
    }

    private static JsonObject withLevelName(BackendServer s, JsonObject student) {
        JsonObject o = student.deepCopy();
        if (o.has("studentLevel")) {
            o.addProperty("studentLevelName", levelName(s, o.get("studentLevel").getAsString()));
        }
        return o;
    }

    /** One page of the list, as the request's pageNum and pageSize ask. */
    private static JsonObject page(List<JsonObject> all, JsonObject body) {
        int num = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("total", all.size());
        page.add("resultList", list);
        return page;
    }
}
