// Stand-in for Android-Image-Cropper's activity helper (com.theartofdev.edmodo.cropper), which no
// registry serves, under the name its callers use: builds the intent of the crop screen
// (CropImageActivity) and reads its result.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropHelper {
    static final String EXTRA_SOURCE = "com.theartofdev.edmodo.cropper.SOURCE";
    static final String EXTRA_OPTIONS = "com.theartofdev.edmodo.cropper.OPTIONS";
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";
    static final String EXTRA_ERROR = "com.theartofdev.edmodo.cropper.ERROR";
    /** The result code of a crop that failed. */
    public static final int RESULT_ERROR = 204;

    private CropHelper() {
    }

    public static Builder of(Uri source) {
        return new Builder(source);
    }

    /** The result the crop screen returned, or null without one. */
    public static CropImageView.CropResult getResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.CropResult(data.getParcelableExtra(EXTRA_SOURCE),
                data.getParcelableExtra(EXTRA_RESULT_URI), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    /** The options of one crop. */
    public static final class Builder {
        final Uri source;
        final Bundle options = new Bundle();

        Builder(Uri source) {
            this.source = source;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putSerializable("guidelines", guidelines);
            return this;
        }

        public Builder setTitle(String title) {
            options.putString("title", title);
            return this;
        }

        /**
         * Only the two values are stored here. The library's builder also turns the fixed aspect
         * ratio on when given a ratio, so here setFixAspectRatio(true) is still needed to keep it.
         */
        public Builder setAspectRatio(int aspectX, int aspectY) {
            options.putInt("aspectX", aspectX);
            options.putInt("aspectY", aspectY);
            return this;
        }

        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean("fixAspectRatio", fixAspectRatio);
            return this;
        }

        public Builder setCropShape(CropImageView.CropShape cropShape) {
            options.putSerializable("cropShape", cropShape);
            return this;
        }

        public Builder enableMultiTouch() {
            options.putBoolean("multiTouch", true);
            return this;
        }

        public Builder setCropButtonTitle(String title) {
            options.putString("cropButtonTitle", title);
            return this;
        }

        public Builder setToolbarColor(int color) {
            options.putInt("toolbarColor", color);
            return this;
        }

        /**
         * The options go in as they are, with no check. The library's getIntent validates them
         * first and throws IllegalArgumentException on bad values.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_OPTIONS, options);
            return intent;
        }
    }
}
