/*
 * File helpers: checking mounted external storage, choosing a cache directory, and turning a file
 * or content Uri into a readable local path.
 */
package com.valvaren.shengda.widget.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 应用的外部缓存目录, 不可用时为内部缓存目录
     */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache when external storage is unavailable.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /**
     * file Uri 直接取路径; content Uri 先查媒体库的路径, 查不到时把内容复制到缓存目录并返回副本路径; 失败返回 null
     */
    public static String getFileAbsolutePathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        // The media DATA column may hold a path this app cannot read, so it is used only when the
        // file is readable.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).canRead()) {
                    return cursor.getString(index);
                }
            }
        }
        // The fallback copy lands in the cache directory with a .jpg name whatever the content,
        // e.g. uri_<millis>.jpg.
        File copy = new File(getExternalCachePath(context), "uri_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
