/*
 * Home screen presenter that hands each request to the HomeModel instance and turns the replies
 * into IHomeView callbacks. Each fetch method gives the model a HttpBaseObserver and the view's
 * lifecycle subject. The observer sends a result to the view's success callback only when the
 * status is "00001" and the data is non-null. Every other reply and every transport error goes to
 * the matching fail callback, and re-login signals go straight to doReLogin. File downloads take a
 * separate path through DevRing's HTTP manager, using one download observer that the presenter
 * keeps between calls.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.HomeModel;
import com.syrovio.garden.teacher.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.model.entity.HomeTotalEntity;
import com.syrovio.garden.teacher.model.entity.LiveInfoEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IHomeView;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.Gson;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.observer.DownloadObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.util.RxLifecycleUtil;

import java.io.File;

public class HomePresenter extends BasePresenter<IHomeView> {
    private static final String TAG = HomePresenter.class.getSimpleName();
    /**
     * Taken once in the constructor from HomeModel.getInstance() and used by every request method.
     */
    private HomeModel mHomeModel;
    /**
     * Package-private and built lazily on the first downloadFile call. After that, every download
     * reuses this same observer instance.
     */
    DownloadObserver mDownloadObserver;

    public HomePresenter(IHomeView IView) {
        super(IView);
        mHomeModel = HomeModel.getInstance();
    }

    /**
     * 获取首页菜单信息
     */
    public void getHomeYc(String jgbm) {
        // mIView.getLifeSubject() is read when the request is issued, before any callback runs, so
        // the view must be non-null whenever this or any other fetch method is called.
        mHomeModel.getHomeYc(jgbm, new HttpBaseObserver<HomeMenuStuEntity>() {
            @Override
            public void onNext(String status, String errMessage, HomeMenuStuEntity data) {
                LogUtil.d(TAG, "onNext" + data);
                // Success needs both status "00001" and non-null data. A "00001" reply with null
                // data, or any other status, goes to getHomeYcFail with the fixed code -100 and
                // the server's message. The view can tell these apart from transport errors, which
                // carry their own errType.
                if (mIView != null && status.equals("00001") && data != null) {
                    mIView.getHomeYcSuccess(data);
                } else if (mIView != null) {
                    mIView.getHomeYcFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getHomeYcFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取首页菜单信息
     */
    public void getHomeYcHW(String jgbm) {
        // Same flow as getHomeYc, but against the model's getHomeYcHW request. It reports through
        // its own pair of callbacks, so the view can handle the two results separately.
        mHomeModel.getHomeYcHW(jgbm, new HttpBaseObserver<HomeMenuStuEntity>() {
            @Override
            public void onNext(String status, String errMessage, HomeMenuStuEntity data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && status.equals("00001") && data != null) {
                    mIView.getHomeYcHWSuccess(data);
                } else if (mIView != null) {
                    mIView.getHomeYcHWFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getHomeYcHWFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 首页数据
     */
    public void getHomeList(String jgbm) {
        mHomeModel.getHomeList(jgbm, new HttpBaseObserver<HomeTotalEntity>() {
            @Override
            public void onNext(String status, String errMessage, HomeTotalEntity data) {
                // The whole entity is serialized with Gson only to build this debug message, so
                // every response costs one extra JSON pass.
                LogUtil.d(TAG, "onNext" + new Gson().toJson(data));
                if (mIView != null && status.equals("00001") && data != null) {
                    mIView.getHomeInfoSuccess(data);
                } else if (mIView != null) {
                    mIView.getHomeInfoFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getHomeInfoFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 公告未读数量
     */
    public void getUnreadNoticeCount() {
        mHomeModel.getUnreadNoticeCount(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String status, String errMessage, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // The payload is a plain String, and only null is rejected. An empty string with
                // status "00001" still reaches getUnreadCountSuccess.
                if (mIView != null && status.equals("00001") && data != null) {
                    mIView.getUnreadCountSuccess(data);
                } else if (mIView != null) {
                    mIView.getUnreadCountFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getUnreadCountFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 首页直播信息
     */
    public void getLiveList() {
        mHomeModel.getLiveList(new HttpBaseObserver<LiveInfoEntity[]>() {
            @Override
            public void onNext(String status, String errMessage, LiveInfoEntity[] data) {
                // The payload is an array, and only a null array is rejected. An empty array with
                // status "00001" is still delivered as a success.
                LogUtil.d(TAG, "onNext" + new Gson().toJson(data));
                if (mIView != null && status.equals("00001") && data != null) {
                    mIView.getLiveListSuccess(data);
                } else if (mIView != null) {
                    mIView.getLiveListFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getLiveListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 检查app更新信息
     */
    public void getAppVersionInfo() {
        mHomeModel.getAppVersionInfo(new HttpBaseObserver<AppVersionInfoEntity>() {
            @Override
            public void onNext(String status, String errMessage, AppVersionInfoEntity data) {
                LogUtil.d(TAG, "onNext" + data);
                // The version entity is passed to the view as-is. Any comparison against the
                // installed version is left to the view.
                if (mIView != null && status.equals("00001") && data != null) {
                    mIView.getAppVersionSuccess(data);
                } else if (mIView != null) {
                    mIView.getAppVersionFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getAppVersionFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 下载文件
     */
    public void downloadFile(File saveFile, String downloadUrl) {
        // The observer is built only when none exists yet. A second call finds it set and reuses
        // the same instance with its callbacks.
        if (mDownloadObserver == null) {
            mDownloadObserver = new DownloadObserver(downloadUrl) {
                @Override
                public void onResult(boolean isSaveSuccess, String apkAbsolutePath) {
                    if (mIView != null) {
                        if (isSaveSuccess) {
                            mIView.onDownloadSuccess(apkAbsolutePath);
                        } else {
                            // A failed save reports code 0 and a fixed message. HTTP errors
                            // instead report the library's progressInfoId as the code.
                            mIView.onDownloadFail(0, "save file fail");
                        }
                    }
                }

                @Override
                public void onError(long progressInfoId, HttpThrowable httpThrowable) {
                    if (mIView != null) {
                        // The failure code is the progressInfoId supplied by the library, and the
                        // text is the message carried by HttpThrowable.
                        mIView.onDownloadFail(progressInfoId, httpThrowable.message);
                    }
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    // Called for each progress update. Each ProgressInfo goes to the view
                    // unchanged.
                    if (mIView != null) {
                        mIView.onDownloading(progressInfo);
                    }
                }
            };
        }

        // The model builds the download call for the URL, DevRing writes the body to saveFile and
        // reports through the observer, and bindUntilDestroy(mIView) ties the request to the
        // view's destroy event.
        DevRing.httpManager()
                .downloadRequest(saveFile, mHomeModel.downloadFile(downloadUrl), mDownloadObserver,
                        RxLifecycleUtil.bindUntilDestroy(mIView));
    }

    /**
     * 课程列表
     */
    public void getCourseCommanList(int courseType, int courseTypeExt, String catalogType, int pageNum, boolean footer) {
        // courseType, courseTypeExt, catalogType and pageNum go to the model. footer is never
        // sent; it is only handed back to getCourseCommonListSuccess, so the view gets the flag it
        // passed in alongside the matching page.
        mHomeModel.getCourseCommonList(courseType, courseTypeExt, catalogType, pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String status, String errMessage, BaseCoursePageEntity data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && status.equals("00001") && data != null) {
                    mIView.getCourseCommonListSuccess(data, footer);
                } else if (mIView != null) {
                    // A non-"00001" status or a null page gives code -100 with the server message.
                    // errType is used only in onError.
                    mIView.getCourseCommonListFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }
}
