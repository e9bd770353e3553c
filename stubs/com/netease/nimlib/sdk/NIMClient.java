// Stand-in for the NIM SDK's entry point. The IM here is local to the app's process: it keeps the
// login account, the options and the services, and messages never leave the device (no IM server).
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static String account;
    private static boolean notification;

    /** A non-null LoginInfo logs in at once, as the SDK's auto login does. */
    public static void init(Context c, LoginInfo info, SDKOptions o) {
        context = c.getApplicationContext();
        if (o != null) options = o;
        if (info != null) account = info.getAccount();
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    // The rest is the local IM's own state, shared by the services.
    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static boolean isNotificationOn() {
        return notification;
    }

    /** Callbacks and observers run on the main thread, after the call that caused them returns. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static class Observers<T> {
        private final List<Observer<T>> list = new ArrayList<>();

        public void register(Observer<T> observer, boolean register) {
            list.remove(observer);
            if (register) list.add(observer);
        }

        public void fire(T event) {
            post(() -> {
                for (Observer<T> o : new ArrayList<>(list)) o.onEvent(event);
            });
        }
    }
}
