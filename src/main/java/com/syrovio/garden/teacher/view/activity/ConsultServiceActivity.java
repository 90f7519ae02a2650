/*
 * Lists information articles with an optional title search, built on BaseRecyclerActivity, which
 * owns mList, mAdapter and swipeToLoadLayout. This class supplies the layout, the row binding, the
 * request body for each page and the parsing of each response. The search field and the search
 * icon both store the trimmed text in search, which getDataByPage reads, and then put the list
 * into its refreshing state. Tapping a row fetches that article's HTML by id and opens it in
 * HtmlWebViewActivity.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.ConsultServiceEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯服务
 */
public class ConsultServiceActivity extends BaseRecyclerActivity<ConsultServiceEntity> {
    /**
     * Bound by ConsultServiceActivity_ViewBinding before initView runs.
     */
    @BindView(R.id.student_manage_edit)
    EditText mSearchEdit;
    /**
     * A classify row from the shared layout that this screen hides.
     */
    @BindView(R.id.student_manage_classify_line)
    AutoLinearLayout linearLayout;

    /**
     * Title filter for the next page request. An empty value sends no informationTitle, so all
     * articles are listed.
     */
    private String search = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_student_manager);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.consult_service);
        linearLayout.setVisibility(View.GONE);
        mSearchEdit.setHint("资讯名称");
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed. Any other action returns false and
            // keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The search text is only picked up while the input method is active. Otherwise
                // the action is still consumed but nothing reloads.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //刷新数据
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.student_manage_search_icon})
    public void onClick( View view) {
        // Same effect as the keyboard search action, except the keyboard is left open.
        if (view.getId() == R.id.student_manage_search_icon) {
            //刷新数据
            search = mSearchEdit.getText().toString().trim();
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    protected CommonAdapter<ConsultServiceEntity> getAdapter() {
        // Binds rows from the base class's mList.
        mAdapter = new CommonAdapter<ConsultServiceEntity>(mContext,R.layout.item_consult_service,mList) {
            @Override
            protected void convert(ViewHolder holder, ConsultServiceEntity consultServiceEntity, int position) {
                GlideUtil.displayImg(mContext,consultServiceEntity.getInformationImageUrl(), holder.getView(R.id.item_consult_service_icon),R.drawable.zwbanner);
                holder.setText(R.id.item_consult_service_title_tv,consultServiceEntity.getInformationTitle());
                // The content text is still set on this view, but it stays hidden in the list.
                holder.getView(R.id.item_consult_service_content_tv).setVisibility(View.GONE);
                holder.setText(R.id.item_consult_service_content_tv,consultServiceEntity.getInformationContent());
                holder.setText(R.id.item_consult_service_time_tv,consultServiceEntity.getCreateTime());
                holder.setText(R.id.item_consult_service_type_tv,consultServiceEntity.getInformationTypeName());
                holder.setText(R.id.tv_ll,"浏览:"+consultServiceEntity.getInterestedPeople());
                // An isRead of 0 shows a red "未读" label. Any other value shows a green "已读" label.
                if (consultServiceEntity.getIsRead()==0){
                    ((TextView)holder.getView(R.id.item_notice_stu_tv)).setText("未读");
                    ((TextView)holder.getView(R.id.item_notice_stu_tv)).setTextColor(getResources().getColor(R.color.red_btn_color_normal));
                }else {
                    ((TextView)holder.getView(R.id.item_notice_stu_tv)).setText("已读");
                    ((TextView)holder.getView(R.id.item_notice_stu_tv)).setTextColor(getResources().getColor(R.color.green_btn_color_normal));
                }

            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row's id selects which article body getHtml fetches.
                getHtml(mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    public void getDataByPage(int page) {

        // Builds the request body. For search "abc" and page 2, it is
        // {"informationTitle":"abc","pageNum":"2","pageSize":10}, with pageNum sent as a string
        // and pageSize as a number.
        JsonObject jsonObject = new JsonObject();
        if(!TextUtils.isEmpty(search)){
            jsonObject.addProperty("informationTitle",search);
        }
        jsonObject.addProperty("pageNum",""+page);
        jsonObject.addProperty("pageSize",10);
        String toJson = new Gson().toJson(jsonObject);
        LogUtil.d("资讯列表入参"+toJson);
        NetUtils.getInstance().postJson(mContext, "https://app.example/ancient/informationInfo/selectInformationInfoByApp", toJson, this);

    }

    /**
     * A tag of 200 means success: the page's resultList is copied into the wrapper, and null data
     * gives an empty list. Any other tag is parsed as an error whose message is toasted, and the
     * wrapper is returned without data set.
     */
    @Override
    protected DataListWrapper<ConsultServiceEntity> getDataListWrapper(String str, int tag) {
        DataListWrapper<ConsultServiceEntity> wrapper= new DataListWrapper<>();
        List<ConsultServiceEntity> entities = new ArrayList<>();
        Gson gson =new Gson();
        if(tag ==200){
            HttpBaseResult<BasePageBean<ConsultServiceEntity>> httpBaseResult = gson.fromJson(str,new TypeToken<HttpBaseResult<BasePageBean<ConsultServiceEntity>>>() {
            }.getType());
            if(httpBaseResult.getData()!=null){
                for(int i=0;i<httpBaseResult.getData().getResultList().size();i++){
                    entities.add(httpBaseResult.getData().getResultList().get(i));
                }
            }
            wrapper.setData(entities);
        }else {
            ErrorEntity errorEntity = gson.fromJson(str, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return wrapper;
    }


    /**
     * The raw HTML response is passed whole as the "html" extra. A failure does nothing, so the
     * tap has no visible effect.
     */
    private void getHtml(String informationId) {
        NetUtils.getInstance().get(mContext, "https://app.example/ancient/showHtml/informationHtml?id=" + informationId, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String result, int intTag) {
                Intent intent = new Intent();
                intent.setClass(mContext, HtmlWebViewActivity.class);
                intent.putExtra("html", result);
                startActivity(intent);
            }

            @Override
            public void onFailureListener(String msg) {

            }
        });
    }
}
