/*
 * Returns the record folder, creating it if it is missing. getExternalFilesDir returns null when
 * shared storage is unavailable, and that null selects the internal-storage folder.
 */
package com.valvaren.shengda.ui.home.record;

import android.content.Context;

import java.io.File;

/**
 * 录音文件目录
 */
public class FileSizeUtil {

    /**
     * 应用外部存储下的 record 目录，没有外部存储时用内部存储
     */
    public static File getAppRecordDir(Context context) {
        File dir = context.getExternalFilesDir("record");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "record");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
