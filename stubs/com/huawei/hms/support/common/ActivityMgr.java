// Stand-in for Huawei HMS ActivityMgr: the HMS services that would use it are not present.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
