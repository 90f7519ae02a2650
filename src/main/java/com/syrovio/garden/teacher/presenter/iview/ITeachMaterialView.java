/*
 * Callbacks for editing teaching material (style and type lists, create, update, down) and for its
 * details (load, delete, file delete, manage detail and status edit). All are empty defaults, so
 * edit and detail screens each override only their part.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.PianoPurposeEntity;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;

public interface ITeachMaterialView extends IBaseView {

    //编辑教材
    default void getTeachStyleSuccess(PianoPurposeEntity[] pianoPurposeEntity) {
    }

    default void getTeachStyleFail(int code, String msg) {
    }

    /**
     * Style and type both arrive as PianoPurposeEntity arrays, so only the callback name separates
     * them.
     */
    default void getTeachTypeSuccess(PianoPurposeEntity[] pianoPurposeEntity) {
    }

    default void getTeachTypeFail(int code, String msg) {
    }

    /**
     * Create returns a CreateTeachEntity, while update reports just a message.
     */
    default void createTeachingSuccess(CreateTeachEntity createTeach) {
    }

    default void createTeachingFail(int code, String msg) {
    }

    default void updateTeachingSuccess(String msg) {
    }

    default void updateTeachingFail(int code, String msg) {
    }

    default void downTeachSuccess(String msg) {
    }

    default void downTeachFail(int code, String msg) {
    }

    //教学详情
    default void getTeachMaterialDetailsSuccess(TeachMaterialCatalogueEntity teachMaterialEntity) {
    }

    default void getTeachMaterialDetailsFail(int code, String msg) {
    }

    default void delTeachSuccess(String data) {
    }

    default void delTeachFail(int code, String msg) {
    }

    default void delTeachFilesSuccess(String msg) {
    }

    default void delTeachFilesFail(int code, String msg) {
    }

    /**
     * Details and manage details deliver the same TeachMaterialCatalogueEntity type through
     * separate pairs, so overriding one does not handle the other.
     */
    default void getTeachMaterialDetailsManageSuccess(TeachMaterialCatalogueEntity teachMaterialEntity) {
    }

    default void getTeachMaterialDetailsManageFail(int code, String msg) {
    }

    default void editStatusSuccess(String data) {
    }

    default void editStatusFail(int code, String msg) {
    }

}
