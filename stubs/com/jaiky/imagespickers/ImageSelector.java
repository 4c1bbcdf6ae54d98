// Stand-in for jaiky imagespickers' ImageSelector (com.jaiky.imagespickers), which no registry serves: opens the picker.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts {@link ImageSelectorActivity} for a result with the config's request code; the caller's
 * onActivityResult gets the local file paths as the "select_result" string list.
 */
public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_MAX, config.maxSize);
        activity.startActivityForResult(intent, config.requestCode);
    }
}
