// Stand-in for Umeng share's UMImage (com.umeng.socialize.media), which no registry serves: an image by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
