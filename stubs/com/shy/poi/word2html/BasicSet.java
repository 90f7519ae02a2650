package com.shy.poi.word2html;

import android.content.Context;

/**
 * 转换参数：docPath 是 .doc 文件的完整路径，html 写到 savePath 目录下的 name.html
 */
public class BasicSet {

    final Context context;
    final String docPath;
    final String savePath;
    final String name;

    public BasicSet(Context context, String docPath, String savePath, String name) {
        this.context = context;
        this.docPath = docPath;
        this.savePath = savePath;
        this.name = name;
    }
}
