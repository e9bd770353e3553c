// Stand-in for the NIM chat kit's cache builder. The kit's caches read through to the local IM, so
// after login there is nothing to load into them.
package com.netease.nim.uikit.cache;

import com.netease.nim.uikit.common.util.log.LogUtil;

import java.util.List;

public class DataCacheManager {
    public static void buildDataCache() {
    }

    public static void Log(List<String> accounts, String event, String tag) {
        LogUtil.d(tag, event + " : " + accounts);
    }
}
