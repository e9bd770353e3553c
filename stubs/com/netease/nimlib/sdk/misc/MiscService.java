// Stand-in for the NIM SDK's misc service: deletes the files of the given cache folders.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;

import java.io.File;
import java.util.List;

public class MiscService {
    /** Deletes the files changed between start and end (milliseconds); end 0 means up to now. */
    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        for (DirCacheFileType type : types) {
            File[] files = dir(type).listFiles();
            if (files == null) continue;
            for (File f : files) {
                long t = f.lastModified();
                if (f.isFile() && t >= startTime && (endTime == 0 || t <= endTime)) f.delete();
            }
        }
        return InvocationFuture.of(null);
    }

    public static File dir(DirCacheFileType type) {
        String root = NIMClient.getOptions().sdkStorageRootPath;
        if (root == null) root = NIMClient.getContext().getCacheDir() + "/nim";
        return new File(root, type.name().toLowerCase());
    }
}
