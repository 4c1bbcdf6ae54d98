/*
 * Queues a download of an APK from a given URL with the system DownloadManager, saves it to the
 * app's external downloads folder and shows a notification when it completes.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new APK with the system DownloadManager.
 */
public class DownLoadAPKutils {

    public static void initAPKUtils(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "shanfeishop.apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once while the system service runs the download, and the download id
        // it returns is not kept.
        manager.enqueue(request);
    }
}
