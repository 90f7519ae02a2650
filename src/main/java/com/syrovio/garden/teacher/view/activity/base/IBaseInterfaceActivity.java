/*
 * Contract for activities to hand out their Context and to look up strings, colors and drawables
 * by resource id, with a string overload that formats arguments.
 */
package com.syrovio.garden.teacher.view.activity.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 所有Activity的接口
 */
  interface IBaseInterfaceActivity {

    /**
     * 返回上下文
     * @return Context 返回上下文
     * */
    Context getContext();

    String getResourceString(int noticeResid);

    String getResourceString(int noticeResid, Object...args);

    //获取Color
    int getResourceColor(int noticeResid);

    //获取Drawable
    Drawable getResourceDrawable(int noticeResid);

}
