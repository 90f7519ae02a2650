/*
 * Task review callbacks for loading review details, adding and deleting reviews, uploading an
 * image and creating a review task, all as empty defaults.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.TaskReViewDetailsEntity;

public interface TaskReviewView extends IBaseView {

    default void getTaskReviewDetailsSuccess(TaskReViewDetailsEntity basePage) {
    }

    default void getTaskReviewDetailsFail(int code, String msg) {
    }

    default void addReviewSuccess(String data) {
    }

    default void addReviewFail(int code, String msg) {
    }

    default void delReviewSuccess(String data) {
    }

    default void delReviewFail(int code, String msg) {
    }

    default void uploadImageSuccess(String result) {
    }

    default void uploadImageFail(int code, String msg) {
    }

    /**
     * Create success passes a boxed Integer itemId, which can be null, together with the message.
     */
    default void createReviewTaskSuccess(Integer itemId, String data) {
    }

    default void createReviewTaskFail(int code, String msg) {
    }

}
