/*
 * Binds ChaptersEntity rows into a list, showing each chapter's name, a play or stop icon, and
 * four action buttons. Every click handler first applies the same gate: mIsPay must equal 1 or
 * mIsFree must be true, otherwise the buy_first toast is shown. Play, homework and music-library
 * clicks are passed back to the host when mContext is a VideoClassDetailActicity. Lesson-plan
 * clicks always start their activity directly. The host flips a chapter's playing flag and calls
 * refreshData to redraw, which is how the icon changes.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.ChaptersEntity;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.HomeworkListActivity;
import com.syrovio.garden.teacher.view.activity.LessonPlanDetailActicity;
import com.syrovio.garden.teacher.view.activity.MusicListTeacherActivity;
import com.syrovio.garden.teacher.view.activity.VideoClassDetailActicity;

import java.util.List;

public class ChaptersListAdapter extends BaseAdapter {
	private List<ChaptersEntity> mList;
	private Context mContext;
	/**
	 * Set once in the constructor; only the value 1 opens the row actions, and any other value
	 * leaves the decision to mIsFree.
	 */
	private int mIsPay = 0; 
    /**
     * When true, unlocks every row action whatever mIsPay holds.
     */
    private boolean mIsFree = false;
	public ChaptersListAdapter(Context context,List<ChaptersEntity> list, int isPay, boolean  isFree) {
		this.mContext = context;
		this.mList = list;
		this.mIsPay = isPay;
		this.mIsFree = isFree;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked to bind one.
		return null == mList?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == mList?null:mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated, with its child views looked up once and cached in a
		// ViewHolder stored as the tag; a recycled row reuses that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.chapters_list_item, null, false);
			holder.item_name_textview = convertView.findViewById(R.id.item_live_name_text);
			holder.item_play_image = convertView.findViewById(R.id.item_play_image);
			holder.video_btn = convertView.findViewById(R.id.video_btn);
			holder.item_lesson_plan_btn = convertView.findViewById(R.id.lesson_plan_btn);
			holder.item_homework_btn = convertView.findViewById(R.id.homework_btn);
			holder.item_opern_btn = convertView.findViewById(R.id.opern_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (null != mList) {
			final ChaptersEntity chapterEntity = mList.get(position);
			holder.item_name_textview.setText(chapterEntity.getChapterName());
			// The icon is chosen again on every bind, because a recycled view may still show the
			// previous row's icon.
			if(chapterEntity.isPlaying() ){
				holder.item_play_image.setBackgroundResource(R.mipmap.stop_icon);
			}else{
				holder.item_play_image.setBackgroundResource(R.mipmap.play_icon);
			}
			// Listeners are replaced on every bind so each closure captures this row's entity and
			// position, not those of the row the view last showed.
			holder.item_play_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(mIsPay == 1 || mIsFree){
						if(!StringUtils.isEmpty(chapterEntity.getVideoUrl())){
							// Only a VideoClassDetailActicity host can play; in any other context
							// a click on a chapter with a URL does nothing. The current isPlaying
							// flag picks stop or play, and the position lets the host update that
							// row.
							if(mContext instanceof VideoClassDetailActicity){
								if(chapterEntity.isPlaying()){
									((VideoClassDetailActicity)mContext).stopVideo(chapterEntity,position);
								}else{
									((VideoClassDetailActicity)mContext).playVideo(chapterEntity,position);
								}
					        }
					    }else{
							ToastUtil.show("该章节暂未设置视频点播内容！");
					    }
					}else{
						ToastUtil.show(mContext.getString(R.string.buy_first));
					}
				}
			});
			holder.item_lesson_plan_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(mIsPay == 1 || mIsFree){
						// The introduction string is both the emptiness test and the value sent
						// under INTENT_ID_KEY; a null or empty one shows not_set_plan instead.
						if(null != chapterEntity && !StringUtils.isEmpty(chapterEntity.getChapterIntroduction())){
							Intent itent = new Intent();
							itent.setClass(mContext, LessonPlanDetailActicity.class);
							itent.putExtra("INTENT_NAME_KEY",chapterEntity.getChapterName());
							itent.putExtra("INTENT_ID_KEY",chapterEntity.getChapterIntroduction());
							mContext.startActivity(itent);
						}else{
							ToastUtil.show(R.string.not_set_plan);
						}
					}else{
						ToastUtil.show(mContext.getString(R.string.buy_first));
					}
				}
			});
			holder.item_homework_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(mIsPay == 1 || mIsFree){
						// Needs a non-null, non-empty task list. The whole entity goes in as an
						// extra, so ChaptersEntity must be storable in an Intent, and the row
						// position goes under INTENT_ID_KEY.
						if(null != chapterEntity && null != chapterEntity.getCourseTaskList() && chapterEntity.getCourseTaskList().size() > 0){
							Intent itent = new Intent();
							itent.setClass(mContext, HomeworkListActivity.class);
							itent.putExtra("INTENT_NAME_KEY",chapterEntity.getChapterName());
							itent.putExtra("INTENT_COMMAN_DATA_KEY",chapterEntity);
							itent.putExtra("INTENT_ID_KEY",position);
							// Inside VideoClassDetailActicity the launch goes through the host's
							// gotoHomeworkActivity; elsewhere the adapter starts it itself.
							if(mContext instanceof VideoClassDetailActicity){
								((VideoClassDetailActicity)mContext).gotoHomeworkActivity(itent);
							}else{
								mContext.startActivity(itent);
							}
						}else{
							ToastUtil.show(R.string.not_set_homeworklist);
						}
					}else{
						ToastUtil.show(mContext.getString(R.string.buy_first));
					}
				}
			});
			holder.item_opern_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(mIsPay == 1 || mIsFree){
						// Gated like homework but on the music library list, and also routed
						// through gotoHomeworkActivity in that host. The extra "type" is the
						// string "0", not an int.
						if(null != chapterEntity.getMusicLibraryInfoList() && chapterEntity.getMusicLibraryInfoList().size() > 0){
							Intent itent = new Intent();
							itent.setClass(mContext, MusicListTeacherActivity.class);
							itent.putExtra("INTENT_NAME_KEY",chapterEntity.getChapterName());
							itent.putExtra("INTENT_COMMAN_DATA_KEY",chapterEntity);
							itent.putExtra("type","0");
							if(mContext instanceof VideoClassDetailActicity){
								((VideoClassDetailActicity)mContext).gotoHomeworkActivity(itent);
							}else{
								mContext.startActivity(itent);
							}
						}else{
							ToastUtil.show(R.string.not_set_opern);
						}
					}else{
						ToastUtil.show(mContext.getString(R.string.buy_first));
					}
				}
			});
		}
		return convertView;
	}

	private class ViewHolder {
		TextView item_name_textview;
		ImageView item_play_image; 
		RelativeLayout video_btn;
		RelativeLayout item_lesson_plan_btn;
		RelativeLayout item_homework_btn;
		RelativeLayout item_opern_btn;
	}
	
	/**
	 * Keeps the caller's list reference instead of copying it, so later changes the caller makes
	 * to that list show on the next redraw.
	 */
	public void refreshData(List<ChaptersEntity> list){
		this.mList = list;
		notifyDataSetChanged(); 
	}
}
