/*
 * Lists the teacher's courses for the course type given in the launch intent, filtered by
 * instrument, date and study status. Each filter control stores its value in a field and then
 * calls setRefreshing(true). getDataByPage builds a JSON body from the filters that are set and
 * posts it. getDataListWrapper parses the reply into TodayCourseEntity rows. Each row shows a time
 * and a nested list, and tapping an item in that list opens CourseDetailsActivity.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.TodayCourseEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.adapter.CourseAdapter;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全部课程的页面
 */
public class AllCourseTabActivity extends BaseRecyclerActivity<TodayCourseEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener {
    @BindView(R.id.all_course_tab_music_tv)
    TextView musicTv;
    @BindView(R.id.all_course_tab_time_tv)
    TextView dateTv;
    @BindView(R.id.all_course_tab_stu_tv)
    TextView stuTv;

    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * A new popup is created on every date or status tap.
     */
    private DownListPopup popwindow;

    /**
     * dateList (shown as date plus weekday) and rawDateList (raw date) are parallel: the same index
     * is the same day, and index 0 is "所有日期" in both.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> rawDateList = new ArrayList<>();
    /**
     * Rebuilt from belongingArray each time the status popup opens; the index doubles as the
     * studyStatus code, from 0 (所有状态) to 4 (缺席).
     */
    private List<String> belongingList = new ArrayList<>();

    private String[] belongingArray = new String[]{"所有状态", "进行中", "未开始", "已完成", "缺席"};
    /**
     * An empty catalogType, an empty courseTimes or a studyStatus of 0 means no filter, and
     * getDataByPage leaves that key out.
     */
    private String catalogType = "";
    private String courseTimes = "";
    private int studyStatus = 0;

    @Override
    protected void initView() {
        initTitleView(getIntent().getStringExtra("name"));
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();

        dateData();
    }

    /**
     * Builds 15 entries in each list: index 0 is the placeholder and index i (1 to 14) is today
     * plus i-1 days, so index 1 is today and index 14 is 13 days later.
     */
    private void dateData() {
        dateList.clear();
        rawDateList.clear();
        rawDateList.add("所有日期");
        dateList.add("所有日期");
        //今天是星期几
        String weekStr = DateUtil.getWeekStr(DateUtil.getStringDateShort());
        // Today's date string is parsed back to a Date and used as the base for each offset below.
        String stringDateShort = DateUtil.getStringDateShort();
        LogUtil.d("wxl" + weekStr + "\n" + stringDateShort);
        for (int i = 0; i < 14; i++) {
            // Only the display list gets the weekday appended; rawDateList keeps the bare date for
            // the request.
            String dateAfter = DateUtil.dateToStr(DateUtil.getDateAfter(DateUtil.strToDate(stringDateShort), i));
            String weekStr1 = DateUtil.getWeekStr(dateAfter);
            dateList.add(dateAfter + " " + weekStr1);
            rawDateList.add(dateAfter);
        }
        LogUtil.d("wxl" + new Gson().toJson(dateList));
    }

    @OnClick({R.id.all_course_tab_music_line, R.id.all_course_tab_time_line, R.id.all_course_tab_stu_line})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.all_course_tab_music_line) {
            //选择乐器
            instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
            instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
        } else if (i == R.id.all_course_tab_time_line) {
            //选择时间
            popwindow = new DownListPopup(mContext);
            popwindow.setStyleList(dateList);
            popwindow.showAll(view);
            popwindow.setClippingEnabled(false);
            popwindow.setOnClickItemListener(position -> {
                // The popup shows dateList, but the raw date is taken from rawDateList at the same
                // position.
                dateTv.setText(rawDateList.get(position));
                // Choosing "所有日期" stores that literal, and getDataByPage treats it as no date
                // filter.
                courseTimes = rawDateList.get(position);
                // The field is updated before setRefreshing(true), so the reload it starts sees
                // the new value.
                swipeToLoadLayout.setRefreshing(true);
            });
        } else if (i == R.id.all_course_tab_stu_line) {
            popwindow = new DownListPopup(mContext);
            belongingList.clear();
            for (int i1 = 0; i1 < belongingArray.length; i1++) {
                belongingList.add(belongingArray[i1]);
            }
            popwindow.setStyleList(belongingList);
            popwindow.showAll(view);
            popwindow.setClippingEnabled(false);
            popwindow.setOnClickItemListener(position -> {
                // The list position becomes the status code, e.g. 未开始 at index 2 sends "2", while
                // 所有状态 at index 0 sends nothing.
                studyStatus = position;
                stuTv.setText(belongingList.get(position));
                swipeToLoadLayout.setRefreshing(true);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen, for example from a course detail, refreshes the list with the
        // current filters.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onClickItem(String musicCode) {
        // The picked instrument code becomes the catalogType filter.
        catalogType = musicCode;
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected CommonAdapter<TodayCourseEntity> getAdapter() {
        mAdapter = new CommonAdapter<TodayCourseEntity>(mContext, R.layout.item_all_course_tab, mList) {
            @Override
            protected void convert(ViewHolder holder, TodayCourseEntity baseCourseEntity, int position) {
                holder.setText(R.id.item_all_course_tab_time_tv, baseCourseEntity.getCourseTime());

                // Each bound row gets a fresh CourseAdapter over that row's detail list.
                CourseAdapter adapter = new CourseAdapter(mContext);
                adapter.setmList(baseCourseEntity.getDetail());
                ((NoScrollListView) holder.getView(R.id.item_all_course_tab_listview)).setAdapter(adapter);
                ((NoScrollListView) holder.getView(R.id.item_all_course_tab_listview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the tapped detail's chapterId and forwards this activity's
                        // "courseType" extra as "type".
                        Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                        intent.putExtra("chapterId", baseCourseEntity.getDetail().get(position).getChapterId());
                        intent.putExtra("type", getIntent().getStringExtra("courseType"));
                        startActivity(intent);
                    }
                });
            }
        };
        return mAdapter;
    }

    @Override
    public View getHeadView() {
        // The list has no header view.
        return null;
    }

    @Override
    public void getDataByPage(int currentPage) {
        // Load-more sends no request: it stops the load-more state, turns refresh back on and
        // returns, so only a refresh fetches data.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        }

        // courseType is always sent, and each other key is added only when its filter is set.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("courseType", getIntent().getStringExtra("courseType"));
        if (studyStatus > 0) {
            jsonObject.addProperty("studyStatus", studyStatus + "");
        }
        if (!TextUtils.isEmpty(catalogType)) {
            jsonObject.addProperty("catalogType", catalogType);
        }
        if (!TextUtils.isEmpty(courseTimes) && !courseTimes.equals("所有日期")) {
            jsonObject.addProperty("courseTimes", courseTimes);
        }
        // Serialises the body, e.g. {"courseType":"x","studyStatus":"2"}, then posts it with this
        // activity as the callback.
        String s = new Gson().toJson(jsonObject);
        LogUtil.d("今日课程入参" + s);
        //网络请求
        NetUtils.getInstance().post(mContext, "https://api.example/ancient/courseForAppWithTeacher/getMyTeacherCourse", s, this);
    }

    @Override
    protected DataListWrapper<TodayCourseEntity> getDataListWrapper(String result, int logic) {
        DataListWrapper<TodayCourseEntity> dataListWrapper = new DataListWrapper();
        List<TodayCourseEntity> arrayList = new ArrayList<>();
        Gson mGson = new Gson();
        // On logic 200 the data array is parsed, and null data gives an empty list; any other
        // value is parsed as an ErrorEntity, its message is toasted, and the wrapper is returned
        // without data.
        if (logic == 200) {
            HttpBaseResult<TodayCourseEntity[]> dataBean = mGson.fromJson(result, new TypeToken<HttpBaseResult<TodayCourseEntity[]>>() {
            }.getType());
            if (dataBean.getData() != null) {
                arrayList.clear();
                // Arrays.asList returns a fixed-size view backed by the parsed array.
                arrayList = Arrays.asList(dataBean.getData());
            }
            dataListWrapper.setData(arrayList);
        } else {
            ErrorEntity mErrorInfo = mGson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(mErrorInfo.getMsg());
        }
        return dataListWrapper;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_all_course_tab);
    }
}
