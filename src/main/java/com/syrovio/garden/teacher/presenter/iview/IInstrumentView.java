/*
 * Callbacks for music info, deleting and downing teaching, creating a teaching score, QK status
 * edits, and the guide flow's instrument, age, level and info steps. All are empty defaults, so a
 * view implements only the steps it shows.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;

public interface IInstrumentView extends IBaseView {


    default void getMusicInfoSuccess(MusicInfoAboutEntity musicInfo) {
    }

    default void getMusicInfoFail(int code, String msg) {
    }

    default void delTeachSuccess(String msg) {
    }

    default void delTeachFail(int code, String msg) {
    }

    default void downTeachSuccess(String msg) {
    }

    default void downTeachFail(int code, String msg) {
    }

    //创建教学曲谱
    default void createMusSuccess(CreateTeachEntity result) {
    }

    default void createMusFail(int code, String msg) {
    }

    //简介编辑
    default void editStatusQKSuccess(String msg) {
    }

    /**
     * This failure is spelled editStatusQkFail, while its success is editStatusQKSuccess; an
     * override must match each spelling exactly, or the empty default runs instead.
     */
    default void editStatusQkFail(int code, String msg) {
    }

    //引导流程
    default void getInstrumentListSuccess(InstrumentEntity[] list) {
    }

    default void getInstrumentListFail(int code, String msg) {
    }

    //引导流程
    default void getAgeListSuccess(GuideBaseEntity[] list) {
    }

    /**
     * Age and level lists both arrive as GuideBaseEntity arrays, so only the callback name
     * distinguishes them.
     */
    default void getAgeListFail(int code, String msg) {
    }

    //引导流程
    default void getLevelListSuccess(GuideBaseEntity[] list) {
    }

    default void getLevelListFail(int code, String msg) {
    }

    //引导-简介
    default void editGuideInfoSuccess(String msg) {
    }

    default void editGuideInfoFail(int code, String msg) {
    }

}
