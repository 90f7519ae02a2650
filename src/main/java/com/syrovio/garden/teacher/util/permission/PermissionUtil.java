/*
 * Static helpers for Android runtime permissions that branch on the platform level. Below API 23
 * (M) permissions count as granted at install time, so checks report success and no request dialog
 * is shown. A caller typically calls getDeniedPermissions first and passes any non-null result to
 * requestPermissions; the grant or denial then arrives in the Activity's own
 * onRequestPermissionsResult.
 */
package com.syrovio.garden.teacher.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.syrovio.garden.teacher.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 */
public class PermissionUtil {

    /**
     * 判断是否有某个权限
     *
     * @param context    Context
     * @param permission 要判断的权限名
     * @return true 有权限，false 没有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // Runtime checks exist only from API 23, so older devices take the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Before API 23 every declared permission is granted at install, so this reports true
            // without asking the system.
            return true;
        }
    }

    /**
     * 请求权限
     *
     * @param activity    Activity
     * @param permissions 请求的权限组
     * @param requestCode 请求权限的请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {

        LogUtil.d("弹出对话框请求权限");
        // Below API 23 nothing is requested and no callback follows, so callers should check
        // getDeniedPermissions before relying on a result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 判断权限集合
     *
     * @param context     Context
     * @param permissions 权限组
     * @return 没有授权的权限
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Both "all granted" and "pre-API 23" end in the null return below, so callers must treat
        // null as "nothing to request" rather than as an empty array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permission);
                }
            }
            int size = deniedPermissionList.size();
            if (size > 0) {
                LogUtil.d(size);
                return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            }
        }
        return null;
    }
}
