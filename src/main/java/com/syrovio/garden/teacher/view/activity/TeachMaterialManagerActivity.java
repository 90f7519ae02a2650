/*
 * Drives a teacher's teaching-material list screen, with four filters (instrument, format, type,
 * review status), a search box, and swipe actions on each row for edit, delete and take-down. Each
 * filter change stores a value in a field and then sets the refresh layout refreshing.
 * getDataByPage reads those fields to build the JSON request for each page. getDataListWrapper
 * turns the reply into rows, which the adapter binds. Format and type choices depend on
 * getTeachStyle and getTeachType, requested in initView, having already filled their lists. Delete
 * and take-down go through a confirm dialog, then the presenter, then a success or fail callback.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.PianoPurposeEntity;
import com.syrovio.garden.teacher.model.entity.TeachingMaterialEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.TeachMaterialPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeachMaterialManagerActivity extends BaseRecyclerActivity<TeachingMaterialEntity> implements IInstrumentView, InstrumentSelectionHttpUtil.OnClickItemListener, ITeachMaterialView {
    @BindView(R.id.student_manage_music_tv)
    TextView musicTv;//器材类型
    @BindView(R.id.student_manage_level_tv)
    TextView formatTv;//格式
    @BindView(R.id.student_manage_six_tv)
    TextView typeTv;//类型
    @BindView(R.id.student_manage_attendance_tv)
    TextView attendanceTv;//状态
    @BindView(R.id.student_manage_attendance_line)
    AutoLinearLayout stuLine;
    @BindView(R.id.student_manage_edit)
    EditText mSearchEdit;//搜索
    /**
     * Picker for the instrument category; its choice comes back through onClickItem as musicCode.
     */
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil; //器材类型弹窗工具类
    private InstrumentPresenter mInstrumentPresenter;
    private DownListPopup popwindow;
    /**
     * Style and type entities from the presenter; entry i here sits at index i + 1 in formatList
     * or typeList, because index 0 there is the "all" entry.
     */
    private List<PianoPurposeEntity> teachStyleList = new ArrayList<>();
    private List<PianoPurposeEntity> teachTypeList = new ArrayList<>();

    private List<String> formatList = new ArrayList<>();//格式
    private List<String> typeList = new ArrayList<>();//类型
    private List<String> stuList = new ArrayList<>();//状态
    /**
     * Current filter values read by getDataByPage; an empty string means the filter is left out of
     * the request.
     */
    private String teachStyle = "";
    private String teachType = "";
    private String musicCode = "";
    private String search = "";
    private String stu = "";
    /**
     * Popup labels in order; the click handler maps position p to status p - 1, except that the
     * last entry maps to 5 instead of 4.
     */
    private String[] stuArray = {"所有状态", "未提交", "待审核", "已上架", "已下架", "审核未通过"};
    /**
     * Reused for each delete or take-down request and cleared first, so it only ever carries the
     * one id chosen.
     */
    private List<Integer> ids = new ArrayList<>();
    private TeachMaterialPresenter teachMaterialPresenter;
    //点击编辑后，等侧滑关闭再跳转编辑页
    boolean isEdit = false;

    @Override
    protected void initView() {
        initTitleView(R.string.teaching_material_manage);
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();//器材搜索弹窗
        // Both presenters must exist before the fetch calls below, since those calls and their
        // callbacks go through them.
        teachMaterialPresenter=new TeachMaterialPresenter(this);
        mInstrumentPresenter = new InstrumentPresenter(this);
        instrumentSelectionHttpUtil.initView();
        formatTv.setText("格式");
        typeTv.setText("类型");
        attendanceTv.setText("状态");
        mSearchEdit.setHint("现代钢琴演奏技巧");
        stuLine.setVisibility(View.VISIBLE);
        // Results arrive in getTeachStyleSuccess and getTeachTypeSuccess; until then the format
        // popup shows "no data" and the type popup has no entries.
        teachMaterialPresenter.getTeachStyle();  //获取教材风格（格式）
        teachMaterialPresenter.getTeachType();   //获取教材类型
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_student_manager);
    }

    /**
     * 获取教材风格（格式）成功
     *
     * @param teachStyles
     */
    @Override
    public void getTeachStyleSuccess(PianoPurposeEntity[] teachStyles) {
        teachStyleList = new ArrayList<>();
        // Arrays.asList wraps the array in a fixed-size list, which replaces the previous one on
        // every success.
        teachStyleList = Arrays.asList(teachStyles);
        // Rebuilt from scratch so repeated successes don't duplicate entries; the "all formats"
        // label is put first at index 0.
        formatList.clear();
        formatList.add("所有格式");
        for (int i = 0; i < teachStyleList.size(); i++) {
            formatList.add(teachStyleList.get(i).getName());
        }
    }

    /**
     * 获取教材风格（格式）失败
     *
     * @param status
     * @param desc
     */
    @Override
    public void getTeachStyleFail(int status, String desc) {
        LogUtil.d(desc);
    }

    /**
     * 获取教材类型 成功
     *
     * @param teachTypes
     */
    @Override
    public void getTeachTypeSuccess(PianoPurposeEntity[] teachTypes) {
        teachTypeList = new ArrayList<>();
        teachTypeList = Arrays.asList(teachTypes);
        // Same layout as formatList: "all types" at index 0, then one name per entity.
        typeList.clear();
        typeList.add("所有类型");
        for (int i = 0; i < teachTypeList.size(); i++) {
            typeList.add(teachTypeList.get(i).getName());
        }
    }

    /**
     * 获取教材类型 失败
     *
     * @param status
     * @param desc
     */
    @Override
    public void getTeachTypeFail(int status, String desc) {
        LogUtil.d(desc);
    }

    @OnClick({R.id.student_manage_musical_instrument_line, R.id.student_manage_level_line, R.id.student_manage_sex_line, R.id.student_manage_attendance_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.student_manage_musical_instrument_line://乐器
                //弹窗选择乐器
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The listener is registered on each open; the chosen code reaches onClickItem.
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;
            case R.id.student_manage_level_line://格式

                // The popup is only built once styles have loaded; otherwise a "no data" toast is
                // shown.
                if (teachStyleList.size() > 0) {
                    popwindow = new DownListPopup(mContext);
                    popwindow.setStyleList(formatList);
                    popwindow.showAll(view);
                    popwindow.setClippingEnabled(false);
                    popwindow.setOnClickItemListener(position -> {
                        // Position 0 clears the filter; any other position steps back one to reach
                        // the entity, so position 2 uses teachStyleList.get(1).getValue().
                        if (position == 0) {
                            teachStyle = "";
                        } else {
                            teachStyle = teachStyleList.get(position - 1).getValue() + "";
                        }
                        formatTv.setText(formatList.get(position));
                        swipeToLoadLayout.setRefreshing(true);
                    });
                } else {
                    ToastUtil.show("暂无数据");
                }

                break;
            case R.id.student_manage_sex_line://类型
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(typeList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Same offset as the format popup: position 3 reads teachTypeList.get(2).
                    if (position == 0) {
                        teachType = "";
                    } else {
                        teachType = teachTypeList.get(position - 1).getValue() + "";
                    }
                    typeTv.setText(typeList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.student_manage_attendance_line://审核状态
                popwindow = new DownListPopup(mContext);
                // Refilled from stuArray on each open so the list does not grow across openings.
                stuList.clear();
                for (int i = 0; i < stuArray.length; i++) {
                    stuList.add(stuArray[i]);
                }
                popwindow.setStyleList(stuList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Position 0 gives "-1", which getDataByPage drops as "all statuses";
                    // positions 1 to 4 give "0" to "3", and position 5 gives "4", which becomes
                    // "5".
                    stu = (position - 1) + "";
                    if (stu.equals("4")) {
                        stu = "5";
                    }
                    attendanceTv.setText(stuList.get(position));
                    swipeToLoadLayout.setRefreshing(true);

                });
                break;
        }
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    protected CommonAdapter<TeachingMaterialEntity> getAdapter() {
        mAdapter = new CommonAdapter<TeachingMaterialEntity>(mContext, R.layout.item_teaching_material_manage, mList) {
            @Override
            protected void convert(ViewHolder holder, TeachingMaterialEntity teachingMaterialEntity, int position) {
                // Loads the cover image into the row icon, with a placeholder drawable.
                GlideUtil.displayImg(mContext, teachingMaterialEntity.getCoverImageUrl(), holder.getView(R.id.item_teach_material_icon), R.drawable.zwtwo);

                holder.setText(R.id.item_teach_material_title_tv, teachingMaterialEntity.getName());
                holder.setText(R.id.item_teach_material_label_tv, teachingMaterialEntity.getDataTypeName());
                // A collection flag of 1 shows the green "collected" badge; any other value shows
                // the grey "collect" badge.
                if (teachingMaterialEntity.getIsCollection() == 1) {
                    holder.setText(R.id.item_course_home_second_collect_stu_tv, "已收藏");
                    holder.getView(R.id.item_course_home_second_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                } else {
                    holder.setText(R.id.item_course_home_second_collect_stu_tv, "收藏");
                    holder.getView(R.id.item_course_home_second_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);
                }
                holder.setText(R.id.item_course_home_stu_tv, teachingMaterialEntity.getStatusText());
                holder.setText(R.id.item_teach_material_format_tv, "格式：" + teachingMaterialEntity.getDataStyleName());
                holder.setText(R.id.item_teach_material_author_tv, "作者:" + (!TextUtils.isEmpty(teachingMaterialEntity.getAuthor()) ? teachingMaterialEntity.getAuthor() : "--"));
                holder.setText(R.id.item_teach_material_music_type_tv, "乐器:" + (!TextUtils.isEmpty(teachingMaterialEntity.getCatalogName()) ? teachingMaterialEntity.getCatalogName() : "--"));
                holder.setText(R.id.item_course_home_second_stu_tv, teachingMaterialEntity.getInterestedPeople() + "人感兴趣");
                final SwipeRevealLayout view = (SwipeRevealLayout) holder.getView(R.id.sw_main);
                // A fling velocity of 1 lets a very light fling still open or close the swipe
                // menu.
                view.setMinFlingVelocity(1);
                // Statuses 0, 3 and 5 show both edit and delete; the delete button's label is
                // reset here because recycled rows may still carry "take down" or "under review".
                if (teachingMaterialEntity.getStatus().equals("0")||teachingMaterialEntity.getStatus().equals("3")||teachingMaterialEntity.getStatus().equals("5")) {
                    holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_del)).setText("删除");

                } else {
                    // Status 2 only offers take-down and status 1 only shows "under review". For
                    // any other status the row keeps whatever button state it had before.
                    if (teachingMaterialEntity.getStatus().equals("2")) {
                        ((TextView) holder.getView(R.id.tv_del)).setText("下架");
                        holder.getView(R.id.tv_edit).setVisibility(View.GONE);
                        holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                    } else if (teachingMaterialEntity.getStatus().equals("1")) {
                        ((TextView) holder.getView(R.id.tv_del)).setText("审核中");
                        holder.getView(R.id.tv_edit).setVisibility(View.GONE);
                        holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                    }
                }
                holder.getView(R.id.tv_edit).setOnClickListener(v -> {
                    // isEdit makes onClosed open the editor only for this click, not for later
                    // closings such as those from the dialogs. The loading dialog covers the close
                    // animation.
                    isEdit = true;
                    showLoadingDialog();
                    view.close(true);
                    // Replaces any earlier swipe listener on this row, so onClosed carries the
                    // entity bound at this click.
                    view.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                        @Override
                        public void onClosed(SwipeRevealLayout view) {
                            if (isEdit) {
                                dismissLoadingDialog();
                                isEdit = false;
                                Intent intent = new Intent(mContext, CreateTeachingMaterialActivity.class);
                                // The "stu" extra set to "edit" tells the create screen it is
                                // opening an existing item.
                                intent.putExtra("id", teachingMaterialEntity.getId());
                                intent.putExtra("stu", "edit");
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onOpened(SwipeRevealLayout view) {
                        }

                        @Override
                        public void onSlide(SwipeRevealLayout view, float slideOffset) {
                        }
                    });
                });
                holder.getView(R.id.tv_del).setOnClickListener(v -> {
                    //删除教材和下架教材
                    if (teachingMaterialEntity.getStatus().equals("0")||teachingMaterialEntity.getStatus().equals("3")||teachingMaterialEntity.getStatus().equals("5")) {
                        delAndDownDialog("删除教材", "是否确认删除该教材？", view, 0, position);
                    } else {
                        //下架教材
                        if (teachingMaterialEntity.getStatus().equals("2")) {
                            delAndDownDialog("下架教材", "是否确认下架该教材？", view, 1, position);
                        } else if (teachingMaterialEntity.getStatus().equals("1")) {
                            tsDialog("温馨提示", "该教材正在审核中，请等待!", view);
                        }
                    }
                });
                // A row tap opens the detail screen, using the id taken from mList at the position
                // bound for this row.
                holder.getView(R.id.sw_layout).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, TeachMaterialEditDetailsActivity.class);
                    intent.putExtra("dataId", mList.get(position).getId());
                    startActivity(intent);


                });
            }
        };
        return mAdapter;
    }

    /**
     * 删除教材和下架教材提示框
     *
     * @param title
     * @param content
     */
    final void delAndDownDialog(String title, String content, SwipeRevealLayout swipeRevealLayout, int stu, int position) {
        BaseDialog.Builder dialog = new BaseDialog.Builder(mContext);
        dialog.setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.yes, (dialog1, whichButton) -> {
                    // The negative button, labelled yes, carries the confirm action. The positive
                    // button, labelled no, only closes the row and the dialog.
                    dialog1.dismiss();
                    swipeRevealLayout.close(true);
                    showLoadingDialog();
                    ids.clear();
                    // The id is sent as a number, so an id string that isn't numeric throws
                    // NumberFormatException here.
                    ids.add(Integer.parseInt(mList.get(position).getId()));
                    if (stu==0) { //删除教材
                        teachMaterialPresenter.delTeach(ids);
                    } else if (stu==1) { //下架教材
                        teachMaterialPresenter.downTeach(ids);
                    }
                })
                .setPositiveButton(R.string.no, (dialog1, whichButton) -> {
                    swipeRevealLayout.close(true);
                    dialog1.dismiss();
                })
                .create().show();
    }

    /**
     * Notice dialog with a single button that closes both the dialog and the row's swipe menu.
     */
    final void tsDialog(String title, String content, SwipeRevealLayout swipeRevealLayout) {
        BaseDialog.Builder dialog = new BaseDialog.Builder(mContext);
        dialog.setTitle(title)
                .setMessage(content)
                .setNegativeButton("确定", (dialog1, whichButton) -> {
                    dialog1.dismiss();
                    swipeRevealLayout.close(true);
                })
                .create().show();
    }

    @Override
    protected DataListWrapper<TeachingMaterialEntity> getDataListWrapper(String data, int requestCode) {
        DataListWrapper<TeachingMaterialEntity> dataListWrapper = new DataListWrapper<>();
        List<TeachingMaterialEntity> resultList = new ArrayList<>();
        Gson gson = new Gson();
        // A request code of 200 means a page result; any other code is read as an error body,
        // whose message is toasted, and the wrapper comes back with no data set.
        if (requestCode == 200) {
            HttpBaseResult<BasePageBean<TeachingMaterialEntity>> javaBean = gson.fromJson(data, new TypeToken<HttpBaseResult<BasePageBean<TeachingMaterialEntity>>>() {
            }.getType());
            // A null data field still yields an empty list, so the wrapper always carries a list
            // on the 200 path.
            if (javaBean.getData() != null) {
                for (int i = 0; i < javaBean.getData().getResultList().size(); i++) {
                    resultList.add(javaBean.getData().getResultList().get(i));
                }
            }
            dataListWrapper.setData(resultList);
        } else {
            ErrorEntity errorEntity = gson.fromJson(data, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return dataListWrapper;
    }

    /**
     * 删除教材成功
     *
     * @param message
     */
    @Override
    public void delTeachSuccess(String message) {
        // Both success callbacks hide the loading dialog and refresh the list; the fail callbacks
        // only hide it and toast the description.
        dismissLoadingDialog();
        ToastUtil.show("删除成功");
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 删除教材失败
     *
     * @param status
     * @param desc
     */
    @Override
    public void delTeachFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    /**
     * 下架教材成功
     *
     * @param message
     */
    @Override
    public void downTeachSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.show("下架成功");
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 下架教材失败
     *
     * @param status
     * @param desc
     */
    @Override
    public void downTeachFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void getDataByPage(int page) {

        JsonObject jsonObject = new JsonObject();

        // Empty filter fields are left out of the request. For page 1, format value 3 and status
        // position 2, the body is {"dataStyle":"3","status":"1","pageNum":"1","pageSize":10}.
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("searchText", search);
        }

        if (!TextUtils.isEmpty(musicCode)) {
            jsonObject.addProperty("catalogType", musicCode);
        }

        if (!TextUtils.isEmpty(teachType)) {
            jsonObject.addProperty("dataType", teachType);
        }

        if (!TextUtils.isEmpty(teachStyle)) {
            jsonObject.addProperty("dataStyle", teachStyle);
        }

        // "-1" comes from the "all statuses" entry, so no status filter is sent.
        if (!TextUtils.isEmpty(stu) && !stu.equals("-1")) {
            jsonObject.addProperty("status", stu);
        }

        // The page number is sent as a string and the page size as a number, 10 rows per page.
        jsonObject.addProperty("pageNum", page + "");
        jsonObject.addProperty("pageSize", 10);

        Gson gson = new Gson();
        String s = gson.toJson(jsonObject);
        LogUtil.d("教材管理列表入参" + s);


        // This activity is passed as the callback for the reply, which returns through
        // getDataListWrapper.
        NetUtils.getInstance().postJson(mContext, "https://uat.service.example/ancient/courseForAppWithTeacher/getListDataForAppTeacherRole", s, this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made in the edit or detail screens show up on
        // return.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed; other actions return
            // false and fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);

                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The search text is only updated while the input method is active; trimming
                    // means blank input clears the search filter.
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }


    /**
     * 选择器材分类
     *
     * @param musicCode
     */
    @Override
    public void onClickItem(String musicCode) {
        // Callback from the instrument picker; it stores the chosen code for getDataByPage and
        // triggers a refresh.
        TeachMaterialManagerActivity.this.musicCode = musicCode;
        swipeToLoadLayout.setRefreshing(true);
    }
}
