/*
 * Shows a layout with a HorizontalProgressBar and, once data is obtained, feeds it a fixed set of
 * ticks, a start of 0, a maximum of 208 and a percent of 20.
 */
package com.syrovio.garden.teacher.view.activity;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.HorizontalProgressBar;

import java.util.ArrayList;

public class Ceshi extends BaseActivity {
    @BindView(R.id.progress)
    HorizontalProgressBar horizontalProgressBar;

    /**
     * 17 tick values rising from 54 to 208; the last one matches the maximum set in obtainData.
     */
    float[] array = {54, 60, 66, 72, 78, 84, 90, 96, 102, 108, 114, 120, 132, 144, 160, 184, 208};
    /**
     * The same 17 values as text.
     */
    String[] arrayStr = {"54", "60", "66", "72", "78", "84", "90", "96", "102", "108", "114", "120", "132", "144", "160", "184", "208"};
    private ArrayList<String> volume_sections = new ArrayList<>();


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.ceshi);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void obtainData() {
        // The bar is bound by ButterKnife, so it can be used here.
        horizontalProgressBar.setTikeArray(array);
        horizontalProgressBar.setPercent(20);
        horizontalProgressBar.setStartNum(0);
        horizontalProgressBar.setMaxNum(208);

    }

    @Override
    protected void initEvent() {

    }
}
