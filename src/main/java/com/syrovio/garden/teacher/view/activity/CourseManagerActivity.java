/*
 * Shows a teacher's courses as a paged list that can be narrowed by date, instrument, course type,
 * status and a name search. Each filter control writes one field (time, musicCode,
 * courseTypeFilter, stu or search) and then sets the swipe layout refreshing. getDataByPage builds
 * a JSON body from the fields that differ from their defaults and posts it with the page number.
 * getDataListWrapper turns the reply into list rows, and the adapter draws each row and opens a
 * detail screen with the course id on tap. onResume starts the refresh again, with the filters
 * still set.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.CourseManageListEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.widget.dialog.CommonBottomDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课程管理列表
 */

public class CourseManagerActivity extends BaseRecyclerActivity<CourseManageListEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener {


    /**
     * Each field is bound by the id in its annotation, not by its name: dateTv uses the music view
     * id and musicTv uses the level id, so the id decides which header label a field sets.
     */
    @BindView(R.id.student_manage_music_tv)
    TextView dateTv; //日期

    @BindView(R.id.student_manage_level_tv)
    TextView musicTv; //乐器

    @BindView(R.id.student_manage_six_tv)
    TextView classificationTv; //类别

    @BindView(R.id.student_manage_attendance_tv)
    TextView stuTv; //状态

    @BindView(R.id.student_manage_edit)
    EditText mSearchEdit;

    @BindView(R.id.student_manage_attendance_line)
    AutoLinearLayout stuLine;

    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;

    private DownListPopup popwindow;

    /**
     * These lists are rebuilt from classArray and stuArray each time a popup opens and are read
     * back by position in the item callback, so a list index always equals the array index.
     */
    private List<String> classList = new ArrayList<>();
    private List<String> stuList = new ArrayList<>();

    /**
     * Index 0 of each array is the "all" choice. The picked position becomes courseTypeFilter directly, and
     * becomes stu after adding 3.
     */
    private String[] classArray = {"所有分类", "单人陪练", "多人陪练"};
    private String[] stuArray = {"所有状态", "上架", "下架"};

    /**
     * The defaults here (empty strings and 0) mean "no filter" and are skipped when the request is
     * built; stu starts at 0, below 4, so no status is sent until a specific one is picked.
     */
    private String musicCode = ""; //乐器

    private String search = ""; //搜索框

    private String time = ""; //时间

    private int stu = 0; //状态

    private int courseTypeFilter = 0; //类别

    /**
     * Two fixed choices for the date dialog: position 0 clears the date and position 1 opens the
     * calendar.
     */
    private List<String> dateList = new ArrayList<>(); //日期

    @Override
    protected void initView() {
        mSearchEdit.setHint("课程名称");
        initTitleView(R.string.course_manage);
        dateTv.setText("日期");
        musicTv.setText("乐器");
        classificationTv.setText("分类");
        stuTv.setText("状态");

        // The list is cleared before the two entries are added so that running initView again
        // cannot duplicate them.
        dateList.clear();
        dateList.add("全部日期");
        dateList.add("查看日历");

        // The status row is made visible here, and the click on this same view is routed to
        // onClick as the status case.
        stuLine.setVisibility(View.VISIBLE);

        // The instrument helper is created and initialised only here, and the instrument case in
        // onClick calls it without a null check, so initView must run before any click.
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_student_manager);
    }

    @Override
    public View getHeadView() {
        return null;
    }

    //日历时间选择器
    private TimePickerView pvTime;

    /**
     * All four header rows land here, and the view id picks which filter UI to open.
     */
    @OnClick({R.id.student_manage_musical_instrument_line,  //日期
            R.id.student_manage_level_line,                 //乐器
            R.id.student_manage_sex_line,                   //类别
            R.id.student_manage_attendance_line})           //状态
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.student_manage_musical_instrument_line://日期
                new CommonBottomDialog(mContext, "请选择日期", "", dateList, (dialog, holder, pos) -> {
                    dialog.dismiss();
                    // Position 0 drops the date filter; any other position builds a fresh picker
                    // and shows it for the tapped row.
                    if (pos == 0) {
                        dateTv.setText("全部日期");
                        time = "";
                        swipeToLoadLayout.setRefreshing(true);
                    } else {
                        initTimePicker();
                        if (pvTime != null) {
                            pvTime.show(view);
                        }
                    }
                }).show();
                break;

            case R.id.student_manage_level_line://乐器
                // The listener is set again on each open; the picked code comes back through
                // onClickItem at the end of this class.
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;

            case R.id.student_manage_sex_line:  //类别
                // A new popup is created on each open, replacing the previous instance in the
                // field.
                popwindow = new DownListPopup(mContext);

                classList.clear();

                for (int i = 0; i < classArray.length; i++) {
                    classList.add(classArray[i]);
                }
                popwindow.setStyleList(classList);
                popwindow.showAll(view);
                // With clipping off, the PopupWindow may extend past the screen edges.
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(new DownListPopup.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        // The position is stored as it is: the third entry gives courseTypeFilter
                        // 2, which is sent as courseType 2, while the first entry gives 0, which
                        // is not sent.
                        courseTypeFilter = position;
                        classificationTv.setText(classList.get(position));
                        swipeToLoadLayout.setRefreshing(true);
                    }

                });
                break;
            case R.id.student_manage_attendance_line://状态
                popwindow = new DownListPopup(mContext);

                stuList.clear();

                for (int i = 0; i < stuArray.length; i++) {
                    stuList.add(stuArray[i]);
                }
                popwindow.setStyleList(stuList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(new DownListPopup.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        // With the offset of 3, position 0 gives 3, position 1 gives 4 and
                        // position 2 gives 5; only 4 and 5 pass the check in getDataByPage.
                        stu = position + 3;
                        stuTv.setText(stuList.get(position));
                        swipeToLoadLayout.setRefreshing(true);
                    }

                });
                break;
        }
    }

    //初始化日历
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The picker is rebuilt on every calendar request. On confirm, the label shows the
        // DateUtil.getTimes form, while time keeps the DateUtil.dateToStr form that is sent as
        // courseDate.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateTv.setText(DateUtil.getTimes(date));
                time = DateUtil.dateToStr(date);
                swipeToLoadLayout.setRefreshing(true);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // This only logs the date while the wheels scroll; nothing is filtered
                        // until the selection is confirmed.
                        LogUtil.d("time" + DateUtil.getTimes(date));
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // In dialog mode the picker sits inside a Dialog; the steps below stretch its container to
        // full width at the bottom and set the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected CommonAdapter<CourseManageListEntity> getAdapter() {
        // The adapter draws mList, the same list that the item click indexes into.
        mAdapter = new CommonAdapter<CourseManageListEntity>(mContext, R.layout.item_course, mList) {
            @Override
            protected void convert(ViewHolder holder, CourseManageListEntity s, int position) {
                holder.getView(R.id.item_home_tj_study_num_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_home_tj_price_tv).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_home_tj_study_num_tv, s.getInterestedPeople() + "人感兴趣");
                holder.setText(R.id.item_home_tj_price_tv, "￥" + s.getCoursePrice());
                holder.setText(R.id.item_all_course_year_tv, s.getCourseYearMonth());
                holder.setText(R.id.item_all_course_day_tv, s.getCourseDay());
                holder.setText(R.id.item_all_course_week_tv, s.getCourseWeek());
                holder.setText(R.id.item_course_stu_tv, s.getCourseStatusName());
                holder.setText(R.id.item_home_tj_title_tv, s.getCourseName());
                // The content line joins the start time, end time and length: a start of 10:00, an
                // end of 11:00 and courseTimes of 60 give "10:00 - 11:00  (60分钟)".
                holder.setText(R.id.item_home_tj_content_tv, s.getStartTime() + " - " + s.getEndTime() + "  (" + s.getCourseTimes() + "分钟)");
                holder.setText(R.id.item_home_tj_num_tv, s.getClasses() + "节课");
                holder.setText(R.id.item_home_tj_type_tv, s.getOrganizationName() + " | " + s.getCourseTypeName() + " | " + s.getCatalogName());
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The course id is passed to the detail screen under the key "id".
                Intent intent = new Intent(mContext, CourseManageDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getCourseId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long press is not handled; returning false leaves the event unconsumed.
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getDataByPage(int pageNo) {
        // Each filter is added only when it differs from its default, so an untouched screen posts
        // just pageNum and pageSize.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(search))
            jsonObject.addProperty("courseName", search);
        if (!TextUtils.isEmpty(time))
            jsonObject.addProperty("courseDate", time);
        if (!TextUtils.isEmpty(musicCode))
            jsonObject.addProperty("catalogType", musicCode);
        if (courseTypeFilter != 0)
            jsonObject.addProperty("courseType", courseTypeFilter);
        // 状态 "所有状态" maps to 3 and is not sent
        if (stu >= 4)
            jsonObject.addProperty("courseStatus", stu);

        // pageNum is sent as a string, while pageSize is a number fixed at 10.
        jsonObject.addProperty("pageNum", pageNo + "");
        jsonObject.addProperty("pageSize", 10);

        String v = new Gson().toJson(jsonObject);
        LogUtil.d("课程管理列表入参" + v);
        // The JSON is posted as a string, and this activity is passed as the callback that
        // receives the response.
        NetUtils.getInstance().post(mContext, "https://uat.server.example/ancient/courseForAppWithTeacher/getTeacherCourseInfoList", v, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected DataListWrapper<CourseManageListEntity> getDataListWrapper(String response, int code) {
        DataListWrapper<CourseManageListEntity> wrapper = new DataListWrapper<>();
        List<CourseManageListEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (code == 200) {
            // The TypeToken keeps the nested generic type at runtime so that Gson can build the
            // page wrapper and the row objects.
            HttpBaseResult<BasePageBean<CourseManageListEntity>> httpBaseResult = gson.fromJson(response, new TypeToken<HttpBaseResult<BasePageBean<CourseManageListEntity>>>() {
            }.getType());
            // When data is null, no rows are copied and the wrapper gets an empty list.
            if (httpBaseResult.getData() != null) {
                for (int i = 0; i < httpBaseResult.getData().getResultList().size(); i++) {
                    list.add(httpBaseResult.getData().getResultList().get(i));
                }
            }
            wrapper.setData(list);
        } else {
            // On a non-200 code the body is parsed as an ErrorEntity and its msg is toasted; the
            // wrapper is then returned without setData.
            ErrorEntity errorEntity = gson.fromJson(response, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return wrapper;
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false so the default
                // handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The trimmed text is stored and the refresh started only while the input
                    // method is active, but the search action is consumed either way.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        search = mSearchEdit.getText().toString().trim();
                        swipeToLoadLayout.setRefreshing(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //乐器
    @Override
    public void onClickItem(String str) {
        // str is the code delivered by the instrument helper; an empty value means catalogType is
        // left out of the request.
        musicCode = str;
        swipeToLoadLayout.setRefreshing(true);
    }
}
