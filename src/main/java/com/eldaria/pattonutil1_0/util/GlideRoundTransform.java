/*
 * A Glide transformation that first centre-crops to the target size and then rounds all four
 * corners. The radius is converted from dp to pixels once, in the constructor, and the resulting
 * pixel value takes part in equality, hashing and the disk cache key, so each radius is cached
 * separately.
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
 * Glide 变换: 按目标大小居中裁剪, 四个角都是圆角; 半径单位 dp
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.eldaria.pattonutil1_0.util.GlideRoundTransform";
    private final int radiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Stored in pixels: 8dp at density 3 gives 24.
        radiusPx = DensityUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are rounded at the final size; rounding before the
        // crop would cut the rounded corners off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Compared in pixels, so two dp values that round to the same pixel count share cache
        // entries.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // Mixes the radius into the ID hash so that it stays in step with equals.
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key is the ID followed by the pixel radius, for example the ID plus "24".
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
