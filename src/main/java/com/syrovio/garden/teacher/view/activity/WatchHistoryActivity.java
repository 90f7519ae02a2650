/*
 * Shows the user's course viewing history as a paged list and lets one entry at a time be deleted.
 * getDataByPage overrides the list activity's paging hook and posts a JSON query through NetUtils,
 * with this activity as the callback. getDataListWrapper turns each response into BaseCourseEntity
 * items that the adapter binds from mList. A long-press stores the entry's browse id in ids and,
 * once confirmed in a dialog, passes it to the presenter. The presenter reports back through
 * delLookHistorySuccess or delLookHistoryFail, and onResume also starts a refresh.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @notes 观看历史
 */
public class WatchHistoryActivity extends BaseRecyclerActivity<BaseCourseEntity> implements IBaseCourseView  {
    /**
     * Created in initView and used only for the delete request; it must exist before any
     * long-press dialog is confirmed.
     */
    private BaseCoursePresenter baseCoursePresenter;
    /**
     * Reused request list: each long-press clears it and adds one browse id, so a delete request
     * carries exactly one entry.
     */
    private List<Integer> ids = new ArrayList<>();
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        initTitleView(R.string.play_history);
        baseCoursePresenter = new BaseCoursePresenter(this);
    }

    @Override
    protected CommonAdapter<BaseCourseEntity> getAdapter() {
        // Rows come from the shared mList, and the click handlers index the same list by adapter
        // position.
        mAdapter = new CommonAdapter<BaseCourseEntity>(mContext,R.layout.item_look_history,mList) {
            @Override
            protected void convert(ViewHolder holder, BaseCourseEntity baseCourseEntity, int position) {
                GlideUtil.displayImg(mContext,baseCourseEntity.getCourseImageUrl(), holder.getView(R.id.item_practice_list_icon),R.drawable.zwone);
                holder.setText(R.id.item_practice_list_title_tv,baseCourseEntity.getCourseName());
                holder.setText(R.id.item_practice_list_content_tv,baseCourseEntity.getCourseIntroduction());
                holder.setText(R.id.item_practice_course_num_tv,baseCourseEntity.getClasses()+"节课");
                holder.setText(R.id.item_practice_study_num_tv,baseCourseEntity.getInterestedPeople()+"人感兴趣");
                String organizationName = baseCourseEntity.getOrganizationName();
                String secadaryName = "";
                // The label mark jgkcxzhf == 1 wins over course type; otherwise courseType 1 to 5
                // selects the middle word, and any other type gives an empty label. For example,
                // jgkcxzhf 0, courseType 3, organization "A" and catalog "Math" give "A | 直播课程 |
                // Math". A null name is concatenated as "null".
                secadaryName = baseCourseEntity.getJgkcxzhf()==1?(organizationName+" | 线下回放 | "+baseCourseEntity.getCatalogName()):
                        baseCourseEntity.getCourseType()==1?(organizationName+" | 单人课程 | "+baseCourseEntity.getCatalogName()):
                                baseCourseEntity.getCourseType()==2?(organizationName+" | 多人课程 | "+baseCourseEntity.getCatalogName()):
                                        baseCourseEntity.getCourseType()==3?(organizationName+" | 直播课程 | "+baseCourseEntity.getCatalogName()):
                                                baseCourseEntity.getCourseType()==4?(organizationName+" | 视频课程 | "+baseCourseEntity.getCatalogName()):
                                                        baseCourseEntity.getCourseType()==5?(organizationName+" | 精品课程 | "+baseCourseEntity.getCatalogName()):"";
                holder.setText(R.id.item_practice_label_tv,secadaryName);
                // The collect view is hidden on every row of this list.
                holder.getView(R.id.item_practice_collect_stu_tv).setVisibility(View.GONE);

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                // The numeric course id is turned into a String by concatenating it with "".
                intent.putExtra("courseId",""+mList.get(position).getCourseId());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing first keeps an id from an earlier long-press out of this request.
                ids.clear();
                ids.add(mList.get(position).getBrowseId());
                new BaseDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("是否删除该条浏览记录?")
                        .setNegativeButton("确定", (dialog, whichButton) -> {
                            baseCoursePresenter.delLookHistory(ids);
                            dialog.dismiss();
                        })
                        .setPositiveButton("取消", (dialog, whichButton) -> {
                            dialog.dismiss();
                        }).create().show();
                // Returning true consumes the long-press, so it is handled here.
                return true;
            }
        });
        return mAdapter;
    }

    @Override
    public void delLookHistorySuccess(String deleted) {
        // Only the exact reply "00001" shows the toast and refreshes; any other value is ignored
        // silently.
        if(deleted.equals("00001")){
            ToastUtil.show("删除成功!");
            swipeToLoadLayout.setRefreshing(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return, for example after coming back from course
        // details, so the list is refreshed each time.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void delLookHistoryFail(int errorType, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void getDataByPage(int pageCurrent) {
        // For page 2 the body is {"isDeleted":"0","type":"1","pageNum":"2","pageSize":10}. The
        // first three values are strings, while pageSize is a number.
        JsonObject json = new JsonObject();
        json.addProperty("isDeleted","0");
        json.addProperty("type","1");
        json.addProperty("pageNum",""+pageCurrent);
        json.addProperty("pageSize",10);
        Gson gson = new Gson();
        String msg = gson.toJson(json);
        LogUtil.d("观看历史入参"+msg);
        // This activity is passed as the response callback.
        NetUtils.getInstance().postJson(mContext, "https://uat.api.example/ancient/browseHistory/historypage",msg,this);
    }

    @Override
    protected DataListWrapper<BaseCourseEntity> getDataListWrapper(String json, int status) {
        DataListWrapper<BaseCourseEntity> wrapper = new DataListWrapper<>();
        List<BaseCourseEntity> datas = new ArrayList<>();
        Gson gson = new Gson();
        if (status == 200) {
            // The anonymous TypeToken keeps the generic type arguments that erasure would
            // otherwise drop, so Gson can build the nested page entity.
            HttpBaseResult<BaseCoursePageEntity> base = gson.fromJson(json, new TypeToken<HttpBaseResult<BaseCoursePageEntity>>() {
            }.getType());
            if (base.getData() != null) {
                for(int i = 0 ; i< base.getData().getResultList().size(); i++){
                    datas.add(base.getData().getResultList().get(i));
                }
            }
            wrapper.setData(datas);
        } else {
            ErrorEntity err = gson.fromJson(json, ErrorEntity.class);
            ToastUtils.showShort(err.getMsg());
        }
        return wrapper;
    }

    @Override
    public View getHeadView() {
        // This list has no header view.
        return null;
    }
}
