/*
 * The backend stand-in's endpoints for homework review: the teacher's list of submitted
 * homework, one submission with its reviews, the review's file records and their multipart uploads,
 * saving and deleting a review; and the instrument catalogue that the list filters by. The uploads
 * are kept among the files the stand-in serves under /files/ (ScheduleApi), where the seeded answers
 * and task files ("file" in homework.json) are too.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class HomeworkApi {

    static void register(BackendServer s) {
        s.store.merge("/backend/homework.json");

        // the teacher's submissions, newest first, filtered by search text, instrument and reply status
        s.route("POST", "/ancient/courseForAppWithTeacher/getTaskList", call -> {
            JsonObject body = call.json();
            String search = text(body, "searchText");
            String instrument = text(body, "catalogType");
            String isReply = text(body, "isReply");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("homeworkSubmissions")) {
                JsonObject sub = e.getAsJsonObject();
                if (!sub.get("teacherId").getAsString().equals(call.user.get("id").getAsString())) {
                    continue;
                }
                if (!search.isEmpty() && !sub.get("studentName").getAsString().contains(search)
                        && !sub.get("phone").getAsString().contains(search)) {
                    continue;
                }
                if (!instrument.isEmpty() && !instrument.equals(sub.get("subject").getAsString())) {
                    continue;
                }
                if (!isReply.isEmpty() && !isReply.equals(String.valueOf(isReply(s, sub)))) {
                    continue;
                }
                found.add(sub);
            }
            found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            int pageNum = Integer.parseInt(text(body, "pageNum"));
            int pageSize = Integer.parseInt(text(body, "pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
                JsonObject item = task(s, found.get(i));
                item.add("main", reviews(s, found.get(i), call.user, true));
                page.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("resultList", page);
            data.addProperty("total", found.size());
            return s.ok(data);
        });

        // one submission: course, chapter, student, the task, the answer and the reviews (own ones as main)
        s.route("POST", "/ancient/courseForAppWithTeacher/getTaskDetailForTeacher", call -> {
            JsonObject sub = submission(s, text(call.json(), "taskId"), call.user);
            if (sub == null) {
                return s.fail("作业不存在");
            }
            JsonObject student = new JsonObject();
            student.addProperty("studentId", sub.get("studentId").getAsString());
            for (String field : new String[]{"studentImageUrl", "phone", "age", "gender", "studentLevel",
                    "studentLevelName", "subjectName"}) {
                student.add(field, sub.get(field));
            }
            student.add("name", sub.get("studentName"));
            JsonObject answer = task(s, sub);
            answer.add("courseTaskId", sub.get("courseTaskId"));
            answer.add("studentId", sub.get("studentId"));
            answer.add("main", reviews(s, sub, call.user, true));
            answer.add("others", reviews(s, sub, call.user, false));
            JsonObject data = new JsonObject();
            data.add("appMyTeacherCourseStudentDTO", student);
            data.add("appTeacherTask", answer);
            data.add("course", sub.get("course"));
            data.add("chapter", sub.get("chapter"));
            JsonElement courseTask = sub.get("courseTask").deepCopy();
            if (courseTask.isJsonObject()) {
                courseTask.getAsJsonObject().add("taskFileList", served(s, courseTask.getAsJsonObject().getAsJsonArray("taskFileList")));
            }
            data.add("courseTaskDTO", courseTask);
            return s.ok(data);
        });

        // a file record for a review, which an upload then fills
        s.route("GET", "/ancient/myCourseTaskTeacherVideo/generateCourseTaskTeacher", call -> {
            JsonObject file = new JsonObject();
            int id = s.store.nextId();
            file.addProperty("id", id);
            file.add("createBy", call.user.get("id"));
            file.addProperty("createTime", now());
            s.store.list("homeworkReviewFiles").add(file);
            return s.ok(id);
        });

        // the file of a record, sent as multipart; it is stored, and its link is the answer
        s.route("POST", "/ancient/upload/fileTaskTeacher", call -> {
            JsonObject file = s.store.find("homeworkReviewFiles", "id", call.param("taskVideoId"));
            if (file == null || !file.get("createBy").getAsString().equals(call.user.get("id").getAsString())) {
                return s.fail("文件记录不存在");
            }
            Multipart.Part part = Multipart.parse(call).file("file");
            if (part == null) {
                return s.fail("请选择要上传的文件");
            }
            if (part.data.length == 0) {
                return s.fail("上传的文件是空的");
            }
            String name = file.get("id").getAsString() + "-" + part.fileName;
            s.files.put(name, part.data);
            String path = ScheduleApi.fileUrl(s, name);
            file.addProperty("path", path);
            file.addProperty("size", part.data.length);
            return s.ok(path);
        });

        // a review of the student's answer to a course task, with the uploaded files it names
        s.route("POST", "/ancient/myCourseTaskTeacher/saveMyCourseTaskTeacher", call -> {
            JsonObject body = call.json();
            JsonObject sub = null;
            for (JsonElement e : s.store.list("homeworkSubmissions")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("courseTaskId").getAsString().equals(text(body, "taskId"))
                        && o.get("studentId").getAsString().equals(text(body, "studentId"))
                        && o.get("teacherId").getAsString().equals(call.user.get("id").getAsString())) {
                    sub = o;
                }
            }
            if (sub == null) {
                return s.fail("作业不存在");
            }
            JsonArray fileIds = new JsonArray();
            if (body.has("idsList")) {
                for (JsonElement id : body.getAsJsonArray("idsList")) {
                    JsonObject file = s.store.find("homeworkReviewFiles", "id", id.getAsString());
                    if (file != null && file.has("path")) {
                        fileIds.add(id);
                    }
                }
            }
            JsonObject review = new JsonObject();
            review.addProperty("id", s.store.nextId());
            review.add("submissionId", sub.get("id"));
            review.add("teacherId", call.user.get("id"));
            review.add("teacherComment", body.get("teacherComment"));
            review.addProperty("createTime", now());
            review.add("fileIds", fileIds);
            s.store.list("homeworkReviews").add(review);
            return s.ok("点评成功");
        });

        // deletes the teacher's own reviews among the ids
        s.route("POST", "/ancient/myCourseTaskTeacher/deleteMyCourseTaskTeacher", call -> {
            JsonArray ids = call.json().getAsJsonArray("intList");
            JsonArray reviews = s.store.list("homeworkReviews");
            for (JsonElement id : ids) {
                JsonObject review = s.store.find("homeworkReviews", "id", id.getAsString());
                if (review == null) {
                    return s.fail("点评不存在");
                }
                if (!review.get("teacherId").getAsString().equals(call.user.get("id").getAsString())) {
                    return s.fail("只能删除自己的点评");
                }
                reviews.remove(review);
            }
            return s.ok("删除成功");
        });
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The teacher's submission with the id, or null. */
    private static JsonObject submission(BackendServer s, String id, JsonObject teacher) {
        JsonObject sub = s.store.find("homeworkSubmissions", "id", id);
        return sub != null && sub.get("teacherId").getAsString().equals(teacher.get("id").getAsString()) ? sub : null;
    }

    private static int isReply(BackendServer s, JsonObject sub) {
        return s.store.find("homeworkReviews", "submissionId", sub.get("id").getAsString()) == null ? 0 : 1;
    }

    /** A submission as TaskReviewEntity (and the detail's appTeacherTask) reads it. */
    private static JsonObject task(BackendServer s, JsonObject sub) {
        JsonObject task = new JsonObject();
        for (String field : new String[]{"id", "studentName", "studentImageUrl", "phone", "subjectName", "createTime",
                "taskRemark"}) {
            task.add(field, sub.get(field));
        }
        task.add("myCourseTaskVideos", served(s, sub.getAsJsonArray("myCourseTaskVideos")));
        task.addProperty("isReply", isReply(s, sub));
        return task;
    }

    /** Seeded file records with the address of their served file ("file") as path. */
    private static JsonArray served(BackendServer s, JsonArray records) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            record.addProperty("path", ScheduleApi.fileUrl(s, record.remove("file").getAsString()));
            out.add(record);
        }
        return out;
    }

    /** The reviews of a submission: the teacher's own (mine) or the other teachers'. */
    private static JsonArray reviews(BackendServer s, JsonObject sub, JsonObject teacher, boolean mine) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.list("homeworkReviews")) {
            JsonObject review = e.getAsJsonObject();
            if (!review.get("submissionId").getAsString().equals(sub.get("id").getAsString())
                    || review.get("teacherId").getAsString().equals(teacher.get("id").getAsString()) != mine) {
                continue;
            }
            JsonObject author = s.store.teacher(review.get("teacherId").getAsString());
            JsonObject item = new JsonObject();
            item.add("id", review.get("id"));
            item.add("teacherId", review.get("teacherId"));
            item.addProperty("teacherName", author != null ? author.get("name").getAsString() : text(review, "teacherName"));
            item.addProperty("teacherUrl", author != null ? author.get("avatarUrl").getAsString() : "");
            item.add("teacherComment", review.get("teacherComment"));
            item.add("createTime", review.get("createTime"));
            item.add("studentId", sub.get("studentId"));
            item.add("taskId", sub.get("courseTaskId"));
            JsonArray files = new JsonArray();
            for (JsonElement id : review.getAsJsonArray("fileIds")) {
                JsonObject file = s.store.find("homeworkReviewFiles", "id", id.getAsString());
                JsonObject f = new JsonObject();
                f.addProperty("id", id.getAsString());
                f.add("taskTeacherId", review.get("id"));
                f.add("path", file.get("path"));
                f.add("createBy", file.get("createBy"));
                f.add("createTime", file.get("createTime"));
                files.add(f);
            }
            item.add("taskTeacherList", files);
            out.add(item);
        }
        return out;
    }
}
