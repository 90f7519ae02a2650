/*
 * The backend stand-in's endpoints for the score library: the teacher's own scores
 * (list, create and edit by multipart upload, delete, take down), the library list, the score
 * files, collecting, and the dictionaries and instrument list the score screens pick from.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ScoreApi {

    /** The multipart file fields of a score and the id fields they fill. */
    private static final String[][] FILE_SLOTS = {
            {"pictureFile", "pictureFileId"},
            {"detailImageFile", "detailImageId"},
            {"descriptionFile", "descriptionFileId"},
            {"originalMusicFile", "originalMusicFileId"},
            {"accompanyMusicFile", "accompanyMusicFileId"},
            {"singingMusicFile", "singingMusicFileId"}};
    private static final String[] STATUS_TEXT = {"未提交", "待审核", "已上架", "已下架", "", "审核未通过"};

    static void register(BackendServer s) {
        s.store.merge("/backend/scores.json");
        // file id -> bytes of the stored score files (seeded PDFs are made at start)
        Map<Integer, byte[]> files = new HashMap<>();
        for (JsonElement e : s.store.list("scoreFiles")) {
            JsonObject f = e.getAsJsonObject();
            files.put(f.get("id").getAsInt(), pdf(f.get("pdfPages").getAsInt()));
        }

        s.route("GET", "/ancient/music_library/getMusiclibraryInfoAbout", call -> {
            JsonObject info = new JsonObject();
            info.add("level", s.store.list("musicLevels"));
            info.add("style", s.store.list("musicStyles"));
            return s.ok(info);
        });

        // the teacher's own scores, filtered and paged as the request asks
        s.route("POST", "/ancient/courseForAppWithTeacher/getlistMusicLibraryTeacherByRole", call -> {
            JsonObject q = call.json();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("scores")) {
                JsonObject score = e.getAsJsonObject();
                if (own(score, call.user) && matches(score, q)
                        && (!q.has("status") || q.get("status").getAsString().equals(score.get("status").getAsString()))) {
                    found.add(view(s, score, call.user));
                }
            }
            return s.ok(page(found, q));
        });
        // the library: scores on sale from the platform (nickOrg 1) and the teacher's organisation (2)
        s.route("POST", "/ancient/courseForAppWithTeacher/getlistMusicLibraryTeacher", call -> {
            JsonObject q = call.json();
            String orgId = call.user.get("organizationId").getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("scores")) {
                JsonObject score = e.getAsJsonObject();
                int nickOrg = score.get("nickOrg").getAsInt();
                boolean visible = nickOrg == 1 || orgId.equals(score.get("orgId").getAsString());
                if ("2".equals(score.get("status").getAsString()) && visible && matches(score, q)
                        && (!q.has("nickOrg") || q.get("nickOrg").getAsInt() == nickOrg)) {
                    found.add(view(s, score, call.user));
                }
            }
            return s.ok(page(found, q));
        });

        // create (no id) or edit (id) a score: form fields and files in one multipart body
        s.route("POST", "/ancient/music_library/addMusicLibraryByteacher", call -> {
            Multipart form = Multipart.parse(call);
            for (String field : new String[]{"name", "musicLevel", "musicStyle", "catalogType", "sfyxxz"}) {
                if (form.text(field, "").isEmpty()) {
                    return s.fail("请填写完整的曲谱信息");
                }
            }
            if (form.file("descriptionFile") == null && form.text("descriptionFileId") == null) {
                return s.fail("请上传曲谱文件");
            }
            JsonObject score;
            if (form.text("id") != null) {
                score = s.store.find("scores", "id", form.text("id"));
                if (score == null || !own(score, call.user)) {
                    return s.fail("曲谱不存在");
                }
            } else {
                score = new JsonObject();
                score.addProperty("id", s.store.nextId());
                score.add("createBy", call.user.get("userId"));
                score.add("orgId", call.user.get("organizationId"));
                score.addProperty("nickOrg", 2);
                score.addProperty("interestedPeople", 0);
                score.add("arrangeName", call.user.get("name"));
                s.store.list("scores").add(score);
            }
            score.addProperty("name", form.text("name"));
            score.addProperty("author", form.text("author", ""));
            score.addProperty("musicLevel", Integer.parseInt(form.text("musicLevel")));
            score.addProperty("musicStyle", Integer.parseInt(form.text("musicStyle")));
            score.addProperty("catalogType", form.text("catalogType"));
            score.addProperty("musicRemark", form.text("musicRemark", ""));
            score.addProperty("sfyxxz", Integer.parseInt(form.text("sfyxxz")));
            // each slot: a new file, the kept file's id, or nothing (removed)
            for (String[] slot : FILE_SLOTS) {
                score.remove(slot[1]);
                Multipart.Part file = form.file(slot[0]);
                if (file != null) {
                    int id = s.store.nextId();
                    files.put(id, file.data);
                    JsonObject f = new JsonObject();
                    f.addProperty("id", id);
                    f.addProperty("name", file.fileName);
                    s.store.list("scoreFiles").add(f);
                    score.addProperty(slot[1], id);
                } else if (form.text(slot[1]) != null) {
                    score.addProperty(slot[1], Integer.parseInt(form.text(slot[1])));
                }
            }
            // submitted for review
            score.addProperty("status", "1");
            score.remove("statusRemark");
            score.addProperty("arrangeTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            JsonObject created = new JsonObject();
            for (String field : new String[]{"id", "name", "catalogType", "createBy", "orgId", "sfyxxz", "status"}) {
                created.add(field, score.get(field));
            }
            return s.ok(created);
        });
        // the editor's form, as CreateMusEntity reads it
        s.route("GET", "/ancient/courseForAppWithTeacher/getMusiclibraryDetailForModify/(\\d+)", call -> {
            JsonObject score = s.store.find("scores", "id", call.groups.get(0));
            if (score == null || !own(score, call.user)) {
                return s.fail("曲谱不存在");
            }
            JsonObject v = view(s, score, call.user);
            v.add("musicLevelName", v.get("levelName"));
            v.add("musicStyleName", v.get("styleName"));
            return s.ok(v);
        });
        // an editable score goes back to "not submitted" while it is changed
        s.route("GET", "/ancient/music_library/modifyMusicLibraryByStatus/(\\d+)", call -> {
            JsonObject score = s.store.find("scores", "id", call.groups.get(0));
            if (score == null || !own(score, call.user)) {
                return s.fail("曲谱不存在");
            }
            score.addProperty("status", "0");
            return s.ok("修改成功");
        });
        s.route("POST", "/ancient/music_library/delete_music_library/(\\d+)", call -> {
            JsonObject score = s.store.find("scores", "id", call.groups.get(0));
            if (score == null || !own(score, call.user)) {
                return s.fail("曲谱不存在");
            }
            if ("1".equals(score.get("status").getAsString()) || "2".equals(score.get("status").getAsString())) {
                return s.fail("审核中或已上架的曲谱不能删除");
            }
            s.store.list("scores").remove(score);
            return s.ok("删除成功");
        });
        // takes scores on sale off sale
        s.route("POST", "/ancient/music_library/submitDown", call -> {
            JsonArray ids = call.json().getAsJsonArray("ids");
            if (ids == null || ids.size() == 0) {
                return s.fail("请选择曲谱");
            }
            for (JsonElement id : ids) {
                JsonObject score = s.store.find("scores", "id", id.getAsString());
                if (score == null || !own(score, call.user) || !"2".equals(score.get("status").getAsString())) {
                    return s.fail("只能下架已上架的曲谱");
                }
            }
            for (JsonElement id : ids) {
                JsonObject score = s.store.find("scores", "id", id.getAsString());
                score.addProperty("status", "3");
                score.addProperty("offsaleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return s.ok("下架成功");
        });
        // the files of the scores (PDF, audio, pictures)
        s.open("GET", "/ancient/music_library/file/(\\d+)/.*", call -> {
            byte[] data = files.get(Integer.parseInt(call.groups.get(0)));
            if (data == null) {
                return new BackendServer.Reply(404, "", "text/plain");
            }
            return new BackendServer.Reply(200, data, "application/octet-stream");
        });

        // collecting a score: the collection routes are MaterialApi's (one "collections" list for both)
    }

    private static boolean own(JsonObject score, JsonObject user) {
        return score.get("createBy").getAsString().equals(user.get("userId").getAsString());
    }

    /** The filters the score lists share. isMusic: 1 with accompaniment, 2 without. */
    private static boolean matches(JsonObject score, JsonObject q) {
        if (q.has("searchText")) {
            String text = q.get("searchText").getAsString();
            if (!score.get("name").getAsString().contains(text) && !score.get("author").getAsString().contains(text)) {
                return false;
            }
        }
        if (q.has("catalogType") && !q.get("catalogType").getAsString().equals(score.get("catalogType").getAsString())) {
            return false;
        }
        if (q.has("musicLevel") && !q.get("musicLevel").getAsString().equals(score.get("musicLevel").getAsString())) {
            return false;
        }
        if (q.has("musicStyle") && !q.get("musicStyle").getAsString().equals(score.get("musicStyle").getAsString())) {
            return false;
        }
        if (q.has("isMusic") && q.get("isMusic").getAsInt() != 0) {
            boolean accompanied = score.has("accompanyMusicFileId");
            return accompanied == (q.get("isMusic").getAsInt() == 1);
        }
        return true;
    }

    private static JsonObject page(JsonArray all, JsonObject q) {
        int page = q.has("page") ? q.get("page").getAsInt() : 1;
        int limit = q.has("limit") ? q.get("limit").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("resultList", list);
        return o;
    }

    /** A score as the screens read it: names of its dictionary values, file names and links, collected or not. */
    static JsonObject view(BackendServer s, JsonObject score, JsonObject user) {
        JsonObject v = score.deepCopy();
        v.addProperty("levelName", s.store.dictName("musicLevels", score.get("musicLevel").getAsString()));
        v.addProperty("styleName", s.store.dictName("musicStyles", score.get("musicStyle").getAsString()));
        v.addProperty("catalogName", s.store.instrumentName(score.get("catalogType").getAsString()));
        int status = Integer.parseInt(score.get("status").getAsString());
        v.addProperty("statusText", STATUS_TEXT[status]);
        String[][] names = {
                {"pictureFileId", "pictureApath", "pictureFileName"},
                {"detailImageId", "detailImageUrl", null},
                {"descriptionFileId", "descriptionApath", "descriptionFileName"},
                {"originalMusicFileId", "originalMusicApath", "originalMusicFileName"},
                {"accompanyMusicFileId", "accompanyMusicApath", "accompanyMusicFileName"},
                {"singingMusicFileId", "singingApath", "singingMusicFileName"}};
        for (String[] n : names) {
            if (score.has(n[0])) {
                JsonObject f = s.store.find("scoreFiles", "id", score.get(n[0]).getAsString());
                String name = f.get("name").getAsString();
                v.addProperty(n[1], fileUrl(s, f.get("id").getAsInt(), name));
                if (n[2] != null) {
                    v.addProperty(n[2], name);
                }
            }
        }
        JsonObject key = new JsonObject();
        key.add("collectionId", score.get("id"));
        key.addProperty("collectionType", "2");
        v.addProperty("isCollection", collection(s, user, key) == null ? 0 : 1);
        return v;
    }

    private static String fileUrl(BackendServer s, int id, String name) {
        try {
            return s.url() + "/ancient/music_library/file/" + id + "/" + URLEncoder.encode(name, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }



    private static JsonObject collection(BackendServer s, JsonObject user, JsonObject key) {
        for (Iterator<JsonElement> it = s.store.list("collections").iterator(); it.hasNext(); ) {
            JsonObject c = it.next().getAsJsonObject();
            if (c.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && c.get("collectionId").getAsString().equals(key.get("collectionId").getAsString())
                    && c.get("collectionType").getAsString().equals(key.get("collectionType").getAsString())) {
                return c;
            }
        }
        return null;
    }

    /** A small valid PDF of blank A4 pages, for the seeded scores. */
    static byte[] pdf(int pages) {
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int objects = 2 + pages;
        int[] offsets = new int[objects + 1];
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        offsets[1] = out.length();
        out.append("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets[2] = out.length();
        out.append("2 0 obj\n<< /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages)
                .append(" >>\nendobj\n");
        for (int i = 0; i < pages; i++) {
            offsets[3 + i] = out.length();
            out.append(3 + i).append(" 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects + 1).append("\n0000000000 65535 f \n");
        for (int i = 1; i <= objects; i++) {
            out.append(String.format("%010d 00000 n \n", offsets[i]));
        }
        out.append("trailer\n<< /Size ").append(objects + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
