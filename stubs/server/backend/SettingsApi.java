/*
 * The backend stand-in's endpoints for settings and account: account deletion requests, WeChat/QQ
 * bindings, the app's latest version and its download. Log-out and the device token are LoginApi's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class SettingsApi {

    static void register(BackendServer s) {
        s.store.merge("/backend/settings.json");

        // "1" while the teacher's deletion request is pending, "0" otherwise
        s.route("GET", "/ancient/student/user/studentIsCollection", call ->
                s.ok(call.user.has("cancellationRequested") ? "1" : "0"));
        s.route("POST", "/ancient/student/user/studentCollection", call -> {
            if (!call.user.get("phone").getAsString().equals(call.json().get("userPhone").getAsString())) {
                return s.fail("手机号与当前账号不符");
            }
            if (call.user.has("cancellationRequested")) {
                return s.fail("已提交注销申请，请等待");
            }
            call.user.addProperty("cancellationRequested", true);
            return s.ok("注销申请已提交");
        });

        // the phone and whether WeChat (regType 1) and QQ (regType 2) are bound: "true" or "false"
        s.route("GET", "/ancient/student/user/account_info", call -> {
            JsonObject info = new JsonObject();
            info.add("phone", call.user.get("phone"));
            info.addProperty("wechat", String.valueOf(social(call.user, "1") != null));
            info.addProperty("qq", String.valueOf(social(call.user, "2") != null));
            return s.ok(info);
        });
        s.route("DELETE", "/ancient/student/user/unbind/social/(\\d+)", call -> {
            JsonObject social = social(call.user, call.groups.get(0));
            if (social == null) {
                return s.fail("该账号未绑定");
            }
            call.user.getAsJsonArray("socials").remove(social);
            return s.ok("解绑成功");
        });
        // binds a WeChat/QQ account to the logged-in teacher, with an SMS code sent to the teacher's phone
        s.route("PUT", "/ancient/student/user/bind/social", call -> {
            JsonObject body = call.json();
            JsonObject sms = body.getAsJsonObject("verificationCode");
            String phone = sms.get("phoneNumber").getAsString();
            String code = sms.get("code").getAsString();
            if (!code.equals(s.smsCodes.get(phone))) {
                return s.fail("验证码错误");
            }
            if (!phone.equals(call.user.get("phone").getAsString())) {
                return s.fail("手机号与当前账号不符");
            }
            String regType = body.get("regType").getAsString();
            String openId = body.get("openId").getAsString();
            if (LoginApi.socialOwner(s, regType, openId) != null) {
                return s.fail("该账号已绑定其他手机号");
            }
            JsonObject old = social(call.user, regType);
            if (old != null) {
                call.user.getAsJsonArray("socials").remove(old);
            }
            JsonObject social = new JsonObject();
            social.addProperty("regType", regType);
            social.addProperty("openId", openId);
            if (!call.user.has("socials")) {
                call.user.add("socials", new JsonArray());
            }
            call.user.getAsJsonArray("socials").add(social);
            return s.ok("true");
        });

        // the latest version of an app (category 4: the teachers' Android app)
        s.route("GET", "/ancient/version/category/(\\d+)", call -> {
            JsonObject version = s.store.find("settingsAppVersions", "category", call.groups.get(0));
            return version == null ? s.fail("暂无版本信息") : s.ok(version);
        });
        // the installer that the latest version's downloadUrl names
        s.open("GET", "/download/artgarden.apk", call -> {
            StringBuilder apk = new StringBuilder();
            for (JsonElement e : s.store.list("settingsAppVersions")) {
                apk.append(e).append('\n');
            }
            return new BackendServer.Reply(200, apk.toString().getBytes(StandardCharsets.UTF_8),
                    "application/vnd.android.package-archive");
        });
    }

    /** The teacher's binding of the given regType, or null. */
    private static JsonObject social(JsonObject teacher, String regType) {
        if (!teacher.has("socials")) {
            return null;
        }
        for (JsonElement e : teacher.getAsJsonArray("socials")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("regType").getAsString().equals(regType)) {
                return o;
            }
        }
        return null;
    }
}
