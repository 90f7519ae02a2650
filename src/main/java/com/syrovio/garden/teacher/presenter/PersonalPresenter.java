/*
 * Connects a personal-profile view to PersonalModel. Each public method starts one request on the
 * model, passing a new anonymous HttpBaseObserver and the view's getLifeSubject() value. Each
 * observer turns the reply into a pair of view callbacks. onNext counts success only when the code
 * equals "00001" (and, for nine of the twelve requests, the payload is non-null), and otherwise
 * reports a failure. onError forwards the local reason and message, and onRelogin hands the code
 * and message to doReLogin. Because getLifeSubject() is read when a request method is called,
 * mIView must already be set at that point; no per-request state is kept between calls.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.PersonalModel;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IPersonalView;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.io.File;
import java.util.List;

public class PersonalPresenter extends BasePresenter<IPersonalView> {

    /**
     * Log tag for every handler below; getSimpleName() yields the bare class name
     * "PersonalPresenter".
     */
    private static final String TAG = PersonalPresenter.class.getSimpleName();

    /**
     * Model that every request goes through. Each call passes its own observer, so overlapping
     * requests report through separate callbacks.
     */
    private PersonalModel mPersonalModel = PersonalModel.getInstance();

    public PersonalPresenter(IPersonalView iView) {
        super(iView);
    }

    /**
     * Sends the ID list to the model. On success the view receives the reply code string, not the
     * response body.
     */
    public void commitZzry(List<Integer> zzryIds) {
        mPersonalModel.commitZzry(zzryIds, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String res) {
                LogUtil.d(TAG, "onNext" + res);
                // Both tests must pass for success: a "00001" reply with a null body falls to the
                // else branch and is reported as a failure with code 1.
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.commitZzrySuccess(code);
                } else {
                    // The failure code is the server code parsed with Integer.parseInt, so leading
                    // zeros drop; for example, "00002" reaches the view as 2.
                    mIView.commitZzryFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.commitZzryFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
               mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same flow as commitZzry but through the model's saveTeacherLabel and the view's label
     * callbacks. Success again passes the code string rather than the body.
     */
    public void saveTeacherLabel(List<Integer> zzryIds) {
        mPersonalModel.saveTeacherLabel(zzryIds, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String res) {
                LogUtil.d(TAG, "onNext" + res);
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.saveTeacherLabelSuccess(code);
                } else {
                    mIView.saveTeacherLabelFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.saveTeacherLabelFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Fetches an array of GuideBaseEntity and hands it whole to the view. An empty array counts as
     * success because only null is rejected.
     */
    public void getTeacherLabel() {
        mPersonalModel.getTeacherLabel(new HttpBaseObserver<GuideBaseEntity[]>() {
            @Override
            public void onNext(String code, String msg, GuideBaseEntity[] res) {
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.getTeacherLabelSuccess(res);
                } else {
                    // Unlike commitZzry and saveTeacherLabel, this ignores the server code. A
                    // non-"00001" code and a null array both arrive as -100 with the server
                    // message.
                    mIView.getTeacherLabelFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getTeacherLabelFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same flow as getTeacherLabel, through getHighestEducation and its own pair of view
     * callbacks.
     */
    public void getHighestEducation() {
        mPersonalModel.getHighestEducation(new HttpBaseObserver<GuideBaseEntity[]>() {
            @Override
            public void onNext(String code, String msg, GuideBaseEntity[] res) {
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.getHighestEducationSuccess(res);
                } else {
                    mIView.getHighestEducationFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getHighestEducationFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same flow as getTeacherLabel, through getTeachLevel and its own pair of view callbacks.
     */
    public void getTeachLevel() {
        mPersonalModel.getTeachLevel(new HttpBaseObserver<GuideBaseEntity[]>() {
            @Override
            public void onNext(String code, String msg, GuideBaseEntity[] res) {
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.getTeachLevelSuccess(res);
                } else {
                    mIView.getTeachLevelFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getTeachLevelFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Uploads the file through the model. On success the reply body string goes to
     * uploadAvaterSuccess; a rejection or null body goes to uploadAvaterFail with -100.
     */
    public void uploadAvaterPicture(File picFile) {
        mPersonalModel.uploadAvaterPicture(picFile, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (mIView != null && code.equals("00001") && homeTotalEntity != null) {
                    mIView.uploadAvaterSuccess(homeTotalEntity);
                } else {
                    mIView.uploadAvaterFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadAvaterFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * isFinishAty is never sent to the model. It is captured by the observer, which requires it to
     * be final, and is returned with the user info so the view gets both in one callback.
     */
    public void getLoginRoleInfo(String roleType,final boolean isFinishAty) {

        mPersonalModel.getLoginRoleInfo(roleType,new HttpBaseObserver<UserInfoEntity>() {
            @Override
            public void onNext(String code, String msg, UserInfoEntity userInfoEntity) {
                LogUtil.d(TAG, "onNext" + userInfoEntity);
                // Only the code is checked here, so a "00001" reply with a null UserInfoEntity
                // still reaches getUserRoleInfoSuccess.
                if (mIView != null && code.equals("00001")) {
                    mIView.getUserRoleInfoSuccess(userInfoEntity,isFinishAty);
                } else {
                    // new Integer(code) parses the string the way parseInt does; for example,
                    // "00003" becomes 3.
                    mIView.getUserRoleInfoFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getUserRoleInfoFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Forwards all fourteen fields to the model unchanged and in the same order. Many are Strings,
     * so swapping two of them still compiles and would send values in the wrong slots.
     */
    public void editLoginRoleInfo(String userid, String teachingLevel, String teachingSubject, String nickname,
                                  String description, int gender, String teachingAge, String byxx, String sxzy,
                                  String zgxl, int sfzd, String grzs, int grzsFileId, String syzs) {
        mPersonalModel.editLoginRoleInfo(userid, teachingLevel, teachingSubject, nickname, description, gender, teachingAge, byxx, sxzy, zgxl, sfzd, grzs, grzsFileId, syzs, new HttpBaseObserver<String>() {

                    @Override
                    public void onNext(String code, String msg, String userInfoEntity) {
                        LogUtil.d(TAG, "onNext" + userInfoEntity);
                        // Success depends on the code alone; the response string, which may be
                        // null, is passed straight to editUserRoleInfoSuccess.
                        if (mIView != null && code.equals("00001")) {
                            mIView.editUserRoleInfoSuccess(userInfoEntity);
                        } else {
                            // Failure carries the server code parsed to an int, the same as in
                            // getLoginRoleInfo.
                            mIView.editUserRoleInfoFail(new Integer(code), msg);
                        }
                    }

                    @Override
                    public void onError(int localReason, String msg) {
                        LogUtil.d(TAG, "onError" + msg);
                        if (mIView != null) {
                            mIView.editUserRoleInfoFail(localReason, msg);
                        }
                    }

                    @Override
                    public void onRelogin(String code, String msg) {
                        mIView.doReLogin(code,msg);
                    }
                }
                , mIView.getLifeSubject());
    }

    /**
     * begTime is not sent with the request. It travels in the observer's closure and is returned
     * together with the Integer result, so it must not be reassigned in this method.
     */
    public void createZzry(String begTime) {
        mPersonalModel.createZzry(new HttpBaseObserver<Integer>() {

                                      @Override
                                      public void onNext(String code, String msg, Integer s) {
                                          // Only the code is checked, so a null Integer can reach
                                          // createZzrySuccess.
                                          if (mIView != null && code.equals("00001")) {
                                              mIView.createZzrySuccess(s, begTime);
                                          } else {
                                              mIView.createZzryFail(-100, msg);
                                          }
                                      }

                                      @Override
                                      public void onError(int localReason, String msg) {
                                          LogUtil.d(TAG, "onError" + msg);
                                          if (mIView != null) {
                                              mIView.createZzryFail(localReason, msg);
                                          }
                                      }

                                      @Override
                                      public void onRelogin(String code, String msg) {
                                          mIView.doReLogin(code ,msg);
                                      }
                                  }
                , mIView.getLifeSubject());
    }

    /**
     * The argument order changes at the model call: fileID comes first, then the file.
     */
    public void uploadZzryPicture(File picFile, String fileID) {
        mPersonalModel.uploadZzryPicture(fileID, picFile, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (mIView != null && code.equals("00001") && homeTotalEntity != null) {
                    mIView.uploadZzrySuccess(homeTotalEntity);
                } else {
                    mIView.uploadZzryFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadZzryFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code ,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Uploads a file and reports through uploadMainShowSuccess or uploadMainShowFail, using -100
     * when the reply is rejected or the body is null.
     */
    public void uploadMainShow(File picFile) {
        mPersonalModel.uploadMainShow(picFile, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (mIView != null && code.equals("00001") && homeTotalEntity != null) {
                    mIView.uploadMainShowSuccess(homeTotalEntity);
                } else {
                    mIView.uploadMainShowFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadMainShowFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * Reports through the same uploadMainShowSuccess and uploadMainShowFail callbacks as
     * uploadMainShow, so the callback alone does not show which of the two uploads finished.
     */
    public void uploadMainShowMp4(File picFile) {
        mPersonalModel.uploadMainShowMp4(picFile, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (mIView != null && code.equals("00001") && homeTotalEntity != null) {
                    mIView.uploadMainShowSuccess(homeTotalEntity);
                } else {
                    mIView.uploadMainShowFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadMainShowFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }
}
