/*
 * Plugs Picasso into the image picker library's ImageLoader interface, so picked images are shown
 * from their local file paths.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.content.Context;
import android.widget.ImageView;

import com.jaiky.imagespickers.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows a picked image, given by its local file path, with Picasso.
 */
public class PicassoLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Picasso loads and decodes off the main thread and sets the bitmap when ready, so the
        // view may stay empty for a moment.
        Picasso.with(context).load(new File(path)).into(imageView);
    }
}
