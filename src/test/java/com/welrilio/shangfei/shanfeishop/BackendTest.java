package com.welrilio.shangfei.shanfeishop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

import backend.Backend;

import static com.welrilio.shangfei.shanfeishop.TestBackend.api;
import static com.welrilio.shangfei.shanfeishop.TestBackend.backend;
import static com.welrilio.shangfei.shanfeishop.TestBackend.form;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The backend stand-in's rules, through HTTP. */
public class BackendTest {

    private static JsonObject data(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return o;
    }

    private static boolean ok(JsonObject answer) {
        return answer.get("status").getAsBoolean();
    }

    private static String msg(JsonObject answer) {
        return answer.get("msg").getAsString();
    }

    @Test
    public void registerLoginAndTokens() {
        Backend b = backend();
        String phone = "13911110001";
        assertFalse(ok(form("/home/index/register", "mobile", phone, "code", "000000", "password", "secret1")));
        assertTrue(ok(form("/home/index/sendSms", "mobile", phone, "type", "register")));
        JsonObject registered = form("/home/index/register", "mobile", phone, "code", b.lastSms(phone), "password", "secret1");
        assertTrue(msg(registered), ok(registered));
        String first = registered.getAsJsonObject("data").get("token").getAsString();
        assertEquals("用户0001", api("home_personal_info", first, data()).getAsJsonObject("data").get("nickname").getAsString());

        assertEquals("请先登录", msg(api("findPersonalInfo", "unknown", data())));
        assertFalse(ok(api("findPersonalInfo", "", data())));
        assertEquals("账号或密码错误", msg(form("/home/index/login", "account", phone, "password", "wrong99")));
        JsonObject login = form("/home/index/login", "account", phone, "password", "secret1");
        String second = login.getAsJsonObject("data").get("token").getAsString();
        assertNotEquals(first, second);
        assertEquals(phone, api("findPersonalInfo", second, data()).getAsJsonObject("data").get("mobile").getAsString());

        assertEquals("原密码错误", msg(api("changePwd", second, data("password", "nope123", "newPwd", "secret2", "confirmPwd", "secret2"))));
        assertTrue(ok(api("changePwd", second, data("password", "secret1", "newPwd", "secret2", "confirmPwd", "secret2"))));
        assertFalse(ok(api("findPersonalInfo", first, data())));
        assertFalse(ok(form("/home/index/login", "account", phone, "password", "secret1")));
        assertTrue(ok(form("/home/index/login", "account", phone, "password", "secret2")));
    }

    @Test
    public void packetGrabWithKeyAndCount() throws Exception {
        Backend b = backend();
        Backend.User sender = b.addUser("13911120001", "secret1");
        sender.balance = 10;
        String st = b.tokenFor(sender);
        byte[] image = {1, 2, 3};
        JsonObject packet = data("content", "新店开业", "url", "http://shop.example/", "num", 2, "is_encryption", 1, "password", "ab12");
        packet.addProperty("money", "50");
        assertEquals("余额不足，请先充值", msg(api("send_broadcast", st, packet, image)));
        assertEquals(10, sender.balance, 1e-9);
        packet.addProperty("money", "1.00");
        JsonObject sent = api("send_broadcast", st, packet, image);
        assertTrue(msg(sent), ok(sent));
        assertEquals(9, sender.balance, 1e-9);
        String id = sent.getAsJsonObject("data").get("redbag_id").getAsString();

        Backend.User one = b.addUser("13911120002", "secret1"), two = b.addUser("13911120003", "secret1"),
                late = b.addUser("13911120004", "secret1");
        assertEquals("口令错误", msg(api("openReadbag", b.tokenFor(one), data("redbag_id", id, "password", "zzzz"))));
        JsonObject got = api("openReadbag", b.tokenFor(one), data("redbag_id", id, "password", "ab12"));
        assertTrue(msg(got), ok(got));
        JsonObject record = got.getAsJsonObject("data").getAsJsonObject("record");
        assertEquals("0.50", record.get("money").getAsString());
        assertEquals(0.5, one.balance, 1e-9);
        try (InputStream in = new URL(record.getAsJsonArray("content_imgs").get(0).getAsJsonObject().get("img_url").getAsString()).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
        assertFalse(ok(api("openReadbag", b.tokenFor(one), data("redbag_id", id, "password", "ab12"))));
        assertTrue(ok(api("openReadbag", b.tokenFor(two), data("redbag_id", id, "password", "ab12"))));
        assertEquals("红包已被抢完", msg(api("openReadbag", b.tokenFor(late), data("redbag_id", id, "password", "ab12"))));
        assertEquals(0, late.balance, 1e-9);

        JsonObject info = api("readbagInfo", st, data("redbag_id", id)).getAsJsonObject("data");
        assertEquals(2, info.get("record_count").getAsInt());
        assertEquals("1.00", info.getAsJsonObject("record").get("money").getAsString());
        assertFalse(ok(api("readbagInfo", b.tokenFor(one), data("redbag_id", id))));
    }

    @Test
    public void walletPaymentCheckInAndWithdrawal() {
        Backend b = backend();
        Backend.User user = b.addUser("13911130001", "secret1");
        user.balance = 3;
        String t = b.tokenFor(user);
        assertEquals("余额不足，请先充值", msg(api("WalletPayment", t, data("join_num", 5, "daka_type", 2, "pay_type", "wallet_pay"))));
        user.balance = 10;
        assertTrue(ok(api("WalletPayment", t, data("join_num", 5, "daka_type", 2, "pay_type", "wallet_pay"))));
        assertEquals(5, user.balance, 1e-9);
        assertEquals(2, dakaStatus(t));
        assertTrue(ok(api("daka", t, data("daka_type", 2))));
        assertFalse(ok(api("daka", t, data("daka_type", 2))));
        assertEquals(3, dakaStatus(t));
        assertEquals(5.25, user.balance, 1e-9);

        JsonObject order = api("walletRecharge", t, data("money", 20, "channel", "ali_pay"));
        assertTrue(ok(order));
        assertFalse(order.getAsJsonObject("data").get("out_trade_no").getAsString().isEmpty());
        assertEquals(5.25, user.balance, 1e-9);

        assertEquals("请先绑定微信", msg(api("walletWithDraw", t, data("channel", "wx_pay", "money", 1, "toUserAccount", "wx_pay"))));
        assertFalse(ok(api("walletWithDraw", t, data("channel", "ali_pay", "money", 100, "toUserAccount", "a@b.c"))));
        assertTrue(ok(api("walletWithDraw", t, data("channel", "ali_pay", "money", 2, "toUserAccount", "a@b.c"))));
        assertEquals(3.25, user.balance, 1e-9);
        JsonArray out = api("balanceRecord", t, data("type", "out")).getAsJsonArray("data");
        assertEquals(2, out.size());
        assertEquals("-2.00", out.get(0).getAsJsonObject().get("money").getAsString());
        assertEquals(1, api("balanceRecord", t, data("type", "in")).getAsJsonArray("data").size());
        assertEquals(1, api("drawRecord", t, data("pageSize", 1, "pageNumber", 10)).getAsJsonArray("data").size());
    }

    private static int dakaStatus(String token) {
        return api("dakaCenter", token, data("daka_type", 2)).getAsJsonObject("data").getAsJsonObject("dakainfo")
                .get("daka_status").getAsInt();
    }
}
