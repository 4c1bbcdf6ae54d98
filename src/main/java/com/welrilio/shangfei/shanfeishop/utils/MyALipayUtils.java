/*
 * Pays an order through the Alipay SDK. The ALiPayBuilder collects the app id, the Base64 PKCS8
 * key, the amount, subject, trade number and notify URL. toALiPay first calls orderInfo to build
 * and sign the parameter string on the caller's thread. It then hands that string to PayTask on a
 * new thread and posts the result message back to the main looper as a toast. A builder value set
 * after build() still reaches the order, because the instance keeps the builder itself.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Alipay app payment: builds the alipay.trade.app.pay order string, signs it (RSA2, with the
 * PKCS8 private key given in Base64 to setRsa2), pays it through PayTask on a background thread
 * and shows the outcome in a toast.
 */
public class MyALipayUtils {

    /**
     * This is shared with the builder, so orderInfo reads the builder's fields at pay time, not at
     * build time.
     */
    private final ALiPayBuilder builder;

    private MyALipayUtils(ALiPayBuilder builder) {
        this.builder = builder;
    }

    public void toALiPay(final Activity activity) {
        final String orderInfo;
        // A bad key, a missing builder value or an encoding failure lands in this catch, and no
        // thread is started. For example, a null appid or notifyUrl reaches URLEncoder.encode as
        // null and throws.
        try {
            orderInfo = orderInfo();
        } catch (Exception e) {
            Log.e("alipay", "cannot sign the order", e);
            Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay screen returns, so it must not run on the main
                // thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // If the SDK result has no resultStatus, a null status reaches message and falls
                // through to the failure text.
                final String message = message(result.get("resultStatus"));
                // Toasts must be shown from a looper thread, so the message is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }

    private static String message(String resultStatus) {
        // String.valueOf turns a null status into "null", which keeps the switch from throwing and
        // sends it to the default case.
        switch (String.valueOf(resultStatus)) {
            case "9000":
                return "支付成功";
            case "8000":
                return "支付结果确认中";
            case "6001":
                return "支付已取消";
            default:
                return "支付失败";
        }
    }

    /**
     * Returns the full order string: every parameter URL-encoded in key order, then sign last.
     */
    private String orderInfo() throws Exception {
        JSONObject biz = new JSONObject();
        biz.put("out_trade_no", builder.orderTradeId);
        biz.put("total_amount", builder.money);
        biz.put("subject", builder.title);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("timeout_express", "30m");
        // TreeMap iterates in ascending key order (app_id, biz_content, charset, method,
        // notify_url, sign_type, timestamp, version), which is the order both strings below must
        // share.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", builder.appid);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", builder.notifyUrl);
        params.put("sign_type", "RSA2");
        // The pattern uses the device's default time zone. Locale.CHINA fixes only the digits and
        // symbols.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        // the signed text holds the raw values in key order; the order string holds them encoded
        StringBuilder content = new StringBuilder();
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The separator goes before every pair except the first, so the signed text has no
            // trailing '&'. For example, with two pairs it is "app_id=A&biz_content={...}".
            content.append(content.length() > 0 ? "&" : "").append(param.getKey()).append('=').append(param.getValue());
            // Each pair is followed by '&', so the sign appended at the end needs no separator of
            // its own.
            order.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
        }
        // SHA256withRSA is the algorithm behind sign_type RSA2, and the signed bytes are the UTF-8
        // form of the raw, unencoded text.
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(builder.rsa2, Base64.DEFAULT))));
        signature.update(content.toString().getBytes("UTF-8"));
        // NO_WRAP keeps line breaks out of the signature. The signature can still contain '+', '/'
        // and '=', which the encoding on the next line escapes.
        String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        return order.append("sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
    }

    /**
     * A fluent setter chain with no checks, so any field may be left null until orderInfo fails on
     * it.
     */
    public static class ALiPayBuilder {

        private String appid;
        private String rsa2;
        private String money;
        private String title;
        private String orderTradeId;
        private String notifyUrl;

        public ALiPayBuilder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public ALiPayBuilder setRsa2(String rsa2) {
            this.rsa2 = rsa2;
            return this;
        }

        public ALiPayBuilder setMoney(String money) {
            this.money = money;
            return this;
        }

        public ALiPayBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ALiPayBuilder setOrderTradeId(String orderTradeId) {
            this.orderTradeId = orderTradeId;
            return this;
        }

        public ALiPayBuilder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        /**
         * The new instance keeps this builder rather than a copy of its values.
         */
        public MyALipayUtils build() {
            return new MyALipayUtils(this);
        }
    }
}
