/*
 * Lets a teacher attach up to three qualification or honour pictures or videos, then submit their
 * ids. Existing attachments from the intent are shown first, and each one is recorded in listMap
 * with its id. For a new file, the add tile opens a CameraDialog, and the file comes back from the
 * picker, the camera or the video camera into onActivityResult. The file is stored in fileMap
 * under a millisecond-timestamp key, and createZzry is called with that key. createZzrySuccess
 * finds the file by its time argument, appends it with the new id to listMap, redraws the grid and
 * uploads the file. The upload button sends the ids in listMap order and, on success, returns them
 * to the caller with result code 1010.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.presenter.PersonalPresenter;
import com.syrovio.garden.teacher.presenter.iview.IPersonalView;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.DensityUtil;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.LongVideoZzryUploading;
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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师资质荣誉
 */
public class TeacherZzryActivity extends BaseActivity implements IPersonalView {

    /**
     * Bound by ButterKnife; holds the four-column grid of attachments plus the add tile.
     */
    @BindView(R.id.teacher_main_show_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.teacher_show_title_tv)
    TextView titleTv;
    /**
     * Created in obtainData, so nothing may touch it before that runs.
     */
    private GridImageAdapter mAdapter;

    /**
     * Created in initView; its results come back through the IPersonalView callbacks below.
     */
    private PersonalPresenter mPersonalPresenter;
    //选择图片的code
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    //相机拍照
    private static final int Camera_SELECT_IMAGES_CODE = 2;
    //相机拍摄
    private static final int Camera_SELECT_VIDEO_CODE = 3;

    /**
     * Collects each URL reported to uploadAvaterSuccess, in arrival order.
     */
    private final List<String> urlList = new ArrayList<>();
    /**
     * Raw map from a millisecond-timestamp string to the MediaFile chosen at that moment. Entries
     * are added per selection and are not removed in this class.
     */
    private final Map fileMap = new HashMap();
    /**
     * Ordered list of raw maps, each holding "file" as a MediaFile and "id" as an Integer. The
     * grid list is rebuilt from it, so index i here is grid position i, which remove(int) depends
     * on.
     */
    private final List<Map> listMap = new ArrayList<>();
    private CameraDialog dialog = null;
    //添加荣誉证书原页传来的数据
    private List<UserInfoEntity.FileBean> fileBeanList = new ArrayList<>();

    //荣誉证书最多上传三张
    private int maxSelectNum = 3;
    /**
     * Rebuilt from listMap on each upload click; it is both the commit payload and the result
     * returned to the caller.
     */
    private List<Integer> idsList= new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teacher_main_show);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.upload);
        // Replaces the empty default with the caller's attachments through an unchecked cast;
        // obtainData reads it.
        fileBeanList = (List<UserInfoEntity.FileBean>) getIntent().getSerializableExtra("fileBeanList");
        titleTv.setText("上传资质荣誉附件(最多三张图片/视频)");
        mPersonalPresenter = new PersonalPresenter(this);

    }
    @Override
    protected void initEvent() {

    }
    @Override
    public void obtainData() {

        // Four columns with 8dp spacing; the adapter caps selections at maxSelectNum, which is 3.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration
                (4, DensityUtil.dp2px(mContext, 8), false));

        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        // Seeds both the grid and listMap from the existing attachments, so they are submitted
        // again with new ones. Integer.parseInt throws if an id is not a decimal integer.
        if(fileBeanList.size()>0){
            List<MediaFile> list=new ArrayList<>();
            for(int i=0;i<fileBeanList.size();i++){
                MediaFile mediaFile=new MediaFile();
                mediaFile.setPath(fileBeanList.get(i).getPath());
                mediaFile.setId(fileBeanList.get(i).getId());
                list.add(mediaFile);
                Map map = new HashMap();
                map.put("file", mediaFile);
                map.put("id", Integer.parseInt(mediaFile.getId()));
                listMap.add(map);
            }
            mAdapter.setList(list);
        }
    }

    /**
     * Dispatches the ButterKnife click for the upload button.
     */
    @OnClick({R.id.teacher_main_show_upload_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.teacher_main_show_upload_btn) {

            showLoadingDialog();
            // Cleared first, so repeated clicks do not pile up duplicate ids. The loading dialog
            // stays up until commitZzrySuccess or commitZzryFail dismisses it.
            idsList.clear();
            for(int i=0;i<listMap.size();i++){
                Map map=  listMap.get(i);
                idsList.add((Integer) map.get("id"));
            }
            LogUtil.d("返回idsList"+new Gson().toJson(idsList));
            mPersonalPresenter.commitZzry(idsList);
        }
    }

    /**
     * Completes an add: the server id is paired with the file picked under the matching timestamp
     * key, and then the file body is uploaded.
     */
    @Override
    public void createZzrySuccess(Integer id, String time) {
        dismissLoadingDialog();
        LogUtil.d("返回id" + id);
        MediaFile mediaFile = (MediaFile) fileMap.get(time);

        Map map = new HashMap();
        map.put("file", mediaFile);
        map.put("id", id);
        listMap.add(map);

        // Rebuilds the whole adapter list from listMap, so the grid order always matches listMap
        // order.
        List<MediaFile> list=new ArrayList<>();
        for(int i=0;i<listMap.size();i++){
            list.add((MediaFile) listMap.get(i).get("file"));
        }
        mAdapter.setList(list);
        // A path ending in ".mp4" goes to the long-video uploader. All other paths are uploaded
        // as a picture against the id just created.
        if(mediaFile.getPath().toLowerCase().endsWith(".mp4")){
            LongVideoZzryUploading.getInstance().uploadMp4(id+"",mediaFile.getPath());
        }else{
            mPersonalPresenter.uploadZzryPicture(new File(mediaFile.getPath()), id + "");
        }

    }

    /**
     * The file stays in fileMap but is not added to listMap or the grid, so it is not submitted.
     */
    @Override
    public void createZzryFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    /**
     * Sends the submitted ids back to the starting activity.
     */
    @Override
    public void commitZzrySuccess(String str) {
        ToastUtil.show("提交成功!");
        dismissLoadingDialog();
        // setResult only carries this intent's extras back to the caller; it does not start
        // PersonalInformationActivity.
        Intent in=new Intent(mContext, PersonalInformationActivity.class);
        in.putExtra("idsList", (Serializable) idsList);
        setResult(1010,in);
        finish();
    }

    @Override
    public void commitZzryFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    /**
     * 开启图片选择器
     */
    private void initPicker() {
        // Single selection of an image or a video; the result returns under
        // REQUEST_SELECT_IMAGES_CODE with the list in the "selectItems" extra.
        ImagePicker.getInstance()
                .setTitle("相册与视频")//设置标题
                .showImage(true)
                .showVideo(true)
                .setMaxCount(1)//最多选择个数
                .setImageLoader(new GlideLoader())//图片加载方式
                .start(this, REQUEST_SELECT_IMAGES_CODE);//跳转
    }

    /**
     * Cancelled or failed results are ignored. Each of the three branches stores one MediaFile
     * under the current time in milliseconds, then shows the loading dialog and requests a new
     * record with that key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                LogUtil.d("wxl data" + data.toString());
                long time = new Date().getTime();
                String timeStr = time + "";
                List<MediaFile> selectedDatas =(List<MediaFile>) data.getSerializableExtra("selectItems");
                // Only the first item is used, which matches the picker's maximum of one.
                fileMap.put(timeStr, selectedDatas.get(0));
                showLoadingDialog();
                mPersonalPresenter.createZzry(timeStr);
            } else if (requestCode == Camera_SELECT_IMAGES_CODE) {
                LogUtil.d("wxl data" + data.toString());
                // Without an output URI, the image-capture result carries only a small Bitmap in
                // the "data" extra, which is saved to disk as "<timestamp>.jpg".
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                long time = new Date().getTime();
                String timeStr = time + "";
                File file = saveFile(bitmap, timeStr + ".jpg");
                // If the save fails, nothing is shown or requested, and the capture is dropped.
                if (file == null) {
                    return;
                }
                String filePath = file.getPath();
                LogUtil.d("wxl filePath" + filePath);
                List<MediaFile> list = new ArrayList<>();
                MediaFile mediaFile = new MediaFile();
                mediaFile.setPath(filePath);
                list.add(mediaFile);
                fileMap.put(timeStr, list.get(0));
                showLoadingDialog();
                mPersonalPresenter.createZzry(timeStr);
            } else if (requestCode == Camera_SELECT_VIDEO_CODE) {
                LogUtil.d("wxl data" + data.toString());
                // Video capture returns a content Uri. It is turned into a file path, and the
                // duration is formatted into mp4Time for display.
                Uri uri = data.getData();
                long time = new Date().getTime();
                String timeStr = time + "";
                String filePath = FileUtil.getFilePathByUri(mContext, uri);
                LogUtil.d("wxl filePath" + filePath);
                List<MediaFile> list = new ArrayList<>();
                MediaFile mediaFile = new MediaFile();
                mediaFile.setMp4Time(DateUtil.change(FileUtil.getLocalVideoDuration(filePath)));
                mediaFile.setPath(filePath);
                list.add(mediaFile);
                fileMap.put(timeStr, list.get(0));
                showLoadingDialog();
                mPersonalPresenter.createZzry(timeStr);

            }
        }
    }

    /**
     * Returns the external storage root as a path string when storage is mounted.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        return sdDir.toString();
    }

    /**
     * Saves as JPEG at quality 80. mkdir creates only the last directory level. Write errors are
     * printed and null is returned.
     */
    private File saveFile(Bitmap bm, String fileName) {
        File file = null;
        // Without mounted storage, nothing is written; the camera branch then drops the capture.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        try {
            // Photos go to "<external root>/zzry/<fileName>".
            String path = getSDPath() + "/zzry/";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            file = new File(path + fileName);
            // try-with-resources closes the stream even if compress throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }


    /**
     * Invoked by the adapter's add tile. Each click builds a new CameraDialog and routes its
     * choice to the album picker, photo capture or video capture. The capture options do nothing
     * when no app can handle the intent.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            dialog = new CameraDialog(mContext, "1");
            dialog.show();

            dialog.setOnClickListener(new CameraDialog.OnItemClickListener() {
                @Override
                public void onClick(View v, CameraDialog.ClickType type) {
                    if (type == CameraDialog.ClickType.ALBUM) {
                        initPicker();
                    } else if (type == CameraDialog.ClickType.CAMERA) {
                        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(imageCaptureIntent, Camera_SELECT_IMAGES_CODE);
                        }
                    } else if (type == CameraDialog.ClickType.CAMERA_VIDEO) {
                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(takeVideoIntent, Camera_SELECT_VIDEO_CODE);
                        }
                    }
                }
            });

        }
    };

    /**
     * Reports success and keeps the returned URL.
     */
    @Override
    public void uploadAvaterSuccess(String url) {
        ToastUtil.show("上传成功!");
        LogUtil.d("上传返回+"+url);
        urlList.add(url);
        LogUtil.d("wxl"+new Gson().toJson(urlList));
    }

    @Override
    public void uploadAvaterFail(int code, String msg) {
        ToastUtil.show(msg);
    }


    /**
     * List.remove(int) removes by index, so tag must be the grid position of the removed item. The
     * list is logged before removal, and fileMap is left unchanged.
     */
    public void remove(int tag) {
        LogUtil.d("remove-idsList" +new Gson().toJson(listMap));
        listMap.remove(tag);
    }

}
