/*
 * The backend stand-in's endpoints for course comments: the comments that students left
 * on the logged-in teacher's courses, listed by reply state, with the teacher's replies.
 * Data: comments.json (commentCourses, courseComments; each comment keeps its replies).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CommentApi {

    static void register(BackendServer s) {
        s.store.merge("/backend/comments.json");
        // one page of the comments on the teacher's courses; isReply "0": unreplied, "1": replied
        s.route("POST", "/ancient/courseForAppWithTeacher/getCourseCommentForTeacherApp", call -> {
            JsonObject body = call.json();
            int isReply = body.get("isReply").getAsInt();
            String search = body.has("searchText") ? body.get("searchText").getAsString() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.store.list("courseComments")) {
                JsonObject comment = e.getAsJsonObject();
                if (course(s, call.user, comment) != null && isReply(comment) == isReply
                        && (comment.get("studentName").getAsString().contains(search)
                        || comment.get("commentContent").getAsString().contains(search))) {
                    found.add(comment);
                }
            }
            found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            int pageNum = body.get("pageNum").getAsInt();
            int pageSize = body.get("pageSize").getAsInt();
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
                page.add(shown(found.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("resultList", page);
            data.addProperty("total", found.size());
            return s.ok(data);
        });
        // one comment with its course, all replies, the teacher's own (main) and the other teachers' (others)
        s.route("GET", "/ancient/courseForAppWithTeacher/getCourseCommentDetailForTeacherApp/(.+)", call -> {
            JsonObject comment = s.store.find("courseComments", "id", call.groups.get(0));
            JsonObject course = comment == null ? null : course(s, call.user, comment);
            if (course == null) {
                return s.fail("留言不存在");
            }
            JsonObject detail = shown(comment);
            JsonObject dto = course.deepCopy();
            dto.remove("teacherId");
            detail.add("courseZichaxunDTO", dto);
            JsonArray main = new JsonArray();
            JsonArray others = new JsonArray();
            String me = call.user.get("userId").getAsString();
            for (JsonElement reply : comment.getAsJsonArray("replies")) {
                (reply.getAsJsonObject().get("createBy").getAsString().equals(me) ? main : others).add(reply);
            }
            detail.add("main", main);
            detail.add("others", others);
            return s.ok(detail);
        });
        // the teacher's reply to a comment: {"commentId":"301","commentContent":"..."}
        s.route("POST", "/ancient/courseComment/generateCourseCommentReply", call -> {
            JsonObject body = call.json();
            JsonObject comment = s.store.find("courseComments", "id", body.get("commentId").getAsString());
            if (comment == null || course(s, call.user, comment) == null) {
                return s.fail("留言不存在");
            }
            if (body.get("commentContent").isJsonNull() || body.get("commentContent").getAsString().trim().isEmpty()) {
                return s.fail("回复内容不能为空");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", s.store.nextId());
            reply.add("commentId", comment.get("id"));
            reply.addProperty("replyId", 0);
            reply.add("createBy", call.user.get("userId"));
            reply.add("teacherName", call.user.get("name"));
            reply.addProperty("commentContent", body.get("commentContent").getAsString());
            reply.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            comment.getAsJsonArray("replies").add(reply);
            return s.ok("回复成功");
        });
        // removes the teacher's own replies by id: {"commentReplyIdList":[401]}
        s.route("POST", "/ancient/courseComment/removeCourseCommentReplyById", call -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : call.json().getAsJsonArray("commentReplyIdList")) {
                ids.add(id.getAsString());
            }
            String me = call.user.get("userId").getAsString();
            int removed = 0;
            for (JsonElement e : s.store.list("courseComments")) {
                JsonArray replies = e.getAsJsonObject().getAsJsonArray("replies");
                for (int i = replies.size() - 1; i >= 0; i--) {
                    JsonObject reply = replies.get(i).getAsJsonObject();
                    if (ids.contains(reply.get("id").getAsString()) && reply.get("createBy").getAsString().equals(me)) {
                        replies.remove(i);
                        removed++;
                    }
                }
            }
            return removed == 0 ? s.fail("回复不存在") : s.ok("删除成功");
        });
    }

    /** The comment's course when it is one of the teacher's, else null. */
    private static JsonObject course(BackendServer s, JsonObject teacher, JsonObject comment) {
        JsonObject course = s.store.find("commentCourses", "id", comment.get("courseId").getAsString());
        return course != null && course.get("teacherId").getAsString().equals(teacher.get("id").getAsString()) ? course : null;
    }

    private static int isReply(JsonObject comment) {
        return comment.getAsJsonArray("replies").size() > 0 ? 1 : 0;
    }

    /** The comment as the screens read it (LeaveMessageEntity): its reply state and replies. */
    private static JsonObject shown(JsonObject comment) {
        JsonObject o = comment.deepCopy();
        o.remove("replies");
        o.addProperty("isReply", isReply(comment));
        o.add("courseCommentReply", comment.getAsJsonArray("replies").deepCopy());
        return o;
    }
}
