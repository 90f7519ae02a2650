package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.ljy.devring.http.support.body.ProgressInfo;

/**
 * Download and getHomeYcHW callbacks also exist in IHomeView. A class implementing both interfaces
 * must override them, or it will not compile.
 */
public interface IDownView extends IBaseView {

    void onDownloading(ProgressInfo progressInfo);

    void onDownloadSuccess(String data);

    /**
     * Failure reports an id and the error message, not a code.
     */
    void onDownloadFail(long id, String errMsg);

    default void getHomeYcHWSuccess(HomeMenuStuEntity homeTotalEntity) {
    }

    default void getHomeYcHWFail(int code, String msg) {
    }
}
