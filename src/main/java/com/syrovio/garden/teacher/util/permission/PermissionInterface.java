package com.syrovio.garden.teacher.util.permission;

/**
 * 权限接口
 */
public interface PermissionInterface {

    /**
     * 获取权限标志码
     *
     * @return 权限标志码
     */
    int getPermissionsRequestCode();

    /**
     * 获取权限组
     *
     * @return 权限组
     */
    String[] getPermissions();

    /**
     * 授予权限
     */
    void requestPermissionsSuccess();

    /**
     * 拒绝授权
     */
    void requestPermissionsFail();
}
