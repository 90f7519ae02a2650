/*
 * The backend stand-in's endpoints for collections, watch history, organisations, inviting, customer service.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MineApi {

    static void register(BackendServer s) {
        s.store.merge("/backend/mine.json");

        // the Mine tab's head: the teacher's organisation, its customer service and the unread notices
        s.route("GET", "/ancient/courseForAppWithTeacher/getMyMessage", call -> {
            JsonObject org = s.store.find("organizations", "id", call.user.get("organizationId").getAsString());
            JsonObject info = new JsonObject();
            info.add("customerService", org.get("customerService"));
            info.addProperty("myNotice", HomeApi.unread(s, call.user));
            info.add("organizationName", org.get("name"));
            return s.ok(info);
        });

        // the teacher's collections (saved by the material and score screens in "collections"), newest first
        s.route("POST", "/ancient/courseForAppWithTeacher/getMyCollection", call -> {
            JsonObject q = call.json();
            List<JsonObject> found = new ArrayList<>();
            JsonArray all = s.store.list("collections");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (c.get("userId").getAsInt() != userId(call)
                        || q.has("collectionType") && !q.get("collectionType").getAsString().equals(c.get("collectionType").getAsString())) {
                    continue;
                }
                JsonObject item = collected(s, c);
                if (item != null
                        && (!q.has("queryName") || item.get("name").getAsString().contains(q.get("queryName").getAsString()))
                        && (!q.has("catalogType") || q.get("catalogType").getAsString().equals(item.get("catalogType").getAsString()))) {
                    found.add(item);
                }
            }
            return s.ok(page(found, q));
        });

        // viewing history, newest first; deleted entries are gone
        s.route("POST", "/ancient/browseHistory/historypage", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("mineBrowseHistory")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == userId(call)) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort((a, b) -> b.get("browseTime").getAsString().compareTo(a.get("browseTime").getAsString()));
            return s.ok(page(found, call.json()));
        });
        s.route("POST", "/ancient/browseHistory/deleteBrowseHistory", call -> {
            JsonArray ids = call.json().getAsJsonArray("intList");
            JsonArray history = s.store.list("mineBrowseHistory");
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject h = history.get(i).getAsJsonObject();
                if (h.get("userId").getAsInt() == userId(call) && ids.contains(h.get("browseId"))) {
                    history.remove(i);
                }
            }
            return s.ok("删除成功");
        });

        // the teacher's organisations, the current one marked selected
        s.route("GET", "/ancient/teacher/user/organization/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.list("mineOrganizations")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("userId").getAsInt() != userId(call)) {
                    continue;
                }
                String id = m.get("organizationId").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", s.store.find("organizations", "id", id).get("name").getAsString());
                o.addProperty("address", m.get("address").getAsString());
                o.addProperty("phone", m.get("phone").getAsString());
                o.addProperty("organizationImageUrl", m.get("organizationImageUrl").getAsString());
                o.addProperty("selected", id.equals(call.user.get("organizationId").getAsString()) ? 1 : 0);
                out.add(o);
            }
            return s.ok(out);
        });
        s.route("PUT", "/ancient/user/organization/selected/([^/]+)", call -> {
            String id = call.groups.get(0);
            for (JsonElement e : s.store.list("mineOrganizations")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("userId").getAsInt() == userId(call) && m.get("organizationId").getAsString().equals(id)) {
                    call.user.addProperty("organizationId", id);
                    call.user.addProperty("orgId", id);
                    return s.ok("切换成功");
                }
            }
            return s.fail("您不是该机构的老师");
        });
    }

    /** A collected score (type 2) or material (type 3) as the collection list reads it, or null if it is gone. */
    private static JsonObject collected(BackendServer s, JsonObject c) {
        String type = c.get("collectionType").getAsString();
        String id = c.get("collectionId").getAsString();
        JsonObject v = new JsonObject();
        if ("2".equals(type)) {
            JsonObject score = s.store.find("scores", "id", id);
            if (score == null) {
                return null;
            }
            v.addProperty("levelName", s.store.dictName("musicLevels", score.get("musicLevel").getAsString()));
            v.addProperty("styleName", s.store.dictName("musicStyles", score.get("musicStyle").getAsString()));
            v.addProperty("pictureApath", "");
            copy(score, v, "name", "author", "catalogType", "interestedPeople", "musicRemark", "arrangeName", "arrangeTime");
        } else if ("3".equals(type)) {
            JsonObject m = s.store.find("materials", "id", id);
            if (m == null) {
                return null;
            }
            v.addProperty("dataTypeName", s.store.dictName("dataTypes", m.get("dataType").getAsString()));
            v.addProperty("dataStyleName", s.store.dictName("dataStyles", m.get("dataStyle").getAsString()));
            copy(m, v, "name", "author", "catalogType", "interestedPeople", "coverImageUrl");
        } else {
            return null;
        }
        v.addProperty("id", id);
        v.addProperty("collectionType", Integer.parseInt(type));
        v.addProperty("catalogName", s.store.instrumentName(v.get("catalogType").getAsString()));
        return v;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            if (from.has(f)) {
                to.add(f, from.get(f));
            }
        }
    }

    /** One page as BasePageBean reads it. */
    private static JsonObject page(List<JsonObject> found, JsonObject q) {
        int pageNum = q.has("pageNum") ? q.get("pageNum").getAsInt() : 1;
        int pageSize = q.has("pageSize") ? q.get("pageSize").getAsInt() : 10;
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            rows.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("resultList", rows);
        page.addProperty("total", found.size());
        page.addProperty("totalCount", found.size());
        return page;
    }



    private static int userId(BackendServer.Call call) {
        return call.user.get("userId").getAsInt();
    }
}
