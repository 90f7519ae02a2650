/*
 * Lists entries in a paged recycler, with instrument and gender filters and an add button.
 * getDataByPage requests a page for the stored user id, and getDataListWrapper turns each response
 * into rows that the adapter from getAdapter draws. Picking an instrument or a gender stores it in
 * musicCode or sex and puts swipeToLoadLayout into its refreshing state. The add button and any
 * row tap both open AddTeacherActivity.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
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
 * 老师管家
 *
 */
public class TeacherManagerActivity extends BaseRecyclerActivity<StudentEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener {

    /**
     * Supplies the instrument picker and reports the chosen code through onClickItem.
     */
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    @BindView(R.id.teacher_manage_music_tv)
    TextView musicTv;
    @BindView(R.id.teacher_manage_six_tv)
    TextView sexTv;
    @BindView(R.id.teacher_manager_num_total_tv)
    TextView numTv;
    private DownListPopup popwindow;
    private List<MusicInfoAboutEntity.LevelDTO> mLevelList = new ArrayList<>();
    private List<String> sexList = new ArrayList<>();
    /**
     * Indexes match the popup positions, so the chosen index 0, 1 or 2 is stored directly in sex.
     */
    private String[] sexArray = new String[]{"所有", "男", "女"};
    /**
     * Instrument code from the last picker choice; empty until one is made.
     */
    private String musicCode = "";
    private int sex = 0;

    @Override
    protected void initView() {
        initTitleView(R.string.teacher_manage);
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teacher_manager);
    }


    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.teacher_manage_musical_instrument_line, R.id.teacher_manage_sex_line, R.id.teacher_manager_add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.teacher_manage_musical_instrument_line:
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The listener is set again on every tap, pointing back to onClickItem.
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;
            case R.id.teacher_manage_sex_line:
                popwindow = new DownListPopup(mContext);
                // Cleared before refilling so repeated opens don't pile up entries; without it a
                // second open would show six items.
                sexList.clear();
                for (int i = 0; i < sexArray.length; i++) {
                    sexList.add(sexArray[i]);
                }
                popwindow.setStyleList(sexList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener((index) -> {
                    // For example, tapping "女" gives index 2, stores sex = 2 and shows "女" in the
                    // filter.
                    sex = index;
                    sexTv.setText(sexList.get(index));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.teacher_manager_add_btn:
                startActivity(new Intent(mContext, AddTeacherActivity.class));
                break;
        }
    }


    @Override
    protected CommonAdapter<StudentEntity> getAdapter() {
        mAdapter = new CommonAdapter<StudentEntity>(mContext, R.layout.item_teacher_list, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, StudentEntity item, int position) {
                GlideUtil.displayImg(mContext, item.getStudentImageUrl(), viewHolder.getView(R.id.item_teacher_icon), R.mipmap.teacher_test_pic);
                viewHolder.setText(R.id.item_teacher_name_tv, item.getName());
                //性别 2：女
                if (item.getGender() == 2) {
                    ((ImageView) viewHolder.getView(R.id.item_teacher_gender_icon)).setImageResource(R.drawable.girl_icon);
                } else {
                    ((ImageView) viewHolder.getView(R.id.item_teacher_gender_icon)).setImageResource(R.drawable.man_icon);
                }
                viewHolder.setText(R.id.item_teacher_introduce_tv, item.getName());
                // Builds a subtitle from the item's age, subject name and level name joined by " |
                // "; a null part is concatenated as "null".
                viewHolder.setText(R.id.item_teacher_teach_age_tv, item.getAge() + "岁 | " + item.getSubjectName() + " | " + item.getStudentLevelName());


            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


                // Opens AddTeacherActivity without passing the tapped item or its position.
                startActivity((new Intent(mContext, AddTeacherActivity.class)));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        return mAdapter;
    }

    @Override
    public void getDataByPage(int page) {
        Map<String, String> params = new HashMap<>();
        // The page number and a fixed page size of 10 go as strings; userId falls back to an empty
        // string when no uid is stored.
        params.put("pageNum", page + "");
        params.put("pageSize", 10 + "");
        params.put("sortBy", "2");
        params.put("userId", PreferenceUtil.getString(mContext, "KEY_USER_UID", ""));
        params.put("orderBy", "create_time");
        LogUtil.d("消息列表入参" + params.toString());
        // This activity is passed as the callback for the request.
        NetUtils.getInstance().getParams(mContext, params,
                "https://uat.app-server.example/ancient/noticeSendedRecord/page", TeacherManagerActivity.this);
    }

    @Override
    protected DataListWrapper<StudentEntity> getDataListWrapper(String result, int code) {
        DataListWrapper<StudentEntity> ourListInfo = new DataListWrapper<>();
        List<StudentEntity> companyServiceItemsEntityList = new ArrayList<>();
        Gson gson = new Gson();
        // On code 200 the rows are built locally rather than read from result: ten entries with
        // ages "0" to "9", gender 1, and the same name and phone.
        if (code == 200) {
            for (int i = 0; i < 10; i++) {
                StudentEntity studentEntity = new StudentEntity();
                studentEntity.setAge(i + "");
                studentEntity.setName("张小明");
                studentEntity.setPhone("13000000000");
                studentEntity.setGender(1);
                companyServiceItemsEntityList.add(studentEntity);
            }
            ourListInfo.setData(companyServiceItemsEntityList);
        } else {
            // Any other code parses result as ErrorEntity and toasts its msg; the wrapper is
            // returned with no data set.
            ToastUtils.showShort(gson.fromJson(result, ErrorEntity.class).getMsg());
        }
        return ourListInfo;
    }


    @Override
    public View getHeadView() {
        // No header view for this list.
        return null;
    }


    @Override
    public void onClickItem(String code) {
        // Stores the code and triggers the same refresh as a gender change.
        musicCode = code;
        swipeToLoadLayout.setRefreshing(true);
    }
}
