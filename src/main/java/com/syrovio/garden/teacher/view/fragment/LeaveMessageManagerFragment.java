/*
 * Lists a teacher's leave messages, each with its author, text, rating and first reply, filtered
 * by the isReply value from the fragment arguments and an optional search text. getDataByPage
 * posts one page request as JSON with this fragment passed as the callback. getDataListWrapper
 * turns a response string and HTTP code into that page's items. Rows are drawn from the shared
 * mList, and tapping one opens LeaveMessageReplyActivity for that comment. The search text lives
 * in name and is read each time a request is built; res changes it and then sets the layout
 * refreshing, the same step onResume takes.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.LeaveMessageEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.LeaveMessageReplyActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseRecyclerFragment;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*
 *留言管理
 */
public class LeaveMessageManagerFragment extends BaseRecyclerFragment<LeaveMessageEntity> {

    /**
     * Empty means no filter: getDataByPage leaves out searchText when this is empty or null.
     */
    public String name = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected CommonAdapter<LeaveMessageEntity> getAdapter() {
        // Reads from mList, the same list the click handler indexes by position, so a tapped row
        // and the entry it opens agree.
        mAdapter = new CommonAdapter<LeaveMessageEntity>(mContext, R.layout.item_leave_message_manager, mList) {
            @Override
            protected void convert(ViewHolder holder, LeaveMessageEntity leaveMessageEntity, int position) {
                holder.getView(R.id.item_leave_message_time_tv).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_leave_message_time_tv, leaveMessageEntity.getCreateTime());
                GlideUtil.displayImg(mContext, leaveMessageEntity.getStudentUrl(), holder.getView(R.id.item_leave_message_logo), R.mipmap.teacher_test_pic);
                holder.setText(R.id.item_leave_message_userName_tv, leaveMessageEntity.getStudentName());
                holder.setText(R.id.item_leave_message_content_tv, leaveMessageEntity.getCommentContent());
                RatingBar ratingBar = holder.getView(R.id.item_leave_message_rating_bar);
                ratingBar.setRating(leaveMessageEntity.getCommentLevel());
                // isReply 0 hides the replied marker and any other value shows it. Both branches
                // set visibility because a recycled holder keeps whatever the previous item left.
                if (leaveMessageEntity.getIsReply() == 0) {
                    holder.getView(R.id.item_leave_message_have_rely_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.item_leave_message_have_rely_line).setVisibility(View.VISIBLE);
                }
                // Only the first reply is shown, prefixed with the reply label. A null or empty
                // list blanks both texts, so a recycled row shows no stale reply.
                if (leaveMessageEntity.getCourseCommentReply() != null && leaveMessageEntity.getCourseCommentReply().size() > 0) {
                    holder.setText(R.id.item_leave_message_rely_content_tv, "回复："+leaveMessageEntity.getCourseCommentReply().get(0).getCommentContent());
                    holder.setText(R.id.item_leave_message_rely_time_tv, leaveMessageEntity.getCourseCommentReply().get(0).getCreateTime());
                } else {
                    holder.setText(R.id.item_leave_message_rely_content_tv, "");
                    holder.setText(R.id.item_leave_message_rely_time_tv, "");
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, LeaveMessageReplyActivity.class);
                // isReply is sent as a string, e.g. 1 becomes "1".
                intent.putExtra("commentId", mList.get(position).getId());
                intent.putExtra("isReply", mList.get(position).getIsReply() + "");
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
    public View getHeadView() {
        return null;
    }

    /**
     * Setting input to an empty string removes the filter on the next request.
     */
    public void res(String input) {
        name = input;
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void getDataByPage(int page) {
        // The body always carries isReply, read from the arguments on each call, plus paging
        // fields. searchText is added only for a non-empty name.
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(name)) {
            params.addProperty("searchText", name);
        }
        //0未回复1已回复
        params.addProperty("isReply", getArguments().getString("isReply"));
        // pageNum goes out as a string and pageSize as a number, e.g. page 2 gives
        // "pageNum":"2","pageSize":10.
        params.addProperty("pageNum", "" + page);
        params.addProperty("pageSize", 10);
        String body = new Gson().toJson(params);
        LogUtil.d("留言管理列表入参" + body);
        NetUtils.getInstance().postJson(mContext, "https://uat.server.example/ancient/courseForAppWithTeacher/getCourseCommentForTeacherApp", body, this);
    }

    @Override
    protected DataListWrapper<LeaveMessageEntity> getDataListWrapper(String result, int httpCode) {
        DataListWrapper<LeaveMessageEntity> wrapper = new DataListWrapper<>();
        List<LeaveMessageEntity> beans = new ArrayList<>();
        Gson gson = new Gson();
        if (httpCode == 200) {
            HttpBaseResult<BasePageBean<LeaveMessageEntity>> pageResult = gson.fromJson(result, new TypeToken<HttpBaseResult<BasePageBean<LeaveMessageEntity>>>() {
            }.getType());
            // A 200 reply with null data still sets an empty list, so the page is empty rather
            // than unset.
            if (pageResult.getData() != null) {
                for (int i = 0; i < pageResult.getData().getResultList().size(); i++) {
                    beans.add(pageResult.getData().getResultList().get(i));
                }
            }
            wrapper.setData(beans);
        } else {
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return wrapper;
    }
}
