/*
 * Shows a pageable list of teaching materials that the user can narrow by instrument, format,
 * type, ownership scope and search text. A filter choice only updates a field and then asks for a
 * refresh through the inherited swipe layout. getDataByPage reads those fields to build the JSON
 * request body, and getDataListWrapper turns the reply into list data. Format and type choices
 * come from two presenter calls in initView, and their results fill the popup label lists. On
 * every resume the user's profile is fetched, its organization name resets the ownership scope,
 * and the list reloads whether or not that fetch succeeds.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.MineInfoEntity;
import com.syrovio.garden.teacher.model.entity.PianoPurposeEntity;
import com.syrovio.garden.teacher.model.entity.TeachingMaterialEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.LoginPresenter;
import com.syrovio.garden.teacher.presenter.TeachMaterialPresenter;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.TeachMaterialDetailsActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseRecyclerFragment;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeachingMaterialFragment extends BaseRecyclerFragment<TeachingMaterialEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener, ITeachMaterialView, ILoginView {

    @BindView(R.id.teach_material_music_tv)
    TextView musicTv;

    @BindView(R.id.teach_material_format_tv)
    TextView formatTv;

    @BindView(R.id.teach_material_type_tv)
    TextView typeTv;

    @BindView(R.id.jc_belong_tv)
    TextView belongingTv;

    @BindView(R.id.jc_scroll_line)
    AutoLinearLayout scrollLine;
    @BindView(R.id.jc_scrollview)
    HorizontalScrollView scrollView;

    @BindView(R.id.header_teach_material_grid_show_tv)
    TextView gridShowTv;

    @BindView(R.id.header_teach_material_edit)
    EditText mSearchEdit;

    private DownListPopup popwindow;
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * When true, the adapter draws the detailed row layout, which pairs with a linear layout
     * manager. When false, it draws only the cover and title in a three-column grid.
     */
    private boolean gridShow = true;    //图形展示

    private List<String> formatList = new ArrayList<>();    //格式
    private List<String> typeList = new ArrayList<>();      //类型
    private List<String> belongingList = new ArrayList<>();         //选集归属
    /**
     * The position picked from this array becomes check with no offset. Index 0 means all
     * materials, and the label for a scope is read back as belongingArray[check].
     */
    private String[] belongingArray = new String[]{"所有教材", "平台教材", "专属教材"};             //选集归属

    private String teachStyle = "";     //教材格式
    private String teachType = "";      //教材类型
    private String search = "";     //搜索内容
    private String musicCode = "";      //乐器目录code
    /**
     * The scope sent to the server as check. The default 0 is left out of the request; 1 or 2 are
     * added.
     */
    private int check = 0;     //选集归属

    private boolean refreshMusic = false;

    /**
     * Entry i here backs label i + 1 in formatList, because index 0 of the label list is the extra
     * all-formats choice. The same offset links teachTypeList and typeList.
     */
    private List<PianoPurposeEntity> teachStyleList = new ArrayList<>();
    private List<PianoPurposeEntity> teachTypeList = new ArrayList<>();

    private TeachMaterialPresenter teachMaterialPresenter;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_teach_material;
    }

    @Override
    protected void initView() {
        // This fragment is the view for both presenters, so their results come back through the
        // ILoginView and ITeachMaterialView callbacks below. The format and type lists are
        // requested once here, after the instrument helper is set up.
        mLoginPresenter = new LoginPresenter(this);
        teachMaterialPresenter = new TeachMaterialPresenter(this);
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();

        //获取教材格式
        teachMaterialPresenter.getTeachStyle();
        //获取教材类型
        teachMaterialPresenter.getTeachType();
    }

    @Override
    protected void initEvent() {
        //点击搜索按钮事件
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed. Other actions return
            // false so their default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The text is read and a refresh requested only when the input method reports
                // itself active. Otherwise the search action is still consumed but nothing
                // reloads.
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
    public View getHeadView() {
        // There is no header view, so adapter positions line up with indices in mList. The item
        // click handler relies on this.
        return null;
    }

    @Override
    protected CommonAdapter<TeachingMaterialEntity> getAdapter() {
        mAdapter = new CommonAdapter<TeachingMaterialEntity>(mContext, R.layout.item_teaching_material, mList) {

            @Override
            protected void convert(ViewHolder holder, TeachingMaterialEntity teachingMaterialEntity, int position) {
                // Both branches set all four containers' visibility because holders are reused and
                // may still show the other mode's views.
                if (gridShow) {
                    holder.getView(R.id.item_teach_material_main_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_teach_material_gird_show_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_teach_material_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_teach_material_grid_show_view).setVisibility(View.GONE);
                    GlideUtil.displayImg(mContext, teachingMaterialEntity.getCoverImageUrl(), holder.getView(R.id.item_teach_material_icon), R.drawable.zwtwo);
                    holder.setText(R.id.item_teach_material_title_tv, teachingMaterialEntity.getName());
                    holder.setText(R.id.item_teach_material_label_tv, teachingMaterialEntity.getDataTypeName());
                    // Only 1 counts as collected. Any other value gets the plain label and the
                    // grey background.
                    if (teachingMaterialEntity.getIsCollection() == 1) {
                        holder.setText(R.id.item_course_home_second_collect_stu_tv, "已收藏");
                        holder.getView(R.id.item_course_home_second_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                    } else {
                        holder.setText(R.id.item_course_home_second_collect_stu_tv, "收藏");
                        holder.getView(R.id.item_course_home_second_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);
                    }
                    holder.setText(R.id.item_teach_material_format_tv, "格式：" + teachingMaterialEntity.getDataStyleName());
                    holder.setText(R.id.item_teach_material_author_tv, "作者:" + teachingMaterialEntity.getAuthor());
                    // A null or empty catalog name is shown as --.
                    holder.setText(R.id.item_teach_material_music_type_tv, "乐器:" + (!TextUtils.isEmpty(teachingMaterialEntity.getCatalogName()) ? teachingMaterialEntity.getCatalogName() : "--"));
                    holder.setText(R.id.item_course_home_second_stu_tv, teachingMaterialEntity.getInterestedPeople() + "人感兴趣");
                } else {
                    holder.getView(R.id.item_teach_material_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_teach_material_gird_show_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_teach_material_view).setVisibility(View.GONE);
                    holder.getView(R.id.item_teach_material_grid_show_view).setVisibility(View.VISIBLE);
                    GlideUtil.displayImg(mContext, teachingMaterialEntity.getCoverImageUrl(), holder.getView(R.id.item_teach_material_gird_show_icon), R.drawable.zwtwo);
                    holder.setText(R.id.item_teach_material_gird_show_title_tv, teachingMaterialEntity.getName());
                }
            }
        };
        //点击进入教材详情
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, TeachMaterialDetailsActivity.class);
                // The detail screen receives the item's id under the dataId key.
                intent.putExtra("dataId", mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getTeachStyleSuccess(PianoPurposeEntity[] list) {
        teachStyleList = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by the presenter's array; it is only read
        // by index later. formatList is cleared and rebuilt, so repeated replies do not duplicate
        // labels. For styles A and B it becomes [all formats, A, B].
        teachStyleList = Arrays.asList(list);
        formatList.clear();
        formatList.add("所有格式");
        for (int i = 0; i < teachStyleList.size(); i++) {
            formatList.add(teachStyleList.get(i).getName());
        }
    }

    @Override
    public void getTeachStyleFail(int code, String msg) {
        // A failure is only logged. teachStyleList stays empty, so the format popup shows its
        // no-data toast instead of opening.
        LogUtil.d(msg);
    }

    @Override
    public void getTeachTypeSuccess(PianoPurposeEntity[] list) {
        teachTypeList = new ArrayList<>();
        teachTypeList = Arrays.asList(list);
        typeList.clear();
        typeList.add("所有类型");
        for (int i = 0; i < teachTypeList.size(); i++) {
            typeList.add(teachTypeList.get(i).getName());
        }
    }

    @Override
    public void getTeachTypeFail(int code, String msg) {
        // A failure is only logged. typeList keeps whatever the last successful reply put there,
        // and is empty if none arrived.
        LogUtil.d(msg);
    }

    @Override
    public void getDataByPage(int currentPage) {
        JsonObject jsonParams = new JsonObject();
        // Each filter is added only when set, so an empty string means no constraint on that
        // field. For example, search abc with check 2 on page 1 gives
        // {"searchText":"abc","check":2,"pageNum":"1","pageSize":10}.
        if (!TextUtils.isEmpty(search)) {
            jsonParams.addProperty("searchText", search);
        }
        if (!TextUtils.isEmpty(musicCode)) {
            jsonParams.addProperty("catalogType", musicCode);
        }
        if (!TextUtils.isEmpty(teachType)) {
            jsonParams.addProperty("dataType", teachType);
        }
        if (!TextUtils.isEmpty(teachStyle)) {
            jsonParams.addProperty("dataStyle", teachStyle);
        }
        if (check != 0) {
            jsonParams.addProperty("check", check);
        }
        // pageNum is sent as a string, while pageSize is the number 10.
        jsonParams.addProperty("pageNum", "" + currentPage);
        jsonParams.addProperty("pageSize", 10);

        // Gson turns the JsonObject into the compact body string that is both logged and posted.
        String strJson = new Gson().toJson(jsonParams);
        LogUtil.d("教材列表入参" + strJson);

        // This fragment is passed as the handler for the post's response.
        NetUtils.getInstance().postJson(mContext, "https://api.example/ancient/courseForAppWithTeacher/getListDataByTeacher",
                strJson, this);
    }

    /**
     * For httpCode 200 the page's resultList is copied, and null data gives an empty list. Any
     * other type is parsed as an error, its message is shown, and the wrapper is returned with no
     * data set.
     */
    @Override
    protected DataListWrapper<TeachingMaterialEntity> getDataListWrapper(String result, int httpCode) {
        DataListWrapper<TeachingMaterialEntity> response = new DataListWrapper<>();
        List<TeachingMaterialEntity> data = new ArrayList<>();
        Gson gson = new Gson();
        if (httpCode == 200) {
            // The TypeToken carries the full nested generic type to Gson; a plain class literal
            // would lose the element type.
            HttpBaseResult<BasePageBean<TeachingMaterialEntity>> pageResult = gson.fromJson(result, new TypeToken<HttpBaseResult<BasePageBean<TeachingMaterialEntity>>>() {
            }.getType());
            // When data is present, its resultList has to be non-null here. Its items are copied
            // one by one into the new list.
            if (pageResult.getData() != null) {
                for (int i = 0; i < pageResult.getData().getResultList().size(); i++) {
                    data.add(pageResult.getData().getResultList().get(i));
                }
            }
            response.setData(data);
        } else {
            // The error body has to parse as ErrorEntity. Only its message reaches the user, and
            // the wrapper's data stays unset.
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return response;
    }

    @OnClick({R.id.header_musical_instrument_line, R.id.header_teach_material_format_line, R.id.header_teach_material_grid_show_tv, R.id.header_teach_material_type_line, R.id.jc_belonging_line, R.id.jc_left_more_icon, R.id.jc_right_more_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_musical_instrument_line:
                // Only the instrument picker is throttled with FastClickUtil. Rapid taps return
                // before the picker opens.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The picker reports the chosen code through onClickItem, which stores it as
                // musicCode and refreshes.
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;
            case R.id.header_teach_material_format_line:
                //教材格式
                if (teachStyleList.size() > 0) {
                    popwindow = new DownListPopup(mContext);
                    popwindow.setStyleList(formatList);
                    popwindow.showAll(v);
                    popwindow.setClippingEnabled(false);
                    popwindow.setOnClickItemListener(position -> {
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
            case R.id.header_teach_material_grid_show_tv:
                //切换图形展示
                if (gridShow) {
                    // Tapping while gridShow is true switches to the three-column grid and the
                    // other label text; tapping again restores the linear list.
                    gridShowTv.setText("列表展示");
                    gridShow = false;
                    // A new layout manager is set on each toggle, and the refresh requested after
                    // either branch reloads the list so rows are bound again in the new mode.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                } else {
                    gridShowTv.setText("图形展示");
                    gridShow = true;
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                //触发请求
                swipeToLoadLayout.setRefreshing(true);
                break;
            case R.id.header_teach_material_type_line:
                //教材类型
                popwindow = new DownListPopup(mContext);
                // The type popup opens without checking that types have loaded. It maps positions
                // the same way as the format popup, with 0 clearing the filter.
                popwindow.setStyleList(typeList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    if (position == 0) {
                        teachType = "";
                    } else {
                        teachType = teachTypeList.get(position - 1).getValue() + "";
                    }
                    typeTv.setText(typeList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });

                break;
            case R.id.jc_belonging_line:
                //选集归属
                popwindow = new DownListPopup(mContext);
                // The label list is rebuilt from belongingArray each time the popup opens.
                // Clearing it first keeps it at three entries.
                belongingList.clear();
                for (int i = 0; i < belongingArray.length; i++) {
                    belongingList.add(belongingArray[i]);
                }
                popwindow.setStyleList(belongingList);
                // The popup is anchored on the label view rather than on the clicked row.
                popwindow.showAll(belongingTv);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // The position is stored as check with no offset, so picking the first entry
                    // removes the scope from the request.
                    check = position;
                    belongingTv.setText(belongingList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.jc_left_more_icon:
                // Jumps the filter strip back to its start.
                scrollView.scrollTo(0, 0);
                break;
            case R.id.jc_right_more_icon:
                // Scrolling by the full content width reaches the far end, because
                // HorizontalScrollView clamps scrollTo to its largest scroll offset.
                int width = scrollLine.getWidth();
                LogUtil.d("wxl width" + width);
                scrollView.scrollTo(width, 0);
                break;
            default:

                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched on every resume. Both callbacks request a refresh, so the list
        // reloads each time the fragment comes back.
        mLoginPresenter.mineInfo();
    }

    @Override
    public void mineInfoSuccess(MineInfoEntity data) {
        // A null organization name keeps the current check. Otherwise one specific name resets it
        // to 0 and every other name sets 2. A user of another organization therefore sees
        // belongingArray[2] and sends check 2, and this overrides a scope picked in the popup
        // before the pause.
        if (data.getOrganizationName() != null) {
            if (!data.getOrganizationName().equals("器悦")) {
                check = 2;
            } else {
                check = 0;
            }
        }
        belongingTv.setText(belongingArray[check]);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void mineInfoFail(int code, String msg) {
        // The list still reloads with the filters already set when the profile cannot be loaded.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onClickItem(String code) {
        // The code from the instrument picker becomes catalogType on the next request; an empty
        // code drops that filter.
        musicCode = code;
        swipeToLoadLayout.setRefreshing(true);
    }
}
