// Stand-in for jaiky imagespickers' ImageConfig (com.jaiky.imagespickers), which no registry serves: the picker's settings.
package com.jaiky.imagespickers;

/**
 * How many images may be picked and the request code of the result. The colours and the camera
 * tile belong to a picker screen of its own; here the system's picker is used, so they are taken
 * and not used.
 */
public class ImageConfig {

    final int maxSize;
    final int requestCode;

    private ImageConfig(Builder builder) {
        this.maxSize = builder.mutiSelect ? builder.maxSize : 1;
        this.requestCode = builder.requestCode;
    }

    public static class Builder {

        private boolean mutiSelect;
        private int maxSize = 9;
        private int requestCode;

        public Builder(ImageLoader imageLoader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
