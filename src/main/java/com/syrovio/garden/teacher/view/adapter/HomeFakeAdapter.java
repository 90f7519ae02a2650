/*
 * Builds a home list with one section per BaseCourseTypeEntity: a title, a more button that passes
 * the section to HomeFragment.gotoClassDetail, and a nested NoScrollGridView of that section's
 * courses filled by HomeFakeItemAdapter. Tapping a course reads the course-type list saved in
 * PreferenceUtil under KEY_COURSE_TYPE_LIST. It picks a detail activity from the name of the
 * matching type and starts it with the course as a Serializable extra. Repeated taps that come too
 * fast are dropped through FastClickUtil.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.VideoClassDetailActicity;
import com.syrovio.garden.teacher.view.fragment.HomeFragment;
import com.syrovio.garden.teacher.view.widget.NoScrollGridView;

import java.io.Serializable;
import java.util.List;

public class HomeFakeAdapter extends BaseAdapter {

    /**
     * Receives more-button clicks; it must be set before any row is clicked.
     */
    private HomeFragment mParent;
    private Context mContext;
    private List<BaseCourseTypeEntity> mList; //数据集合

    public HomeFakeAdapter(Context context, HomeFragment parent, List<BaseCourseTypeEntity> list){
        this.mContext = context;
        this.mParent = parent;
        this.mList = list;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_fake_item, null, false);
            viewHolder.fake_class_title = convertView.findViewById(R.id.fake_class_title);
            viewHolder.fake_class_more_btn = convertView.findViewById(R.id.fake_class_more_btn);
            viewHolder.fake_class_gridView = convertView.findViewById(R.id.fake_class_gridView);

            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(mList!=null){

            viewHolder.fake_class_title.setText(mList.get(position).getName());

            // A new listener is set on every bind, replacing the one from a recycled row, and it
            // captures this row's position.
            viewHolder.fake_class_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mParent.gotoClassDetail(mList.get(position));
                }
            });

            if(mList.get(position).getResultList()!=null&&mList.get(position).getResultList().size()>0){

                // A fresh child adapter is built on every bind from the section's current course
                // list.
                HomeFakeItemAdapter homeFakeItemAdapter = new HomeFakeItemAdapter(mContext, mList.get(position).getResultList());
                viewHolder.fake_class_gridView.setAdapter(homeFakeItemAdapter);

                viewHolder.fake_class_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                        // Taps that FastClickUtil reports as too fast end here, before any lookup
                        // or navigation.
                        if (FastClickUtil.isTooFast()) return;

                        // The index is checked again at click time because the section's course
                        // list may have changed since the grid was bound.
                        if(mList.get(position).getResultList()!=null&&mList.get(position).getResultList().size()>i){

                            Intent intent = new Intent();

                            //按课程类型选择对应的详情页
                            List<BaseCourseTypeEntity> classTypeList = PreferenceUtil.getDataList(mContext, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);

                            if(classTypeList!=null&&classTypeList.size()>0){

                                for(int j=0; j<classTypeList.size(); j++){
                                    // Every type entry whose value equals the course's type is
                                    // checked, and the loop does not stop at a hit, so the last
                                    // matching entry picks the activity. The name fragments are
                                    // tested in order, so a name containing the first fragment
                                    // goes to the meeting page even if it also holds a later one.
                                    if(classTypeList.get(j).getValue()==((BaseCourseEntity)mList.get(position).getResultList().get(i)).getCourseType()){

                                        if(classTypeList.get(j).getName().contains("陪练")){
                                            intent.setClass(mContext, MeetingClassDetailActicity.class);
                                        } else if(classTypeList.get(j).getName().contains("直播")){
                                            intent.setClass(mContext, LiveClassDetailActicity.class);
                                        } else if(classTypeList.get(j).getName().contains("精品")){
                                            intent.setClass(mContext,QualityClassDetailActicity.class);
                                        } else {
                                            intent.setClass(mContext, VideoClassDetailActicity.class);
                                        }
                                    }
                                }
                            }

                            //调转详情
                            intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mList.get(position).getResultList().get(i));
                            // With no saved type list or no matching type, no class was set and
                            // the tap does nothing.
                            if(intent.getComponent()!=null){
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });


            } else {
                // Clearing both keeps a recycled row from showing or opening another section's
                // courses.
                viewHolder.fake_class_gridView.setAdapter(null);
                viewHolder.fake_class_gridView.setOnItemClickListener(null);
            }


        }


        return convertView;
    }

    private class ViewHolder{
        TextView fake_class_title;
        TextView fake_class_more_btn;
        NoScrollGridView fake_class_gridView;
    }

}
