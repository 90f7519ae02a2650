/*
 * Supplies the content of the upload-picture popup: it inflates a three-button layout whose
 * buttons start camera capture, start gallery picking through PhotoUtils on the given Activity, or
 * just close the popup. Each button closes the popup through
 * MyUploadPicPopupWindow.cancelChoosePopUpWindow. Each constructor resets the static fileUri, so
 * the capture target is set by whichever view was built last.
 */
package com.syrovio.garden.teacher.view.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.PhotoUtils;
import com.syrovio.garden.teacher.util.ToastUtil;

import java.io.File;

public class MyUploadPicPopView extends RelativeLayout {
    private PopupWindow mChoosePop;
    private Context mContext;
    private Button btn_chooseLocal;
    private Button btn_takePhoto;
    private Button btn_cancel;
    private Activity mActivity;

    /**
     * Request codes handed to PhotoUtils; the camera and gallery flows use different values so
     * their results can be told apart.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private Uri imageUri;
    /**
     * Static and reassigned by every constructor; it is null when the external cache directory is
     * unavailable, which sends camera capture to the toast branch.
     */
    public static File fileUri;

    public MyUploadPicPopView(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        File cacheDir = mContext.getExternalCacheDir();
        fileUri = cacheDir == null ? null : new File(cacheDir.getPath() + "/photo.jpg");
        init(context, activity);
    }

    public MyUploadPicPopView(Context context, Activity activity, String iconName) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        File cacheDir = mContext.getExternalCacheDir();
        // iconName is appended with no separator, so it must carry its own leading slash to land
        // inside the cache directory.
        fileUri = cacheDir == null ? null : new File(cacheDir.getPath() + iconName);
        init(context, activity);

    }

    private void init(Context context, final Activity view) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.choosepic, this);
        // 拍照
        btn_takePhoto = findViewById(R.id.btn__takephoto);
        btn_takePhoto.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                autoObtainCameraPermission();
                MyUploadPicPopupWindow.cancelChoosePopUpWindow();
            }
        });

        // 本地相册
        btn_chooseLocal = findViewById(R.id.btn__localalbum);
        btn_chooseLocal.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // 打开本地相册
                autoObtainStoragePermission();
                MyUploadPicPopupWindow.cancelChoosePopUpWindow();
            }
        });

        // 取消按钮
        btn_cancel = findViewById(R.id.btn__cancel);
        btn_cancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // 销毁弹出框
                MyUploadPicPopupWindow.cancelChoosePopUpWindow();
            }
        });

    }


    /**
     * 启动相机拍照
     */
    public void autoObtainCameraPermission() {
        // Capture needs both mounted external storage and a target file; if either is missing,
        // only the toast is shown and no capture starts.
        if (hasSdcard() && fileUri != null) {
            imageUri = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N a file Uri cannot be handed to another app, so a content Uri is
                // built instead; the authority must match a FileProvider declared in the manifest
                // or this call throws.
                imageUri = FileProvider.getUriForFile(mContext, "com.syrovio.garden.teacher.fileprovider", fileUri);
            }
            PhotoUtils.takePicture(mActivity, imageUri, CODE_CAMERA_REQUEST);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 开启相册
     */
    public void autoObtainStoragePermission() {
        // Unlike the camera path, this needs no storage check or target file; only the request
        // code is passed.
        PhotoUtils.openPic(mActivity, CODE_GALLERY_REQUEST);
    }


}
