/*
 * Shows a paged list of teaching catalogue entries on top of BaseRecyclerActivity, which calls
 * getDataByPage to request a page and getDataListWrapper to turn each response into rows. For
 * status 200 it does not parse the result and fills ten fixed entries; any other status is read as
 * an error body and its message is toasted. The add button opens AddTeachCatalogueActivity.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新教学目录
 */
public class TeachingCatalogueListActivity extends BaseRecyclerActivity<TeachMaterialCatalogueEntity.FileListDTO>{

    @Override
    protected void initView() {
        initTitleView(R.string.teaching_catalogue);
    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teaching_catalogue);
    }
    /**
     * Assigns the base class's mAdapter as well as returning it, so it renders the shared mList.
     * Each row shows the name and then "type | length | time", such as "视频 | 3M | 10:00".
     */
    @Override
    protected CommonAdapter<TeachMaterialCatalogueEntity.FileListDTO> getAdapter() {
        mAdapter =new CommonAdapter<TeachMaterialCatalogueEntity.FileListDTO>(mContext,R.layout.item_teach_material_catalogue,mList) {

            @Override
            protected void convert(ViewHolder holder, TeachMaterialCatalogueEntity.FileListDTO bean, int position) {
                holder.setText(R.id.item_jc_catalogue_title_tv, bean.getFileName());
                holder.setText(R.id.item_jc_catalogue_type_tv, bean.getFileType() + " | "+bean.getFileLength()+" | "+bean.getFileTime());
            }
        };
        return mAdapter;
    }
    @Override
    protected void initEvent() {

    }
    /**
     * Dispatches the ButterKnife click; the check on the id guards against other views being
     * routed here.
     */
    @OnClick(R.id.jc_catalogue_add_btn)
    public void onClick(View view) {
        if(view.getId()==R.id.jc_catalogue_add_btn){
            startActivity(new Intent(mContext, AddTeachCatalogueActivity.class));
        }
    }
    /**
     * Requests one page of ten, ordered by create_time with sortBy "2", for the stored user id.
     * The user id defaults to "" when none is saved. Results come back through this activity as
     * the callback.
     */
    @Override
    public void getDataByPage(int currentPage) {
        Map<String, String> map = new HashMap<>();

        map.put("pageNum", currentPage + "");
        map.put("pageSize", "10");
        map.put("sortBy", "2");
        map.put("userId", PreferenceUtil.getString(mContext,"KEY_USER_UID",""));
        map.put("orderBy", "create_time");
        LogUtil.d("消息列表入参" + map.toString());
        NetUtils.getInstance().getParams(mContext, map, "https://uat.app.example/ancient/noticeSendedRecord/page", this);

    }

    /**
     * flag is the response status. Status 200 yields ten entries whose lengths run "0M" to "9M".
     * Other statuses return a wrapper with no data set after toasting ErrorEntity's message.
     */
    @Override
    protected DataListWrapper<TeachMaterialCatalogueEntity.FileListDTO> getDataListWrapper(String result, int flag) {
        DataListWrapper<TeachMaterialCatalogueEntity.FileListDTO> listDataListWrapper = new DataListWrapper<>();
        List<TeachMaterialCatalogueEntity.FileListDTO> dataList = new ArrayList<>();
        Gson gson = new Gson();
        switch (flag) {
            case 200:
                //模拟数据
                for(int i=0;i<10;i++){
                    TeachMaterialCatalogueEntity.FileListDTO entity = new TeachMaterialCatalogueEntity.FileListDTO();
                    entity.setFileName("01 钢琴演奏基础知识及技巧训练(曲谱)");
                    entity.setFileTime("10:00");
                    entity.setFileType("视频");
                    entity.setFileLength(i+"M");
                    dataList.add(entity);
                }
                listDataListWrapper.setData(dataList);
                break;
            default:
                //错误
                ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
                ToastUtils.showShort(errorEntity.getMsg());
                break;
        }
        return listDataListWrapper;

    }
    /**
     * Returns null, so the list has no header row.
     */
    @Override
    public View getHeadView() {
        return null;
    }
}
