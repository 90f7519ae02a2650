package com.syrovio.garden.teacher.util;

/**
 * 退出应用
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 结束当前进程
     */
    public void exitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
