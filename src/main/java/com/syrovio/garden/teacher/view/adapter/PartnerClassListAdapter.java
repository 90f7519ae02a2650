package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;

import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;

import java.util.List;

/**
 * 陪练课程列表（PartnerClassActivity）：与 LiveClassListAdapter 相同的课程行
 */
public class PartnerClassListAdapter extends LiveClassListAdapter {

    public PartnerClassListAdapter(Context context, List<BaseCourseEntity> list) {
        super(context, list);
    }
}
