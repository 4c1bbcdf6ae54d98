// Part of the backend stand-in (see Backend): the wallet. Withdrawals to the bound WeChat or an Alipay account,
// whether WeChat is bound, withdrawal and (paid) recharge records, every balance change (all / out / in), and
// recharges, which only create an order: billing answers unpaid, so they never complete (the demo data's top-up
// is paid).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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

final class Wallet {

    private final Backend b;

    Wallet(Backend b) {
        this.b = b;
        b.api("checkThird", (u, d) -> ok(obj("wx_pay", need(u).wechat == null ? 0 : 1, "ali_pay", 1)));
        b.api("walletWithDraw", this::withdraw);
        b.api("drawRecord", (u, d) -> ok(page(newestFirst(need(u).draws, null), d)));
        b.api("rechargeRecord", this::recharges);
        b.api("balanceRecord", (u, d) -> ok(page(newestFirst(need(u).records, str(d, "type")), d)));
        b.api("walletRecharge", (u, d) -> b.order(u, "recharge", str(d, "channel"), dbl(d, "money"), "钱包充值"));
    }

    /** type "in" or "out" keeps only money received or spent. */
    private static List<JsonObject> newestFirst(List<JsonObject> list, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list) {
            boolean in = r.has("in") && r.get("in").getAsBoolean();
            if (!"in".equals(type) && !"out".equals(type) || "in".equals(type) == in) {
                out.add(0, r);
            }
        }
        return out;
    }

    private JsonObject withdraw(User u, JsonObject d) {
        need(u);
        String channel = str(d, "channel"), account = str(d, "toUserAccount");
        double amount = dbl(d, "money");
        if (!(amount > 0) || Math.abs(cents(amount) - amount) > 1e-9) {
            throw new Fail("请输入正确的提现金额");
        }
        if ("wx_pay".equals(channel)) {
            if (u.wechat == null) {
                throw new Fail("请先绑定微信");
            }
            account = "微信";
        } else if (!"ali_pay".equals(channel)) {
            throw new Fail("请选择提现方式");
        } else if (account.isEmpty()) {
            throw new Fail("请输入支付宝账号！");
        }
        b.pay(u, amount, "wx_pay".equals(channel) ? "提现到微信" : "提现到支付宝");
        u.draws.add(obj("money", money(amount), "channel", channel, "account", account, "status", "提现成功",
                "create_time", time(b.now())));
        return ok(obj("balance", money(u.balance)), "提现成功");
    }

    private JsonObject recharges(User u, JsonObject d) {
        need(u);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : b.orders()) {
            if (integer(o, "user_id", 0) == u.id && "recharge".equals(str(o, "kind"))
                    && "已支付".equals(str(o, "status"))) {
                rows.add(0, o);
            }
        }
        return ok(page(rows, d));
    }
}
