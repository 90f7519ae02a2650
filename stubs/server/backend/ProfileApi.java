/*
 * The backend stand-in's endpoints for the teacher profile: the profile edit, the education,
 * teaching-level and label dictionaries, the chosen labels, the avatar and cover uploads, and the
 * qualification and honour files (a record, its upload, the list kept on the teacher).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ProfileApi {

    /** Where the stand-in serves an uploaded profile file. */
    private static final String FILES = "/ancient/profile/files/";

    static void register(BackendServer s) {
        s.store.merge("/backend/profile.json");
        for (JsonElement e : s.store.list("teachers")) {
            JsonObject teacher = e.getAsJsonObject();
            if (!teacher.has("labelList")) {
                teacher.add("labelList", new JsonArray());
            }
            if (!teacher.has("fileList")) {
                teacher.add("fileList", new JsonArray());
            }
        }

        s.route("GET", "/ancient/item/list/zgxl", call -> s.ok(s.store.list("profileEducations")));
        s.route("GET", "/ancient/item/list/teachLevel", call -> s.ok(s.store.list("profileTeachLevels")));
        s.route("GET", "/ancient/item/list/labelType", call -> s.ok(s.store.list("profileLabels")));

        // the profile form: fields left out (or 0 for the coded ones) keep their value
        s.route("PUT", "/ancient/teacher/user/edit", call -> {
            JsonObject body = call.json();
            JsonObject t = call.user;
            for (String field : new String[]{"desc", "teachingAge", "byxx", "sxzy", "grzs", "syzs"}) {
                if (body.has(field)) {
                    t.add(field, body.get(field));
                }
            }
            if (body.has("name")) {
                t.add("name", body.get("name"));
                t.add("nickname", body.get("name"));
            }
            if (body.has("sex") && body.get("sex").getAsInt() != 0) {
                t.add("sex", body.get("sex"));
                t.addProperty("sexName", body.get("sex").getAsInt() == 1 ? "男" : "女");
            }
            if (body.has("sfzd")) {
                t.add("sfzd", body.get("sfzd"));
                t.addProperty("sfzdName", body.get("sfzd").getAsInt() == 1 ? "在读" : "不在读");
            }
            if (coded(body, "zgxl")) {
                JsonObject item = s.store.find("profileEducations", "value", body.get("zgxl").getAsString());
                if (item == null) {
                    return s.fail("最高学历不存在");
                }
                t.add("zgxl", body.get("zgxl"));
                t.add("zgxlName", item.get("name"));
            }
            if (coded(body, "teachingLevel")) {
                JsonObject item = s.store.find("profileTeachLevels", "value", body.get("teachingLevel").getAsString());
                if (item == null) {
                    return s.fail("教学学段不存在");
                }
                t.add("teachingLevel", body.get("teachingLevel"));
                t.add("teachingLevelName", item.get("name"));
            }
            if (coded(body, "teachingSubject")) {
                JsonObject item = s.store.instrument(body.get("teachingSubject").getAsString());
                if (item == null) {
                    return s.fail("乐器不存在");
                }
                t.add("teachingSubject", body.get("teachingSubject"));
                t.add("teachingSubjectName", item.get("instrumentName"));
            }
            if (coded(body, "grzsFileId")) {
                JsonObject file = ownFile(s, call, body.get("grzsFileId").getAsString());
                if (file == null) {
                    return s.fail("附件不存在");
                }
                t.add("grzsFileId", body.get("grzsFileId"));
                t.add("grzsFileUrl", file.get("path"));
            }
            return s.ok("修改成功");
        });

        // the avatar (uploadFileCategory 2): stored, and it becomes the teacher's avatar
        s.route("POST", "/ancient/upload/file", call -> {
            JsonObject file = store(s, call, s.store.nextId());
            if (file == null) {
                return s.fail("上传的文件是空的");
            }
            if ("2".equals(call.param("uploadFileCategory"))) {
                call.user.add("avatarUrl", file.get("path"));
            }
            return s.ok(file.get("path").getAsString());
        });
        // the homepage cover, an image or a video: the answer is the new file's id
        s.route("POST", "/ancient/upload/fileById", call -> {
            JsonObject file = store(s, call, s.store.nextId());
            return file == null ? s.fail("上传的文件是空的") : s.ok(file.get("id").getAsString());
        });

        // the chosen labels replace the teacher's
        s.route("POST", "/ancient/teacher/user/editTeacherLabel", call -> {
            JsonArray ids = call.json().getAsJsonArray("intList");
            for (JsonElement id : ids) {
                if (s.store.find("profileLabels", "value", id.getAsString()) == null) {
                    return s.fail("标签不存在");
                }
            }
            call.user.add("labelList", ids);
            return s.ok("保存成功");
        });

        // a qualification or honour record, which an upload then fills
        s.route("GET", "/ancient/userTeacherZzry/generateUserTeacherZzry", call -> {
            JsonObject record = new JsonObject();
            int id = s.store.nextId();
            record.addProperty("id", id);
            record.add("userId", call.user.get("id"));
            s.store.list("profileZzry").add(record);
            return s.ok(id);
        });
        s.route("POST", "/ancient/userTeacherZzry/fileUserTeacherZzry", call -> {
            JsonObject record = s.store.find("profileZzry", "id", call.param("videoId"));
            if (record == null || !record.get("userId").getAsString().equals(call.user.get("id").getAsString())) {
                return s.fail("资质荣誉记录不存在");
            }
            JsonObject file = store(s, call, record.get("id").getAsInt());
            if (file == null) {
                return s.fail("上传的文件是空的");
            }
            record.add("fileName", file.get("fileName"));
            record.add("fileType", file.get("fileType"));
            record.add("path", file.get("path"));
            return s.ok(file.get("path").getAsString());
        });
        // the uploaded records named become the teacher's qualification and honour files
        s.route("POST", "/ancient/teacher/user/editTeacherZzry", call -> {
            JsonArray files = new JsonArray();
            for (JsonElement id : call.json().getAsJsonArray("intList")) {
                JsonObject record = s.store.find("profileZzry", "id", id.getAsString());
                if (record == null || !record.has("path")
                        || !record.get("userId").getAsString().equals(call.user.get("id").getAsString())) {
                    return s.fail("资质荣誉附件未上传");
                }
                JsonObject bean = new JsonObject();
                bean.add("id", record.get("id"));
                bean.add("zzryFileId", record.get("id"));
                bean.add("userId", record.get("userId"));
                bean.add("fileName", record.get("fileName"));
                bean.add("fileType", record.get("fileType"));
                bean.add("path", record.get("path"));
                files.add(bean);
            }
            call.user.add("fileList", files);
            return s.ok("保存成功");
        });

        s.open("GET", FILES + "(\\d+)/.*", call -> {
            JsonObject file = s.store.find("profileFiles", "id", call.groups.get(0));
            if (file == null) {
                return new BackendServer.Reply(404, "not found");
            }
            byte[] bytes = java.util.Base64.getDecoder().decode(file.get("content").getAsString());
            return new BackendServer.Reply(200, bytes, file.get("fileType").getAsString());
        });
    }

    private static boolean coded(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() && body.get(field).getAsInt() != 0;
    }

    /** The instrument of the catalogue with the code. */

    private static JsonObject ownFile(BackendServer s, BackendServer.Call call, String id) {
        JsonObject file = s.store.find("profileFiles", "id", id);
        return file != null && file.get("userId").getAsString().equals(call.user.get("id").getAsString()) ? file : null;
    }

    /** Keeps the multipart part named "file" under the id; null when there is none or it is empty. */
    private static JsonObject store(BackendServer s, BackendServer.Call call, int id) throws Exception {
        Multipart.Part part = Multipart.parse(call).file("file");
        if (part == null || part.data.length == 0) {
            return null;
        }
        String name = part.fileName;
        String type = name.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.add("userId", call.user.get("id"));
        file.addProperty("fileName", name);
        file.addProperty("fileType", type);
        file.addProperty("path", s.url() + FILES + id + "/" + name);
        file.addProperty("content", java.util.Base64.getEncoder().encodeToString(part.data));
        s.store.list("profileFiles").add(file);
        return file;
    }
}
