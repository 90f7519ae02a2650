/*
 * Forwards teaching-material requests (type and style lists, two kinds of detail lookup, create,
 * update, single-file delete, bulk delete, download and publish status) to the TeachMaterialModel
 * singleton. It turns each asynchronous reply into a success or failure call on the
 * ITeachMaterialView that BasePresenter holds as mIView. Every public method builds an anonymous
 * HttpBaseObserver with the same three-way routing: onNext checks the server code, onError logs
 * and forwards the transport error, and onRelogin hands off to the view's doReLogin. The view's
 * getLifeSubject() is read when each request starts, so mIView must be non-null at that moment.
 * The presenter keeps no state of its own beyond the model reference.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.TeachMaterialModel;
import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.PianoPurposeEntity;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.io.File;
import java.util.List;

/**
 * 教学素材管理
 */

public class TeachMaterialPresenter extends BasePresenter<ITeachMaterialView> {
    private static final String TAG = TeachMaterialPresenter.class.getSimpleName();
    /**
     * Set once in the constructor from getInstance(); every request method goes through this
     * reference.
     */
    private TeachMaterialModel mTeachMaterialModel;

    /**
     * The view is handed to BasePresenter, which exposes it as mIView to every callback below.
     */
    public TeachMaterialPresenter(ITeachMaterialView iView) {
        super(iView);
        mTeachMaterialModel = TeachMaterialModel.getInstance();
    }

    /**
     * 数据类型获取
     */
    public void getTeachType() {
        mTeachMaterialModel.getTeachType(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String message, PianoPurposeEntity[] result) {

                // A reply counts as success only when the code string is exactly "00001" and the
                // array is non-null. Any other code, such as "00002", or a null result is reported
                // with the fixed code -100 plus the server's message, not the server's own code.
                if(mIView == null || !code.equals("00001") || result == null) {
                    mIView.getTeachTypeFail(-100, message);
                    return;
                }
                mIView.getTeachTypeSuccess(result);
            }

            // Transport-level failures carry their own int code, which is forwarded unchanged,
            // unlike the fixed -100 used when the server rejects a request.
            @Override
            public void onError(int code, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if(mIView != null) {
                    mIView.getTeachTypeFail(code, errMsg);
                }
            }

            // Relogin replies go to doReLogin instead of getTeachTypeFail, so the view must handle
            // that case separately.
            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * 素材类型获取
     */
    public void getTeachStyle() {
        // Same routing as getTeachType, but results and failures arrive through the getTeachStyle
        // callbacks.
        mTeachMaterialModel.getTeachStyle(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String message, PianoPurposeEntity[] result) {

                if(mIView == null || !code.equals("00001") || result == null) {
                    mIView.getTeachStyleFail(-100, message);
                    return;
                }
                mIView.getTeachStyleSuccess(result);
            }

            @Override
            public void onError(int code, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if(mIView != null) {
                    mIView.getTeachStyleFail(code, errMsg);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * 获取教学素材详情
     */
    public void getTeachMaterialDetailsSuccess(String teachId) {
        // Fetches a single catalogue entity by teachId; a null entity with code "00001" is still
        // treated as a failure.
        mTeachMaterialModel.getTeachMaterialDetailsSuccess(teachId, new HttpBaseObserver<TeachMaterialCatalogueEntity>(){
            @Override
            public void onNext(String code, String message, TeachMaterialCatalogueEntity teachMaterialCatalogueEntity) {

                if(mIView == null || !code.equals("00001") || teachMaterialCatalogueEntity == null) {
                    mIView.getTeachMaterialDetailsFail(-100, message);
                    return;
                }
                mIView.getTeachMaterialDetailsSuccess(teachMaterialCatalogueEntity);
            }

            @Override
            public void onError(int code, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if(mIView != null) {
                    mIView.getTeachMaterialDetailsFail(code, errMsg);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * 教学素材详情接口(发布管理回显)
     */
    public void getTeachMaterialManageDetails(String teachId) {
        // Applies the same checks as the plain detail fetch but reports through the
        // getTeachMaterialDetailsManage callbacks, so each detail request is answered on its own
        // pair of view methods.
        mTeachMaterialModel.getTeachMaterialManageDetails(teachId, new HttpBaseObserver<TeachMaterialCatalogueEntity>(){
            @Override
            public void onNext(String code, String message, TeachMaterialCatalogueEntity teachMaterialCatalogueEntity) {

                if(mIView == null || !code.equals("00001") || teachMaterialCatalogueEntity == null) {
                    mIView.getTeachMaterialDetailsManageFail(-100, message);
                    return;
                }
                mIView.getTeachMaterialDetailsManageSuccess(teachMaterialCatalogueEntity);
            }

            @Override
            public void onError(int code, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if(mIView != null) {
                    mIView.getTeachMaterialDetailsManageFail(code, errMsg);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * 发布新的教学素材
     * @param catalogType --目录类型
     * @param name  --名称
     * @param authorName --作者
     * @param teachType --素材类型
     * @param teachStyle --素材风格
     * @param teachRemark--素材描述
     * @param cover --封面
     * @param data --素材内容填写文件
     * @param resource --视频资源
     */
    public void createTeaching(String catalogType, String name, String authorName, String teachType, String teachStyle,
                               String sfyxxz, String teachRemark, File cover, File data, List<File> resource
    ) {
        // All arguments are passed through unchanged in the declared order, sfyxxz included.
        // Because most of them are Strings, swapping two positions here would still compile and
        // would send values to the wrong fields.
        mTeachMaterialModel.createTeaching( catalogType,  name,  authorName,
                 teachType,   teachStyle,  sfyxxz,   teachRemark,
                 cover, data, resource,
                new HttpBaseObserver<CreateTeachEntity>() {
                    @Override
                    public void onNext(String code, String message, CreateTeachEntity createTeachEntity) {

                        LogUtil.d(TAG, "onNext" + createTeachEntity);
                        // Success here depends only on the code; a null createTeachEntity with
                        // code "00001" still reaches createTeachingSuccess.
                        if(mIView == null || !code.equals("00001") ) {
                            mIView.createTeachingFail(-100, message);
                            return;
                        }
                        mIView.createTeachingSuccess(createTeachEntity);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        LogUtil.d(TAG, "onError" + errMsg);
                        if(mIView != null) {
                            mIView.createTeachingFail(code, errMsg);
                        }
                    }

                    @Override
                    public void onRelogin(String code, String message) {
                        mIView.doReLogin(code, message);
                    }
                }, mIView.getLifeSubject());
    }
    /**
     * 教学资源修改提交状态
     * @param teaching_id --素材ID
     * @param catalogType --目录类型
     * @param name  --名称
     * @param authorName --作者
     * @param teachType --素材类型
     * @param teachStyle --素材风格
     * @param teachRemark--素材描述
     * @param cover --封面
     * @param data --素材内容填写文件
     * @param resource --视频资源
     */
    public void updateTeaching(String teaching_id, String catalogType, String name, String authorName, String teachType, String teachStyle,
                               String sfyxxz, String teachRemark, File cover, File data, List<File> resource ) {
        // Takes the same arguments as createTeaching with teaching_id in front, and the reply is a
        // plain String rather than an entity.
        mTeachMaterialModel.updateTeaching( teaching_id, catalogType,  name,  authorName, teachType,   teachStyle,  sfyxxz,
                teachRemark, cover, data, resource,
                new HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String message, String result) {

                        LogUtil.d(TAG, "onNext" + result);
                        // As with create, the result is not null-checked, so only the code decides
                        // between success and failure.
                        if(mIView == null || !code.equals("00001") ) {
                            mIView.updateTeachingFail(-100, message);
                            return;
                        }
                        mIView.updateTeachingSuccess(result);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        LogUtil.d(TAG, "onError" + errMsg);
                        if(mIView != null) {
                            mIView.updateTeachingFail(code, errMsg);
                        }
                    }

                    @Override
                    public void onRelogin(String code, String message) {
                        mIView.doReLogin(code, message);
                    }
                }, mIView.getLifeSubject());
    }
    /**
     * 删除教学单个文件(编辑时候)
     */
    public void teachingDelFiles(String teachId, String file_id) {
        // Removes one file, identified by file_id, from the material identified by teachId.
        mTeachMaterialModel.teachingDelFiles(teachId, file_id,  new HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String message, String info) {

                        LogUtil.d(TAG, "onNext" + info);
                        if(mIView == null || !code.equals("00001") ) {
                            // Unlike the other handlers, this one reports the server code parsed
                            // as an int instead of -100. For example, "00003" arrives as 3 because
                            // the leading zeros are dropped.
                            mIView.delTeachFilesFail( Integer.parseInt(code), message);
                            return;
                        }
                        mIView.delTeachFilesSuccess(info);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        LogUtil.d(TAG, "onError" + errMsg);
                        if(mIView != null) {
                            mIView.delTeachFilesFail(code, errMsg);
                        }
                    }

                    @Override
                    public void onRelogin(String code, String message) {
                        mIView.doReLogin(code, message);
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * 删除教学资源
     */
    public void delTeach(List<Integer> ids) {
        // All ids go to the model in a single call, and the outcome is reported once for the whole
        // list.
        mTeachMaterialModel.delTeach(ids, new HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String message, String info) {

                        LogUtil.d(TAG, "onNext" + info);
                        if(mIView == null || !code.equals("00001") ) {
                            mIView.delTeachFail( -100, message);
                            return;
                        }
                        mIView.delTeachSuccess(info);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        LogUtil.d(TAG, "onError" + errMsg);
                        if(mIView != null) {
                            mIView.delTeachFail(code, errMsg);
                        }
                    }

                    @Override
                    public void onRelogin(String code, String message) {
                        mIView.doReLogin(code, message);
                    }
                }, mIView.getLifeSubject());
    }
    /**
     * 下载教学资源
     */
    public void downTeach(List<Integer> ids) {
        // Calls the model's downTeaching; on success the returned info string is passed to the
        // view unchanged.
        mTeachMaterialModel.downTeaching(ids, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String info) {

                LogUtil.d(TAG, "onNext" + info);
                if(mIView == null || !code.equals("00001") ) {
                    mIView.downTeachFail( -100, message);
                    return;
                }
                mIView.downTeachSuccess(info);
            }

            @Override
            public void onError(int code, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if(mIView != null) {
                    mIView.downTeachFail(code, errMsg);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * 发布、下架
     */
    public void editStatus(String teachId) {
        // Only teachId is sent; this method does not pass a target state, so the change to make is
        // decided outside this presenter.
        mTeachMaterialModel.editStatus(teachId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {

                LogUtil.d(TAG, "onNext" + data);
                if(mIView == null || !code.equals("00001") ) {
                    mIView.editStatusFail(-100, message);
                    return;
                }
                mIView.editStatusSuccess(data);
            }

            @Override
            public void onError(int code, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if(mIView != null) {
                    mIView.editStatusFail(code, errMsg);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
}
