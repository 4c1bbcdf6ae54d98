// Stand-in for jaiky imagespickers' ImageLoader (com.jaiky.imagespickers), which no registry serves: how the app shows a picked image.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
