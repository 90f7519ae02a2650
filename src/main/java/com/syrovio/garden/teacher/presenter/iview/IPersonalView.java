/*
 * Callbacks for a personal profile: loading and editing role info, the teach level, highest
 * education and teacher label lists, saving labels, avatar upload, Zzry upload, create and commit,
 * and MainShow upload. All are empty defaults.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;

public interface IPersonalView extends IBaseView {

    /**
     * Role info success also receives the refreshToken flag alongside the entity.
     */
    default void getUserRoleInfoSuccess(UserInfoEntity resultObj, boolean refreshToken) {
    }

    default void getUserRoleInfoFail(int code, String msg) {
    }

    default void editUserRoleInfoSuccess(String data) {
    }

    default void editUserRoleInfoFail(int code, String msg) {
    }

    /**
     * Teach level, highest education and teacher label all deliver GuideBaseEntity arrays, so only
     * the callback name tells them apart.
     */
    default void getTeachLevelSuccess(GuideBaseEntity[] data) {
    }

    default void getTeachLevelFail(int code, String msg) {
    }

    default void getHighestEducationSuccess(GuideBaseEntity[] data) {
    }

    default void getHighestEducationFail(int code, String msg) {
    }

    default void uploadAvaterSuccess(String data) {
    }

    default void uploadAvaterFail(int code, String msg) {
    }

    default void getTeacherLabelSuccess(GuideBaseEntity[] data) {
    }

    default void getTeacherLabelFail(int code, String msg) {
    }

    default void saveTeacherLabelSuccess(String data) {
    }

    default void saveTeacherLabelFail(int code, String msg) {
    }

    //证书和荣誉
    default void uploadZzrySuccess(String data) {
    }

    default void uploadZzryFail(int code, String msg) {
    }

    /**
     * itemId is a boxed Integer and can be null, so it needs a check before unboxing.
     */
    default void createZzrySuccess(Integer itemId, String data) {
    }

    default void createZzryFail(int code, String msg) {
    }

    default void commitZzrySuccess(String data) {
    }

    default void commitZzryFail(int code, String msg) {
    }

    //我的照片
    default void uploadMainShowSuccess(String data) {
    }

    default void uploadMainShowFail(int code, String msg) {
    }

}
