package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.AddStuEntity;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生管理：老师名下的学生列表，按姓名/手机号搜索；右上角添加学生，点击学生编辑。
 * 添加和编辑都以 StudentManagerActivity_NAME 打开 AddStuActivity，返回后刷新列表。
 */
public class StudentManagerActivity extends BaseRecyclerActivity<StudentEntity> {

    @BindView(R.id.student_manage_edit)
    EditText mSearchEdit;
    @BindView(R.id.student_manage_classify_line)
    AutoLinearLayout classifyLine;

    public static Integer StudentManagerActivity_NAME = 10001; //跳转RequestCode

    private String search = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_student_manager);
    }

    @Override
    protected void initView() {
        initTitleView("学生管理");
        // 学生列表只按搜索框筛选
        classifyLine.setVisibility(View.GONE);
        mSearchEdit.setHint("学生姓名/手机号");
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setText(R.string.add_stu);
        saveTv.setOnClickListener(v -> startActivityForResult(new Intent(mContext, AddStuActivity.class), StudentManagerActivity_NAME));
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search = mSearchEdit.getText().toString().trim();
                swipeToLoadLayout.setRefreshing(true);
                return true;
            }
            return false;
        });
    }

    @Override
    protected CommonAdapter<StudentEntity> getAdapter() {
        mAdapter = new CommonAdapter<StudentEntity>(mContext, R.layout.item_class_participants_list, mList) {
            @Override
            protected void convert(ViewHolder holder, StudentEntity studentEntity, int position) {
                GlideUtil.displayImg(mContext, studentEntity.getStudentImageUrl(), holder.getView(R.id.item_class_participants_list_icon), R.drawable.zwone);
                holder.setText(R.id.item_class_participants_list_name_tv, studentEntity.getName());
                ((ImageView) holder.getView(R.id.item_class_participants_list_gender_icon)).setImageResource(
                        studentEntity.getGender() != null && studentEntity.getGender() == 2 ? R.drawable.girl_icon : R.drawable.man_icon);
                String desc = (studentEntity.getAge() == null ? "-" : studentEntity.getAge() + "岁") + " | " +
                        (studentEntity.getInstrumentName() == null ? "-" : studentEntity.getInstrumentName()) + " | " +
                        (studentEntity.getStudentLevelName() == null ? "-" : studentEntity.getStudentLevelName());
                holder.setText(R.id.item_class_participants_list_teach_age_tv, desc);
                holder.setText(R.id.item_class_participants_list_phone_tv, studentEntity.getPhone());
                holder.getView(R.id.item_student_selected_icon).setVisibility(View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 编辑：AddStuActivity 凭 "StudentManagerActivity" 进入编辑，按 "id" 取学生详情
                Intent intent = new Intent(mContext, AddStuActivity.class);
                intent.putExtra("StudentManagerActivity", StudentManagerActivity_NAME.intValue());
                intent.putExtra("id", mList.get(position).getStudentId().intValue());
                startActivityForResult(intent, StudentManagerActivity_NAME);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getDataByPage(int page) {
        AddStuEntity addStuEntity = new AddStuEntity();
        addStuEntity.setPageNum(page);
        addStuEntity.setPageSize("" + 10);
        if (!TextUtils.isEmpty(search))
            addStuEntity.setSearchText(search);
        String json = new Gson().toJson(addStuEntity);
        LogUtil.i(json);
        NetUtils.getInstance().postJson(mContext, "https://api.example/ancient/courseForAppWithTeacher/getStudentListForTeacherApp", json, this);
    }

    @Override
    protected DataListWrapper<StudentEntity> getDataListWrapper(String response, int code) {
        DataListWrapper<StudentEntity> dataListWrapper = new DataListWrapper<>();
        Gson gson = new Gson();
        LogUtil.d(response);
        if (code == 200) {
            HttpBaseResult<BasePageBean<StudentEntity>> http = gson.fromJson(response, new TypeToken<HttpBaseResult<BasePageBean<StudentEntity>>>() {
            }.getType());
            List<StudentEntity> studentEntities = new ArrayList<>();
            if (http.getData() != null) {
                studentEntities.addAll(http.getData().getResultList());
            }
            dataListWrapper.setData(studentEntities);
        } else {
            ToastUtils.showShort(gson.fromJson(response, ErrorEntity.class).getMsg());
        }
        return dataListWrapper;
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加成功时 AddStuActivity 不带结果返回，编辑成功时以 StudentManagerActivity_NAME 返回，两者都刷新
        if (requestCode == StudentManagerActivity_NAME) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
