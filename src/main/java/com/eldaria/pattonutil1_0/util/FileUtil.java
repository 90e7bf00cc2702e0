package com.eldaria.pattonutil1_0.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件: 选取结果 (Uri) 的本地路径, 文件大小, 把图片存成 jpg
 */
public class FileUtil {

    /** Uri 的本地路径: file:// 直接取, 媒体库的 content:// (含文档形式) 查 DATA 列; 查不到给 null */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // A media document id looks like "image:42": the part before the colon picks the
        // collection and the part after is the row id.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Any type other than "video" or "audio" is looked up among images.
            Uri base = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Finds the row by _ID in the chosen collection and reads its DATA column.
            return queryData(context, base, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return getRealPathFromURI(context, uri);
    }

    /** content:// 的本地路径 (媒体库的 DATA 列); 查不到给 null */
    public static String getRealPathFromURI(Context context, Uri uri) {
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor on every path; query may return null, and that case
        // falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 文件字节数, 文件不在时 0 */
    public static long getFileSize(File file) {
        // File.length would also give 0 for a missing file; the exists check makes that case
        // explicit.
        return file.exists() ? file.length() : 0;
    }

    /**
     * 把图片存成 jpg, 放在应用的缓存目录 (Android 把 java.io.tmpdir 指向它); 给出文件路径, 失败给 null
     */
    public static String saveBitmapToSDCard(Bitmap bitmap, String name) {
        if (bitmap == null) return null;
        // Writes to the directory named by java.io.tmpdir, and replaces any file of the same name.
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 drops any transparency, so clear pixels come out in a solid
            // colour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
