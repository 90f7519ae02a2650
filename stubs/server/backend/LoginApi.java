/*
 * The backend stand-in's log-in and session endpoints.
 */
package backend;

import com.google.gson.JsonObject;

class LoginApi {

    static void register(BackendServer s) {
        // password log-in (loginType 1): username is the phone number
        s.open("POST", "/ancient/login", call -> {
            JsonObject teacher = s.store.find("teachers", "phone", call.param("username"));
            if (!"1".equals(call.param("loginType"))) {
                return s.fail("不支持的登录方式");
            }
            if (teacher == null || !teacher.get("password").getAsString().equals(call.param("password"))) {
                return s.fail("账号或密码错误");
            }
            return s.ok(s.issueToken(teacher.get("id").getAsString()));
        });
        s.route("GET", "/ancient/teacher/user/info", call -> s.ok(userInfo(s, call.user)));
        s.route("PUT", "/ancient/token/refresh", call -> s.ok(call.token));
        // the push device token of a user (type 2: Android)
        s.route("POST", "/ancient/umengDeviceToken/saveOrUpdateUmengDeviceToken", call -> {
            JsonObject body = call.json();
            JsonObject teacher = s.store.teacher(body.get("userId").getAsString());
            if (teacher == null) {
                return s.fail("用户不存在");
            }
            teacher.add("deviceToken", body.get("deviceToken"));
            return s.ok("保存成功");
        });
        s.route("GET", "/ancient/umengDeviceToken/deleteUmengDeviceToken/(.+)", call -> {
            JsonObject teacher = s.store.teacher(call.groups.get(0));
            if (teacher != null) {
                teacher.remove("deviceToken");
            }
            return s.ok("删除成功");
        });
        s.route("DELETE", "/ancient/token/logout", call -> {
            s.tokens.remove(call.token);
            return s.ok("退出成功");
        });
    }

    /** The teacher as UserInfoEntity reads it: no password, with the current organisation's name. */
    static JsonObject userInfo(BackendServer s, JsonObject teacher) {
        JsonObject info = teacher.deepCopy();
        info.remove("password");
        JsonObject organ = s.store.find("organizations", "id", info.get("organizationId").getAsString());
        info.addProperty("organizationName", organ == null ? "" : organ.get("name").getAsString());
        return info;
    }
}
