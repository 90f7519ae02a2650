/*
 * The backend stand-in's log-in and session endpoints.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class LoginApi {

    private static final Random random = new Random();

    static void register(BackendServer s) {
        // loginType 1: phone and password; 3 (WeChat) and 4 (QQ): the openId and unionId of a bound account
        s.open("POST", "/ancient/login", call -> {
            String type = call.param("loginType");
            JsonObject teacher;
            if ("1".equals(type)) {
                teacher = s.store.find("teachers", "phone", call.param("username"));
                if (teacher == null || !teacher.has("password")
                        || !teacher.get("password").getAsString().equals(call.param("password"))) {
                    return s.fail("账号或密码错误");
                }
            } else if ("3".equals(type) || "4".equals(type)) {
                teacher = socialOwner(s, "3".equals(type) ? "1" : "2", call.param("username"));
                if (teacher == null) {
                    return s.fail("该账号未绑定手机号");
                }
            } else {
                return s.fail("不支持的登录方式");
            }
            return s.ok(s.issueToken(teacher.get("id").getAsString()));
        });
        // the instrument catalogue (groups of instruments), read at log-in and by the lists that filter by instrument
        s.route("GET", "/ancient/instrument/getInstrumentList", call -> s.ok(s.store.list("instrumentCatalogs")));
        // the user agreement and the privacy policy that the log-in screen links to
        s.open("GET", "/agreement/agreement-teacher.html", call -> s.html("服务协议",
                "本协议是您与" + organisation(s) + "之间关于使用教师端服务的约定。"));
        s.open("GET", "/agreement/policies_teacher.html", call -> s.html("隐私政策",
                "我们仅为提供教学服务收集您的手机号和教学资料，不会向第三方出售。"));
        s.open("GET", "/ancient/sms/code", call -> {
            String phone = call.param("phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return s.fail("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("[backend stand-in] SMS to " + phone + ": 验证码 " + code);
            return s.ok("验证码已发送");
        });
        s.open("GET", "/ancient/sms/verification", call -> {
            String phone = call.param("phoneNumber");
            if (!checkCode(s, phone, call.param("code"))) {
                return s.fail("验证码错误");
            }
            s.verifiedPhones.add(phone);
            return s.ok("验证成功");
        });
        // a new password for a phone whose SMS code was just checked
        s.open("POST", "/ancient/user/teacherPassword", call -> {
            JsonObject body = call.json();
            String phone = body.get("phone").getAsString();
            JsonObject teacher = s.store.find("teachers", "phone", phone);
            if (teacher == null || !s.verifiedPhones.remove(phone)) {
                return s.fail("请先验证手机号");
            }
            if (!body.get("newPassWord").getAsString().equals(body.get("enNewPassWord").getAsString())) {
                return s.fail("两次输入的密码不一致");
            }
            teacher.addProperty("password", body.get("newPassWord").getAsString());
            return s.ok("密码设置成功");
        });
        s.route("PUT", "/ancient/teacher/user/editUserPhoneAndPassword", call -> {
            JsonObject body = call.json();
            String phone = body.get("phone").getAsString();
            if (!s.verifiedPhones.remove(phone)) {
                return s.fail("请先验证手机号");
            }
            if (s.store.find("teachers", "phone", phone) != null) {
                return s.fail("该手机号已被使用");
            }
            call.user.addProperty("phone", phone);
            call.user.addProperty("password", body.get("password").getAsString());
            return s.ok("修改成功");
        });
        // WeChat (regType 1) / QQ (regType 2): is the account bound to a teacher?
        s.open("GET", "/ancient/student/user/check/social", call ->
                s.ok(String.valueOf(socialOwner(s, call.param("regType"), call.param("openId")) != null)));
        // binds the account to the teacher with the verified phone
        s.open("POST", "/ancient/student/user/social/register", call -> {
            JsonObject body = call.json();
            JsonObject sms = body.getAsJsonObject("verificationCode");
            String phone = sms.get("phoneNumber").getAsString();
            if (!checkCode(s, phone, sms.get("code").getAsString())) {
                return s.fail("验证码错误");
            }
            JsonObject teacher = s.store.find("teachers", "phone", phone);
            if (teacher == null) {
                return s.fail("该手机号不是本机构的老师");
            }
            JsonObject social = new JsonObject();
            social.addProperty("regType", body.get("regType").getAsString());
            social.addProperty("openId", body.get("openId").getAsString());
            if (!teacher.has("socials")) {
                teacher.add("socials", new JsonArray());
            }
            teacher.getAsJsonArray("socials").add(social);
            return s.ok("true");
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

    private static String organisation(BackendServer s) {
        return s.store.list("organizations").get(0).getAsJsonObject().get("name").getAsString();
    }

    private static boolean checkCode(BackendServer s, String phone, String code) {
        return code != null && code.equals(s.smsCodes.get(phone));
    }

    /** The teacher to whom a WeChat or QQ account is bound, or null. */
    static JsonObject socialOwner(BackendServer s, String regType, String openId) {
        for (JsonElement e : s.store.list("teachers")) {
            JsonObject teacher = e.getAsJsonObject();
            if (teacher.has("socials")) {
                for (JsonElement social : teacher.getAsJsonArray("socials")) {
                    JsonObject o = social.getAsJsonObject();
                    if (o.get("regType").getAsString().equals(regType) && o.get("openId").getAsString().equals(openId)) {
                        return teacher;
                    }
                }
            }
        }
        return null;
    }

    /** The teacher as UserInfoEntity reads it: no password, with the current organisation's name. */
    static JsonObject userInfo(BackendServer s, JsonObject teacher) {
        JsonObject info = teacher.deepCopy();
        info.remove("password");
        info.remove("socials");
        JsonObject organ = s.store.find("organizations", "id", info.get("organizationId").getAsString());
        info.addProperty("organizationName", organ == null ? "" : organ.get("name").getAsString());
        return info;
    }
}
