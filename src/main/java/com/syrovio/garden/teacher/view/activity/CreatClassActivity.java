/*
 * Screen for creating a class, with its fields bound by ButterKnife. On start it sets the title
 * from the intent, prepares a photo.jpg path in the external cache directory as the camera target,
 * and requests storage permissions. Tapping the large image opens the upload-picture popup. The
 * gallery or camera result returns in onActivityResult and is loaded into ivBig with Glide.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.MyUploadPicPopupWindow;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.bumptech.glide.Glide;

import java.io.File;

public class CreatClassActivity extends BaseActivity {
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.iv_small)
    ImageView ivSmall;
    @BindView(R.id.listview_teacher)
    NoScrollListView listviewTeacher;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.edit_type)
    EditText editType;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Request codes matched in onActivityResult; the gallery and camera codes select how the
     * returned picture is read.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private File fileUri;
    private Uri imageUri;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private DynamicPermission dynamicPermission;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_creat_class);
    }

    @Override
    protected void initView() {
        // The title text comes from the "title" intent extra.
        initTitleView(getIntent().getStringExtra("title"));
        File cacheDir = mContext.getExternalCacheDir();
        fileUri = cacheDir == null ? null : new File(cacheDir.getPath() + "/photo.jpg");
        imageUri = fileUri == null ? null : Uri.fromFile(fileUri);

        // The pass callback is empty, so a granted permission triggers no further action here.
        dynamicPermission = new DynamicPermission(mContext, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {
            }
        });
        //申请读写权限
        dynamicPermission.getPermissionStart();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

    @OnClick({R.id.tv_info, R.id.tv_money, R.id.listview_teacher, R.id.edit_name, R.id.edit_type, R.id.iv_big, R.id.iv_small, R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        // Only iv_big has behaviour; every other bound id reaches an empty case.
        switch (view.getId()) {
            case R.id.tv_info:
                break;
            case R.id.tv_money:
                break;
            case R.id.listview_teacher:
                break;
            case R.id.edit_name:
                break;
            case R.id.edit_type:
                break;
            case R.id.iv_big:
                // Opens the chooser popup with this activity, which later receives the chosen
                // picture in onActivityResult.
                MyUploadPicPopupWindow.showChoosePopUpWindow(mContext, this);
                break;
            case R.id.iv_small:
                break;
            case R.id.tv_cancel:
                break;
            case R.id.tv_save:
                break;
        }
    }

    /**
     * 返回处理
     *
     * @param requestCode 请求的requestCode
     * @param resultCode  返回的resultCode
     * @param data        返回的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //读写权限设置页返回
        if (requestCode == 10034) {
            dynamicPermission.getPermissionStart();
        } else {
            // Any result code other than RESULT_OK, such as a cancelled pick, is ignored.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case CODE_GALLERY_REQUEST: {
                        // 相册
                        LogUtil.d("wxl data" + data.getData());
                        // The gallery Uri is first turned into a file path; a null or empty path
                        // loads nothing into the preview.
                        if (hasSdcard()) {
                            String filepath = FileUtil.getFilePathByUri(CreatClassActivity.this, data.getData());
                            if (!TextUtils.isEmpty(filepath)) {
                                showImages(filepath);
                            }
                        } else {
                            ToastUtil.show("设备没有SD卡！");
                        }
                    }
                    break;
                    case CODE_CAMERA_REQUEST: {
                        // Each capture reuses the same file, so a per-capture key keeps the image cache apart.
                        Glide.with(mContext).load(imageUri.buildUpon()
                                .appendQueryParameter("t", String.valueOf(System.currentTimeMillis()))
                                .build()).into(ivBig);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 显示图片
     *
     * @param imagePath 图片路径
     */
    private void showImages(String imagePath) {
        // Loads the image at the given file path into the large preview.
        Glide.with(mContext).load(imagePath).into(ivBig);
    }

    /**
     * 判断是否挂载了SD卡
     *
     * @return 是否挂载SD卡
     */
    public static boolean hasSdcard() {
        //判断SD卡是否挂载
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
