// Stand-in for Alipay's PayTask (com.alipay.sdk.app), a billing service that is not rebuilt here: it answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * payV2 checks that the order string carries app_id, biz_content and sign; a well-formed order is
 * answered as cancelled by the user ("6001"), unless a test's own call to {@link #setPaid} made
 * payments succeed ("9000", with the order's biz_content as the result). A malformed order is
 * answered "4000".
 */
public class PayTask {

    private static volatile boolean paid;

    /**
     * The activity is ignored here, while Alipay's PayTask uses it to show its payment page.
     */
    public PayTask(Activity activity) {
    }

    /** For a test's own call only. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * The showLoading argument is ignored, and the call returns at once with nothing shown or
     * sent, while Alipay's payV2 opens the Alipay app or web page and waits for the user.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // a field that cannot be decoded counts as missing
                }
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("result", "");
        if (!order.containsKey("app_id") || !order.containsKey("biz_content") || !order.containsKey("sign")) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
        } else if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", order.get("biz_content"));
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
