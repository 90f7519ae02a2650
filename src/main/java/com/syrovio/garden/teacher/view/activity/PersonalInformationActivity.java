/*
 * Shows and edits the logged-in teacher's profile. The profile is fetched through
 * PersonalPresenter, saveUserInfo caches it in preferences, and showInfo then fills the views from
 * those preferences. Each row either opens an editor screen for a result, shows a bottom picker,
 * or first loads a choice list from the presenter. Every accepted change updates a local field or
 * view and calls edit(), which sends the whole profile. A successful edit or avatar upload fetches
 * the profile again, which re-saves and redraws it, so the preferences and the screen stay in step
 * with the server.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.PersonalPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.presenter.iview.IPersonalView;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.PhotoUtils;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.syrovio.garden.teacher.view.widget.UploadPicPopView;
import com.syrovio.garden.teacher.view.widget.dialog.CommonBottomDialog;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both presenter view interfaces, so each presenter reports its success and failure
 * results back to the callbacks below.
 */
public class PersonalInformationActivity extends BaseActivity implements IPersonalView,IInstrumentView {

    /**
     * ButterKnife fills each of these fields from the view with the matching id in the layout set
     * by setContentLayout.
     */
    @BindView(R.id.personal_info_head_icon)
    CircleImageView circleImageView;
    @BindView(R.id.personal_info_id_tv)
    TextView idTv;
    @BindView(R.id.personal_info_nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.personal_info_sign_tv)
    TextView signTv;
    @BindView(R.id.personal_info_teachingAge_tv)
    TextView teachAgeTv;
    @BindView(R.id.personal_info_graduation_school_tv)
    TextView graduationSchoolTv;
    @BindView(R.id.personal_info_major_studied_tv)
    TextView majorStudiedTv;
    @BindView(R.id.personal_info_gender_tv)
    TextView genderTv;
    @BindView(R.id.personal_info_highest_education_tv)
    TextView highestEducationTv;
    @BindView(R.id.personal_info_in_school_tv)
    TextView sfzdTv;
    @BindView(R.id.personal_info_phone_tv)
    TextView phoneTv;
    @BindView(R.id.personal_info_instruments_tv)
    TextView instrumentsTv;
    @BindView(R.id.personal_info_teach_level_tv)
    TextView teachLevelTv;
    @BindView(R.id.personal_info_show_tv)
    TextView personShowTv;
    @BindView(R.id.personal_info_teacher_label_tv)
    TextView teacherLabelTv;
    @BindView(R.id.personal_info_main_show_tv)
    TextView personMainShowTv;
    @BindView(R.id.personal_info_home_show_tv)
    TextView homeShowTv;
    @BindView(R.id.personal_info_zzry_tv)
    TextView zzryTv;

    /**
     * Display names that line up index for index with guideBaseEntities. The education picker and
     * the teaching-level picker both reuse this list, so a picker position reads the same index in
     * each.
     */
    private List<String> baseDataList = new ArrayList<>();
    private List<GuideBaseEntity> guideBaseEntities = new ArrayList<>();
    /**
     * Profile values that edit() sends. They are filled from the fetched profile in
     * getUserRoleInfoSuccess and from pickers or editor results.
     */
    private String teachLevel = "";
    private String teachAge = "";
    private String highestEducation = ""; //最高学历
    /**
     * Starts at -1 until the profile is fetched. A picker choice stores position+1, so the first
     * entry in genderList is sent as 1.
     */
    private int gender = -1; //性别
    private List<String> genderList = new ArrayList<>();
    /**
     * Starts at -1 until the profile is fetched. A picker choice stores the position itself, so
     * "不在读" is 0 and "在读" is 1.
     */
    private int sfzd    = -1;          // 是否在读
    private List<String> sfzdList = new ArrayList<>();
    private String personShowData = ""; //个人展示
    private String homeShowData = ""; //首页展示
    /**
     * -1 means no attachment id is known. It is sent unchanged by edit() when nothing has been
     * uploaded.
     */
    private int grzsFileId = -1; //个人主展示（资源）
    private String grzsFileUrl; //个人主展示（资源）
    /**
     * Sent to TeacherLabelActivity and replaced either by its result or by the fetched profile.
     * Its size drives the row text.
     */
    private List<Integer> labelList = new ArrayList<>(); //教师标签
    /**
     * Replaced by the list returned from TeacherZzryActivity. Only its size is checked here, to
     * label the row.
     */
    private List<Integer> idsList = new ArrayList<>(); //资质荣誉附件
    /**
     * Paths taken from fileBeanList. Only whether it is empty is used, to set the attachment row
     * text.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Passed as a Serializable extra to TeacherZzryActivity. The fetch replaces it with the
     * profile's own list.
     */
    private List<UserInfoEntity.FileBean> fileBeanList = new ArrayList<>();

    /**
     * Request codes for the image pickers. They must not collide with 1002–1011 or 10034, which
     * onActivityResult also matches.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * imageUri is handed to the camera app; fileUri is the file behind it, which the camera result
     * reads back. fileUri is null when there is no external cache directory.
     */
    private Uri imageUri;
    private File fileUri;
    private PersonalPresenter mPersonalPresenter;
    private PopupWindow mChoosePop;
    /**
     * A single Intent field reused by every click branch. It is overwritten before each launch.
     */
    private Intent intent;
    private InstrumentPresenter mInstrumentPresenter;
    private DynamicPermission dynamicPermission;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_personal);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.mine_personal);
        mPersonalPresenter = new PersonalPresenter(this);
        // The callback is empty, so granting permission triggers no action here. The request is
        // started once now and again when the 10034 result arrives.
        dynamicPermission=new DynamicPermission(mContext, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {

            }
        });
        dynamicPermission.getPermissionStart();

        mInstrumentPresenter = new InstrumentPresenter(this);
        // getExternalCacheDir returns null when shared storage is unavailable. fileUri then stays
        // null, and autoObtainCameraPermission refuses to open the camera.
        File parentFile = mContext.getExternalCacheDir();
        fileUri = parentFile == null ? null : new File(parentFile,"photo.jpg");
    }

    @Override
    public void obtainData() {
        // First fetch of the profile. On success, getUserRoleInfoSuccess caches it and draws the
        // screen.
        mPersonalPresenter.getLoginRoleInfo("3",true);
    }

    /**
     * Builds the screen entirely from preferences, so it must run after saveUserInfo. The option
     * lists are cleared first because every refetch calls this again; otherwise the entries would
     * repeat.
     */
    private void showInfo() {
        genderList.clear();
        genderList.add("男");
        genderList.add("女");
        sfzdList.clear();
        sfzdList.add("不在读");
        sfzdList.add("在读");
        String description = PreferenceUtil.getString(this, "KEY_DESCRIPTION", "");
        String nickname = PreferenceUtil.getString(this, "KEY_NICKNAME", "");
        String avater = PreferenceUtil.getString(this, "KEY_AVATER", "");
        genderTv.setText(PreferenceUtil.getString(this, "KEY_GENDER_NAME", ""));

        if (!StringUtils.isEmpty(nickname)) {
            nicknameTv.setText(nickname);
        }

        if (!StringUtils.isEmpty(description)) {
            signTv.setText(description);
        }
        // The row shows only a "filled" marker, while the text itself is kept in personShowData
        // for the editor and for edit().
        if (!TextUtils.isEmpty(PreferenceUtil.getString(mContext, "KEY_GRZS_NAME", ""))){
            personShowData = PreferenceUtil.getString(mContext, "KEY_GRZS_NAME","");
            personShowTv.setText("已填写");
        }
        if (!TextUtils.isEmpty(PreferenceUtil.getString(mContext, "KEY_SYZS", ""))){
            homeShowData = PreferenceUtil.getString(mContext, "KEY_SYZS","");
            homeShowTv.setText("已填写");
        }

        // The attachment id is read only when a URL is cached; otherwise grzsFileId keeps its
        // current value.
        if (!TextUtils.isEmpty(PreferenceUtil.getString(mContext, "KEY_ZYZS_URL",""))) {
            grzsFileUrl = PreferenceUtil.getString(mContext, "KEY_ZYZS_URL","");
            grzsFileId = PreferenceUtil.getInt(mContext, "KEY_ZYZS", -1);
            personMainShowTv.setText("已上传附件");
        }
        highestEducationTv.setText(PreferenceUtil.getString(mContext,"KEY_ZGXL_NAME",""));
        sfzdTv.setText(PreferenceUtil.getString(mContext,"KEY_SFZD_NAME",""));
        phoneTv.setText(PreferenceUtil.getString(mContext,"KEY_PHONE",""));
        // teachAge keeps the raw number for the editor and for edit(), while the view appends the
        // year suffix. This keeps the suffix from being sent or edited twice.
        teachAge = PreferenceUtil.getString(mContext,"KEY_TEACHING_AGE","");
        teachAgeTv.setText(PreferenceUtil.getString(mContext,"KEY_TEACHING_AGE","")+"年");
        graduationSchoolTv.setText(PreferenceUtil.getString(mContext,"KEY_BYXX_NAME",""));
        majorStudiedTv.setText(PreferenceUtil.getString(mContext,"KEY_SXZY_NAME",""));
        idTv.setText(PreferenceUtil.getString(mContext,"KEY_USER_UID",""));
        // Loads the avatar only when a URL is cached; the mipmap is Glide's placeholder.
        if (!StringUtils.isEmpty(avater)) {
            GlideUtil.displayImg(mContext, avater, circleImageView, R.mipmap.teacher_test_pic);
        }

        teachLevelTv.setText(PreferenceUtil.getString(mContext,"KEY_CUR_LEVEL_NAME",""));

    }

    @Override
    protected void onResume() {
        super.onResume();
        instrumentsTv.setText(PreferenceUtil.getString(mContext,"KEY_CUR_INSTRUMENT_NAME",""));
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Single-line text fields all go to NicknameActivity with a type key and their own request
     * code. That editor answers with a result code equal to the request code, for example 1004 for
     * teaching age, and onActivityResult matches both.
     */
    @OnClick({R.id.personal_info_head_rel, R.id.personal_info_nickname_rel, R.id.personal_info_sign_rel, R.id.personal_info_teachingAge_rel,
            R.id.personal_info_graduation_school_rel, R.id.personal_info_major_studied_rel, R.id.personal_info_gender_rel,
            R.id.personal_info_highest_education_rel, R.id.personal_info_in_school_rel, R.id.personal_info_teach_level_rel,
            R.id.personal_info_instruments_rel, R.id.personal_info_show_rel, R.id.personal_info_main_show_rel,
            R.id.personal_info_teacher_label_rel, R.id.personal_info_home_show_rel, R.id.personal_info_zzry_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_info_zzry_rel:
                intent = new Intent(mContext,TeacherZzryActivity.class);
                intent.putExtra("fileBeanList",(Serializable) fileBeanList);
                startActivityForResult(intent,1010);
                break;
            case R.id.personal_info_head_rel:
                showChoosePopUpWindow();
                break;
            case R.id.personal_info_nickname_rel:
                intent = new Intent(mContext,NicknameActivity.class);
                intent.putExtra("content",nicknameTv.getText().toString());
                intent.putExtra("type","n");
                startActivityForResult(intent,1002);
                break;
            case R.id.personal_info_sign_rel:
                intent = new Intent(mContext,NicknameActivity.class);
                intent.putExtra("content",signTv.getText().toString());
                intent.putExtra("type","s");
                startActivityForResult(intent,1003);
                break;
            case R.id.personal_info_teachingAge_rel:
                intent = new Intent(mContext,NicknameActivity.class);
                // Concatenation makes sure a String extra is sent even though teachAge is a field,
                // not view text.
                intent.putExtra("content",""+teachAge);
                intent.putExtra("type","tage");
                startActivityForResult(intent,1004);
                break;
            case R.id.personal_info_graduation_school_rel:
                intent = new Intent(mContext,NicknameActivity.class);
                intent.putExtra("content",graduationSchoolTv.getText().toString());
                intent.putExtra("type","gschool");
                startActivityForResult(intent,1005);
                break;
            case R.id.personal_info_major_studied_rel:
                intent = new Intent(mContext,NicknameActivity.class);
                intent.putExtra("content",majorStudiedTv.getText().toString());
                intent.putExtra("type","sxzy");
                startActivityForResult(intent,1006);
                break;
            case R.id.personal_info_gender_rel:
                // Picking "女" at position 1 sets gender to 2 and sends the profile at once.
                new CommonBottomDialog(mContext, "请选择性别", "", genderList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    gender = position+1;
                    genderTv.setText(genderList.get(position));
                    edit();
                }).show();
                break;
            case R.id.personal_info_highest_education_rel:
                // The picker cannot open until the choice list arrives; the loading dialog covers
                // the wait, and the success or fail callback dismisses it.
                showLoadingDialog();
                mPersonalPresenter.getHighestEducation();
                break;
            case R.id.personal_info_in_school_rel:
                // Picking "在读" at position 1 sets sfzd to 1 and sends the profile at once.
                new CommonBottomDialog(mContext, "请选择是否在读", "", sfzdList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    sfzd = position;
                    sfzdTv.setText(sfzdList.get(position));
                    edit();
                }).show();
                break;
            case R.id.personal_info_teach_level_rel:
                showLoadingDialog();
                mPersonalPresenter.getTeachLevel();
                break;
            case R.id.personal_info_instruments_rel:
                // Started without a result; the instrument name is refreshed in onResume instead.
                intent =new Intent(mContext,MusicalInstrumentsActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_info_show_rel:
                intent =new Intent(mContext,NicknameActivity.class);
                intent.putExtra("content",personShowData);
                intent.putExtra("type","show");
                startActivityForResult(intent,1007);
                break;
            // The editor gets the cached attachment URL and returns the new attachment id under
            // request code 1008.
            case R.id.personal_info_main_show_rel:
                intent= new Intent(mContext, TeacherMainShowActivity.class);
                intent.putExtra("url", grzsFileUrl);
                startActivityForResult(intent,1008);
                break;
            case R.id.personal_info_home_show_rel:
                intent =new Intent(mContext,NicknameActivity.class);
                intent.putExtra("content",homeShowData);
                intent.putExtra("type","homeshow");
                startActivityForResult(intent,1011);
                break;
            // The current label ids are passed so the label screen can start from them.
            case R.id.personal_info_teacher_label_rel:
                intent =new Intent(mContext,TeacherLabelActivity.class);
                intent.putExtra("labelList",(Serializable)labelList);
                startActivityForResult(intent,1009);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the server's choices into a picker. The names go into baseDataList, and the chosen
     * position reads the entity at that index. For example, position 2 stores entity 2's value in
     * highestEducation and shows entity 2's name.
     */
    @Override
    public void getHighestEducationSuccess(GuideBaseEntity[] teachLevelEntity) {
        dismissLoadingDialog();
        guideBaseEntities = new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by the given array, which is enough here
        // because it is only read.
        guideBaseEntities = Arrays.asList(teachLevelEntity);
        baseDataList.clear();
        for (int i = 0; i < guideBaseEntities.size(); i++) {
            baseDataList.add(guideBaseEntities.get(i).getName());
        }
        // With an empty array, no picker is shown, only a toast.
        if (guideBaseEntities.size()>0) {
            new CommonBottomDialog(mContext,"请选择最高学历","",baseDataList,(dialog, holder, position) -> {
                dialog.dismiss();
                highestEducation = guideBaseEntities.get(position).getValue();
                highestEducationTv.setText(baseDataList.get(position));
                edit();
            }).show();
        } else {
            ToastUtil.show("暂无数据");
        }
    }

    @Override
    public void getHighestEducationFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    /**
     * Same flow as the education picker, but the chosen value goes to teachLevel.
     */
    @Override
    public void getTeachLevelSuccess(GuideBaseEntity[] teachLevelEntity) {
        dismissLoadingDialog();
        guideBaseEntities = new ArrayList<>();
        guideBaseEntities = Arrays.asList(teachLevelEntity);
        baseDataList.clear();
        for (int i = 0; i < guideBaseEntities.size(); i++) {
            baseDataList.add(guideBaseEntities.get(i).getName());
        }
        if (guideBaseEntities.size()>0) {
            new CommonBottomDialog(mContext,"请选择教学学段","",baseDataList,(dialog, holder, position) -> {
                dialog.dismiss();
                teachLevel = guideBaseEntities.get(position).getValue();
                teachLevelTv.setText(baseDataList.get(position));
                edit();
            }).show();
        } else {
            ToastUtil.show("暂无数据");
        }
    }

    @Override
    public void getTeachLevelFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    /**
     * Sends every profile field on each change, not only the edited one. It mixes local fields,
     * current view text and cached preferences, such as the user id and instrument code. The
     * loading dialog stays up until the refetch after success finishes or the edit fails.
     */
    private void edit() {
        showLoadingDialog();
        mPersonalPresenter.editLoginRoleInfo(PreferenceUtil.getString(mContext,"KEY_USER_UID",""),teachLevel,PreferenceUtil.getString(this,"KEY_CUR_INSTRUMENT_CODE",""),
                nicknameTv.getText().toString(),signTv.getText().toString(),gender,teachAge,graduationSchoolTv.getText().toString(),majorStudiedTv.getText().toString(),
                highestEducation,sfzd,personShowData,grzsFileId,homeShowData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before resultCode, so the permission screen's return always restarts the
        // permission request whatever it returned.
        if (requestCode==10034){          //权限申请confirm需要手动判断是否授权成功
            dynamicPermission.getPermissionStart();
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    LogUtil.d("wxl data"+data.getData());
                    if (hasSdcard()) {
                        // The gallery result is a content URI, which is turned into a file path
                        // for upload. An empty path skips the upload without any message.
                        String fileFromUri = FileUtil.getFilePathByUri(this, data.getData());
                        if (!TextUtils.isEmpty(fileFromUri)) {
                            showImages(fileFromUri);
                        }
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera wrote its image to fileUri through imageUri, so the path comes
                    // from that file rather than from data.
                    showImages(fileUri.getAbsolutePath());
                    break;
                default:
                    break;
            }
        } else if (resultCode == 1002 && requestCode == 1002) {   //昵称
            String stringExtra = data.getStringExtra("nick");
            LogUtil.d("wxl name"+stringExtra);
            nicknameTv.setText(stringExtra);
            edit();
        } else if (resultCode == 1003 && requestCode == 1003) {  //签名
            String stringExtra = data.getStringExtra("nick");
            signTv.setText(stringExtra);
            edit();
        } else if (resultCode == 1004 && requestCode == 1004) { //教龄
            String stringExtra = data.getStringExtra("nick");
            // Stores the raw number and shows it with the year suffix, the same way showInfo does.
            teachAge = stringExtra;
            teachAgeTv.setText(stringExtra+"年");
            edit();
        } else if (resultCode == 1005 && requestCode == 1005) { //毕业学校
            String stringExtra = data.getStringExtra("nick");
            graduationSchoolTv.setText(stringExtra);
            edit();
        } else if (resultCode == 1006 && requestCode == 1006) { //所学专业
            String stringExtra = data.getStringExtra("nick");
            majorStudiedTv.setText(stringExtra);
            edit();
        } else if (resultCode == 1007 && requestCode == 1007) { //个人展示
            // The row is marked only when the text is non-empty, but the profile is sent either
            // way.
            personShowData = data.getStringExtra("showContent");
            if (!TextUtils.isEmpty(personShowData)) {
                personShowTv.setText("已填写");
            }
            edit();
        } else if (resultCode == 1008 && requestCode == 1008) { //资源（个人主展示）
            // A missing extra gives -1, which leaves the row text alone; edit() still runs.
            grzsFileId = data.getIntExtra("grzsFileId", -1);
            if (grzsFileId != -1) {
                personMainShowTv.setText("已上传附件");
            }
            edit();
        } else if (resultCode == 1009 && requestCode == 1009) { //教师标签
            // Here only the local list and the row text change.
            labelList = (List<Integer>) data.getSerializableExtra("labelList");
            if (labelList.size() != 0) {
                teacherLabelTv.setText("已选"+labelList.size()+"个标签");
            }
        } else if (resultCode == 1010 && requestCode == 1010) { //资质荣誉附件
            // Only a non-empty list changes the row text.
            idsList = (List<Integer>) data.getSerializableExtra("idsList");
            if (idsList.size() != 0) {
                zzryTv.setText("已上传资质荣誉附件");
            }
            edit();
        } else if (resultCode == 1011 && requestCode == 1011) { //首页展示
            homeShowData = data.getStringExtra("homeshowContent");
            if (!TextUtils.isEmpty(homeShowData)) {
                homeShowTv.setText("已填写");
            }
            edit();
        }
    }

    /**
     * Forwards straight to the upload.
     */
    private void showImages(String filepath) {
        //网络判断
        doUploadPhoto(filepath);
    }

    /**
     * Checks the network first. The upload reports back through uploadAvaterSuccess or
     * uploadAvaterFail, and either path takes down the loading dialog.
     */
    protected void doUploadPhoto(String filepath) {
        if (isNetworkAvailable(mContext)) {
            showLoadingDialog();
            LogUtil.d("wxl"+filepath+"\n"+new File(filepath));
            mPersonalPresenter.uploadAvaterPicture( new File(filepath));
        } else {
            showNetworkErrorDialog();
        }
    }

    public void autoObtainCameraPermission() {
        cancelChoosePopUpWindow();
        if (hasSdcard() && fileUri != null) {
            imageUri = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
                imageUri = FileProvider.getUriForFile(mContext, "com.syrovio.garden.teacher.fileprovider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    /**
     * Storage counts as available only in the MEDIA_MOUNTED state; read-only mounts return false.
     */
    public static boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从相册获取图片
     */
    public void autoObtainStoragePermission() {
        // Closes the chooser first so it is not left on screen under the gallery.
        cancelChoosePopUpWindow();
        PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * 显示底部弹框 拍照或从相册中选择
     */
    public void showChoosePopUpWindow() {
        // The chooser view receives this activity. The back key and any touch on the full-screen
        // content both close it.
        UploadPicPopView menuView = new UploadPicPopView(mContext, this);
        menuView.setFocusable(true);
        menuView.setFocusableInTouchMode(true);
        menuView.setOnKeyListener((v, keyCode, event) -> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    cancelChoosePopUpWindow();
                    return true;
                default:
                    return false;
            }
        });
        // Full-screen and focusable, so it receives the back key and covers the page. The
        // BitmapDrawable background lets outside touches dismiss it.
        mChoosePop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);
        mChoosePop.getContentView().setOnTouchListener((v, event) -> {
            cancelChoosePopUpWindow();
            return true;
        });
        // Anchored to the first child of the content frame. A failure to show is only logged, and
        // no popup appears.
        try {
            mChoosePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        } catch (Exception exception) {
            LogUtils.e("", exception.getMessage());
        }
    }

    /**
     * Guarded so that it can be called when no popup was ever created or when it is already
     * closed.
     */
    public void cancelChoosePopUpWindow() {
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

    @Override
    public void uploadAvaterSuccess(String result) {
        LogUtil.d("上传头像返回+"+result);
        mPersonalPresenter.getLoginRoleInfo("3",false);
    }

    @Override
    public void uploadAvaterFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity userInfo, boolean finishActivity) {
        LogUtil.d(userInfo);
        dismissLoadingDialog();
        saveUserInfo(userInfo);
        showInfo();

        //修改昵称等传参
        gender = userInfo.getSex();
        sfzd = userInfo.getSfzd();
        // The education code is an int from the entity, turned into the String form that edit()
        // sends.
        highestEducation = userInfo.getZgxl()+"";
        labelList = userInfo.getLabelList();
        if (userInfo.getLabelList().size() != 0) {
            teacherLabelTv.setText("已选"+userInfo.getLabelList().size()+"个标签");
        }

        // Clears the old list before taking the entity's list, whose paths are then collected into
        // fileList.
        fileBeanList.clear();
        fileBeanList = userInfo.getFileList();
        fileList.clear();
        for (int i = 0; i < userInfo.getFileList().size(); i++) {
            fileList.add(userInfo.getFileList().get(i).getPath());
        }
        if (fileList.size() != 0) {
            zzryTv.setText("已上传资质荣誉附件");
        }
    }


    /**
     * Writes each profile value under a fixed key that showInfo, onResume and edit() read back.
     * Numeric codes for instrument and level are stored as strings. A null entity writes nothing.
     */
    private void saveUserInfo(UserInfoEntity loginEntity) {
        if (loginEntity != null){
            PreferenceUtil.putString(mContext, "KEY_SYZS", loginEntity.getSyzs());
            PreferenceUtil.putInt(mContext, "KEY_ZYZS", loginEntity.getGrzsFileId());
            PreferenceUtil.putString(mContext,"KEY_ZYZS_URL",loginEntity.getGrzsFileUrl());
            PreferenceUtil.putString(mContext,"KEY_GRZS_NAME",loginEntity.getGrzs());
            PreferenceUtil.putString(mContext,"KEY_ZGXL_NAME",loginEntity.getZgxlName());
            PreferenceUtil.putInt(mContext,"KEY_ZGXL",loginEntity.getZgxl());
            PreferenceUtil.putString(mContext,"KEY_BYXX_NAME",loginEntity.getByxx());
            PreferenceUtil.putString(mContext,"KEY_SXZY_NAME",loginEntity.getSxzy());
            PreferenceUtil.putInt(mContext,"KEY_GENDER",loginEntity.getSex());
            PreferenceUtil.putString(mContext,"KEY_GENDER_NAME",loginEntity.getSexName());
            PreferenceUtil.putString(mContext,"KEY_SFZD_NAME",loginEntity.getSfzdName());
            PreferenceUtil.putInt(mContext,"KEY_SFZD",loginEntity.getSfzd());
            PreferenceUtil.putString(mContext,"KEY_TEACHING_AGE",loginEntity.getTeachingAge());
            PreferenceUtil.putString(mContext, "KEY_NICKNAME", loginEntity.getNickname());
            PreferenceUtil.putString(mContext, "KEY_AVATER", loginEntity.getAvatarUrl());
            PreferenceUtil.putString(mContext, "KEY_NAME", loginEntity.getName());
            PreferenceUtil.putString(mContext, "KEY_PHONE", loginEntity.getPhone());
            // edit() reads this id as the first argument of every profile update.
            PreferenceUtil.putString(mContext, "KEY_USER_UID", loginEntity.getId());
            PreferenceUtil.putString(mContext, "KEY_DESCRIPTION", loginEntity.getDesc());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", loginEntity.getTeachingSubjectName());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", loginEntity.getTeachingSubject() + "");
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_NAME", loginEntity.getTeachingLevelName());
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_CODE", loginEntity.getTeachingLevel() + "");
            PreferenceUtil.putString(mContext, "KEY_ORG_ID", loginEntity.getOrganizationId());
        }
    }

    @Override
    public void getUserRoleInfoFail(int status, String desc) {
        dismissLoadingDialog();
    }

    @Override
    public void editUserRoleInfoSuccess(String result) {
        mPersonalPresenter.getLoginRoleInfo("3",true);
    }

    @Override
    public void editUserRoleInfoFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }
}
