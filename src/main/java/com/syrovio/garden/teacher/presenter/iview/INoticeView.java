/*
 * Notice list paging and mark-read callbacks. List success carries a NoticePageEntity plus
 * isLoadMore, and every method defaults to an empty body.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.NoticePageEntity;

public interface INoticeView extends IBaseView {

    default void getNoticeListSuccess(NoticePageEntity practiseTabEntity, boolean isLoadMore) {
    }

    default void getNoticeListFail(int code, String msg) {
    }

    default void setNoticeReadSuccess(String msg) {
    }

    default void setNoticeReadFail(int code, String msg) {
    }
}
