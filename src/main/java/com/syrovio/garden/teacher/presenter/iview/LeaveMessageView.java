/*
 * Callbacks for loading leave message details with their replies and for adding or deleting a
 * reply, each a success and failure pair with an empty default body.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.LeaveMessageReplyEntity;

public interface LeaveMessageView extends IBaseView {

    default void getLeaveMessageDetailsSuccess(LeaveMessageReplyEntity basePage) {
    }

    default void getLeaveMessageDetailsFail(int code, String msg) {
    }

    default void addReplySuccess(String data) {
    }

    default void addReplyFail(int code, String msg) {
    }

    default void delReplySuccess(String data) {
    }

    default void delReplyFail(int code, String msg) {
    }
}
