/*
 * Does two jobs through the shared HomeModel: it fetches a home menu entity for a given version,
 * and it downloads a file to local storage while reporting progress to IDownView. For downloads it
 * builds one DownloadObserver lazily and reuses it on later calls. It then passes the target file,
 * the model's download request and that observer to DevRing's http manager, bound to the view's
 * lifecycle.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.HomeModel;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IDownView;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.observer.DownloadObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.util.RxLifecycleUtil;

import java.io.File;

/**
 * 功能：下载
 */
public class DownPresenter extends BasePresenter<IDownView> {
    private final static String TAG = "DownPresenter";
    /**
     * Built on the first downloadFile call with that call's fileUrl, then reused for every later
     * call on this presenter.
     */
    DownloadObserver mDownloadObserver;

    private HomeModel mHomeModel;

    public DownPresenter(IDownView iHomeView) {
        super(iHomeView);
        this.mHomeModel = HomeModel.getInstance();
    }

    /**
     * Sends version to the model. A "00001" reply with a non-null entity goes to
     * getHomeYcHWSuccess; other server replies go to getHomeYcHWFail with -100. Unlike the other
     * requests in this package, nothing here is logged.
     */
    public void getHomeYcHW(String version) {
        mHomeModel.getHomeYcHW(version, new HttpBaseObserver<HomeMenuStuEntity>() {
            @Override
            public void onNext(String resultCode, String resultMsg, HomeMenuStuEntity homeMenuStuEntity) {
                if (mIView != null && resultCode.equals("00001") && homeMenuStuEntity != null) {
                    mIView.getHomeYcHWSuccess(homeMenuStuEntity);
                } else {
                    mIView.getHomeYcHWFail(-100, resultMsg);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (mIView != null) {
                    mIView.getHomeYcHWFail(errCode, errMsg);
                }
            }

            @Override
            public void onRelogin(String resultCode, String resultMsg) {
                //重新登录
                mIView.doReLogin(resultCode, resultMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 下载文件
     *
     * @param file  下载的文件保存至哪里
     */
    public void downloadFile(File file, String fileUrl) {
        // The null check means the observer and its callbacks are created only once per presenter
        // instance.
        if (mDownloadObserver == null) {
            mDownloadObserver = new DownloadObserver(fileUrl) {

                @Override
                public void onResult(boolean isSaveSuccess, String filePath) {
                    if (mIView != null) {
                        if (isSaveSuccess) {
                            mIView.onDownloadSuccess(filePath);
                        } else {
                            // A failed save has no HttpThrowable, so it is reported with code 0
                            // and a fixed message.
                            mIView.onDownloadFail(0, "save file fail");
                        }
                    }
                }

                @Override
                public void onError(long id, HttpThrowable httpThrowable) {
                    if (mIView != null) {
                        // The error's long id is passed as the fail code, together with the
                        // throwable's message.
                        mIView.onDownloadFail(id, httpThrowable.message);
                    }
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    if (mIView != null) {
                        mIView.onDownloading(progressInfo);
                    }
                }
            };
        }
        // bindUntilDestroy(mIView) keeps the download stream bound to the view until its destroy
        // event.
        DevRing.httpManager().downloadRequest(file, mHomeModel.downloadFile(fileUrl), mDownloadObserver, RxLifecycleUtil.bindUntilDestroy(mIView));

    }
}
