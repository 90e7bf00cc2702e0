// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): JPEG compression with Bitmap, off the main thread.
package org.devio.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.model.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/** Writes each original as a JPEG of at most maxSize bytes into the cache dir and sets its compress path. */
public class CompressImageImpl implements CompressImage {
    private final Context context;
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;

    private CompressImageImpl(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        this.context = context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    public static CompressImage of(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String error = null;
            try {
                // An empty list reports success here with no work done, whereas TakePhoto's own
                // CompressImageImpl answers an empty or null list with onCompressFailed.
                for (int i = 0; i < images.size(); i++) {
                    images.get(i).setCompressPath(compress(images.get(i).getOriginalPath(), i));
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            String msg = error;
            main.post(() -> {
                if (msg == null) {
                    listener.onCompressSuccess(images);
                } else {
                    listener.onCompressFailed(images, msg);
                }
            });
        }).start();
    }

    /** Quality goes down by 10 until the JPEG fits; below 10 the picture is halved and it starts again (down to 1x1). */
    private String compress(String path, int index) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("不是图片: " + path);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            if (jpeg.size() <= config.getMaxSize() || quality <= 10 && bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1) {
                break;
            }
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(bitmap.getWidth() / 2, 1),
                        Math.max(bitmap.getHeight() / 2, 1), true);
                quality = 90;
            }
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            jpeg.writeTo(os);
        }
        return out.getPath();
    }
}
