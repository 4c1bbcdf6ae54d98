// Part of the backend stand-in (see Backend): accounts. SMS codes, register, login by phone + password,
// third-party login by openid and phone binding, password reset and change, profile, feedback, update check.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend.Fail;
import backend.Backend.User;

import static backend.Backend.integer;
import static backend.Backend.isPhone;
import static backend.Backend.money;
import static backend.Backend.need;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.str;
import static backend.Backend.time;

final class Accounts {

    private final Backend b;

    Accounts(Backend b) {
        this.b = b;
        b.api("sendSms", (u, d) -> sendSms(d));
        b.api("register", (u, d) -> register(d));
        b.api("login", (u, d) -> login(d));
        b.api("getPassword", (u, d) -> getPassword(d));
        b.api("saveThirdUser", this::saveThirdUser);
        b.api("bindThirdUser", (u, d) -> bindThirdUser(d));
        b.api("mobileBind", this::mobileBind);
        b.api("changePwd", this::changePwd);
        b.api("home_personal_info", (u, d) -> ok(obj("head_img", need(u).head_img, "nickname", u.nickname,
                "balance", money(u.balance))));
        b.api("findPersonalInfo", (u, d) -> ok(obj("balance", money(need(u).balance), "sex", "2".equals(u.sex) ? 2 : 1,
                "mobile", u.phone == null ? "" : u.phone, "nickname", u.nickname, "head_img", u.head_img,
                "invite_url", b.inviteUrl(u), "share_img_url", b.qrUrl(u), "title", "邀请您一起打卡赚红包",
                "message", u.nickname + "邀请您加入，注册时填写邀请码" + u.id)));
        b.api("modifyPersonalInfo", this::modify);
        b.api("submitFeedback", this::feedback);
        b.api("checkVersion", (u, d) -> ok(obj("version_code", b.versionCode, "url", b.apkUrl())));
    }

    private static String phone(JsonObject d) {
        return str(d, "mobile", "account", "phone");
    }

    private static void checkPassword(String password, String confirm) {
        if (password.length() < 6 || password.length() > 12) {
            throw new Fail("请输入6-12位的密码！");
        }
        if (!confirm.isEmpty() && !confirm.equals(password)) {
            throw new Fail("两次输入的密码不一致！");
        }
    }

    private JsonObject sendSms(JsonObject d) {
        String phone = phone(d), type = str(d, "type");
        if (!isPhone(phone)) {
            throw new Fail("请输入正确的手机号码！");
        }
        if ("register".equals(type) && b.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if ("get_password".equals(type) && b.userByPhone(phone) == null) {
            throw new Fail("该手机号未注册");
        }
        b.sendSms(phone, type);
        return ok(null, "验证码已发送");
    }

    private JsonObject register(JsonObject d) {
        String phone = phone(d), invite = str(d, "invite_code");
        if (!isPhone(phone)) {
            throw new Fail("请输入正确的手机号码！");
        }
        if (b.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        b.checkSms(phone, str(d, "code"));
        checkPassword(str(d, "password"), str(d, "confirmPwd"));
        User inviter = invite.isEmpty() ? null : b.userByCode(invite);
        if (!invite.isEmpty() && inviter == null) {
            throw new Fail("邀请码不存在");
        }
        User u = b.newUser(phone, str(d, "password"), null, null);
        if (inviter != null) {
            u.inviter = inviter.id;
            b.earn(inviter, "my_invite_earning", 0, 1.00, "邀请好友奖励");
            b.earn(b.user(inviter.inviter), "my_child_invite_earning", 0, 0.50, "好友邀请奖励");
        }
        return ok(obj("token", b.tokenFor(u)), "注册成功");
    }

    private JsonObject login(JsonObject d) {
        User u = b.userByPhone(phone(d));
        if (u == null || u.password == null || !u.password.equals(str(d, "password"))) {
            throw new Fail("账号或密码错误");
        }
        return ok(obj("token", b.tokenFor(u)), "登录成功");
    }

    private JsonObject getPassword(JsonObject d) {
        User u = b.userByPhone(phone(d));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        b.checkSms(u.phone, str(d, "code"));
        checkPassword(str(d, "password"), str(d, "confirmPwd"));
        u.password = str(d, "password");
        return ok(null, "密码重置成功");
    }

    private User byOpenid(String type, String openid) {
        for (User u : b.users) {
            if (openid.equals("qq".equals(type) ? u.qq : u.wechat)) {
                return u;
            }
        }
        return null;
    }

    private static void setOpenid(User u, String type, String openid) {
        if ("qq".equals(type)) {
            u.qq = openid;
        } else {
            u.wechat = openid;
        }
    }

    /** With a token: binds the account to the logged-in user; else logs in, creating the user (code 1: bind a phone). */
    private JsonObject saveThirdUser(User u, JsonObject d) {
        String type = str(d, "third_type"), openid = str(d, "third_open_id");
        if (openid.isEmpty()) {
            throw new Fail("授权失败");
        }
        User owner = byOpenid(type, openid);
        if (u != null) {
            if (owner != null && owner != u) {
                throw new Fail("该账号已绑定其他用户");
            }
            setOpenid(u, type, openid);
            return ok(obj("token", b.tokenFor(u), "code", u.phone == null ? 1 : 0), "绑定成功");
        }
        if (owner == null) {
            owner = b.newUser(null, null, "qq".equals(type) ? "QQ用户" : "微信用户", str(d, "head_img"));
            setOpenid(owner, type, openid);
        }
        return ok(obj("token", b.tokenFor(owner), "code", owner.phone == null ? 1 : 0),
                owner.phone == null ? "请绑定手机号" : "登录成功");
    }

    /** Binds a phone to a third-party account; a phone that has an account takes the openid over. */
    private JsonObject bindThirdUser(JsonObject d) {
        String type = str(d, "third_type"), openid = str(d, "third_open_id"), phone = phone(d);
        User third = byOpenid(type, openid);
        if (openid.isEmpty() || third == null) {
            throw new Fail("请先授权登录");
        }
        if (!isPhone(phone)) {
            throw new Fail("请输入正确的手机号码！");
        }
        b.checkSms(phone, str(d, "code"));
        User owner = b.userByPhone(phone);
        if (owner != null && owner != third) {
            if (("qq".equals(type) ? owner.qq : owner.wechat) != null) {
                throw new Fail("该手机号已绑定其他账号");
            }
            setOpenid(third, type, null);
            setOpenid(owner, type, openid);
            third = owner;
        } else {
            third.phone = phone;
        }
        return ok(obj("token", b.tokenFor(third)), "绑定成功");
    }

    private JsonObject mobileBind(User u, JsonObject d) {
        need(u);
        String phone = phone(d);
        if (!isPhone(phone)) {
            throw new Fail("请输入正确的手机号码！");
        }
        User owner = b.userByPhone(phone);
        if (owner != null && owner != u) {
            throw new Fail("该手机号已被其他账号使用");
        }
        b.checkSms(phone, str(d, "code"));
        u.phone = phone;
        return ok(null, "手机号修改成功");
    }

    private JsonObject changePwd(User u, JsonObject d) {
        need(u);
        if (u.password == null || !u.password.equals(str(d, "password"))) {
            throw new Fail("原密码错误");
        }
        checkPassword(str(d, "newPwd"), str(d, "confirmPwd"));
        u.password = str(d, "newPwd");
        b.tokens.values().removeIf(x -> x == u);
        return ok(null, "密码修改成功，请重新登录");
    }

    private JsonObject modify(User u, JsonObject d) {
        need(u);
        String type = str(d, "modify_type"), content = str(d, "content");
        if ("nickname".equals(type)) {
            if (content.isEmpty() || content.length() > 16) {
                throw new Fail("请输入1-16个字的昵称！");
            }
            u.nickname = content;
        } else if ("sex".equals(type)) {
            int sex = integer(d, "content", 0);
            if (sex != 1 && sex != 2) {
                throw new Fail("请选择性别");
            }
            u.sex = String.valueOf(sex);
        } else if ("head_img".equals(type)) {
            JsonArray files = d.has("files") ? d.getAsJsonArray("files") : new JsonArray();
            String head = files.size() > 0 ? files.get(0).getAsString() : content;
            if (head.isEmpty()) {
                throw new Fail("请选择头像");
            }
            u.head_img = head;
        } else {
            throw new Fail("不能修改这一项");
        }
        return ok(null, "修改成功");
    }

    private JsonObject feedback(User u, JsonObject d) {
        need(u);
        if (str(d, "opinion").isEmpty()) {
            throw new Fail("请填写反馈内容");
        }
        b.addFeedback(obj("user_id", u.id, "opinion", str(d, "opinion"), "supplement", str(d, "supplement"),
                "files", d.has("files") ? d.get("files") : new JsonArray(), "create_time", time(b.now())));
        return ok(null, "感谢您的反馈");
    }
}
