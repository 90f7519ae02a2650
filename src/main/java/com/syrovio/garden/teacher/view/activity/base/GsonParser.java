/*
 * Turns a JSON response into a DataListWrapper whose type argument is the element class given to
 * the constructor. The constructor stores the class and text, and fromJsonList and fromJsonBean
 * parse them. type builds the generic type Gson needs so nested items become objects of that class
 * rather than maps.
 */
package com.syrovio.garden.teacher.view.activity.base;

import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * GSON解析器，封装DataListWrapper
 * 列表数据集合
 */
public class GsonParser<T> {

    private Class cls;
    private String json;

    public GsonParser(Class cls, String json) {
        this.cls = cls;
        this.json = json;
    }

    /**
     * With a null class Gson parses against the raw DataListWrapper type, so nested items come
     * back as Gson's generic map objects.
     */
    public DataListWrapper<T> commonListFromJson(String json, Class clazz) {
        Gson gson = new Gson();
        DataListWrapper<T> dataListWrapper = null;
        if (clazz != null) {
            dataListWrapper = gson.fromJson(json, type(DataListWrapper.class, clazz));
        } else {
            dataListWrapper = gson.fromJson(json, DataListWrapper.class);
        }
        return dataListWrapper;
    }

    public DataListWrapper<T> commonFromJson(String json, Class clazz) {
        Gson gson = new Gson();
        DataListWrapper<T> dataBeanWrapper = null;
        if (clazz != null) {
            dataBeanWrapper = gson.fromJson(json, type(DataListWrapper.class, clazz));
        } else {
            dataBeanWrapper = gson.fromJson(json, DataListWrapper.class);
        }
        return dataBeanWrapper;
    }


    /**
     * 构造ParameterizedType
     *
     * @param raw
     * @param args
     * @return
     */
    public ParameterizedType type(final Class raw, final Type... args) {
        // The raw class plus the argument types describe DataListWrapper<clazz> to Gson; the owner
        // type is null because DataListWrapper is a top-level class.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    public DataListWrapper<T> fromJsonList() {
        DataListWrapper<T> dataListWrapper =null;
        // Any parse error is printed and swallowed, so callers get null both when parsing throws
        // and when Gson itself returns null.
        try {
            dataListWrapper = commonListFromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
      return dataListWrapper;
    }

    public DataListWrapper<T> fromJsonBean() {
        DataListWrapper<T> dataListWrapper =null;
        try {
            dataListWrapper = commonFromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
      return dataListWrapper;
    }


}
