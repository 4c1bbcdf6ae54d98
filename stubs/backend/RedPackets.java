// Part of the backend stand-in (see Backend): red packets that carry an ad. Sending (paid from the balance), the
// list, grabbing (once per user, with the key when there is one, the money split evenly over the count), comments,
// the sender's packets, invites, and the red-packet wallet: each grab also gives red-packet stock (1 share per 0.10
// yuan grabbed, at least 1) whose price rises by 0.0001 with every grab; redbagWithDraw sells it into the balance.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import backend.Backend.Fail;
import backend.Backend.User;

import static backend.Backend.cents;
import static backend.Backend.dbl;
import static backend.Backend.fail;
import static backend.Backend.integer;
import static backend.Backend.money;
import static backend.Backend.need;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;
import static backend.Backend.time;

final class RedPackets {

    private static final class Packet {
        int id, count;
        User sender;
        String content, url, key;
        double money;
        final List<String> imgs = new ArrayList<>();
        final List<Grab> grabs = new ArrayList<>();
        final List<JsonObject> comments = new ArrayList<>();  // newest first

        int left() {
            return count - grabs.size();
        }

        Grab grabOf(User u) {
            for (Grab g : grabs) {
                if (g.user == u) {
                    return g;
                }
            }
            return null;
        }
    }

    private static final class Grab {
        User user;
        double money;
        int shares;
    }

    private final Backend b;
    private final List<Packet> packets = new ArrayList<>();  // newest first
    private int grabsTotal;

    RedPackets(Backend b) {
        this.b = b;
        b.api("send_broadcast", this::send);
        b.api("broadcast_list", this::list);
        b.api("openReadbag", this::open);
        b.api("commentList", (u, d) -> ok(obj("comments", page(visible(u, d).comments, d))));
        b.api("post_comment", this::comment);
        b.api("mySendRedbag", this::mine);
        b.api("readbagInfo", this::info);
        b.api("createInvite", (u, d) -> ok(obj("share_qrcode", b.qrUrl(need(u)), "url", b.inviteUrl(u))));
        b.api("wallet", this::wallet);
        b.api("redbagWithDraw", this::withdraw);
    }

    /** data: content, url (or link), money, num (or count), is_encryption, password (or key); images as files. */
    private JsonObject send(User u, JsonObject d) {
        need(u);
        String content = str(d, "content"), key = str(d, "password", "key");
        double money = dbl(d, "money");
        int count = integer(d, d.has("num") ? "num" : "count", 0);
        boolean keyed = integer(d, "is_encryption", key.isEmpty() ? 0 : 1) == 1;
        JsonArray files = d.has("files") ? d.getAsJsonArray("files") : new JsonArray();
        if (content.isEmpty()) {
            throw new Fail("请输入广告内容");
        }
        if (!(money > 0) || Math.abs(cents(money) - money) > 1e-9) {
            throw new Fail("请输入正确的红包金额");
        }
        if (count < 1) {
            throw new Fail("请输入红包个数");
        }
        if (money / count < 0.01) {
            throw new Fail("每个红包至少0.01元");
        }
        if (keyed && key.length() != 4) {
            throw new Fail("请设置4位口令");
        }
        if (files.size() == 0) {
            throw new Fail("请至少上传一张图片");
        }
        b.pay(u, money, "发红包");
        Packet p = new Packet();
        p.id = packets.size() + 1;
        p.sender = u;
        p.content = content;
        p.url = str(d, "url", "link");
        p.key = keyed ? key : "";
        p.money = money;
        p.count = count;
        files.forEach(f -> p.imgs.add(f.getAsString()));
        packets.add(0, p);
        return ok(obj("redbag_id", p.id), "红包发送成功");
    }

    /** The packets with grabs left; status false when there are none (the screen then shows its empty panel). */
    private JsonObject list(User u, JsonObject d) {
        need(u);
        JsonArray a = new JsonArray();
        for (Packet p : packets) {
            if (p.left() > 0) {
                a.add(obj("id", p.id, "is_encryption", p.key.isEmpty() ? 0 : 1, "head_img", p.sender.head_img,
                        "nickname", p.sender.nickname, "title", p.content, "used_num", p.grabs.size(),
                        "remain_num", p.left()));
            }
        }
        return a.size() == 0 ? fail("暂无红包") : ok(a);
    }

    private Packet packet(JsonObject d) {
        int id = integer(d, "redbag_id", 0);
        for (Packet p : packets) {
            if (p.id == id) {
                return p;
            }
        }
        throw new Fail("红包不存在");
    }

    private JsonObject open(User u, JsonObject d) {
        need(u);
        Packet p = packet(d);
        if (p.grabOf(u) != null) {
            throw new Fail("您已经领取过这个红包了");
        }
        if (!p.key.isEmpty() && !p.key.equals(str(d, "password"))) {
            throw new Fail("口令错误");
        }
        if (p.left() <= 0) {
            throw new Fail("红包已被抢完");
        }
        long total = Math.round(p.money * 100), share = total / p.count + (p.grabs.size() < total % p.count ? 1 : 0);
        Grab g = new Grab();
        g.user = u;
        g.money = share / 100.0;
        g.shares = (int) Math.max(1, share / 10);
        p.grabs.add(g);
        grabsTotal++;
        b.change(u, g.money, "抢红包");
        u.shares += g.shares;
        pricePoint(u);
        JsonArray imgs = new JsonArray();
        p.imgs.forEach(i -> imgs.add(obj("img_url", i)));
        return ok(obj("record_count", p.grabs.size(), "record", obj("money", money(g.money), "content", p.content,
                "url", p.url, "stock_num", g.shares, "content_imgs", imgs), "imgs", heads(p)),
                "恭喜您抢到" + money(g.money) + "元");
    }

    private static JsonArray heads(Packet p) {
        JsonArray a = new JsonArray();
        for (int i = p.grabs.size() - 1; i >= 0; i--) {
            a.add(obj("head_img", p.grabs.get(i).user.head_img));
        }
        return a;
    }

    /** Comments are open to the sender, the grabbers and whoever gives the key. */
    private Packet visible(User u, JsonObject d) {
        need(u);
        Packet p = packet(d);
        if (!p.key.isEmpty() && p.sender != u && p.grabOf(u) == null && !p.key.equals(str(d, "password"))) {
            throw new Fail("口令错误");
        }
        return p;
    }

    private JsonObject comment(User u, JsonObject d) {
        Packet p = visible(u, d);
        if (str(d, "content").isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        p.comments.add(0, obj("nickname", u.nickname, "head_img", u.head_img, "content", str(d, "content"),
                "create_time", time(b.now())));
        return ok(null, "发布成功");
    }

    private JsonObject mine(User u, JsonObject d) {
        need(u);
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (Packet p : packets) {
            if (p.sender == u) {
                total += p.money;
                rows.add(obj("redbag_id", String.valueOf(p.id), "head_img", u.head_img, "img_url", p.imgs.get(0),
                        "nickname", u.nickname, "title", p.content, "num", p.count));
            }
        }
        return ok(obj("send_total_money", money(total), "total_num", rows.size(), "send_record", page(rows, d)));
    }

    private JsonObject info(User u, JsonObject d) {
        need(u);
        Packet p = packet(d);
        if (p.sender != u) {
            throw new Fail("只能查看自己发的红包");
        }
        int shares = 0;
        for (Grab g : p.grabs) {
            shares += g.shares;
        }
        return ok(obj("record_count", p.grabs.size(), "record", obj("money", money(p.money), "url", p.url,
                "content", p.content, "stock_num", shares, "img_url", p.imgs.get(0), "head_img", p.sender.head_img),
                "imgs", heads(p)));
    }

    private BigDecimal price() {
        return new BigDecimal("0.0100").add(new BigDecimal("0.0001").multiply(BigDecimal.valueOf(grabsTotal)));
    }

    private void pricePoint(User u) {
        String day = DateTimeFormatter.ofPattern("MM-dd").withZone(Backend.ZONE).format(Instant.ofEpochMilli(b.now()));
        u.trend.add(obj("ctime", day, "stock_price", price().toPlainString()));
    }

    /** amount = shares x price; trend newest first (the chart's labels and rates read it so), at most 7 points. */
    private JsonObject wallet(User u, JsonObject d) {
        need(u);
        JsonArray trend = new JsonArray();
        for (int i = u.trend.size() - 1; i >= 0 && trend.size() < 7; i--) {
            trend.add(u.trend.get(i));
        }
        return ok(obj("amount", price().multiply(BigDecimal.valueOf(u.shares)).toPlainString(),
                "stock_price", price().toPlainString(), "stock_num", String.valueOf(u.shares), "trend", trend));
    }

    private JsonObject withdraw(User u, JsonObject d) {
        need(u);
        BigDecimal amount = price().multiply(BigDecimal.valueOf(u.shares)).setScale(2, RoundingMode.DOWN);
        if (amount.signum() <= 0) {
            throw new Fail("红包钱包暂无可提现金额");
        }
        u.shares = 0;
        b.change(u, amount.doubleValue(), "红包股提现");
        pricePoint(u);
        return ok(obj("amount", money(amount.doubleValue()), "balance", money(u.balance)), "提现成功，已转入余额");
    }
}
