/*
 * Presenter that forwards instrument and teaching-score requests to the InstrumentModel instance
 * and maps each HttpBaseObserver callback to IInstrumentView methods. Lookups fetch music info,
 * the instrument catalog and the guide age and level lists; edits change guide info and create,
 * delete, take down or change the status of teaching scores. Every request is tied to the view's
 * lifecycle subject, which is read when the request is issued. Lookups need status "00001" and a
 * non-null result to succeed, while edits check only the status. Failures carry either a fixed
 * -100, the server status as a number, or the observer's errType.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.InstrumentModel;
import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.io.File;
import java.util.List;

public class InstrumentPresenter extends BasePresenter<IInstrumentView> {
    private static final String TAG = InstrumentPresenter.class.getSimpleName();
    /**
     * Taken once in the constructor from InstrumentModel.getInstance() and shared by all request
     * methods of this presenter.
     */
    private InstrumentModel mInstrumentModel;

    public InstrumentPresenter(IInstrumentView IView) {
        super(IView);
        mInstrumentModel = InstrumentModel.getInstance();
    }

    /**
     * 获取音乐相关信息
     */
    public void getMusicInfoAbout() {
        // Success requires status "00001" and a non-null entity. Anything else reaches
        // getMusicInfoFail with code -100.
        mInstrumentModel.getMusicInfoAbout(new HttpBaseObserver<MusicInfoAboutEntity>() {
            @Override
            public void onNext(String status, String errMessage, MusicInfoAboutEntity result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && status.equals("00001") && result != null) {
                    mIView.getMusicInfoSuccess(result);
                } else if (mIView != null) {
                    mIView.getMusicInfoFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMusicInfoFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取乐器列表
     */
    public void getInstrumentCatelog() {
        mInstrumentModel.getInstrumentCatelog(new HttpBaseObserver<InstrumentEntity[]>() {
            @Override
            public void onNext(String status, String errMessage, InstrumentEntity[] result) {
                // Concatenating an array prints its type and identity hash rather than its
                // elements, so this log shows only that an array arrived.
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && status.equals("00001") && result != null) {
                    mIView.getInstrumentListSuccess(result);
                } else if (mIView != null) {
                    mIView.getInstrumentListFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getInstrumentListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 指导年龄段
     */
    public void getGuideAgeList() {
        // The age-bracket and level lookups below both return GuideBaseEntity arrays. Each reports
        // through its own success and fail callbacks, so the view can tell which list arrived.
        mInstrumentModel.getGuideAgeList(new HttpBaseObserver<GuideBaseEntity[]>() {
            @Override
            public void onNext(String status, String errMessage, GuideBaseEntity[] result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && status.equals("00001") && result != null) {
                    mIView.getAgeListSuccess(result);
                } else if (mIView != null) {
                    mIView.getAgeListFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getAgeListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 指导考级
     */
    public void getGuideLevelList() {
        // Same handling as getGuideAgeList. An empty array with status "00001" still counts as
        // success; only null is rejected.
        mInstrumentModel.getGuideLevelList(new HttpBaseObserver<GuideBaseEntity[]>() {
            @Override
            public void onNext(String status, String errMessage, GuideBaseEntity[] result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && status.equals("00001") && result != null) {
                    mIView.getLevelListSuccess(result);
                } else if (mIView != null) {
                    mIView.getLevelListFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getLevelListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 修改指导流程信息
     */
    public void editGuideInfo(String workNo, String name,int id,
                              String sphereintroduction,int sphereintroductionint,
                              String specialtyandachievements,int specialtyandachievementsint) {
        // The fields go to the model's editLoginRoleInfo in the order they were received. The int
        // companions sit right after their matching strings.
        mInstrumentModel.editLoginRoleInfo(workNo, name,id, sphereintroduction,sphereintroductionint, specialtyandachievements,specialtyandachievementsint,
                new HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String status, String errMessage, String result) {
                        LogUtil.d(TAG, "onNext" + result);
                        // Only the status is checked, so a null result string with "00001" still
                        // reaches editGuideInfoSuccess.
                        if (mIView != null && status.equals("00001")) {
                            mIView.editGuideInfoSuccess(result);
                        } else if (mIView != null) {
                            // The server status is parsed as the failure code instead of using
                            // -100; for example, "00005" becomes 5. A status that is not a decimal
                            // integer makes Integer.valueOf throw NumberFormatException inside
                            // onNext.
                            mIView.editGuideInfoFail(Integer.valueOf(status), errMessage);
                        }
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            mIView.editGuideInfoFail(errType, errMessage);
                        }
                    }

                    @Override
                    public void onRelogin(String status, String message) {
                        mIView.doReLogin(status, message);
                    }
                }, mIView.getLifeSubject());
    }

    //创建教学曲谱
    public void createMus(String jgbm, String isscz,
                          String sfyx, String sfbz,
                          String sphereintroduction, String jxyq,
                          String specialtyandachievements, File file, File cpzt, File bczt,
                          File ysgyfile, File sdgyfile, File lsgyfile,
                          String lydm, String sslxdm, String fkfsdm,
                          String cpzdm, String cpztdm,
                          String bcztdm, String jxysyqdm, String sdysyqdm,
                          String llysyqdm) {
        // The text fields and the six files go to the model in a single call. The reply is a
        // CreateTeachEntity describing the created item.
        mInstrumentModel.createMus(jgbm, isscz,
                sfyx, sfbz,
                sphereintroduction, jxyq,
                specialtyandachievements, file, cpzt,
                bczt, ysgyfile, sdgyfile,
                lsgyfile, lydm, fkfsdm,
                sslxdm, cpzdm, cpztdm,
                bcztdm, jxysyqdm, new HttpBaseObserver<CreateTeachEntity>() {
                    @Override
                    public void onNext(String status, String errMessage, CreateTeachEntity result) {
                        LogUtil.d(TAG, "onNext" + result);
                        // Success depends on the status alone. A "00001" reply with a null entity
                        // still reaches createMusSuccess, and any other status gives code -100.
                        if (status.equals("00001")) {
                            mIView.createMusSuccess(result);
                        } else {
                            mIView.createMusFail(-100, errMessage);
                        }
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        // Transport errors go to createMusFail with the observer's own errType and
                        // message.
                        mIView.createMusFail(errType, errMessage);
                    }

                    @Override
                    public void onRelogin(String status, String message) {
                        mIView.doReLogin(status, message);
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * 删除教学曲谱
     */
    public void delTeach(String jxqpdm) {
        // Identifies the score to delete only by its jxqpdm code. A "00001" status is enough for
        // success, whatever the result string holds.
        mInstrumentModel.delTeach(jxqpdm, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String status, String errMessage, String result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && status.equals("00001")) {
                    mIView.delTeachSuccess(result);
                } else if (mIView != null) {
                    mIView.delTeachFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.delTeachFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 下架教学曲谱
     */
    public void downTeach(List<Integer> ids) {
        // All ids are sent in one request, so the view receives one success or failure for the
        // whole batch, never per id. An empty list is passed to the model as it is.
        mInstrumentModel.downTeaching(ids, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String status, String errMessage, String result) {
                LogUtil.d(TAG, "onNext" + result);
                // Like delTeach, this accepts any result string once the status is "00001".
                // Otherwise it reports -100 with the server message.
                if (mIView != null && status.equals("00001")) {
                    mIView.downTeachSuccess(result);
                } else if (mIView != null) {
                    mIView.downTeachFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.downTeachFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 修改教学曲谱状态
     */
    public void editStatus(String jxqpdm) {
        // Sends only the score code and no target status, so the resulting state is decided
        // outside this presenter.
        mInstrumentModel.editStatus(jxqpdm, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String status, String errMessage, String result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && status.equals("00001")) {
                    // Success goes to editStatusQKSuccess and every failure goes to
                    // editStatusQkFail. Both callbacks are named exactly as the view declares
                    // them.
                    mIView.editStatusQKSuccess(result);
                } else if (mIView != null) {
                    mIView.editStatusQkFail(-100, errMessage);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.editStatusQkFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String status, String message) {
                mIView.doReLogin(status, message);
            }
        }, mIView.getLifeSubject());
    }
}
