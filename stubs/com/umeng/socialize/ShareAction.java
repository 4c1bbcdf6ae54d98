// Stand-in for Umeng's ShareAction (com.umeng.socialize), a share service that is not rebuilt here.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share. open() shares to the platform picked with {@link #choose} when the display list holds
 * it, else to the first of the list (there is no share board here), keeps the share for
 * {@link #getLastShare()} and reports onStart then onResult.
 */
public class ShareAction {

    private static ShareAction lastShare;
    private static SHARE_MEDIA chosen;

    private SHARE_MEDIA[] displayList = {};
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        platform = chosen != null && java.util.Arrays.asList(displayList).contains(chosen) ? chosen
                : displayList.length > 0 ? displayList[0] : null;
        lastShare = this;
        // Both callbacks run before open() returns, and onError or onCancel is never called,
        // unlike Umeng's SDK, which reports the result later, once the user has shared or backed
        // out.
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    /** The platform the user picks on the share board from now on; null: the first one shown. */
    public static void choose(SHARE_MEDIA media) {
        chosen = media;
    }

    /** The last share opened, or null. */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return web != null ? web.getTitle() : null;
    }

    /** The text given, else the web page's description. */
    public String getText() {
        return text != null || web == null ? text : web.getDescription();
    }

    public String getUrl() {
        return web != null ? web.getUrl() : null;
    }

    /** The image shared, else the web page's thumbnail. */
    public String getImageUrl() {
        UMImage shown = image != null || web == null ? image : web.getThumb();
        return shown != null ? shown.getUrl() : null;
    }
}
