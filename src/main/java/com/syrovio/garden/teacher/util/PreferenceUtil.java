package com.syrovio.garden.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件中
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "garden_teacher_preference";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * 保存 List，以 JSON 数组字符串存储
     */
    public static <T> void setDataList(Context context, String key, List<T> list) {
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * 读取 List，没有保存时返回空 List
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = getString(context, key, null);
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
