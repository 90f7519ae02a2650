/*
 * The backend stand-in's endpoints for the live classroom: meeting and live rooms, the whiteboard.
 * Open rooms are kept in HomeApi's "liveRooms" list (courseId there is the chapter id), which the dashboard
 * lists and dismiss_room removes from. A room is opened only on its chapter's day and while the chapter is
 * due (studyStatus 1 or 2). Board files are served by ScheduleApi's file host.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class LiveApi {

    static void register(BackendServer s) {
        s.store.merge("/backend/live.json");

        // the IM/TRTC user sig of the teacher for one of the teacher's courses
        s.route("GET", "/ancient/meeting/user_sig", call -> {
            JsonObject course = s.store.find("scheduleCourses", "id", call.param("courseId"));
            if (course == null || !course.get("teacherId").getAsString().equals(call.user.get("id").getAsString())) {
                return s.fail("课程不存在");
            }
            String sig = call.user.get("id").getAsString() + ":" + course.get("id").getAsString() + ":" + System.currentTimeMillis();
            return s.ok(Base64.getEncoder().encodeToString(sig.getBytes(StandardCharsets.UTF_8)));
        });
        // opens (or reopens) the chapter's room; the answer is the room id
        s.route("POST", "/ancient/meeting/room", call -> {
            String chapterId = call.param("chapterId");
            JsonObject chapter = s.store.find("scheduleChapters", "chapterId", chapterId);
            JsonObject course = chapter == null ? null : s.store.find("scheduleCourses", "id", chapter.get("courseId").getAsString());
            if (course == null || !course.get("teacherId").getAsString().equals(call.user.get("id").getAsString())) {
                return s.fail("课节不存在");
            }
            int status = chapter.get("studyStatus").getAsInt();
            if (chapter.get("day").getAsInt() != 0 || status != 1 && status != 2) {
                return s.fail("不在上课时间内，无法创建房间");
            }
            for (JsonElement e : s.store.list("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.get("courseId").getAsString().equals(chapterId) && room.has("roomId")) {
                    return s.ok(room.get("roomId").getAsString());
                }
            }
            JsonObject room = new JsonObject();
            room.addProperty("courseId", chapter.get("chapterId").getAsInt());
            room.add("courseType", course.get("courseType"));
            room.add("teacherId", call.user.get("id"));
            room.addProperty("roomId", String.valueOf(s.store.nextId()));
            s.store.list("liveRooms").add(room);
            chapter.addProperty("studyStatus", 1);
            return s.ok(room.get("roomId").getAsString());
        });
        // a dictionary value by code and name (the class's allowed overrun, in minutes)
        s.route("POST", "/ancient/item/getDictItemByCodeAndName", call -> {
            JsonObject body = call.json();
            for (JsonElement e : s.store.list("liveDictItems")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("dictCode").getAsString().equals(body.get("dictCode").getAsString())
                        && item.get("name").getAsString().equals(body.get("name").getAsString())) {
                    return s.ok(item);
                }
            }
            return s.fail("字典项不存在");
        });

        // the chapter's whiteboard courseware (1 picture, 2 video, 3 transcoded document): single files, and files grouped under a name
        s.route("GET", "/ancient/courseForApp/getCourseChapterCoursewareFileList/(.+)", call -> {
            JsonArray files = new JsonArray();
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.store.list("liveBoardFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (!f.get("chapterId").getAsString().equals(call.groups.get(0))) {
                    continue;
                }
                JsonObject file = new JsonObject();
                file.add("title", f.get("title"));
                file.add("type", f.get("type"));
                file.addProperty("url", ScheduleApi.fileUrl(s, f.get("file").getAsString()));
                if (f.get("type").getAsInt() == 3) {
                    // a transcoded document: its page count and page size
                    file.add("pages", f.get("pages"));
                    file.add("resolution", f.get("resolution"));
                }
                String group = f.get("group").getAsString();
                if (group.isEmpty()) {
                    files.add(file);
                    continue;
                }
                JsonObject owner = null;
                for (JsonElement g : groups) {
                    if (g.getAsJsonObject().get("dataName").getAsString().equals(group)) {
                        owner = g.getAsJsonObject();
                    }
                }
                if (owner == null) {
                    owner = new JsonObject();
                    owner.addProperty("dataName", group);
                    owner.add("dataFileList", new JsonArray());
                    groups.add(owner);
                }
                owner.getAsJsonArray("dataFileList").add(file);
            }
            JsonObject data = new JsonObject();
            data.add("coursewareFileList", files);
            data.add("dataFileLists", groups);
            return s.ok(data);
        });
        // the chapter's background music
        s.route("GET", "/ancient/courseForApp/getCourseChapterMusicFileList/(.+)", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.store.list("liveMusicFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("chapterId").getAsString().equals(call.groups.get(0))) {
                    JsonObject track = new JsonObject();
                    track.add("title", f.get("title"));
                    track.addProperty("url", ScheduleApi.fileUrl(s, f.get("file").getAsString()));
                    list.add(track);
                }
            }
            return s.ok(list);
        });
        // a snapshot of the room's board for the chapter, queued when the board closes
        s.route("GET", "/ancient/transcodeCallback/createSnapshotTask/(\\d+)/(.+)", call -> {
            JsonObject task = new JsonObject();
            task.addProperty("roomId", call.groups.get(0));
            task.addProperty("chapterId", call.groups.get(1));
            task.add("teacherId", call.user.get("id"));
            s.store.list("liveSnapshotTasks").add(task);
            return s.ok("截图任务已创建");
        });
    }
}
