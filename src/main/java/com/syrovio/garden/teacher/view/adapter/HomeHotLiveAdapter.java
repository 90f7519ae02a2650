/*
 * Feeds a RecyclerView of hot live courses. onCreateViewHolder inflates home_hot_live_item into a
 * Myholder and attaches one click listener per holder. onBindViewHolder fills the picture, viewer
 * count, name and price, and shows the live info row only for started courses. A click matches the
 * course's type against the type list saved under KEY_COURSE_TYPE_LIST to choose a detail
 * activity, then starts it with the course as a Serializable extra.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.VideoClassDetailActicity;

import java.io.Serializable;
import java.util.List;

public class HomeHotLiveAdapter extends RecyclerView.Adapter{

    /**
     * Read without a null check in getItemCount and onBindViewHolder, so it must be non-null.
     */
    private List<BaseCourseEntity> lists;
    private Context context;

    public HomeHotLiveAdapter(List<BaseCourseEntity> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params and leaves attaching the view to the RecyclerView.
        Myholder holder = new Myholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_hot_live_item, parent, false));

        holder.hot_live_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap that FastClickUtil reports as too fast returns before any lookup.
                if (FastClickUtil.isTooFast()) return; //是否多次点击

                // The position is read at click time rather than captured here, because this
                // holder is bound to different positions over time.
                final int position = holder.getAdapterPosition();

                // Starts out aimed at the video detail page, so a click opens that page when no
                // type list is stored or no type matches.
                Intent intent = new Intent(context, VideoClassDetailActicity.class);

                //按课程类型选择对应的详情页
                List<BaseCourseTypeEntity> classTypeList = PreferenceUtil.getDataList(context, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);

                if(classTypeList!=null&&classTypeList.size()>0){

                    for(int i=0; i<classTypeList.size(); i++){
                        // The loop does not break, so the last type entry whose value equals the
                        // course type decides the page. Fragments are tested in order: meeting
                        // page first, then live, then quality, else video.
                        if(classTypeList.get(i).getValue()==lists.get(position).getCourseType()){

                            if(classTypeList.get(i).getName().contains("陪练")){
                                intent.setClass(context, MeetingClassDetailActicity.class);
                            } else if(classTypeList.get(i).getName().contains("直播")){
                                intent.setClass(context, LiveClassDetailActicity.class);
                            } else if(classTypeList.get(i).getName().contains("精品")){
                                intent.setClass(context,QualityClassDetailActicity.class);
                            } else {
                                intent.setClass(context, VideoClassDetailActicity.class);
                            }
                        }
                    }
                }

                //调转详情
                intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) lists.get(position));
                context.startActivity(intent);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Image and texts are set on every bind, overwriting the previous course's values in a
        // reused holder.
        GlideUtil.displayImg(context, lists.get(position).getCourseImageUrl(), ((Myholder)holder).item_pic_image,R.mipmap.default_course_bg);

        ((Myholder)holder).item_live_info_icon.setBackgroundResource(R.mipmap.in_live_icon);
        ((Myholder)holder).item_live_info_text.setText("观看人次|"+lists.get(position).getCourseLivePersonCount()+"人");

        ((Myholder)holder).item_live_name_text.setText(lists.get(position).getCourseName());

        // A price above zero shows the currency sign plus the number; zero or below shows the free
        // string resource.
        if(lists.get(position).getCoursePrice()>0){
            ((Myholder)holder).item_live_price_text.setText("￥"+lists.get(position).getCoursePrice());
        } else{
            ((Myholder)holder).item_live_price_text.setText(R.string.free);
        }

        // Only a start flag of exactly 1 shows the live info row; any other value hides it, and
        // both branches run so a recycled holder is reset.
        if(lists.get(position).getCourseIsStart() == 1){ //已经开播
            ((Myholder)holder).item_live_info_rl.setVisibility(View.VISIBLE);
        } else{
            ((Myholder)holder).item_live_info_rl.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up each child view once in the constructor, so binds only set values.
     */
    class Myholder extends RecyclerView.ViewHolder{
        private LinearLayout hot_live_item;
        private ImageView item_pic_image;
        private RelativeLayout item_live_info_rl;
        private ImageView item_live_info_icon;
        private TextView item_live_info_text;
        private TextView item_live_name_text; //课程名称
        private TextView item_live_price_text;  //课程价格


        public Myholder(View itemView) {
            super(itemView);
            hot_live_item = itemView.findViewById(R.id.hot_live_item);
            item_pic_image = itemView.findViewById(R.id.item_pic_image);
            item_live_info_rl = itemView.findViewById(R.id.item_live_info_rl);
            item_live_info_icon = itemView.findViewById(R.id.item_live_info_icon);
            item_live_info_text = itemView.findViewById(R.id.item_live_info_text);
            item_live_name_text = itemView.findViewById(R.id.item_live_name_text);
            item_live_price_text = itemView.findViewById(R.id.item_live_price_text);
        }
    }
}
