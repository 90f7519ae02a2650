/*
 * Meeting callbacks for listing and detailing meetings, getting a room and a TxSign value, and
 * creating and destroying rooms, all as empty defaults.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.teacher.model.entity.MeetingTestEntity;

public interface IMeetingTestView extends IBaseView {


    default void getMeetingListSuccess(MeetingTestEntity[] list) {
    }

    default void getMeetingListFail(int code, String msg) {
    }

    /**
     * Detail success passes a type and an identifier string along with the entity.
     */
    default void getMeetingDetailSuccess(MeetingTestDetailEntity list, String type, String identifier) {
    }

    default void getMeetingDetailFail(int code, String msg) {
    }

    default void getMeetingRoomSuccess(String id) {
    }

    default void getMeetingRoomFail(int code, String msg) {
    }

    default void getTxSignSuccess(String id) {
    }

    default void getTxSignFail(int code, String msg) {
    }

    /**
     * Create success returns both room_id and identifier, while destroy success returns only
     * room_id.
     */
    default void createMeetingRoomSuccess(String room_id, String identifier) {
    }

    default void createMeetingRoomFail(int code, String msg) {
    }

    default void destroyMeetingRoomSuccess(String room_id) {
    }

    default void destroyMeetingRoomFail(int code, String msg) {
    }

}
