// Stand-in for AvatarStudio (com.wyp.avatarstudio), which no registry serves: picks and crops an avatar.
package com.wyp.avatarstudio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * show() lets the user pick an image with the system's picker (ACTION_PICK, through a fragment
 * without a view), crops its centre to the aspect and scales it to the output size when cropping
 * is on, saves it as a JPEG in the cache folder and hands that file's path to the callback.
 * There is no camera here, so the camera text, the text colour and the dimming are not used.
 */
public class AvatarStudio {

    public interface CallBack {
        void callback(String path);
    }

    public static class Builder {

        private final FragmentActivity activity;
        private boolean needCrop;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX;
        private int outputY;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder setTextColor(int color) {
            return this;
        }

        public Builder dimEnabled(boolean dimEnabled) {
            return this;
        }

        public Builder setAspect(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public Builder setOutput(int outputX, int outputY) {
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder setText(String camera, String gallery, String cancel) {
            return this;
        }

        public void show(CallBack callBack) {
            PickFragment fragment = new PickFragment();
            fragment.builder = this;
            fragment.callBack = callBack;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "avatar_studio").commitNow();
            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    PickFragment.REQUEST_PICK);
        }
    }

    /** Receives the picker's result; kept over configuration changes so the callback stays. */
    public static class PickFragment extends Fragment {

        static final int REQUEST_PICK = 1;
        Builder builder;
        CallBack callBack;

        public PickFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // callBack is null only when the app was restarted while picking
            if (callBack == null || requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK
                    || data == null || data.getData() == null) {
                return;
            }
            try {
                callBack.callback(save(data.getData()));
            } catch (IOException e) {
                Log.w("AvatarStudio", "cannot read " + data.getData(), e);
            }
        }

        private String save(Uri uri) throws IOException {
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            if (builder.needCrop) {
                int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * builder.aspectX / builder.aspectY);
                int height = width * builder.aspectY / builder.aspectX;
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
                if (builder.outputX > 0 && builder.outputY > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, builder.outputX, builder.outputY, true);
                }
            }
            File file = new File(getContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        }
    }
}
