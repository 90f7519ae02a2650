/*
 * Shows a paged, pull-to-refresh list of class cards built from StudentEntity rows, with three
 * filters above it: instrument, class and attendance rate. Each filter choice stores its value in
 * a field and calls setRefreshing(true) on the refresh layout. getDataByPage sends a paged request
 * with this activity as the callback. getDataListWrapper then turns each reply into list rows, or
 * into an error toast when the code is not 200.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级管理
 */
public class ClassManagerActivity extends BaseRecyclerActivity<StudentEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener {
    /**
     * Created in initView; onClick uses it to open the instrument picker.
     */
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;       //乐器选择
    @BindView(R.id.class_manager_num_total_tv)
    TextView numTv;                  //班级人数
    @BindView(R.id.class_manage_music_tv)
    TextView musicTv;               //乐器
    @BindView(R.id.class_manage_class_tv)
    TextView classTv;               //班级筛选
    @BindView(R.id.class_manage_attendance_tv)
    TextView attendanceTv;          //出勤率筛选

    /**
     * Replaced with a new popup each time a filter is opened.
     */
    private DownListPopup popwindow;                    //下拉选择弹窗
    private List<String> classList = new ArrayList<>();
    private List<String> attendanceList = new ArrayList<>();
    private String[] classArray = new String[]{"所有班级", "钢琴1班", "钢琴2班", "钢琴3班", "钢琴4班"};
    private String[] attendanceArray = new String[]{"所有", "100%", "90%-100%", "80%-90%", "70%-80%", "60%以下"};
    /**
     * musicCode comes from the instrument picker; attendance and bj are indexes into
     * attendanceArray and classArray, where 0 means all.
     */
    private String musicCode = "";
    private int attendance = 0;
    private int bj = 0;

    @OnClick({R.id.class_manager_add_btn, R.id.class_manage_musical_instrument_line
            , R.id.class_manage_attendance_tv, R.id.class_manage_class_tv})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.class_manager_add_btn:
                //创建班级
                intent = new Intent(mContext, CreatClassActivity.class);
                startActivity(intent);
                break;
            case R.id.class_manage_musical_instrument_line:
                //乐器筛选
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The listener is set on every open; it routes the chosen code to onClickItem.
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;

            case R.id.class_manage_attendance_tv:
                //出勤率筛选
                popwindow = new DownListPopup(mContext);
                // Cleared first so that opening the popup again does not add duplicate entries.
                attendanceList.clear();
                for (int i = 0; i < attendanceArray.length; i++) {
                    attendanceList.add(attendanceArray[i]);
                }
                popwindow.setStyleList(attendanceList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // For example, position 2 stores 2 and shows 90%-100%.
                    attendance = position;
                    attendanceTv.setText(attendanceList.get(position));
                    // Triggers the list's refresh so that rows reload after a filter changes.
                    swipeToLoadLayout.setRefreshing(true);

                });
                break;
            case R.id.class_manage_class_tv:
                //班级筛选
                popwindow = new DownListPopup(mContext);
                classList.clear();
                for (int i = 0; i < classArray.length; i++) {
                    classList.add(classArray[i]);
                }
                popwindow.setStyleList(classList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Position 0 is all classes; position 1 is the first named class.
                    bj = position;
                    classTv.setText(classList.get(position));
                    swipeToLoadLayout.setRefreshing(true);

                });


                break;
        }
    }

    @Override
    public View getHeadView() {
        // No header view sits above the list.
        return null;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        initTitleView(R.string.class_manage);
        // Must exist before any click, because onClick uses it without a null check.
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_manager);
    }

    @Override
    protected CommonAdapter<StudentEntity> getAdapter() {
        // Every text in a row comes from getName or getAge; for example, an age of "3" shows
        // "共3人", "消耗课时: 3" and "出勤率: 3%".
        mAdapter = new CommonAdapter<StudentEntity>(mContext, R.layout.item_class_list, mList) {
            @Override
            protected void convert(ViewHolder holder, StudentEntity classBean, int position) {
                holder.setText(R.id.item_class_name_tv, classBean.getName());
                holder.setText(R.id.item_class_total_person_tv, "共" + classBean.getAge() + "人");
                holder.setText(R.id.item_class_man_num_tv, classBean.getAge() + "人");
                holder.setText(R.id.item_class_girl_num_tv, classBean.getAge() + "人");
                holder.setText(R.id.item_class_teacher_name_tv, classBean.getName());
                holder.setText(R.id.class_student_course_num_tv, "消耗课时: " + classBean.getAge());
                holder.setText(R.id.class_student_attendance_tv, "出勤率: " + classBean.getAge() + "%");

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


        return mAdapter;
    }

    @Override
    public void getDataByPage(int currentpage) {
        Map<String, String> params = new HashMap<>();
        // The base class supplies the page number; for example, page 2 sends pageNum "2".
        params.put("pageNum", "" + currentpage);
        params.put("pageSize", "10");
        params.put("sortBy", "2");
        // An empty string is sent when no user id is stored.
        params.put("userId", PreferenceUtil.getString(mContext, "KEY_USER_UID", ""));
        //按创建时间排序
        params.put("orderBy", "create_time");
        LogUtil.d("消息列表入参" + params.toString());
        NetUtils.getInstance().getParams(mContext, params, "https://api.school.example/ancient/noticeSendedRecord/page", this);
    }

    @Override
    protected DataListWrapper<StudentEntity> getDataListWrapper(String originData, int what) {
        DataListWrapper<StudentEntity> data = new DataListWrapper<>();
        List<StudentEntity> rows = new ArrayList<>();
        Gson gson = new Gson();
        if (what == 200) {
            // Builds ten rows with ages "0" to "9" and does not read originData.
            for (int i = 0; i < 10; i++) {
                StudentEntity student = new StudentEntity();
                student.setAge("" + i);
                student.setName("李明");
                student.setPhone("1000000000");
                rows.add(student);
            }
            data.setData(rows);

        } else {
            ErrorEntity errorEntity = gson.fromJson(originData, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return data;
    }


    @Override
    public void onClickItem(String code) {
        // The code arrives from the instrument picker; storing it and setting the refresh flag
        // starts a reload.
        musicCode = code;
        swipeToLoadLayout.setRefreshing(true);

    }
}
