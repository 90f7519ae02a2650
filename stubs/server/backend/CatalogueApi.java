/*
 * The backend stand-in's course catalogue: the course types, the class lists (by type,
 * top live, recommended, the teacher's own), a course's detail with its chapters, homework and
 * scores, the homework pages the chapters link to, enrolling in a free course, and the orders of a
 * paid one. An order is created unpaid and stays so: no payment provider reports to the stand-in,
 * so it can only be paid again (the pay parameters are issued anew) or cancelled.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class CatalogueApi {

    /** The key shared with the app's util.DESUtils, which encrypts the user id as clientSecretKey. */
    private static final String CLIENT_KEY = "GardenT8";

    static void register(BackendServer s) {
        s.store.merge("/backend/catalogue.json");
        s.route("GET", "/ancient/course/getCourseTypeList", call -> s.ok(typeList(s, "catalogueCourseTypes")));
        s.route("GET", "/ancient/courseExtType/getCourseTypeExtList", call -> s.ok(typeList(s, "catalogueCourseTypeExts")));
        // the catalogue of one instrument, by course type ("courseType") or extended type ("courseTypeExt")
        s.route("POST", "/ancient/courseForAppWithTeacher/getStudentCourseListByCombine", call -> {
            JsonObject body = call.json();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("catalogueCourses")) {
                JsonObject course = e.getAsJsonObject();
                if (course.get("catalogType").getAsString().equals(body.get("catalogType").getAsString())
                        && (!body.has("courseType") || course.get("courseType").getAsInt() == body.get("courseType").getAsInt())
                        && (!body.has("courseTypeExt") || course.get("courseTypeExt").getAsInt() == body.get("courseTypeExt").getAsInt())) {
                    found.add(row(s, call.user, course));
                }
            }
            return s.ok(page(found, body));
        });
        s.route("POST", "/ancient/courseForAppWithTeacher/getTopLiveCourseListByPagination",
                call -> s.ok(page(flagged(s, call.user, call.json(), "topLive"), call.json())));
        s.route("POST", "/ancient/courseForAppWithTeacher/getRecommendCourseListByPagination",
                call -> s.ok(page(flagged(s, call.user, call.json(), "recommend"), call.json())));
        // the courses the teacher has enrolled in, by study status (0 not started, 1 studying, 2 finished)
        s.route("POST", "/ancient/courseForAppWithTeacher/getMyCourseList", call -> {
            JsonObject body = call.json();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("catalogueEnrolments")) {
                JsonObject enrolment = e.getAsJsonObject();
                JsonObject course = s.store.find("catalogueCourses", "courseId", enrolment.get("courseId").getAsString());
                if (enrolment.get("teacherId").getAsString().equals(userId(call.user))
                        && course.get("catalogType").getAsString().equals(body.get("catalogType").getAsString())
                        && (!body.has("studyStatus") || enrolment.get("studyStatus").getAsInt() == body.get("studyStatus").getAsInt())) {
                    found.add(row(s, call.user, course));
                }
            }
            return s.ok(page(found, body));
        });
        s.route("POST", "/ancient/courseForAppWithTeacher/getTeacherCourseDetail", call -> {
            JsonObject course = s.store.find("catalogueCourses", "courseId", call.json().get("courseId").getAsString());
            if (course == null) {
                return s.fail("课程不存在");
            }
            return s.ok(detail(s, call.user, course));
        });
        s.route("POST", "/ancient/courseForAppWithTeacher/addMyCourseByFree", call -> {
            JsonObject course = s.store.find("catalogueCourses", "courseId", call.json().get("courseId").getAsString());
            if (course == null) {
                return s.fail("课程不存在");
            }
            if (course.get("coursePrice").getAsInt() > 0) {
                return s.fail("该课程需购买后学习");
            }
            if (enrolment(s, call.user, course) == null) {
                JsonObject enrolment = new JsonObject();
                enrolment.addProperty("teacherId", userId(call.user));
                enrolment.addProperty("courseId", course.get("courseId").getAsString());
                enrolment.addProperty("studyStatus", 0);
                s.store.list("catalogueEnrolments").add(enrolment);
            }
            return s.ok("领取成功");
        });
        // an order for a paid course (goodsType 1); payMode 1 Alipay (an order string), 2 WeChat Pay (PayReq fields)
        s.route("POST", "/ancient/goods/order/buy", call -> {
            JsonObject body = call.json();
            if (body.get("goodsType").getAsInt() != 1) {
                return s.fail("不支持的商品类型");
            }
            if (!body.get("userId").getAsString().equals(userId(call.user))) {
                return s.fail("用户信息不符");
            }
            JsonObject course = s.store.find("catalogueCourses", "courseId", body.get("goodsId").getAsString());
            if (course == null) {
                return s.fail("课程不存在");
            }
            if (course.get("coursePrice").getAsInt() <= 0) {
                return s.fail("免费课程无需购买");
            }
            if (course.get("isSellout").getAsInt() == 1) {
                return s.fail("该课程已售罄");
            }
            if (enrolment(s, call.user, course) != null) {
                return s.fail("您已购买该课程");
            }
            int payMode = body.get("payMode").getAsInt();
            if (payMode != 1 && payMode != 2) {
                return s.fail("不支持的支付方式");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", s.store.nextId());
            order.addProperty("userId", userId(call.user));
            order.addProperty("goodsId", course.get("courseId").getAsString());
            order.addProperty("goodsType", 1);
            order.addProperty("payMode", payMode);
            order.addProperty("amount", course.get("coursePrice").getAsInt());
            order.addProperty("status", "unpaid");
            s.store.list("catalogueOrders").add(order);
            JsonObject result = new JsonObject();
            result.addProperty("orderId", order.get("orderId").getAsInt());
            result.add("payParam", payParam(s, order, course));
            return s.ok(result);
        });
        s.route("POST", "/ancient/goods/order/repay/(\\d+)", call -> {
            JsonObject order = ownOrder(s, call);
            if (order == null) {
                return s.fail("订单不存在");
            }
            if (!"unpaid".equals(order.get("status").getAsString())) {
                return s.fail("订单已取消");
            }
            return s.ok(payParam(s, order, s.store.find("catalogueCourses", "courseId", order.get("goodsId").getAsString())));
        });
        s.route("POST", "/ancient/goods/order/cancel/(\\d+)", call -> {
            JsonObject order = ownOrder(s, call);
            if (order == null || !"unpaid".equals(order.get("status").getAsString())) {
                return s.fail("订单不可取消");
            }
            order.addProperty("status", "cancelled");
            return s.ok("true");
        });
        // the homework pages a chapter's knowledge points link to; testkey is Base64 of the app's JSON
        s.open("GET", "/h5/homework/(\\d+)", call -> {
            JsonObject point = point(s, call.groups.get(0));
            JsonObject key = testKey(call.param("testkey"));
            if (point == null || key == null) {
                return s.html("作业", "作业不存在");
            }
            return s.html(point.get("keynoteName").getAsString(), "课程 " + key.get("courseId").getAsString()
                    + " 的作业练习，学员 " + key.get("userId").getAsString());
        });
        // a score (staff) page: the client must prove its id with clientSecretKey = DES(clientId)
        s.open("GET", "/h5/staffView/(\\d+)", call -> {
            JsonObject point = point(s, call.groups.get(0));
            String clientId = call.param("clientId");
            if (point == null || testKey(call.param("testkey")) == null) {
                return s.html("曲谱", "曲谱不存在");
            }
            if (clientId == null || !clientId.equals(decrypt(call.param("clientSecretKey")))) {
                return s.html("曲谱", "身份校验失败");
            }
            return s.html(point.get("keynoteName").getAsString(), "五线谱视奏练习");
        });
    }

    private static String userId(JsonObject teacher) {
        return teacher.get("id").getAsString();
    }

    private static JsonObject typeList(BackendServer s, String list) {
        JsonObject types = new JsonObject();
        types.add("codeList", s.store.list(list));
        return types;
    }

    private static JsonObject enrolment(BackendServer s, JsonObject teacher, JsonObject course) {
        for (JsonElement e : s.store.list("catalogueEnrolments")) {
            JsonObject enrolment = e.getAsJsonObject();
            if (enrolment.get("teacherId").getAsString().equals(userId(teacher))
                    && enrolment.get("courseId").getAsString().equals(course.get("courseId").getAsString())) {
                return enrolment;
            }
        }
        return null;
    }

    private static JsonArray flagged(BackendServer s, JsonObject teacher, JsonObject body, String flag) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.store.list("catalogueCourses")) {
            JsonObject course = e.getAsJsonObject();
            if (course.get(flag).getAsBoolean()
                    && course.get("catalogType").getAsString().equals(body.get("catalogCode").getAsString())) {
                found.add(row(s, teacher, course));
            }
        }
        return found;
    }


    private static JsonObject organisation(BackendServer s, JsonObject course) {
        return s.store.find("organizations", "id", course.get("organizationId").getAsString());
    }

    /** A course as the list rows read it (BaseCourseEntity). */
    static JsonObject row(BackendServer s, JsonObject teacher, JsonObject course) {
        JsonObject o = new JsonObject();
        o.addProperty("courseId", course.get("courseId").getAsString());
        o.addProperty("courseName", course.get("courseName").getAsString());
        o.addProperty("courseImageUrl", "");
        o.addProperty("courseIntroduction", course.get("courseIntroduction").getAsString());
        o.addProperty("courseBeginTime", course.get("courseBeginTime").getAsString());
        o.addProperty("coursePrice", course.get("coursePrice").getAsInt());
        o.addProperty("courseType", course.get("courseType").getAsInt());
        o.addProperty("isPay", enrolment(s, teacher, course) != null ? 1 : 0);
        o.addProperty("classes", course.getAsJsonArray("chapters").size());
        o.addProperty("interestedPeople", course.get("interestedPeople").getAsInt());
        o.addProperty("organizationName", organisation(s, course).get("name").getAsString());
        o.addProperty("catalogName", s.store.instrumentName(course.get("catalogType").getAsString()));
        return o;
    }

    /** A course's detail (BaseCourseDetailEntity), with its chapters' video, homework pages and scores. */
    private static JsonObject detail(BackendServer s, JsonObject teacher, JsonObject course) {
        JsonObject info = new JsonObject();
        info.addProperty("courseId", course.get("courseId").getAsString());
        info.addProperty("courseName", course.get("courseName").getAsString());
        info.addProperty("courseImageURL", "");
        info.addProperty("courseIntroduction", course.get("courseIntroduction").getAsString());
        info.addProperty("teacherName", course.get("teacherName").getAsString());
        info.addProperty("coursePrice", course.get("coursePrice").getAsInt());
        info.addProperty("isPay", enrolment(s, teacher, course) != null ? 1 : 0);
        info.addProperty("isSellout", course.get("isSellout").getAsInt());
        JsonObject organisation = new JsonObject();
        organisation.addProperty("name", organisation(s, course).get("name").getAsString());
        organisation.addProperty("desc", organisation(s, course).get("desc").getAsString());
        JsonObject teacherInfo = new JsonObject();
        teacherInfo.addProperty("avatarUrl", "");
        teacherInfo.addProperty("desc", course.get("teacherDesc").getAsString());
        teacherInfo.addProperty("teachingSubjectName", course.get("teachingSubjectName").getAsString());

        JsonArray chapters = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject().deepCopy();
            String video = chapter.remove("video").getAsString();
            chapter.addProperty("videoUrl", video.isEmpty() ? "" : ScheduleApi.fileUrl(s, video));
            for (JsonElement task : chapter.getAsJsonArray("courseTaskList")) {
                for (JsonElement p : task.getAsJsonObject().getAsJsonArray("taskKnowledgePointMappingList")) {
                    JsonObject point = p.getAsJsonObject();
                    point.addProperty("keynoteShowUrl", s.url() + "/h5/" + point.remove("page").getAsString()
                            + "/" + point.get("id").getAsString());
                }
            }
            chapters.add(chapter);
        }
        JsonObject detail = new JsonObject();
        detail.add("courseInfoDetail", info);
        detail.add("organizationInfo", organisation);
        detail.add("teacherInfo", teacherInfo);
        detail.add("courseChapterList", chapters);
        detail.add("courseTaskList", new JsonArray());
        return detail;
    }

    /** A knowledge point of a chapter's homework, by id. */
    private static JsonObject point(BackendServer s, String id) {
        for (JsonElement c : s.store.list("catalogueCourses")) {
            for (JsonElement chapter : c.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement task : chapter.getAsJsonObject().getAsJsonArray("courseTaskList")) {
                    for (JsonElement p : task.getAsJsonObject().getAsJsonArray("taskKnowledgePointMappingList")) {
                        if (p.getAsJsonObject().get("id").getAsString().equals(id)) {
                            return p.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The testkey parameter: Base64 (with line breaks) of {type, courseId, userId, testId, courseKnowledgePointId}. */
    private static JsonObject testKey(String testkey) {
        if (testkey == null) {
            return null;
        }
        try {
            // a '+' of the Base64 arrives as a space through the query string
            String json = new String(Base64.getMimeDecoder().decode(testkey.replace(' ', '+')), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** clientSecretKey: DES/ECB/PKCS5Padding with the shared key, URL-safe Base64 without padding. */
    private static String decrypt(String secret) {
        if (secret == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(CLIENT_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(secret)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject ownOrder(BackendServer s, BackendServer.Call call) {
        JsonObject order = s.store.find("catalogueOrders", "orderId", call.groups.get(0));
        return order != null && order.get("userId").getAsString().equals(userId(call.user)) ? order : null;
    }

    /** What the payment SDK of the order's pay mode is handed: an Alipay order string, or WeChat Pay's PayReq fields. */
    private static JsonElement payParam(BackendServer s, JsonObject order, JsonObject course) {
        String tradeNo = "CO" + order.get("orderId").getAsString();
        if (order.get("payMode").getAsInt() == 1) {
            JsonObject content = new JsonObject();
            content.addProperty("out_trade_no", tradeNo);
            content.addProperty("total_amount", order.get("amount").getAsString());
            content.addProperty("subject", course.get("courseName").getAsString());
            return new com.google.gson.JsonPrimitive("app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content=" + content + "&sign=" + UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject param = new JsonObject();
        param.addProperty("appid", "YOUR_WX_APP_ID");
        param.addProperty("partnerid", "1900000109");
        param.addProperty("prepayid", "wx" + tradeNo + UUID.randomUUID().toString().substring(0, 8));
        param.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        param.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        param.addProperty("packageName", "Sign=WXPay");
        param.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        return param;
    }

    /** One page of a list with its total, as BaseCoursePageEntity reads it. */
    private static JsonObject page(JsonArray all, JsonObject body) {
        int num = body.get("pageNum").getAsInt();
        int size = body.get("pageSize").getAsInt();
        JsonArray rows = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", all.size());
        page.add("resultList", rows);
        return page;
    }
}
