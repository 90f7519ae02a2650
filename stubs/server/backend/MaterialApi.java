/*
 * The backend stand-in's endpoints for teaching materials: the type and style
 * dictionaries the forms use, the teacher's own materials (create and modify with multipart uploads,
 * remove a file, delete, take down), the materials library, collections and the interested count.
 * Uploaded files are kept among the files the stand-in serves under /files/ (ScheduleApi); the
 * seeded materials.json names served files ("file") and the answers give their address and size.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class MaterialApi {

    private static final String T = "/ancient/courseForAppWithTeacher/";
    /** collectionType of a material (the screens send "3"). */
    private static final String MATERIAL = "3";

    static void register(BackendServer s) {
        s.store.merge("/backend/materials.json");

        s.route("GET", "/ancient/item/list/dataType", call -> s.ok(s.store.list("dataTypes")));
        s.route("GET", "/ancient/item/list/dataStyle", call -> s.ok(s.store.list("dataStyles")));

        // the teacher's own materials, every status
        s.route("POST", T + "getListDataForAppTeacherRole", call -> {
            JsonObject q = call.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("materials")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("createBy").getAsInt() == userId(call) && matches(m, q)
                        && (!q.has("status") || q.get("status").getAsString().equals(m.get("status").getAsString()))) {
                    found.add(m);
                }
            }
            return s.ok(page(s, call, found, q));
        });
        // the library: materials on sale, of the platform (check 1), of the teacher's organisation (2) or both
        s.route("POST", T + "getListDataByTeacher", call -> {
            JsonObject q = call.json();
            int check = q.has("check") ? q.get("check").getAsInt() : 0;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("materials")) {
                JsonObject m = e.getAsJsonObject();
                int org = m.get("orgId").getAsInt();
                boolean platform = org == 0;
                boolean own = org == orgId(call);
                if ("2".equals(m.get("status").getAsString()) && matches(m, q)
                        && (check == 1 ? platform : check == 2 ? own : platform || own)) {
                    found.add(m);
                }
            }
            return s.ok(page(s, call, found, q));
        });
        s.route("GET", T + "getListDataDetailByTeacher/(\\w+)", call -> {
            JsonObject m = s.store.find("materials", "id", call.groups.get(0));
            if (m == null || !visible(call, m)) {
                return s.fail("教材不存在");
            }
            return s.ok(view(s, call, m));
        });
        s.route("GET", T + "getDataDetailForModify/(\\w+)", call -> {
            JsonObject m = own(s, call, call.groups.get(0));
            return m == null ? s.fail("教材不存在") : s.ok(view(s, call, m));
        });

        s.route("POST", T + "appendDataAndFiles", call -> {
            Multipart form = Multipart.parse(call);
            if (isEmpty(form.text("name"))) {
                return s.fail("请输入教材名称");
            }
            JsonObject m = new JsonObject();
            String id = String.valueOf(s.store.nextId());
            m.addProperty("id", id);
            m.addProperty("createBy", userId(call));
            m.addProperty("orgId", orgId(call));
            m.addProperty("interestedPeople", 0);
            m.add("interested", new JsonArray());
            m.add("fileList", new JsonArray());
            String now = now();
            m.addProperty("createTime", now);
            m.addProperty("arrangeTime", now.substring(0, 10));
            fill(s, m, form);
            // a new material waits for review
            m.addProperty("status", "1");
            s.store.list("materials").add(m);
            JsonObject created = new JsonObject();
            for (String key : new String[]{"id", "name", "catalogType", "dataType", "dataStyle", "sfyxxz", "status",
                    "createBy", "orgId", "createTime", "interestedPeople"}) {
                created.add(key, m.get(key));
            }
            return s.ok(created);
        });
        // the edit screen withdraws the material from review (or sale) before it sends the changes
        s.route("GET", T + "modifyDataByStatus/(\\w+)", call -> {
            JsonObject m = own(s, call, call.groups.get(0));
            if (m == null) {
                return s.fail("教材不存在");
            }
            m.addProperty("status", "0");
            return s.ok("修改成功");
        });
        s.route("POST", T + "modifyDataAndFiles", call -> {
            Multipart form = Multipart.parse(call);
            JsonObject m = own(s, call, form.text("id"));
            if (m == null) {
                return s.fail("教材不存在");
            }
            if (isEmpty(form.text("name"))) {
                return s.fail("请输入教材名称");
            }
            fill(s, m, form);
            m.remove("dataReviewInfo");
            m.addProperty("status", "1");
            return s.ok("修改成功");
        });
        s.route("POST", T + "deleteFileByDataInfoIdAndFileId", call -> {
            JsonObject body = call.json();
            JsonObject m = own(s, call, body.get("dataId").getAsString());
            if (m == null) {
                return s.fail("教材不存在");
            }
            String fileId = body.get("fileId").getAsString();
            for (Iterator<JsonElement> it = m.getAsJsonArray("fileList").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("fileId").getAsString().equals(fileId)) {
                    it.remove();
                    return s.ok("删除成功");
                }
            }
            return s.fail("文件不存在");
        });
        // deletes materials not on sale nor in review
        s.route("POST", "/ancient/dataInfo/multiple_remove_data", call -> {
            List<JsonObject> chosen = ownByIds(s, call);
            for (JsonObject m : chosen) {
                String status = m.get("status").getAsString();
                if ("1".equals(status) || "2".equals(status)) {
                    return s.fail("上架或审核中的教材不能删除");
                }
            }
            for (JsonObject m : chosen) {
                s.store.list("materials").remove(m);
            }
            return s.ok("删除成功");
        });
        // takes materials on sale off sale
        s.route("POST", "/ancient/dataInfo/submitDown", call -> {
            List<JsonObject> chosen = ownByIds(s, call);
            for (JsonObject m : chosen) {
                if (!"2".equals(m.get("status").getAsString())) {
                    return s.fail("只有已上架的教材可以下架");
                }
            }
            for (JsonObject m : chosen) {
                m.addProperty("status", "3");
                m.addProperty("offsaleTime", now());
            }
            return s.ok("下架成功");
        });

        // the teacher's collection; the answer is the new state, "1" collected and "0" not
        s.route("POST", "/ancient/teacherCollection/saveTeacherCollection", call -> {
            JsonObject body = call.json();
            if (collection(s, call, body) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", userId(call));
                c.addProperty("collectionId", body.get("collectionId").getAsString());
                c.addProperty("collectionType", body.get("collectionType").getAsString());
                s.store.list("collections").add(c);
            }
            return s.ok("1");
        });
        s.route("POST", "/ancient/teacherCollection/deleteTeacherCollection", call -> {
            JsonObject c = collection(s, call, call.json());
            if (c != null) {
                s.store.list("collections").remove(c);
            }
            return s.ok("0");
        });
        // counts the teacher once among those interested in a material
        s.route("POST", T + "updateInterestedPeople", call -> {
            JsonObject body = call.json();
            JsonObject m = s.store.find("materials", "id", body.get("interestedId").getAsString());
            if (!MATERIAL.equals(body.get("interestedType").getAsString()) || m == null) {
                return s.fail("教材不存在");
            }
            JsonArray who = m.getAsJsonArray("interested");
            if (!who.contains(call.user.get("id"))) {
                who.add(call.user.get("id"));
                m.addProperty("interestedPeople", m.get("interestedPeople").getAsInt() + 1);
            }
            return s.ok(String.valueOf(m.get("interestedPeople").getAsInt()));
        });
    }

    /** Sets the material's fields from the form and adds the uploaded images and files. */
    private static void fill(BackendServer s, JsonObject m, Multipart form) {
        String id = m.get("id").getAsString();
        m.addProperty("name", form.text("name"));
        m.addProperty("author", form.text("author", ""));
        m.addProperty("catalogType", form.text("catalogType"));
        m.addProperty("dataType", form.text("dataType"));
        m.addProperty("dataStyle", form.text("dataStyle"));
        m.addProperty("sfyxxz", Integer.parseInt(form.text("sfyxxz")));
        m.addProperty("dataRemark", form.text("dataRemark", ""));
        m.addProperty("modifyTime", now());
        for (Multipart.Part part : form.parts) {
            if (part.fileName == null) {
                continue;
            }
            String fileId = String.valueOf(s.store.nextId());
            // kept among the files the stand-in serves
            String name = "data/" + id + "/" + fileId + extension(part.fileName, true);
            s.files.put(name, part.data);
            if ("coverFile".equals(part.name)) {
                m.addProperty("coverImageUrl", ScheduleApi.fileUrl(s, name));
            } else if ("detailFile".equals(part.name)) {
                m.addProperty("detailImageUrl", ScheduleApi.fileUrl(s, name));
            } else if ("files".equals(part.name)) {
                JsonObject file = new JsonObject();
                file.addProperty("fileId", fileId);
                file.addProperty("dataId", id);
                file.addProperty("fileName", part.fileName);
                file.addProperty("fileType", extension(part.fileName, false));
                file.addProperty("file", name);
                m.getAsJsonArray("fileList").add(file);
            }
        }
    }

    /**
     * The material as the screens read it: dictionary and instrument names, status text, collected or not,
     * and the address and size of each of its files, which the stand-in serves.
     */
    private static JsonObject view(BackendServer s, BackendServer.Call call, JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("interested");
        for (JsonElement e : v.getAsJsonArray("fileList")) {
            JsonObject file = e.getAsJsonObject();
            String name = file.remove("file").getAsString();
            file.addProperty("absolutePath", ScheduleApi.fileUrl(s, name));
            file.addProperty("fileLength", String.valueOf(s.files.get(name).length));
        }
        v.addProperty("dataTypeName", s.store.dictName("dataTypes", m.get("dataType").getAsString()));
        v.addProperty("dataStyleName", s.store.dictName("dataStyles", m.get("dataStyle").getAsString()));
        v.addProperty("catalogName", s.store.instrumentName(m.get("catalogType").getAsString()));
        v.addProperty("statusText", statusText(m.get("status").getAsString()));
        v.addProperty("arrangeOrg", m.get("orgId").getAsInt() == 0 ? "平台" : orgName(s, m.get("orgId").getAsString()));
        JsonObject key = new JsonObject();
        key.addProperty("collectionId", m.get("id").getAsString());
        key.addProperty("collectionType", MATERIAL);
        v.addProperty("isCollection", collection(s, call, key) == null ? 0 : 1);
        return v;
    }

    /** One page of the list, newest first, as BasePageBean reads it. */
    private static JsonObject page(BackendServer s, BackendServer.Call call, List<JsonObject> found, JsonObject q) {
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        int pageNum = q.has("pageNum") ? q.get("pageNum").getAsInt() : 1;
        int pageSize = q.has("pageSize") ? q.get("pageSize").getAsInt() : 10;
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JsonObject v = view(s, call, found.get(i));
            v.remove("fileList");
            rows.add(v);
        }
        JsonObject page = new JsonObject();
        page.add("resultList", rows);
        page.addProperty("total", found.size());
        return page;
    }

    /** The filters both lists take: search text, instrument, type and style. */
    private static boolean matches(JsonObject m, JsonObject q) {
        return (!q.has("searchText") || m.get("name").getAsString().contains(q.get("searchText").getAsString()))
                && (!q.has("catalogType") || q.get("catalogType").getAsString().equals(m.get("catalogType").getAsString()))
                && (!q.has("dataType") || q.get("dataType").getAsString().equals(m.get("dataType").getAsString()))
                && (!q.has("dataStyle") || q.get("dataStyle").getAsString().equals(m.get("dataStyle").getAsString()));
    }

    private static boolean visible(BackendServer.Call call, JsonObject m) {
        int org = m.get("orgId").getAsInt();
        return m.get("createBy").getAsInt() == userId(call)
                || "2".equals(m.get("status").getAsString()) && (org == 0 || org == orgId(call));
    }

    /** The teacher's own material with that id, or null. */
    private static JsonObject own(BackendServer s, BackendServer.Call call, String id) {
        JsonObject m = id == null ? null : s.store.find("materials", "id", id);
        return m != null && m.get("createBy").getAsInt() == userId(call) ? m : null;
    }

    private static List<JsonObject> ownByIds(BackendServer s, BackendServer.Call call) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : call.json().getAsJsonArray("ids")) {
            JsonObject m = own(s, call, id.getAsString());
            if (m != null) {
                chosen.add(m);
            }
        }
        return chosen;
    }

    private static JsonObject collection(BackendServer s, BackendServer.Call call, JsonObject key) {
        for (JsonElement e : s.store.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsInt() == userId(call)
                    && c.get("collectionId").getAsString().equals(key.get("collectionId").getAsString())
                    && c.get("collectionType").getAsString().equals(key.get("collectionType").getAsString())) {
                return c;
            }
        }
        return null;
    }

    private static int userId(BackendServer.Call call) {
        return call.user.get("userId").getAsInt();
    }

    private static int orgId(BackendServer.Call call) {
        return call.user.get("organizationId").getAsInt();
    }

    private static String orgName(BackendServer s, String id) {
        JsonObject org = s.store.find("organizations", "id", id);
        return org == null ? "" : org.get("name").getAsString();
    }



    private static String statusText(String status) {
        switch (status) {
            case "0":
                return "未提交";
            case "1":
                return "待审核";
            case "2":
                return "已上架";
            case "3":
                return "已下架";
            default:
                return "审核未通过";
        }
    }

    /** "pdf" for "a.PDF"; with the dot when asked. */
    private static String extension(String name, boolean withDot) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return withDot && !ext.isEmpty() ? "." + ext : ext;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
