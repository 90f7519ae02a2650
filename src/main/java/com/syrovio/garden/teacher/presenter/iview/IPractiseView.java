/*
 * Abstract callbacks for practise node and root lists, paged item lists and item detail, every one
 * of which must be implemented. Node and root results arrive as arrays, while items come as a page
 * with isLoadMore.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;

public interface IPractiseView extends IBaseView {

    void getPractiseNodeSuccess(PractiseNodeEntity[] practiseNodeList);

    void getPractiseNodeFail(int code, String msg);

    void getPractiseRootSuccess(PractiseRootEntity[] practiseRootList);

    void getPractiseRootFail(int code, String msg);

    void getPractiseItemSuccess(PractiseItemPageEntity practiseItemPageEntity, boolean isLoadMore);

    void getPractiseItemFail(int code, String msg);

    void getPractiseItemDetailSuccess(PractiseItemEntity practiseItemEntity);

    void getPractiseItemDetailFail(int code, String msg);
}
