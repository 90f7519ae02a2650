package com.syrovio.garden.teacher.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态申请应用需要的权限(存储、相机、录音)，全部通过后回调 PassPermission.operation()。
 * 调用方在 onRequestPermissionsResult 中转给 permissionRequestOperation；
 * 被拒绝时提示去设置页开启，从设置页返回(requestCode 10034)后调用方重新 getPermissionStart()。
 */
public class DynamicPermission {

    /** 申请权限的 requestCode */
    private static final int PERMISSION_REQUEST_CODE = 10033;

    /** 打开应用设置页的 requestCode，调用方在 onActivityResult 中判断 */
    private static final int SETTING_REQUEST_CODE = 10034;

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    private final Activity mActivity;
    private final PassPermission mPassPermission;

    public DynamicPermission(Context context, PassPermission passPermission) {
        this.mActivity = (Activity) context;
        this.mPassPermission = passPermission;
    }

    /**
     * 检查权限，未授予的发起申请，都已授予则直接回调
     */
    public void getPermissionStart() {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            mPassPermission.operation();
        } else {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 处理申请结果：全部通过则回调，否则提示去设置页
     */
    public void permissionRequestOperation(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showSettingDialog();
                return;
            }
        }
        mPassPermission.operation();
    }

    private void showSettingDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle("权限申请")
                .setMessage("应用需要存储、相机和录音权限，请在设置中开启")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", mActivity.getPackageName(), null));
                    mActivity.startActivityForResult(intent, SETTING_REQUEST_CODE);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface PassPermission {
        void operation();
    }
}
