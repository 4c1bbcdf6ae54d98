/*
 * Starts a WeChat app payment. The WXPayBuilder holds the app id, partner id, prepay id and
 * package value. toWXPayAndSign copies them into a PayReq, adds a fresh nonce and timestamp, and
 * computes the MD5 sign over the six fields in key order followed by the API key. It then
 * registers the app id with a new IWXAPI and sends the request; only a refused send produces a
 * toast here.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * WeChat app payment: signs the pay request (MD5 over its fields in key order with the API key,
 * upper case) and sends it to WeChat. A toast says so when WeChat cannot take it (e.g. not
 * installed).
 */
public class WXPayUtils {

    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * The request carries the builder's appId, while the API is created and registered with the
     * appId argument.
     */
    public void toWXPayAndSign(Context context, String appId, String key) {
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        // A random UUID without its four dashes gives a 32-character hex nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // The timestamp is in seconds, as SystemTime also produces.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // TreeMap orders the keys alphabetically, which is the order the signed string needs.
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", req.appId);
        fields.put("noncestr", req.nonceStr);
        fields.put("package", req.packageValue);
        fields.put("partnerid", req.partnerId);
        fields.put("prepayid", req.prepayId);
        fields.put("timestamp", req.timeStamp);
        // Every pair ends with '&', so "key=" can be appended straight after the last one. The
        // result is "appid=..&noncestr=..&package=..&partnerid=..&prepayid=..&timestamp=..&key=K".
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            content.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        // md5 returns lowercase hex, and the sign is sent in upper case.
        req.sign = MD5Util.md5(content.append("key=").append(key).toString()).toUpperCase();

        // The false argument turns off the SDK's signature check of the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        // sendReq returning false means WeChat did not take the request; the pay result itself
        // arrives elsewhere, not here.
        if (!api.sendReq(req)) {
            Toast.makeText(context.getApplicationContext(), "无法发起微信支付", Toast.LENGTH_LONG).show();
        }
    }

    public static class WXPayBuilder {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
