package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;

import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;

import java.util.List;

/**
 * 课程章节的乐谱列表（MusicListTeacherActivity）：与 PractiseMusicTeacherAdapter 相同的乐谱行
 */
public class MusicListAdapter extends PractiseMusicTeacherAdapter {

    public MusicListAdapter(Context context, List<PractiseMusicTeacherEntity> list) {
        super(context, list);
    }
}
