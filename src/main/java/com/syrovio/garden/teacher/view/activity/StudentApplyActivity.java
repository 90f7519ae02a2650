/*
 * Lists student audit requests for a teacher, filtered by audit status, level and search text, and
 * lets the teacher approve or reject pending ones. Filter choices come from popups, the search box
 * or the instrument selector. Each is stored in a field, and then the shared swipe layout is set
 * refreshing. getDataByPage reads those fields to build the paged request, and getDataListWrapper
 * turns the response into rows. Level names arrive through the presenter callback
 * getLevelListSuccess and must land before the level popup has anything to show. Approving or
 * rejecting goes through a confirm dialog into commit, which posts the decision and reloads the
 * list on a success code.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.AddStuEntity;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.DelStuEntity;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.SucceedStringDataEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 学生申请
 */
public class StudentApplyActivity extends BaseRecyclerActivity<StudentEntity> implements IInstrumentView, InstrumentSelectionHttpUtil.OnClickItemListener {
    @BindView(R.id.tv_static)
    TextView staticTv;
    @BindView(R.id.student_manage_level_tv)
    TextView levelTv; //等级
    @BindView(R.id.student_manage_six_tv)
    TextView sexTv; //性别
    @BindView(R.id.student_manage_attendance_tv)
    TextView attendanceTv; //出勤率
    @BindView(R.id.student_manage_edit)
    EditText mSearchEdit;

    /**
     * Level entries from the presenter; levelList holds their names at the same indexes, so one
     * popup position picks both the label and the value.
     */
    private List<GuideBaseEntity> mLevelList = new ArrayList<>();
    private List<String> levelList = new ArrayList<>();
    private List<String> statusList = new ArrayList<>();
    private List<String> attendanceList = new ArrayList<>();
    private DownListPopup popwindow;
    private InstrumentPresenter mInstrumentPresenter;
    /**
     * The popup order fixes the status codes: index 0 is pending, 1 is passed and 2 is rejected,
     * while 3 means no status filter in getDataByPage.
     */
    private String[] statusArray = {"待审核", "通过", "拒绝", "所有"};
    private String[] attendanceArray = {"所有", "100%", "90%-100%", "80%-90%", "70%-80%", "60%以下"};
    /**
     * Set from the instrument selector callback onClickItem.
     */
    private String musicCode = "";
    private String musicLevel = "";
    private String search = "";
    /**
     * Stays -1 until the status popup is used; getDataByPage sends no status for -1 or 3.
     */
    private int mStatic = -1;//学生状态
    boolean isEdit = false;
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;

    @Override
    protected void initView() {
        initTitleView(R.string.student_apply);
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        mInstrumentPresenter = new InstrumentPresenter(this);
        instrumentSelectionHttpUtil.initView();
        mInstrumentPresenter.getGuideLevelList();
        // Only the IME search action is consumed; other actions return false so the editor keeps
        // its default handling.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The search text is read and the refresh started only while the input method is
                // active, so a search press with it inactive is consumed without reloading.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_student_apply);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.ll_static, R.id.student_manage_sex_line, R.id.student_manage_level_line, R.id.student_manage_attendance_line})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_static) {
            // A new popup is built on each click and the list is refilled from the array, so the
            // shown items match statusArray.
            popwindow = new DownListPopup(mContext);
            statusList.clear();
            for (int i = 0; i < statusArray.length; i++) {
                statusList.add(statusArray[i]);
            }
            popwindow.setStyleList(statusList);
            popwindow.showAll(v);
            popwindow.setClippingEnabled(false);
            popwindow.setOnClickItemListener(position -> {
                // The popup position is stored as the status filter. See statusArray for the
                // mapping.
                mStatic = position;
                staticTv.setText(statusList.get(position));
                // Picking index 3 clears the status filter at request time, since getDataByPage
                // skips that value.
                swipeToLoadLayout.setRefreshing(true);
            });
        } else if (v.getId() == R.id.student_manage_attendance_line) {
            popwindow = new DownListPopup(mContext);
            attendanceList.clear();
            for (int i = 0; i < attendanceArray.length; i++) {
                attendanceList.add(attendanceArray[i]);
            }
            popwindow.setStyleList(attendanceList);
            popwindow.showAll(v);
            popwindow.setClippingEnabled(false);
            popwindow.setOnClickItemListener(position -> {
                // The chosen attendance range is shown in the label and the list refreshed.
                attendanceTv.setText(attendanceList.get(position));
                swipeToLoadLayout.setRefreshing(true);
            });
        } else if (v.getId() == R.id.student_manage_level_line) {
            popwindow = new DownListPopup(mContext);
            // levelList is filled by getLevelListSuccess; until that callback runs this popup
            // shows no items.
            popwindow.setStyleList(levelList);
            popwindow.showAll(v);
            popwindow.setClippingEnabled(false);
            popwindow.setOnClickItemListener(position -> {
                // The same position indexes mLevelList for the value sent as the level filter and
                // levelList for the label.
                musicLevel = mLevelList.get(position).getValue();
                levelTv.setText(levelList.get(position));
                swipeToLoadLayout.setRefreshing(true);
            });
        }
    }

    @Override
    protected CommonAdapter<StudentEntity> getAdapter() {
        mAdapter = new CommonAdapter<StudentEntity>(mContext, R.layout.item_student_apply_list, mList) {
            @Override
            protected void convert(ViewHolder holder, StudentEntity studentEntity, int position) {
                // Rows are recycled, so both branches set visibility: only pending rows (status 0)
                // keep the approve and reject buttons.
                if (studentEntity.getAuditStatus() != 0) {
                    holder.getView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_ok).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no).setVisibility(View.VISIBLE);
                }
                SwipeRevealLayout swipeRevealLayout = holder.getView(R.id.sw_main);
                swipeRevealLayout.setMinFlingVelocity(1);

                //通过
                holder.getView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming calls commit with status 1. The confirm action is wired to
                        // the negative button and cancel to the positive one, so swapping them
                        // changes which button submits.
                        new BaseDialog.Builder(mContext)
                                .setTitle("审核通过")
                                .setMessage("是否确认通过此学员提交的审核？")
                                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The swipe row is closed before submitting, so it returns
                                        // to its closed state whatever the server answers.
                                        swipeRevealLayout.close(true);
                                        commit(studentEntity.getAuditId(), 1);
                                    }
                                })
                                //设置取消按钮
                                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        swipeRevealLayout.close(true);
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                });
                //拒绝
                holder.getView(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BaseDialog.Builder(mContext)
                                .setTitle("审核拒绝")
                                .setMessage("是否确认拒绝此学员提交的审核？")
                                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        swipeRevealLayout.close(true);
                                        // Rejection submits status 2 for the same audit id.
                                        commit(studentEntity.getAuditId(), 2);
                                    }
                                })
                                //设置取消按钮
                                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        swipeRevealLayout.close(true);
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                });
                // Audit status values other than 0, 1 or 2 give an empty label.
                String rel = studentEntity.getAuditStatus() == 0 ? "待审" : studentEntity.getAuditStatus() == 1 ? "通过" : studentEntity.getAuditStatus() == 2 ? "拒绝" : "";
                holder.setText(R.id.item_student_static, rel);
                GlideUtil.displayImg(mContext, studentEntity.getAvatarUrl(), holder.getView(R.id.item_student_icon), R.mipmap.teacher_test_pic);
                holder.setText(R.id.item_student_name_tv, studentEntity.getName());
                // A null gender or values other than 1 or 2 hide the icon.
                if (studentEntity.getGender() != null) {
                    if (studentEntity.getGender() == 2) {//女
                        ((ImageView) holder.getView(R.id.item_student_gender_icon)).setVisibility(View.VISIBLE);
                        ((ImageView) holder.getView(R.id.item_student_gender_icon)).setImageResource(R.drawable.girl_icon);
                    } else if (studentEntity.getGender() == 1) {//男
                        ((ImageView) holder.getView(R.id.item_student_gender_icon)).setVisibility(View.VISIBLE);
                        ((ImageView) holder.getView(R.id.item_student_gender_icon)).setImageResource(R.drawable.man_icon);
                    } else {
                        ((ImageView) holder.getView(R.id.item_student_gender_icon)).setVisibility(View.GONE);
                    }
                } else {
                    ((ImageView) holder.getView(R.id.item_student_gender_icon)).setVisibility(View.GONE);
                }
                // A missing age, instrument or level each shows as a dash. For age 8, no
                // instrument and level "A" the line reads "8岁| - | A", with no space before the
                // first bar.
                String desc = (studentEntity.getAge() == null ? "-" : studentEntity.getAge().toString() + "岁") + "| " +
                        (studentEntity.getInstrumentName() == null ? "-" : studentEntity.getInstrumentName()) + " | " +
                        (studentEntity.getStudentLevelName() != null ? studentEntity.getStudentLevelName() : "-");
                holder.setText(R.id.item_student_teach_age_tv, desc);
                holder.setText(R.id.item_student_phone_tv, studentEntity.getPhone());
            }

        };
        return mAdapter;
    }

    /**
     * Builds a page request of size 10 from the current filters; a filter left empty or at its
     * no-filter value is not set. For mStatic 1, empty search and musicLevel "3", the JSON carries
     * the page number, page size "10", study status 1 and student level 3.
     */
    @Override
    public void getDataByPage(int page) {
        AddStuEntity addStuEntity = new AddStuEntity();
        addStuEntity.setPageNum(page);
        addStuEntity.setPageSize("" + 10);
        if (mStatic != -1 && mStatic != 3)
            addStuEntity.setStudyStatus(mStatic);
        if (!TextUtil.isEmpty(search))
            addStuEntity.setSearchText(search);
        // The picked level (a stulevel value) filters by the student's level.
        if (!TextUtil.isEmpty(musicLevel))
            addStuEntity.setStudentLevel(Integer.valueOf(musicLevel));
        String json = new Gson().toJson(addStuEntity);
        LogUtil.i(json);
        NetUtils.getInstance().postJson(mContext, "https://uat.app.example/ancient/courseForAppWithTeacher/getOrganizationStudentAuditListForTApp", json, this);
    }

    /**
     * Request type 200 is parsed as a paged result whose items are copied into the wrapper, and a
     * null data block leaves the list empty. Any other type is read as an error body whose message
     * is toasted, and the wrapper is returned with no data set.
     */
    @Override
    protected DataListWrapper<StudentEntity> getDataListWrapper(String response, int requestType) {
        DataListWrapper<StudentEntity> dataListWrapper = new DataListWrapper<>();
        List<StudentEntity> studentEntities = new ArrayList<>();
        Gson gson = new Gson();
        LogUtil.d(response);
        if (requestType == 200) {
            HttpBaseResult<BasePageBean<StudentEntity>> http = gson.fromJson(response, new TypeToken<HttpBaseResult<BasePageBean<StudentEntity>>>() {
            }.getType());
            BasePageBean<StudentEntity> bean2 = http.getData();
            if (http.getData() != null) {
                for (int i = 0; i < bean2.getResultList().size(); i++)
                    studentEntities.add(bean2.getResultList().get(i));
            }
            dataListWrapper.setData(studentEntities);
        } else {
            ErrorEntity en = gson.fromJson(response, ErrorEntity.class);
            ToastUtils.showShort(en.getMsg());
        }
        return dataListWrapper;
    }

    @Override
    public void getLevelListSuccess(GuideBaseEntity[] guideBaseEntityList) {
        mLevelList.clear();
        mLevelList = Arrays.asList(guideBaseEntityList);
        levelList.clear();
        for (int i = 0; i < mLevelList.size(); i++) {
            levelList.add(mLevelList.get(i).getName());
        }
    }

    @Override
    public void getMusicInfoFail(int responseCode, String errorMsg) {
        LogUtil.d(errorMsg);
    }

    @Override
    public void onClickItem(String str) {
        musicCode = str;
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 提交审核结果
     *
     * @param id   审核id
     * @param type 1 通过，2 拒绝
     */
    public void commit(Integer id, int type) {
        showLoadingDialog();
        DelStuEntity entity = new DelStuEntity();
        // The request takes a list of ids, so the single id is wrapped in one.
        List<Integer> list = new ArrayList();
        list.add(id);
        entity.setIdsList(list);
        entity.setStatus(type);
        entity.setSply("");
        String json = new Gson().toJson(entity);
        LogUtil.i(json);
        NetUtils.getInstance().postJson(mContext, "https://uat.app.example/ancient/organizationStudentAudit/editAuditList", json, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String result, int requestCode) {
                dismissLoadingDialog();
                SucceedStringDataEntity en = new Gson().fromJson(result, SucceedStringDataEntity.class);
                ToastUtils.showShort(en.getMsg());
                if (en.getCode().equals("00001")) {
                    swipeToLoadLayout.setRefreshing(true);
                }
                LogUtil.i(result);
            }

            @Override
            public void onFailureListener(String errorMsg) {
                dismissLoadingDialog();
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Request code checked in onActivityResult; a result with data under this code reloads the
     * list.
     */
    public static Integer StudentManagerActivity_NAME = 10001; //跳转RequestCode

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, even for the matching request code.
        if (data == null) return;
        if (requestCode == StudentManagerActivity_NAME) {
            swipeToLoadLayout.setRefreshing(true);
            return;
        }

    }

    @Override
    public View getHeadView() {
        return null;
    }

}
