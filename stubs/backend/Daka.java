// Part of the backend stand-in (see Backend): the two check-in centres (1 阅非, 2 有道), invites and earnings.
// Joining costs 1 yuan a share, paid from the wallet (WalletPayment) or by an Alipay/WeChat order that billing
// never completes (joinDaka). A member checks in once a day; each check-in earns 5% of the stake, and the member's
// inviter gets 20% of that. A day from the join day to yesterday without a check-in is a failure. A registration
// with an invite code earns the inviter 1.00 and the inviter's inviter 0.50.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend.Fail;
import backend.Backend.User;

import static backend.Backend.cents;
import static backend.Backend.dbl;
import static backend.Backend.integer;
import static backend.Backend.money;
import static backend.Backend.need;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;
import static backend.Backend.time;

final class Daka {

    private static final String[] NAMES = {"", "阅非", "有道"};

    private static final class Member {
        User user;
        double stake;
        LocalDate joined;
        final List<Long> times = new ArrayList<>();  // check-ins, oldest first
    }

    private final Backend b;
    private final Map<Integer, Map<Integer, Member>> centres = new HashMap<>();  // type -> user id -> member

    Daka(Backend b) {
        this.b = b;
        b.api("dakaCenter", this::center);
        b.api("WalletPayment", this::walletPay);
        b.api("joinDaka", (u, d) -> b.order(u, "daka", str(d, "pay_type"), integer(d, "join_num", 0),
                NAMES[type(d)] + "打卡"));
        b.api("daka", this::daka);
        b.api("dakaRecord", this::record);
        b.api("dakaDaysRank", (u, d) -> rank(u, d, Comparator.comparingInt(m -> -m.times.size())));
        b.api("inviteRank", (u, d) -> rank(u, d, Comparator.comparingInt(m -> -invitees(m.user).size())));
        b.api("dakaRank", (u, d) -> rank(u, d, null));
        b.api("myIncome", this::income);
        b.api("myInvite", this::invites);
        b.api("fromUserCenter", this::userCenter);
    }

    private static int type(JsonObject d) {
        int t = integer(d, "daka_type", 0);
        if (t != 1 && t != 2) {
            throw new Fail("没有这个打卡中心");
        }
        return t;
    }

    private Map<Integer, Member> members(int type) {
        return centres.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private Set<LocalDate> days(Member m) {
        Set<LocalDate> days = new HashSet<>();
        m.times.forEach(t -> days.add(LocalDate.ofInstant(java.time.Instant.ofEpochMilli(t), Backend.ZONE)));
        return days;
    }

    private Long today(Member m) {
        for (Long t : m.times) {
            if (LocalDate.ofInstant(java.time.Instant.ofEpochMilli(t), Backend.ZONE).equals(b.today())) {
                return t;
            }
        }
        return null;
    }

    private List<LocalDate> failures(Member m) {
        Set<LocalDate> days = days(m);
        List<LocalDate> failed = new ArrayList<>();
        for (LocalDate d = m.joined; d.isBefore(b.today()); d = d.plusDays(1)) {
            if (!days.contains(d)) {
                failed.add(d);
            }
        }
        return failed;
    }

    private int streak(Member m) {
        Set<LocalDate> days = days(m);
        int n = 0;
        for (LocalDate d = today(m) != null ? b.today() : b.today().minusDays(1); days.contains(d); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    private List<User> invitees(User u) {
        List<User> list = new ArrayList<>();
        for (User c : b.users) {
            if (c.inviter == u.id) {
                list.add(0, c);
            }
        }
        return list;
    }

    private static JsonObject person(Member m) {
        return m == null ? null : obj("head_img", m.user.head_img, "nickname", m.user.nickname);
    }

    private JsonObject center(User u, JsonObject d) {
        need(u);
        int type = type(d);
        Map<Integer, Member> ms = members(type);
        Member me = ms.get(u.id), first = null, luck = null, insist = null;
        double pool = 0;
        int success = 0, failed = 0;
        JsonArray heads = new JsonArray();
        List<Member> all = new ArrayList<>(ms.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Member m = all.get(i);
            pool += m.stake;
            success += m.times.size();
            failed += failures(m).size();
            if (heads.size() < 5) {
                heads.add(obj("head_img", m.user.head_img));
            }
            Long t = today(m);
            if (t != null && (first == null || t < today(first))) {
                first = m;
            }
            if (t != null && (luck == null || m.stake > luck.stake)) {
                luck = m;
            }
            if (streak(m) > 0 && (insist == null || streak(m) > streak(insist))) {
                insist = m;
            }
        }
        int status = me == null ? 0 : today(me) != null ? 3 : 2;
        return ok(obj("tip", NAMES[type] + "打卡：每份1元，参与后每天可打卡一次，每次奖励参与金额的5%；"
                        + "您邀请的好友打卡，您可得其奖励的20%", "daka_type", type,
                "user_info", obj("head_img", u.head_img, "nickname", u.nickname,
                        "success_num", me == null ? 0 : me.times.size(), "failed_num", me == null ? 0 : failures(me).size(),
                        "balance", money(u.balance)),
                "dakainfo", obj("all_money", money(pool), "success_num", success, "failed_num", failed,
                        "all_num", ms.size(), "daka_status", status, "person_img", heads),
                "first_get_up", person(first), "luck_star", person(luck), "insist_star", person(insist)));
    }

    private JsonObject walletPay(User u, JsonObject d) {
        need(u);
        int type = type(d), shares = integer(d, "join_num", 0);
        if (shares < 1) {
            throw new Fail("请选择参与份数");
        }
        if (members(type).containsKey(u.id)) {
            throw new Fail("您已参与" + NAMES[type] + "打卡");
        }
        b.pay(u, shares, "参与" + NAMES[type] + "打卡");
        Member m = new Member();
        m.user = u;
        m.stake = shares;
        m.joined = b.today();
        members(type).put(u.id, m);
        return ok(null, "支付成功");
    }

    private JsonObject daka(User u, JsonObject d) {
        need(u);
        int type = type(d);
        Member m = members(type).get(u.id);
        if (m == null) {
            throw new Fail("请先参与打卡");
        }
        if (today(m) != null) {
            throw new Fail("今天已经打过卡了");
        }
        m.times.add(b.now());
        double reward = cents(m.stake * 0.05);
        b.earn(u, "my_daka_earning", type, reward, NAMES[type] + "打卡奖励");
        b.earn(b.user(u.inviter), "my_child_daka_earning", type, cents(reward * 0.2), "好友" + NAMES[type] + "打卡奖励");
        return ok(null, "打卡成功，奖励¥" + money(reward));
    }

    /** number = the current run of days checked in; rows newest first, a failed day at its start. */
    private JsonObject record(User u, JsonObject d) {
        need(u);
        Member m = members(type(d)).get(u.id);
        List<JsonObject> rows = new ArrayList<>();
        if (m != null) {
            m.times.forEach(t -> rows.add(obj("daka_status", 1, "load_time", t / 1000)));
            failures(m).forEach(day -> rows.add(obj("daka_status", 0,
                    "load_time", day.atStartOfDay(Backend.ZONE).toEpochSecond())));
            rows.sort(Comparator.comparingLong(r -> -r.get("load_time").getAsLong()));
        }
        return ok(obj("number", m == null ? 0 : streak(m), "record_data", page(rows, d)));
    }

    /** order null: today's check-ins, earliest first (dakaRank); else the members in that order. */
    private JsonObject rank(User u, JsonObject d, Comparator<Member> order) {
        need(u);
        List<Member> ms = new ArrayList<>();
        for (Member m : members(type(d)).values()) {
            if (order != null || today(m) != null) {
                ms.add(m);
            }
        }
        ms.sort(order != null ? order : Comparator.comparingLong(this::today));
        List<JsonObject> rows = new ArrayList<>();
        for (Member m : ms) {
            Long t = order == null ? today(m) : m.times.isEmpty() ? Long.valueOf(0) : m.times.get(m.times.size() - 1);
            rows.add(obj("head_img", m.user.head_img, "nickname", m.user.nickname, "number", days(m).size(),
                    "num", invitees(m.user).size(), "load_time", t / 1000));
        }
        return ok(page(rows, d));
    }

    /** total: all the user's earnings; yf_total / yd_total and the rows: the asked type's, by centre. */
    private JsonObject income(User u, JsonObject d) {
        need(u);
        String kind = str(d, "type");
        double total = 0, yf = 0, yd = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : u.income) {
            total += dbl(e, "money");
            if (kind.equals(str(e, "kind"))) {
                rows.add(0, e);
                yf += integer(e, "type", 0) == 1 ? dbl(e, "money") : 0;
                yd += integer(e, "type", 0) == 2 ? dbl(e, "money") : 0;
            }
        }
        return ok(obj("total", money(total), "yf_total", money(yf), "yd_total", money(yd), "income", page(rows, d)));
    }

    private JsonObject invites(User u, JsonObject d) {
        List<JsonObject> rows = new ArrayList<>();
        for (User c : invitees(need(u))) {
            rows.add(obj("nickname", c.nickname, "head_img", c.head_img, "create_time", time(c.created)));
        }
        return ok(obj("total", rows.size(), "childs", page(rows, d)));
    }

    /** The apprentice centre: invitees, earnings from them, the invite link, its QR image and the invite code. */
    private JsonObject userCenter(User u, JsonObject d) {
        need(u);
        double earning = 0;
        for (JsonObject e : u.income) {
            earning += "my_daka_earning".equals(str(e, "kind")) ? 0 : dbl(e, "money");
        }
        return ok(obj("child_num", invitees(u).size(), "earning", money(earning), "share_qrcode", b.qrUrl(u),
                "url", b.inviteUrl(u), "invite_code", String.valueOf(u.id)));
    }
}
