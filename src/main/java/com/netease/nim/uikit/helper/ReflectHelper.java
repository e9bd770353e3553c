/*
 * Looks up a system class by name and calls its constructor that takes a Window. When the class or
 * constructor is missing, newInstance throws ReflectiveOperationException; otherwise it returns an
 * empty wrapper.
 */
package com.netease.nim.uikit.helper;

import android.view.Window;

/**
 * 反射调用系统中才有的类
 */
public class ReflectHelper {

    /**
     * YunOS 系统的状态栏颜色管理，其他系统上没有这个类，newInstance 会抛出异常
     */
    public static class SystemBarColorManager {

        private SystemBarColorManager() {
        }

        public static SystemBarColorManager newInstance(Window window) throws ReflectiveOperationException {
            Class.forName("com.yunos.systembar.SystemBarColorManager").getConstructor(Window.class).newInstance(window);
            return new SystemBarColorManager();
        }
    }
}
