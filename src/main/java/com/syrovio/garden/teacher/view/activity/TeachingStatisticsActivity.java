/*
 * Draws a fixed bar graph of three series over six months once the activity has data. Apart from
 * the title, the graph is the only content set up here.
 */
package com.syrovio.garden.teacher.view.activity;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.ytt.bargraph.bargraphlibrary.BarGraphView;

public class TeachingStatisticsActivity extends BaseActivity {

    /**
     * Bound by ButterKnife before obtainData fills it.
     */
    @BindView(R.id.bargraphview)
    BarGraphView bargraphview;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teaching_statistics);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.teaching_statistics);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Three series of six values each, one value per bottom label. The colours are passed as
        // four resource colours, and the labels run from 1月 to 6月.
        int[][] data = new int[][]{{200, 89, 78 , 88 , 70, 60}, {34, 85, 16, 96,50,60},{46,29,78,41,40,60}};
        int[] colors = new int[]{getResources().getColor(R.color.blue_8ef), getResources().getColor(R.color.blue_bc5), getResources().getColor(R.color.green_559), getResources().getColor(R.color.white)};
        String[] bottomText = new String[]{"1月", "2月", "3月", "4月","5月","6月"};
        bargraphview.setBarGraphData(data,colors,bottomText);
    }

}
