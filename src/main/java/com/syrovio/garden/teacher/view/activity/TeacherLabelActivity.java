/*
 * Shows the teacher's selectable labels in a grid and saves up to three of them. obtainData reads
 * the previously chosen label values from the "labelList" extra and asks PersonalPresenter for all
 * labels. getTeacherLabelSuccess marks the matching entries checked before it attaches the
 * adapter, grid taps toggle each entry's check flag, and the save button collects the checked
 * values and sends them through the presenter. On a successful save the chosen values go back to
 * the caller with result code 1009. The adapter, the tap handler and the save loop all read the
 * same entity objects in arrayList.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.presenter.PersonalPresenter;
import com.syrovio.garden.teacher.presenter.iview.IPersonalView;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.TeacherLabelAdapter;
import com.syrovio.garden.teacher.view.widget.NoScrollGridView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 老师特点
 *
 */
public class TeacherLabelActivity extends BaseActivity implements IPersonalView {
    @BindView(R.id.teacher_label_choose_gridView)
    NoScrollGridView noScrollGridView;
    private PersonalPresenter mPersonalPresenter;
    /**
     * Replaced by the server's labels; taps and the save loop read the check flags from these
     * entities.
     */
    private List<GuideBaseEntity> arrayList = new ArrayList<>();
    /**
     * Values of the labels checked at the last save; they are returned in the result intent on
     * success.
     */
    private List<Integer> checkedValues = new ArrayList<>();
    private TeacherLabelAdapter mAdapter;
    /**
     * Label values chosen before, taken from the launching intent; each is compared with the
     * numeric value of every server label.
     */
    private List<Integer> labelList=new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teacher_label);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.teacher_label);
        mPersonalPresenter = new PersonalPresenter(this);
        mAdapter = new TeacherLabelAdapter(mContext);
    }

    @Override
    protected void obtainData() {
        labelList = (List<Integer>) getIntent().getSerializableExtra("labelList");
        showLoadingDialog();
        mPersonalPresenter.getTeacherLabel();
    }


    @Override
    public void getTeacherLabelSuccess(GuideBaseEntity[] baseModels) {
        dismissLoadingDialog();
        arrayList=new ArrayList<>();
        // Arrays.asList wraps the array as a fixed-size list over the same entity objects, so
        // setCheck below changes what the adapter shows.
        arrayList = Arrays.asList(baseModels);
        mAdapter.setmList(arrayList);
        for (int i=0;i<arrayList.size();i++){
           for (int j=0;j<labelList.size();j++){
               // The Integer from labelList is unboxed, so values compare numerically, and
               // getValue must parse as an int or parseInt throws. For example, labelList [2, 5]
               // with label values "1", "2", "5" checks the second and third labels.
               if (labelList.get(j)==Integer.parseInt(arrayList.get(i).getValue())){
                   arrayList.get(i).setCheck(true);
               }
           }
        }
        // Set after the marking loop so the grid first draws with the prior choices already
        // checked.
        noScrollGridView.setAdapter(mAdapter);
    }

    @Override
    public void getTeachLevelFail(int errorCode, String reason) {
        dismissLoadingDialog();
        ToastUtil.show(reason);
    }


    @OnClick({R.id.teacher_label_save_btn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.teacher_label_save_btn) {
            checkedValues.clear();
            int num=0;
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isCheck()) {
                    num=num+1;
                    checkedValues.add(Integer.parseInt(arrayList.get(i).getValue()));
                }
            }
            // More than three checked labels block the save; for example, four checked shows the
            // toast and sends nothing.
            if (num>3){
                ToastUtil.show("只能选3个标签");
                return;
            }
            LogUtil.d("dev checkedValues" + new Gson().toJson(checkedValues));
            showLoadingDialog();
            mPersonalPresenter.saveTeacherLabel(checkedValues);
        }
    }

    @Override
    protected void initEvent() {
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the entity at the tapped position, then redraws so the new check state
                // appears.
                arrayList.get(position).setCheck(!arrayList.get(position).isCheck());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void saveTeacherLabelSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.show("保存成功!");
        Intent intent=new Intent(mContext,PersonalInformationActivity.class);
        // checkedValues is an ArrayList, so the cast lets it travel as a Serializable extra.
        intent.putExtra("labelList",(Serializable)checkedValues);
        setResult(1009,intent);
        finish();
    }

    @Override
    public void saveTeacherLabelFail(int errorCode, String reason) {
        dismissLoadingDialog();
        ToastUtil.show(reason);
    }
}
