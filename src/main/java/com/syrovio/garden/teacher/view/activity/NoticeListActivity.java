/*
 * Shows a paged list of system notices for the signed-in user. getDataByPage sends the page
 * request with this activity as the callback. getDataListWrapper turns the response into a
 * DataListWrapper for BaseRecyclerActivity. Tapping a row marks the notice read through
 * NoticePresenter and opens NoticeDetailActicity with its name, content and time. onResume puts
 * the swipe layout back into refreshing each time the screen returns to the foreground.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.NoticeEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.NoticePresenter;
import com.syrovio.garden.teacher.presenter.iview.INoticeView;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统通知列表 activity
 */
public class NoticeListActivity extends BaseRecyclerActivity<NoticeEntity> implements INoticeView{

	/**
	 * Created in initView; it is only used by the item click handler to mark notices read.
	 */
	private NoticePresenter mNoticePresenter;

	@Override
	public void getDataByPage(int page) {
		// All values are strings. The page size is fixed at 10, results are ordered by
		// create_time, and userId comes from preferences, falling back to an empty string when
		// none is stored.
		Map<String, String> map = new HashMap<>();
		map.put("pageNum", page+"");
		map.put("pageSize", "10");
		map.put("sortBy", "2");
		map.put("userId", PreferenceUtil.getString(mContext, "KEY_USER_UID", ""));
		map.put("orderBy","create_time");
		LogUtil.d("消息列表入参" + map.toString());
		// The response comes back to this activity as the callback and reaches getDataListWrapper.
		NetUtils.getInstance().getParams(mContext, map, "https://uat.service.example/ancient/noticeSendedRecord/page", this);
	}

	@Override
	protected DataListWrapper<NoticeEntity> getDataListWrapper(String result, int code) {
		LogUtil.d("消息列表返回" + result);
		DataListWrapper<NoticeEntity> dlw = new DataListWrapper<>();
		List<NoticeEntity> list = new ArrayList<>();
		Gson gson = new Gson();
		// Gson needs the TypeToken to keep the nested generic types, or the list items would not
		// be parsed as NoticeEntity.
		if (code == 200){
			HttpBaseResult<BasePageBean<NoticeEntity>> out =
					gson.fromJson(result, new TypeToken<HttpBaseResult<BasePageBean<NoticeEntity>>>() {
					}.getType());
			// If data is null, an empty list is still set, so the page shows no rows instead of
			// failing.
			if (out.getData() != null){
				for (int i = 0; i < out.getData().getResultList().size(); i++) {
					list.add(out.getData().getResultList().get(i));
				}
			}
			dlw.setData(list);
		}else {
			//验证异常 返回msg
			ErrorEntity error = gson.fromJson(result, ErrorEntity.class);
			ToastUtils.showShort(error.getMsg());
		}
		return dlw;
	}

	@Override
	protected void initView() {
		initTitleView(R.string.notice_list);
		mNoticePresenter = new NoticePresenter(this);
	}

	@Override
	protected CommonAdapter<NoticeEntity> getAdapter() {
		// The adapter renders mList, the list that BaseRecyclerActivity fills; the click handler
		// also indexes into it.
		mAdapter = new CommonAdapter<NoticeEntity>(mContext, R.layout.notice_list_item, mList) {
			@Override
			protected void convert(ViewHolder holder, final NoticeEntity dataBean, int position) {
				holder.setText(R.id.item_notice_title_tv,dataBean.getNoticeName());
				holder.setText(R.id.item_notice_content_tv,dataBean.getNoticeContent());
				// "T" is replaced with a space, the same formatting the detail screen applies.
				holder.setText(R.id.item_notice_time_tv,dataBean.getCreateTime().replace("T"," "));
				// Status 1 shows the item_notice_stu_tv marker. Any other value hides it. Both
				// branches set visibility because recycled rows keep their previous state.
				if (dataBean.getStatus()== 1){
					holder.getView(R.id.item_notice_stu_tv).setVisibility(View.VISIBLE);
				}else {
					holder.getView(R.id.item_notice_stu_tv).setVisibility(View.GONE);
				}
			}
		};
		mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder,int position) {
				// The read request is sent before the detail screen opens. The three extras match
				// the keys NoticeDetailActicity reads, with content under INTENT_ID_KEY and time
				// under INTENT_TYPE_KEY.
				mNoticePresenter.setNoticeRead(mList.get(position).getId()+"");
				Intent intent = new Intent();
				intent.setClass(mContext,NoticeDetailActicity.class);
				intent.putExtra("INTENT_NAME_KEY",mList.get(position).getNoticeName());
				intent.putExtra("INTENT_ID_KEY",mList.get(position).getNoticeContent());
				intent.putExtra("INTENT_TYPE_KEY",mList.get(position).getCreateTime());
				startActivity(intent);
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
	protected void onResume() {
		super.onResume();
		// Because this runs on every resume, the list goes back into refreshing after returning
		// from a notice's detail screen.
		swipeToLoadLayout.setRefreshing(true);
	}

	@Override
	public View getHeadView() {
		// No header view is added to the list.
		return null;
	}

	@Override
	protected void initEvent() {

	}

}
