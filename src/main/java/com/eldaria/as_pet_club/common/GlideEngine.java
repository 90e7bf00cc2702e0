/*
 * Loads images for the PictureSelector library through Glide. Single images use a plain load, and
 * folder and grid cells get fixed-size center-cropped thumbnails with a placeholder. Preview uses
 * a bitmap load that reports loading start and end to an optional callback and chooses between the
 * normal and the long-image view. createGlideEngine hands out one shared instance.
 */
package com.eldaria.as_pet_club.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.eldaria.as_pet_club.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** PictureSelector's image loading through Glide. */
public class GlideEngine implements ImageEngine {
    /**
     * Created on the first createGlideEngine call and returned again on every later call.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: a long picture goes into the long-image view when the selector shows it. */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The callback may be null, so each use is checked; loading is shown before the request
        // starts, and both outcomes below hide it again.
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loads as a Bitmap rather than a Drawable because the long-image view takes an
        // ImageSource built from a bitmap.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                // A failure only hides loading; the base target handles the error drawable.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A null bitmap hides the loading indicator and leaves both views untouched.
                if (resource == null) {
                    return;
                }
                // The long-image view is used only when it exists and is visible at the moment the
                // bitmap arrives; otherwise the bitmap goes into the ordinary image view.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180 by 180 pixels and center-cropped, so they fill the cell
        // without distortion.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells use 200 by 200 pixels with the same crop and placeholder, but load through
        // Glide's default Drawable path.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }
}
