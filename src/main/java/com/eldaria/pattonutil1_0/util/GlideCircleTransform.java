/*
 * A Glide transformation that crops a bitmap to a centred circle using Glide's own circleCrop. It
 * has no state, so every instance counts as equal, and the constant ID alone forms both its memory
 * and its disk cache key.
 */
package com.eldaria.pattonutil1_0.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换: 取图片中间的正方形, 裁成圆形 (头像用)
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.eldaria.pattonutil1_0.util.GlideCircleTransform";

    /**
     * The context is not used, so an instance does not hold one.
     */
    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // With no settings to compare, any two instances produce the same output and may share
        // cached results.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        // hashCode must agree with equals, so every instance returns the same value.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID bytes feed Glide's disk cache key; changing the ID makes earlier cached circles
        // unreachable.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
