// Stand-in for Umeng's UMShareAPI (com.umeng.socialize), a sign-in service that is not rebuilt here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Third-party sign-in. There is no WeChat or QQ app here: the account a platform answers with is
 * the one set through {@link #setAccount}, by a test or by whoever tries the app.
 */
public class UMShareAPI {

    /** The action code reported with the profile. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Signs an account in on the platform; getPlatformInfo answers with it from then on. */
    public static void setAccount(SHARE_MEDIA media, String uid, String openid, String unionid,
                                  String name, String gender, String iconurl) {
        Map<String, String> account = new HashMap<>();
        account.put("uid", uid);
        account.put("openid", openid);
        account.put("unionid", unionid);
        account.put("name", name);
        account.put("gender", gender);
        account.put("iconurl", iconurl);
        ACCOUNTS.put(media, account);
    }

    /** Signs every platform out. */
    public static void clearAccounts() {
        ACCOUNTS.clear();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        // The listener is called before this method returns, unlike Umeng's SDK, which answers
        // later, once the platform's app has replied.
        listener.onStart(media);
        Map<String, String> account = ACCOUNTS.get(media);
        if (account == null) {
            listener.onError(media, ACTION_GET_PROFILE, new IllegalStateException("no account signed in on " + media));
        } else {
            listener.onComplete(media, ACTION_GET_PROFILE, new HashMap<>(account));
        }
    }
}
