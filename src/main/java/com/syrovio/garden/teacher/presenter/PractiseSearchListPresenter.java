/*
 * Runs practise searches. getPractiseSearchResList sends the search text, page and node id through
 * PractiseModel and reports the resulting PractiseItemPageEntity, together with the caller's
 * refresh flag, to ISearchPractiseView. The pull-to-refresh listener methods have empty bodies, so
 * a header or footer pull on a PullToRefreshView that uses this presenter starts no request.
 * Loading happens only when the search method is called.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.PractiseModel;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ISearchPractiseView;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

public class PractiseSearchListPresenter extends BasePresenter<ISearchPractiseView> implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {

    private PractiseModel mPractiseModel = PractiseModel.getInstance();

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    public PractiseSearchListPresenter(ISearchPractiseView iPractiseView) {
        super(iPractiseView);
    }

    /**
     * refresh is not sent to the model; it is captured by the observer and returned with the page
     * so the view receives both together.
     */
    public void getPractiseSearchResList(String searchContent, int page, int nodeId,final boolean refresh) {
        mPractiseModel.getPractiseSearchResList(searchContent,page, nodeId, new HttpBaseObserver<PractiseItemPageEntity>() {
            @Override
            public void onNext(String code, String msg, PractiseItemPageEntity practiseItemEntity) {
                // Logs under a fixed literal tag, since this class defines no TAG field.
                LogUtil.d("搜索结果","onNext" + practiseItemEntity);
                // Success needs "00001" and a non-null page entity; anything else is reported as
                // -100 with the server message.
                if (mIView != null && code.equals("00001") && practiseItemEntity != null) {
                    mIView.getPractiseListSuccess(practiseItemEntity,refresh);
                } else {
                    mIView.getPractiseListFail(-100, msg);
                }
            }

            // Unlike the other presenters' error handlers, this one passes the local reason to the
            // view without logging it.
            @Override
            public void onError(int localReason, String msg) {
                if (mIView != null) {
                    mIView.getPractiseListFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                 mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

}
