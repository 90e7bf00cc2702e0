// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): how a picture is cropped.
package org.devio.takephoto.model;

import java.io.Serializable;

/** Centre crop to aspectX:aspectY, scaled to outputX x outputY (always done here with Bitmap). */
public class CropOptions implements Serializable {
    private int aspectX = 1;
    private int aspectY = 1;
    private int outputX;
    private int outputY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /** Kept for the callers: the crop is always this library's own. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            // The flag is ignored here; in TakePhoto, false hands the crop to another app.
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
