// Replacement for Luban (not served by any registry): image compression with Bitmap, off the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Luban.with(context).load(path).ignoreBy(kb).setCompressListener(l).launch(): a file of at most
 * ignoreBy KB is handed back as it is; a larger one is decoded with an inSampleSize that brings
 * its longer side to at most 1280 pixels and written as JPEG into the cache directory.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String path;
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final OnCompressListener l = listener;
            if (l != null) main.post(l::onStart);
            new Thread(() -> {
                try {
                    final File out = compress();
                    if (l != null) main.post(() -> l.onSuccess(out));
                } catch (final Exception e) {
                    if (l != null) main.post(() -> l.onError(e));
                }
            }).start();
        }

        private File compress() throws IOException {
            File in = new File(path);
            if (!in.isFile()) throw new IOException("找不到图片: " + path);
            if (in.length() <= ignoreKb * 1024L) return in;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int side = Math.max(o.outWidth, o.outHeight);
            // Example: a 4000x3000 picture ends with inSampleSize 4, since 4000/4 = 1000 ≤ 1280;
            // Luban itself derives the sample size from the aspect ratio rather than a fixed 1280
            // cap.
            o.inSampleSize = 1;
            while (side / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            if (bitmap == null) throw new IOException("无法读取图片: " + path);
            File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // Written at quality 80 with no EXIF rotation, whereas Luban's own engine rotates
                // JPEGs by their orientation and compresses at quality 60.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
