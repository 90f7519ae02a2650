package com.ljy.devring.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * 应用外部存储的 files/Alarms 目录（ShowFileActivity 在这里找下载的文档）
     */
    public static File getExternalFilesDir(Context context, String type) {
        return context.getExternalFilesDir(Environment.DIRECTORY_ALARMS);
    }

    /**
     * 取得 dir 下名为 name 的文件，不存在时创建；创建失败返回 null
     */
    public static File getFile(File dir, String name) {
        File file = new File(dir, name);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
