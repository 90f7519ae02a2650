/*
 * The backend stand-in's endpoints for the onboarding guide and the short-video feed.
 *
 * Data (guide.json): "guideAges" is the ageGroup dictionary; "guideShows" the feed's videos, each a
 * file served here as a placeholder MP4. The stulevel dictionary (StudentApi), the instrument
 * catalogue (LoginApi) and teacher/user/edit (ProfileApi) are served by their areas.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class GuideApi {

    static void register(BackendServer s) {
        s.store.merge("/backend/guide.json");

        s.route("GET", "/ancient/item/list/ageGroup", call -> s.ok(s.store.list("guideAges")));

        // the feed's list, a static JSON file on the CDN: {"list":[{"path":...}]}, no envelope
        s.open("GET", "/show/showList.json", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.store.list("guideShows")) {
                JsonObject item = new JsonObject();
                item.addProperty("path", s.url() + "/show/videos/" + e.getAsJsonObject().get("file").getAsString());
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return new BackendServer.Reply(200, s.gson.toJson(o));
        });
        s.open("GET", "/show/videos/(.+)", call -> s.store.find("guideShows", "file", call.groups.get(0)) == null
                ? s.envelope(404, "00404", "文件不存在", null)
                : new BackendServer.Reply(200, ScheduleApi.mp4Header(), "video/mp4"));
    }
}
