/*
 * A Glide transformation that centre-crops to the target size and then rounds only the chosen
 * corners, each with one radius that is converted from dp to pixels once. Every corner flag and
 * the radius are joined into a key string, which drives equals, hashCode and the disk cache key,
 * so each combination is cached separately.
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
 * Glide 变换: 按目标大小居中裁剪, 再把选定的角做成圆角 (半径单位 dp);
 * 四个开关依次是 左上, 右上, 左下, 右下; 不给开关时四个角都圆
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.eldaria.pattonutil1_0.util.GlideRoundedCornersTransform";
    private final int radiusPx;
    private final boolean leftTop, rightTop, leftBottom, rightBottom;

    public GlideRoundedCornersTransform(Context context, int radiusDp) {
        // Four true flags round every corner, as GlideRoundTransform does.
        this(context, radiusDp, true, true, true, true);
    }

    public GlideRoundedCornersTransform(Context context, int radiusDp, boolean leftTop, boolean rightTop,
                                        boolean leftBottom, boolean rightBottom) {
        radiusPx = DensityUtils.dp2px(context, radiusDp);
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide's roundedCorners takes its radii clockwise from the top left (top left, top right,
        // bottom right, bottom left), so the two bottom flags swap places here compared with the
        // constructor. A corner that is switched off gets radius 0 and stays square.
        return TransformationUtils.roundedCorners(pool, cropped,
                leftTop ? radiusPx : 0, rightTop ? radiusPx : 0, rightBottom ? radiusPx : 0, leftBottom ? radiusPx : 0);
    }

    private String key() {
        // Radius 24 with flags true, false, true, false gives the ID followed by
        // "24truefalsetruefalse". The digits are always followed by a word, so different
        // combinations cannot produce the same text.
        return ID + radiusPx + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        // Two transforms are equal only when their radius and all four flags match.
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        // Built from the same key as equals, so equal transforms always hash alike.
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A new key is built on every call; nothing is cached between calls.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
