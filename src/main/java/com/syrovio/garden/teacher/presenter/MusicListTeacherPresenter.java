/*
 * Fetches lists of teacher score pieces from PractiseModel: by category, by category plus a name
 * search, the teacher's own created pieces, and a search within those. All four requests report
 * back through the same two view methods, getMusicListSuccess and getMusicListFail, so the view
 * cannot tell from the callback which request answered. A reply is accepted only when its code
 * equals "00001" and the array is non-null. Rejected replies get code -100, transport errors keep
 * the observer's code, and re-login signals go to doReLogin.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.PractiseModel;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IMusicListTeacherView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 乐谱曲目
 */
public class MusicListTeacherPresenter extends BasePresenter<IMusicListTeacherView> {


    private static final String TAG = MusicListTeacherPresenter.class.getSimpleName();

    /**
     * Model behind all four list requests; set from PractiseModel.getInstance() in the constructor
     * and not reassigned in this class.
     */
    private PractiseModel mPractiseModel;

    public MusicListTeacherPresenter(IMusicListTeacherView iMusicListTeacherView) {
        super(iMusicListTeacherView);
        mPractiseModel = PractiseModel.getInstance();
    }

    //乐谱的曲目   //type  分类id
    public void getMusicList(String type) {
        // The category id in type is passed straight to the model; the view's lifecycle subject is
        // read while building the request, so the view must be set first.
        mPractiseModel.getMusicList(type, new HttpBaseObserver<PractiseMusicTeacherEntity[]>() {
            @Override
            public void onNext(String code, String msg, PractiseMusicTeacherEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                // Example: code "00001" with an empty array passes, because only null is rejected,
                // and getMusicListSuccess receives a zero-length array.
                if (mIView != null && code.equals("00001") && practiseItemEntity != null) {
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    // Replies that arrive but fail the check are reported with the fixed code -100
                    // and the server's message.
                    mIView.getMusicListFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getMusicListFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    //乐谱的曲目  曲目搜索
    public void getMusicSearchList(String type,String classcalName) {
        // Search by category and name; the result lands in the same success and fail methods as
        // the plain category list.
        mPractiseModel.getMusicSearchList(type,classcalName, new HttpBaseObserver<PractiseMusicTeacherEntity[]>() {
            @Override
            public void onNext(String code, String msg, PractiseMusicTeacherEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && code.equals("00001") && practiseItemEntity != null) {
                    // Shared with getMusicList, so a search result replaces whatever the view
                    // shows for that callback.
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    mIView.getMusicListFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getMusicListFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 我的自建（教师）
     */
    public void getMusicMineSelfList(String name){
        // The teacher's own created pieces, filtered by name only, with no category argument.
        mPractiseModel.getMusicMineSelfList(name,new HttpBaseObserver<PractiseMusicTeacherEntity[]>(){
            @Override
            public void onNext(String code, String msg, PractiseMusicTeacherEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && code.equals("00001") && practiseItemEntity != null) {
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    mIView.getMusicListFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getMusicListFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 我的自建（教师） 曲目搜索
     */
    public void getMineSelfMusicSearchList(String type,String name) {
        // Search within the teacher's own pieces, taking both a type and a name; outcomes use the
        // same callbacks as the other three requests.
        mPractiseModel.getMineSelfMusicSearchList(type, name, new HttpBaseObserver<PractiseMusicTeacherEntity[]>() {
            @Override
            public void onNext(String code, String msg, PractiseMusicTeacherEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && code.equals("00001") && practiseItemEntity != null) {
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    mIView.getMusicListFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getMusicListFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


}
