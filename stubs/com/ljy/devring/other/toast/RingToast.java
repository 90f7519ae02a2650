package com.ljy.devring.other.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * 吐司，使用当前进程的 Application
 */
public class RingToast {

    public static void show(String msg) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
