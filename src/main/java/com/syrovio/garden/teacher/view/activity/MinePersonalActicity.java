/*
 * Lets the user edit their profile (nickname, description, gender and avatar) and keeps the result
 * in preferences. obtainData fills the form from preference keys, and the save button sends the
 * form through PersonalPresenter. The presenter's success callbacks refetch the profile, and
 * getUserRoleInfoSuccess writes it back to preferences and calls obtainData again to reload the
 * form. autoObtainCameraPermission and autoObtainStoragePermission start the camera or gallery,
 * and onActivityResult uploads the chosen file, which in turn triggers the same refetch.
 * mCurGenderMan is shared by the gender click handlers, changeGender and the save handler.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.presenter.PersonalPresenter;
import com.syrovio.garden.teacher.presenter.iview.IPersonalView;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.PhotoUtils;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.UploadPicPopView;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;

public class MinePersonalActicity extends BaseActivity implements IPersonalView {

    private PersonalPresenter mPersonalPresenter;
    private String TAG = "MinePersonalActicity";

    private PopupWindow mChoosePop;

    ImageView mAvaterImage;
    EditText mNicknameEt;
    EditText mDescEt;

    /**
     * true stands for gender code 1 and false for code 2; obtainData sets it from preferences and
     * the save handler converts it back.
     */
    private boolean mCurGenderMan = true;
    LinearLayout mManLl;
    ImageView mManIcon;
    ImageView mManRadio;
    TextView mManText;
    LinearLayout mWomanLl;
    ImageView mWomanIcon;
    ImageView mWomanRadio;
    TextView mWomanText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_personal);
    }

    @Override
    protected void initView() {
        mPersonalPresenter = new PersonalPresenter(this);
        // Permissions are requested as soon as the views exist; the pass callback takes no further
        // action.
        dynamicPermission = new DynamicPermission(this, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {

            }
        });
        dynamicPermission.getPermissionStart();

        // getExternalCacheDir can return null when external storage is unavailable; fileUri then
        // stays null and autoObtainCameraPermission shows the no-SD-card toast instead of opening
        // the camera.
        File cacheDir = getExternalCacheDir();
        fileUri = cacheDir == null ? null : new File(cacheDir.getPath() + "/photo.jpg");
        fileCropUri = cacheDir == null ? null : new File(cacheDir.getPath() + "/crop_photo.jpg");

        mManLl = findViewById(R.id.gernder_man_ll);
        mWomanLl = findViewById(R.id.gernder_woman_ll);
        mManRadio = findViewById(R.id.gernder_man_radio);
        mManIcon = findViewById(R.id.gernder_man_icon);
        mWomanRadio = findViewById(R.id.gernder_woman_radio);
        mWomanIcon = findViewById(R.id.gernder_woman_icon);
        mManText = findViewById(R.id.gernder_man_text);
        mWomanText = findViewById(R.id.gernder_woman_text);
        mAvaterImage = findViewById(R.id.avater_img);
        mNicknameEt = findViewById(R.id.nickname_et);
        mDescEt = findViewById(R.id.sign_et);
        // The gender row is hidden, but the gender loaded from preferences is still applied to the
        // hidden views and sent on save.
        findViewById(R.id.gender_rl).setVisibility(View.GONE);
    }

    @Override
    protected void obtainData() {
        String desc = PreferenceUtil.getString(MinePersonalActicity.this, "KEY_DESCRIPTION", "");
        String nickName = PreferenceUtil.getString(MinePersonalActicity.this, "KEY_NICKNAME", "");
        String avaterUrl = PreferenceUtil.getString(MinePersonalActicity.this, "KEY_AVATER", "");

        // Missing gender defaults to 1, and any value other than 2 (0, 1, 3...) is treated as man.
        int gender = PreferenceUtil.getInt(MinePersonalActicity.this, "KEY_GENDER", 1);
        if (gender == 2) {
            mCurGenderMan = false;
        } else {
            mCurGenderMan = true;
        }
        // Empty stored values leave the field unchanged, so a reload after saving never blanks
        // text the user already has on screen.
        if (!StringUtils.isEmpty(nickName)) {
            mNicknameEt.setText(nickName);
        }
        if (!StringUtils.isEmpty(desc)) {
            mDescEt.setText(desc);
        }
        if (!StringUtils.isEmpty(avaterUrl)) {
            GlideUtil.displayImg(getContext(), avaterUrl, mAvaterImage, R.mipmap.teacher_test_pic);
        }
        // Runs on every load, including the reload after a save, so the radio icons always match
        // the stored gender.
        changeGender(mCurGenderMan);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps within FastClickUtil's window are dropped, so the back, gender,
                // avatar and save handlers each act only once per burst of taps.
                if (FastClickUtil.isTooFast()){
                    return;
                }
                finish();
            }
        });
        mManLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()){
                    return;
                }
                // Repaints only when the selection actually changes; tapping the already selected
                // side does nothing.
                if (!mCurGenderMan) {
                    mCurGenderMan = true;
                    changeGender(mCurGenderMan);
                }
            }
        });
        mWomanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()){
                    return;
                }
                if (mCurGenderMan) {
                    mCurGenderMan = false;
                    changeGender(mCurGenderMan);
                }
            }
        });
        mAvaterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()){
                    return;
                }
                showChoosePopUpWindow();
            }
        });
        findViewById(R.id.avater_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()){
                    return;
                }
                showChoosePopUpWindow();
            }
        });
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()){
                    return;
                }
                String nickname = mNicknameEt.getText().toString();
                String desc = mDescEt.getText().toString();
                // Example: with man selected the presenter receives 1, with woman 2.
                int gender = mCurGenderMan ? 1 : 2;
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtil.show(getString(R.string.nickname_null));
                } else {
                    showLoadingDialog();
                    // The loading dialog is closed by editUserRoleInfoFail, or by
                    // getUserRoleInfoSuccess or getUserRoleInfoFail after the refetch that
                    // editUserRoleInfoSuccess starts. The arguments are the stored user id,
                    // nickname, description, gender and the stored KEY_SFZD value (-1 when
                    // absent); the remaining positions get empty strings or -1.
                    mPersonalPresenter.editLoginRoleInfo(PreferenceUtil.getString(MinePersonalActicity.this, "KEY_USER_UID", ""), "", "", nickname, desc, gender, "", "", "", "", PreferenceUtil.getInt(MinePersonalActicity.this, "KEY_SFZD", -1), "", -1, "");
                }
            }
        });
    }

    /**
     * The selected side gets the _p drawables and the primary color and the other side gets the _n
     * drawables and the hint color; the two branches mirror each other.
     */
    private void changeGender(boolean curGenderMan) {
        Resources resources = getResources();
        ColorStateList pColorList = resources.getColorStateList(R.color.login_primary_color);
        ColorStateList nColorList = resources.getColorStateList(R.color.login_text_hint_color);
        if (curGenderMan) {
            mManRadio.setBackgroundResource(R.mipmap.radio_item_p);
            mManIcon.setBackgroundResource(R.mipmap.gender_man_p);
            mManText.setTextColor(pColorList);
            mWomanRadio.setBackgroundResource(R.mipmap.radio_item_n);
            mWomanIcon.setBackgroundResource(R.mipmap.gender_woman_n);
            mWomanText.setTextColor(nColorList);
        } else {
            mManRadio.setBackgroundResource(R.mipmap.radio_item_n);
            mManIcon.setBackgroundResource(R.mipmap.gender_man_n);
            mManText.setTextColor(nColorList);
            mWomanRadio.setBackgroundResource(R.mipmap.radio_item_p);
            mWomanIcon.setBackgroundResource(R.mipmap.gender_woman_p);
            mWomanText.setTextColor(pColorList);
        }
    }

    /**
     * A null entity leaves every stored key unchanged; otherwise all seven keys are overwritten,
     * including with empty values.
     */
    private void saveUserInfo(UserInfoEntity userInfo) {
        if (userInfo != null) {
            PreferenceUtil.putString(MinePersonalActicity.this, "KEY_NICKNAME", userInfo.getNickname());
            PreferenceUtil.putString(MinePersonalActicity.this, "KEY_AVATER", userInfo.getAvatarUrl());
            PreferenceUtil.putInt(MinePersonalActicity.this, "KEY_GENDER", userInfo.getSex());
            PreferenceUtil.putString(MinePersonalActicity.this, "KEY_NAME", userInfo.getName());
            PreferenceUtil.putString(MinePersonalActicity.this, "KEY_PHONE", userInfo.getPhone());
            PreferenceUtil.putString(MinePersonalActicity.this, "KEY_USER_UID", userInfo.getId());
            PreferenceUtil.putString(MinePersonalActicity.this, "KEY_DESCRIPTION", userInfo.getDesc());
        }
    }

    /**
     * Shows a full-screen, focusable popup for choosing an avatar source. The back key and any
     * touch that reaches the content view itself dismiss it.
     */
    public void showChoosePopUpWindow() {
        View popupView = new UploadPicPopView(this, this);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        cancelChoosePopUpWindow();
                        return true;
                }
                return false;
            }
        });
        mChoosePop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        // Set together with outside-touchable; PopupWindow relies on a background drawable to
        // detect outside touches on older platform versions.
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);
        mChoosePop.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelChoosePopUpWindow();
                return true;
            }
        });
        try {
            // Anchors to the first child of the activity's content frame. If this throws, the
            // message is logged and no popup appears.
            View dropDown = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            mChoosePop.showAtLocation(dropDown, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * Does nothing when no popup was created or it is already closed, so the camera and gallery
     * paths can call it unconditionally.
     */
    public void cancelChoosePopUpWindow() {
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

    /**
     * When offline, only the network error dialog is shown and no loading dialog is opened, so
     * nothing is left waiting for a callback.
     */
    protected void doUploadPhoto(String filePath) {
        if (isNetworkAvailable(getContext())) {
            showLoadingDialog();
            mPersonalPresenter.uploadAvaterPicture(new File(filePath));
        } else {
            showNetworkErrorDialog();
        }
    }

    @Override
    public void uploadAvaterSuccess(String data) {
        LogUtil.e(data);
        // After the upload the profile is refetched with isSave false, so the screen reloads the
        // new avatar and stays open.
        mPersonalPresenter.getLoginRoleInfo("3", false);
    }

    @Override
    public void uploadAvaterFail(int code, String msg) {
        dismissLoadingDialog();
        // Code -100 shows the server's message; any other code shows the generic upload failure
        // string.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.upload_avater_fail);
        }
    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity userInfo, boolean isSave) {
        LogUtil.e(userInfo);
        LogUtil.e(userInfo.getAvatarUrl());
        dismissLoadingDialog();
        saveUserInfo(userInfo);
        obtainData();
        setResult(10011);
        if (isSave) {
            finish();
        }
    }

    @Override
    public void getUserRoleInfoFail(int code, String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void editUserRoleInfoSuccess(String data) {
        // isSave true makes getUserRoleInfoSuccess finish the activity once the refreshed profile
        // is stored.
        mPersonalPresenter.getLoginRoleInfo("3", true);
    }

    @Override
    public void editUserRoleInfoFail(int code, String msg) {
        dismissLoadingDialog();
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.edit_personal_fail);
        }
    }


    //相机权限
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    //存储权限
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    //请求相册
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    //请求相机
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    //请求裁剪
    private static final int CODE_RESULT_REQUEST = 0xa2;

    // 裁剪后图片的宽(X)和高(Y),480 X 480的正方形。
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

    /**
     * Output file for the camera; onActivityResult reads its path back after CODE_CAMERA_REQUEST.
     */
    private File fileUri;
    private File fileCropUri;
    private Uri imageUri;
    private Uri cropImageUri;

    // 动态权限
    private DynamicPermission dynamicPermission;

    public void autoObtainCameraPermission() {
        cancelChoosePopUpWindow();
        if (hasSdcard() && fileUri != null) {
            imageUri = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(MinePersonalActicity.this, "com.syrovio.garden.teacher.fileprovider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10034 is checked before the result code, so it restarts the permission
        // request whatever the result was.
        if (requestCode == 10034) {
            dynamicPermission.getPermissionStart();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        // The gallery result is resolved to a local file path; an empty path is
                        // skipped and nothing is uploaded.
                        String localPath = FileUtil.getFilePathByUri(this, data.getData());
                        if (!TextUtils.isEmpty(localPath)) {
                            showImages(localPath);
                        }
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera writes straight into fileUri, so its path is uploaded as is,
                    // without cropping.
                    showImages(fileUri.getAbsolutePath());
                    break;
            }
        }
    }

    /**
     * The gallery path needs no cache file, so unlike the camera path it has no storage check
     * before opening.
     */
    public void autoObtainStoragePermission() {
        cancelChoosePopUpWindow();
        PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * Passes the path straight to the upload; no preview or crop happens in between.
     */
    private void showImages(String imagePath) {
        doUploadPhoto(imagePath);
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so DynamicPermission can act on the result of the request it started in
        // initView.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

}
