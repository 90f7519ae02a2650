/*
 * Lets a teacher pick one cover image or video for the home page, upload it, and hand the returned
 * file id back to the caller. Tapping the add cell opens a CameraDialog for album picking, photo
 * capture or video capture. onActivityResult turns the result into a single MediaFile in
 * mediaFileList and starts upload, which picks the image or video presenter call by the file's
 * MIME type. uploadMainShowSuccess stores the server's id and only then shows the file in the
 * grid. The upload button returns that id as grzsFileId with result code 1008, or refuses while no
 * upload has succeeded.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.PersonalPresenter;
import com.syrovio.garden.teacher.presenter.iview.IPersonalView;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.DensityUtil;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.GridImageAdapter;
import com.example.upload.CameraDialog;
import com.example.upload.FullyGridLayoutManager;
import com.example.upload.GlideLoader;
import com.example.upload.ImagePicker;
import com.example.upload.bean.MediaFile;
import com.google.gson.Gson;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 老师主页封面，主界面
 *
 */
public class TeacherMainShowActivity extends BaseActivity implements IPersonalView {
    @BindView(R.id.teacher_main_show_recycler)
    RecyclerView mRecyclerView;
    /**
     * These request codes let onActivityResult tell video capture, album picking and photo capture
     * apart.
     */
    private static final int Camera_SELECT_VIDEO_CODE = 3;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final int Camera_SELECT_IMAGES_CODE = 2;
    private PersonalPresenter mPersonalPresenter;
    /**
     * Collects each id returned by a successful upload; here it is only logged.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Removes the entry at position from mediaFileList; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void remove(int position){
        LogUtil.d("dev mediaFileList"+mediaFileList.size());
        mediaFileList.remove(position);
    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teacher_main_show);
    }

    private GridImageAdapter mAdapter;
    private CameraDialog dialog = null;
    /**
     * Album routes to initPicker. The capture choices start only when resolveActivity finds an app
     * that handles the intent; otherwise the tap does nothing.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            dialog = new CameraDialog(mContext, "0");
            dialog.show();
            dialog.setOnClickListener((View v, CameraDialog.ClickType type) -> {
                if (type == CameraDialog.ClickType.ALBUM) {
                    initPicker();
                } else if (type == CameraDialog.ClickType.CAMERA) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, Camera_SELECT_IMAGES_CODE);
                    }
                } else if (type == CameraDialog.ClickType.CAMERA_VIDEO) {
                    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takeVideoIntent, Camera_SELECT_VIDEO_CODE);
                    }
                }
            });
        }
    };
    /**
     * The grid allows a single item, matching the picker's maximum count of one.
     */
    private int maxSelectNum = 1;
    @Override
    protected void initView() {
        initTitleView(R.string.upload);
        mPersonalPresenter = new PersonalPresenter(this);

    }

    @Override
    public void obtainData() {
        // Four-column grid with 8dp spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(mContext, 8), false));
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        // A non-empty "url" extra preloads the current cover into the grid as one MediaFile;
        // without it the grid starts empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))){
            mediaFileList.clear();
            MediaFile mediaFile = new MediaFile();
            mediaFile.setPath(getIntent().getStringExtra("url"));
            mediaFileList.add(mediaFile);
            LogUtil.d("dev mediaFileList--"+mediaFileList.size());
            mAdapter.setList(mediaFileList);
        }
    }
    /**
     * File id from the last successful upload; null until one succeeds.
     */
    private String id;
    @OnClick({
            R.id.teacher_main_show_upload_btn
    })
    public void onClick(View v) {
        int id1 = v.getId();
        if (id1 == R.id.teacher_main_show_upload_btn) {
            // An empty id means no upload has succeeded yet, so nothing is returned.
            if (TextUtils.isEmpty(id)){
                ToastUtil.show("文件未上传成功!");
                return;
            }
            Intent intent=new Intent(mContext,PersonalInformationActivity.class);
            // The id is sent as an int, so it must be numeric or parseInt throws
            // NumberFormatException.
            intent.putExtra("grzsFileId",Integer.parseInt(id));
            setResult(1008,intent);
            finish();
        }
    }

    @Override
    protected void initEvent() {
    }
    private void initPicker() {
        ImagePicker.getInstance()
                .setTitle("相册与视频")//设置标题
                .showImage(true)//是否展示图片
                .showVideo(true)//是否展示视频
                .setMaxCount(1)//最大选择图片数量
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(TeacherMainShowActivity.this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE 为Intent调用的requestCode
    }
    /**
     * Holds at most one entry, because each handled source clears it before adding.
     */
    List<MediaFile> mediaFileList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and nothing is uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {//相册回调选取
                LogUtil.d("dev data"+data.toString());
                // Only the first selected item is used, in line with the picker's limit of one.
                MediaFile mediaFile=((List<MediaFile>) data.getSerializableExtra("selectItems")).get(0);//返回已选择的图片数据
                mediaFileList.clear();
                mediaFileList.add(mediaFile);
            } else if (requestCode == Camera_SELECT_IMAGES_CODE) {//照相回调选取
                LogUtil.d("dev data"+data.toString());
                Bundle bundle = data.getExtras();
                // The "data" extra holds the camera's bitmap, which is saved as a .jpg named by
                // the current time in milliseconds.
                Bitmap bitmap = (Bitmap) bundle.get("data");
                long millis = new Date().getTime();
                String imageName = millis + "";
                File saved = FileUtil.saveFile(bitmap, imageName + ".jpg");
                // If saving fails, this returns before the list is touched or an upload starts.
                if (saved == null) {
                    return;
                }
                String filePath = saved.getPath();
                LogUtil.d("dev filePath"+filePath);
                mediaFileList.clear();
                MediaFile mediaFile = new MediaFile();
                mediaFile.setPath(filePath);
                mediaFileList.add(mediaFile);
            } else if (requestCode == Camera_SELECT_VIDEO_CODE) {//录像回调选取
                LogUtil.d("dev data"+data.toString());
                Uri videoUri = data.getData();
                String videoPath = FileUtil.getFilePathByUri(mContext, videoUri);
                LogUtil.d("dev filePath"+videoPath);
                //视频时长
                List<MediaFile> mediaFileList1 = new ArrayList<>();
                MediaFile mediaFile = new MediaFile();
                // The video's local duration is formatted by DateUtil.change and stored alongside
                // the path.
                String videoTime = DateUtil.change(FileUtil.getLocalVideoDuration(videoPath));
                mediaFile.setMp4Time(videoTime);
                mediaFile.setPath(videoPath);
                mediaFileList1.add(mediaFile);
                mediaFileList.clear();
                mediaFileList.add(mediaFile);
            }
            // Uploads the single entry; the loading dialog stays up until the success or fail
            // callback dismisses it.
            if (mediaFileList.size() > 0) {
                //上传文件
                showLoadingDialog();
                upload(mediaFileList.get(0).getPath());
            }
        }
    }
    /**
     * For example, "clip.MP4" lowercases to "mp4", whose MIME type starts with "video/", so
     * uploadMainShowMp4 is used, while "cover.jpg" maps to an image type and goes to
     * uploadMainShow. For a name without a dot, lastIndexOf returns -1, so the whole name is
     * looked up as the extension. An unknown extension gives a null MIME type and takes the image
     * path.
     */
    private void upload(String filePath){
        //判断后缀名
        String fileName = new File(filePath).getName();
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null && mime.startsWith("video/")){
            mPersonalPresenter.uploadMainShowMp4(new File(filePath));
        }else {
            mPersonalPresenter.uploadMainShow(new File(filePath));
        }
    }

    @Override
    public void uploadMainShowSuccess(String msg) {
        dismissLoadingDialog();
        // Saved so the upload button can return it.
        id=msg;
        ToastUtil.show("上传成功!");
        LogUtil.d("上传返回id+"+msg);
        urlList.add(msg);
        // The grid shows the file only after the server accepts it.
        mAdapter.setList(mediaFileList);
        LogUtil.d("dev"+new Gson().toJson(urlList));
    }

    @Override
    public void uploadMainShowFail(int errorCode, String reason) {
        // id is left unchanged, so the upload button still reflects the last success, if any.
        dismissLoadingDialog();
        ToastUtil.show(reason);
    }


}
