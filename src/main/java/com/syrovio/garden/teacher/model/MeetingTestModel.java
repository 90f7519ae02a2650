/*
 * Requests meeting data: the meetings the user may enter, one meeting's details, a signature for a
 * course, and the creation, lookup and destruction of a meeting room. Every method hands the
 * ApiService observable, the observer and the lifecycle subject to
 * RetrofitUtil.composeToSubscribe. Create and destroy take a chapterId, while getMeetingRoom and
 * getTxSign take a courseId, so callers must pass the matching kind of id.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.teacher.model.entity.MeetingTestEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * 视频面授测试model
 */

public class MeetingTestModel {

    private static class SingletonHolder{
        private static final MeetingTestModel instance = new MeetingTestModel();
    }

    public static MeetingTestModel getInstance() {
        // The qualified name reaches the same holder field an unqualified reference would.
        return MeetingTestModel.SingletonHolder.instance;
    }

    //查询某个人可以进入的会议
    public void getMeetingList(HttpBaseObserver<MeetingTestEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // The observer receives an array of MeetingTestEntity. No user id is passed, so the
        // service call alone decides which meetings come back.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingList(),observer,lifecycleSubject);
    }

    //查询会议数据.
    public void getMeetingDetail(String meetingId, String userId, HttpBaseObserver<MeetingTestDetailEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // Both ids are forwarded as strings, in the order meetingId then userId.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingDetail(meetingId,userId),observer,lifecycleSubject);
    }

    //获取腾讯签名.
    public void getTxSign(String courseId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTxSign(courseId),observer,lifecycleSubject);
    }

    //创建会议
    public void createMeetingRoom(String chapterId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createMeetingRoom(chapterId),observer,lifecycleSubject);
    }

    //查询会议数据.
    public void getMeetingRoom(String courseId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingRoom(courseId),observer,lifecycleSubject);
    }

    //销毁会议数据.
    public void destroyMeetingRoom(String chapterId,HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // chapterId must be the same one passed to createMeetingRoom; this method does no local
        // bookkeeping of created rooms.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().destroyMeetingRoom(chapterId),observer,lifecycleSubject);
    }

}
