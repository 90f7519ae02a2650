/*
 * The backend stand-in's endpoints for home: the dashboard, news, notices, course search, push tags.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

class HomeApi {

    static void register(BackendServer s) {
        s.store.merge("/backend/home.json");

        // the push group tags that the teacher belongs to
        s.route("GET", "/ancient/notice/group_tag", call -> {
            List<String> tags = new ArrayList<>();
            for (JsonElement e : s.store.list("noticeGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (group.getAsJsonArray("members").contains(call.user.get("id"))) {
                    tags.add(group.get("tag").getAsString());
                }
            }
            return s.ok(tags);
        });
        // upload size limits (MB) per file kind
        s.route("GET", "/ancient/item/uploadList", call -> s.ok(s.store.list("uploadSizes")));

        // the dashboard: the banners of the chosen instrument and the count of articles the teacher has not read
        s.route("POST", "/ancient/courseForAppWithTeacher/getPortalCourseList", call -> {
            String catalog = call.json().get("catalogType").getAsString();
            JsonArray banners = new JsonArray();
            for (JsonElement e : s.store.list("banners")) {
                if (e.getAsJsonObject().get("catalogType").getAsString().equals(catalog)) {
                    banners.add(e);
                }
            }
            int unread = 0;
            for (JsonObject info : articles(s, call.user)) {
                if (!info.getAsJsonArray("readers").contains(call.user.get("id"))) {
                    unread++;
                }
            }
            JsonObject home = new JsonObject();
            home.addProperty("readInformationCount", String.valueOf(unread));
            home.add("bannerList", banners);
            return s.ok(home);
        });
        // store review: a version under review gets versionType 0 (the app hides some entries), any other 1
        s.route("POST", "/ancient/student/user/judgeAndIsExamineAndroid", call -> {
            String version = call.param("version");
            boolean inReview = false;
            for (JsonElement e : s.store.list("examineVersions")) {
                JsonObject o = e.getAsJsonObject();
                inReview |= "android".equals(o.get("platform").getAsString()) && o.get("version").getAsString().equals(version);
            }
            JsonObject menu = new JsonObject();
            menu.addProperty("version", version);
            menu.addProperty("versionType", inReview ? 0 : 1);
            return s.ok(menu);
        });

        // live rooms of the teacher that are still open
        s.route("GET", "/ancient/meeting/curr_user/live_list", call -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement e : s.store.list("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.get("teacherId").equals(call.user.get("id"))) {
                    JsonObject o = new JsonObject();
                    o.add("courseId", room.get("courseId"));
                    o.add("courseType", room.get("courseType"));
                    rooms.add(o);
                }
            }
            return s.ok(rooms);
        });
        s.route("DELETE", "/ancient/meeting/dismiss_room", call -> {
            boolean removed = removeIf(s.store.list("liveRooms"), room ->
                    room.get("teacherId").equals(call.user.get("id"))
                            && room.get("courseId").getAsString().equals(call.param("chapterId")));
            return removed ? s.ok("房间已解散") : s.fail("房间不存在");
        });

        // news articles of the teacher's organisation, newest first, filtered by title
        s.route("POST", "/ancient/informationInfo/selectInformationInfoByApp", call -> {
            JsonObject body = call.json();
            String title = body.has("informationTitle") ? body.get("informationTitle").getAsString() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject info : articles(s, call.user)) {
                if (info.get("informationTitle").getAsString().contains(title)) {
                    JsonObject o = info.deepCopy();
                    o.remove("readers");
                    o.addProperty("isRead", info.getAsJsonArray("readers").contains(call.user.get("id")) ? 1 : 0);
                    found.add(o);
                }
            }
            found.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
            return s.ok(page(found, body.get("pageNum").getAsInt(), body.get("pageSize").getAsInt()));
        });
        // an article as a web page; reading it counts a view and marks it read for the teacher
        s.route("GET", "/ancient/showHtml/informationHtml", call -> {
            JsonObject info = s.store.find("informations", "id", call.param("id"));
            if (info == null) {
                return s.fail("资讯不存在");
            }
            JsonArray readers = info.getAsJsonArray("readers");
            if (!readers.contains(call.user.get("id"))) {
                readers.add(call.user.get("id"));
            }
            info.addProperty("interestedPeople", String.valueOf(info.get("interestedPeople").getAsInt() + 1));
            return s.html(info.get("informationTitle").getAsString(), info.get("informationContent").getAsString());
        });

        // notices sent to the teacher (status 1 unread, 2 read), newest first
        s.route("GET", "/ancient/noticeSendedRecord/page", call -> {
            List<JsonObject> found = notices(s, call.user);
            found.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
            return s.ok(page(found, Integer.parseInt(call.param("pageNum")), Integer.parseInt(call.param("pageSize"))));
        });
        s.route("GET", "/ancient/noticeSendedRecord/unread_count", call -> s.ok(String.valueOf(unread(s, call.user))));
        s.route("GET", "/ancient/noticeSendedRecord/mark_read/(\\d+)", call -> {
            for (JsonObject notice : notices(s, call.user)) {
                if (notice.get("id").getAsString().equals(call.groups.get(0))) {
                    notice.addProperty("status", 2);
                    return s.ok("已读");
                }
            }
            return s.fail("通知不存在");
        });

        // course search: hot words, and the catalogue's courses of an instrument whose name holds the words
        s.route("GET", "/ancient/searchKeyword/list", call -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement e : s.store.list("hotKeywords")) {
                words.add(e.getAsJsonObject());
            }
            words.sort(Comparator.comparing((JsonObject o) -> o.get("hits").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject word : words) {
                JsonObject o = new JsonObject();
                o.add("keyword", word.get("keyword"));
                out.add(o);
            }
            return s.ok(out);
        });
        s.route("POST", "/ancient/courseForAppWithTeacher/search", call -> {
            JsonObject body = call.json();
            String text = body.get("searchText").getAsString();
            JsonElement catalog = body.get("catalogCode");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("catalogueCourses")) {
                JsonObject course = e.getAsJsonObject();
                if (course.get("courseName").getAsString().contains(text)
                        && course.get("catalogType").getAsString().equals(catalog.getAsString())) {
                    found.add(CatalogueApi.row(s, call.user, course));
                }
            }
            return s.ok(page(found, body.get("pageNum").getAsInt(), body.get("pageSize").getAsInt()));
        });
    }

    /** The articles of the teacher's organisation. */
    private static List<JsonObject> articles(BackendServer s, JsonObject teacher) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.list("informations")) {
            JsonObject info = e.getAsJsonObject();
            if (info.get("organizationId").getAsString().equals(teacher.get("organizationId").getAsString())) {
                out.add(info);
            }
        }
        return out;
    }

    /** How many of the teacher's notices are unread. */
    static int unread(BackendServer s, JsonObject teacher) {
        int unread = 0;
        for (JsonObject notice : notices(s, teacher)) {
            if (notice.get("status").getAsInt() == 1) {
                unread++;
            }
        }
        return unread;
    }

    private static List<JsonObject> notices(BackendServer s, JsonObject teacher) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.list("notices")) {
            JsonObject notice = e.getAsJsonObject();
            if (notice.get("userId").equals(teacher.get("id"))) {
                out.add(notice);
            }
        }
        return out;
    }

    /** One page (1-based) in the shape BasePageBean / BaseCoursePageEntity read. */
    static JsonObject page(List<JsonObject> items, int pageNum, int pageSize) {
        JsonArray result = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) {
            result.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", items.size());
        page.add("resultList", result);
        return page;
    }

    private static boolean removeIf(JsonArray list, Predicate<JsonObject> test) {
        boolean removed = false;
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (test.test(it.next().getAsJsonObject())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
