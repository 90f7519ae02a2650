/*
 * Lets the user attach media to a review and then submit the review text with the ids of those
 * attachments. Tapping the add tile in the grid opens a CameraDialog, whose choice (album, camera
 * photo, camera video or audio picker) starts an activity for a result. Each result is stored in
 * fileMap under a timestamp key before the presenter is asked to create a review task for that
 * key. When that succeeds, createReviewTaskSuccess pairs the file with the returned id in listMap,
 * redraws the grid and starts the upload. The submit button sends the text and every id in listMap
 * through addReview.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.TaskReviewPresenter;
import com.syrovio.garden.teacher.presenter.iview.TaskReviewView;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.DensityUtil;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.LongVideoUploading;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.GridImageAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.example.upload.CameraDialog;
import com.example.upload.FullyGridLayoutManager;
import com.example.upload.GlideLoader;
import com.example.upload.ImagePicker;
import com.example.upload.bean.MediaFile;
import com.example.upload.filepicker.activity.AudioPickActivity;
import com.example.upload.filepicker.filter.entity.AudioFile;
import com.google.gson.Gson;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReviewActivity extends BaseActivity implements TaskReviewView {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_review_comment_et)
    EditText editText;
    private GridImageAdapter mAdapter;
    private TaskReviewPresenter taskReviewPresenter;
    /**
     * Collects the URLs passed to uploadImageSuccess; in this class they are only appended and
     * logged.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Holds each picked file under its millisecond timestamp key from the moment it is picked
     * until createReviewTaskSuccess reads it back; entries are never removed here.
     */
    private Map fileMap = new HashMap();
    /**
     * Ordered list of {"file": MediaFile, "id": Integer} maps; its order sets both the grid order
     * and the order of ids sent on submit, and remove(position) indexes into it.
     */
    private List<Map> listMap = new ArrayList<>();
    private CameraDialog dialog = null;
    /**
     * Album picks use 1, camera photos 2 and camera videos 3, while the audio picker uses the
     * literal 101 in both the start call and onActivityResult.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final int Camera_SELECT_IMAGES_CODE = 2;
    private static final int Camera_SELECT_VIDEO_CODE = 3;
    /**
     * Passed to the adapter as its selection cap; each successful pick adds exactly one file
     * toward it.
     */
    private int maxSelectNum = 9;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_add_review);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.add_review);
        taskReviewPresenter = new TaskReviewPresenter(this);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // The column count 4 is given to both the layout manager and the spacing decoration and
        // must match in both places, or the 8dp gaps fall in the wrong places.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(mContext,8), false));
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {

        });
    }
    private void initPicker() {
        // setMaxCount(1) keeps the returned "selectItems" list to a single entry, which is why
        // onActivityResult reads only get(0).
        ImagePicker.getInstance()
                .setTitle("相册与视频")//设置标题
                .showImage(true)//设置是否显示图片
                .showVideo(true)//设置是否显示视频
                .setMaxCount(1)//设置最大选择数目
                .setImageLoader(new GlideLoader()) //设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A new dialog is built on every tap of the add tile and replaces the field; the
            // chosen type decides which request code the result comes back under.
            dialog = new CameraDialog(mContext, "1");
            dialog.show();
            dialog.setOnClickListener(new CameraDialog.OnItemClickListener() {
                @Override
                public void onClick(View v, CameraDialog.ClickType type) {
                    if (type == CameraDialog.ClickType.ALBUM) {//相册
                        initPicker();
                    } else if (type == CameraDialog.ClickType.CAMERA) {//相机图片
                        //跳到系统的拍照界面
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Starting an intent that no installed app handles would throw
                        // ActivityNotFoundException, so the capture is skipped silently when
                        // nothing resolves it.
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            //这里传递一个requestCode
                            startActivityForResult(takePictureIntent, Camera_SELECT_IMAGES_CODE);
                        }
                    } else if (type == CameraDialog.ClickType.CAMERA_VIDEO) {//小视频
                        Intent takeVedioIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        if (takeVedioIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(takeVedioIntent, Camera_SELECT_VIDEO_CODE);
                        }
                    } else if(type==CameraDialog.ClickType.CAMERA_Audio){
                        // Limits the audio picker to one file with recording enabled; the result
                        // comes back under 101 in the "ResultPickAudio" extra.
                        Intent intent1 = new Intent(mContext, AudioPickActivity.class);
                        intent1.putExtra("MaxSelectNum", 1);
                        intent1.putExtra("IsNeedRecorder", true);
                        startActivityForResult(intent1, 101);
                    }
                }
            });
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is stored and no task is created.
        if (resultCode == RESULT_OK){
            if(requestCode == REQUEST_SELECT_IMAGES_CODE){
                LogUtil.d("wxl data"+data.toString());

                // The key is the current time in milliseconds as a string; two results within the
                // same millisecond would share a key and the later put would overwrite the earlier
                // one.
                String key =""+ new Date().getTime();
                // The first selected item is stored as is and is later cast to MediaFile in
                // createReviewTaskSuccess.
                fileMap.put(key,((List) data.getSerializableExtra("selectItems")).get(0));
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("当前选中图片路径：\n\n");
                showLoadingDialog();
                taskReviewPresenter.createReviewTask(key);


            }else if(requestCode == Camera_SELECT_IMAGES_CODE){
                LogUtil.d("wxl data"+data.toString());
                // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a thumbnail Bitmap in
                // the "data" extra, so it is written to disk as key + ".jpg" to get a path that
                // can be uploaded.
                Bitmap bitmap=(Bitmap) data.getExtras().get("data");
                String key =""+ new Date().getTime();
                File savedFile = saveFile(bitmap,key+".jpg");
                // saveFile returns null when storage is not mounted or the write fails; in that
                // case no entry is stored, no loading dialog is shown and no task is created.
                if (savedFile == null) {
                    return;
                }
                String filePath = savedFile.getPath();
                LogUtil.d("wxl filePath"+filePath);
                List<MediaFile> images = new ArrayList<>();
                MediaFile mediaFile  = new MediaFile();
                mediaFile.setPath(filePath);
                images.add(mediaFile);

                fileMap.put(key,images.get(0));
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("当前选中图片路径：\n\n");
                showLoadingDialog();
                taskReviewPresenter.createReviewTask(key);


            }else if(requestCode == Camera_SELECT_VIDEO_CODE){
                LogUtil.d("wxl data"+data.toString());
                // Video capture returns a content Uri, which is turned into a file path so that
                // the duration can be read and formatted into mp4Time.
                Uri uri = data.getData();
                String key =""+ new Date().getTime();
                String filePath = FileUtil.getFilePathByUri(mContext,uri);
                LogUtil.d("wxl filePath"+filePath);
                List<MediaFile> images = new ArrayList<>();
                MediaFile mediaFile  = new MediaFile();
                mediaFile.setPath(filePath);
                mediaFile.setMp4Time(DateUtil.change(FileUtil.getLocalVideoDuration(filePath)));
                images.add(mediaFile);

                fileMap.put(key,images.get(0));
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("当前选中图片路径：\n\n");
                showLoadingDialog();
                taskReviewPresenter.createReviewTask(key);


            }else if(requestCode == 101){
                String key =""+ new Date().getTime();
                ArrayList<AudioFile> list = data.getParcelableArrayListExtra("ResultPickAudio");
                // Only the first picked audio file is used; an empty list ends the handler without
                // creating a task.
                if (list.size() > 0) {
                    String filePath = list.get(0).getPath();
                    LogUtil.d("wxl filePath"+filePath);
                    List<MediaFile> images = new ArrayList<>();
                    MediaFile mediaFile  = new MediaFile();
                    mediaFile.setPath(filePath);
                    mediaFile.setName(list.get(0).getName());
                    images.add(mediaFile);

                    fileMap.put(key,images.get(0));
                    showLoadingDialog();
                    taskReviewPresenter.createReviewTask(key);
                }
            }
        }
    }

    @Override
    public void createReviewTaskSuccess(Integer id,String time) {
        dismissLoadingDialog();
        LogUtil.d("返回id" + id);
        // time is used as the fileMap key, so it has to equal the key that was passed to
        // createReviewTask.
        MediaFile mediaFile = (MediaFile) fileMap.get(time);
        Map map = new HashMap();
        map.put("file",mediaFile);
        map.put("id",id);
        // The entry is appended before the upload starts, so the new tile appears at once and its
        // index in listMap matches its grid position.
        listMap.add(map);
        List<MediaFile> images = new ArrayList<>();

        // The whole list is rebuilt from listMap each time, so the adapter always receives every
        // attached file in order.
        for (int i = 0; i <listMap.size() ; i++) {
            images.add((MediaFile) listMap.get(i).get("file"));
        }
        mAdapter.setList(images);
        // Upload routing is by the file's extension: mp4, m4a or mp3. Anything else goes to the
        // image upload.
        if(mediaFile.getPath().toLowerCase().endsWith(".mp4")){
            // The id goes as a string with the extension label, and the return keeps the image
            // upload below from also running; for example "clip.MP4" lowercases to match ".mp4".
            LongVideoUploading.getInstance().uploadMp4(id+"" ,mediaFile.getPath(),"mp4");
            return;

        }
        if(mediaFile.getPath().toLowerCase().endsWith(".m4a")){
            LongVideoUploading.getInstance().uploadMp4(id+"" ,mediaFile.getPath(),"m4a");
            return;
        }
        if(mediaFile.getPath().toLowerCase().endsWith(".mp3")){
            LongVideoUploading.getInstance().uploadMp4(id+"" ,mediaFile.getPath(),"mp3");
            return;
        }
        // Any other path, such as the camera's ".jpg", is uploaded through the presenter, and the
        // outcome arrives in uploadImageSuccess or uploadImageFail.
        taskReviewPresenter.uploadPicture1(new File(mediaFile.getPath()),id+"");
    }


    @Override
    public void uploadImageSuccess(String url) {
        // The loading dialog was already dismissed when the task was created, so the upload
        // callbacks only show toasts.
        ToastUtil.show("上传成功!");
        LogUtil.d("上传返回+" + url);
        urlList.add(url);
        LogUtil.d("wxl" + new Gson().toJson(urlList));

    }

    @Override
    public void uploadImageFail(int code,String errorDesc) {
        ToastUtil.show(errorDesc);
    }

    @Override
    public void createReviewTaskFail(int code, String errorDesc) {
        // On failure the file stays in fileMap but nothing is added to listMap, so no id for it is
        // submitted.
        dismissLoadingDialog();
        ToastUtil.show(errorDesc);
    }
    //获取SD卡路径
    public static String getSDPath() {
        File sdDir = null;
        // Returns the external storage root only when its state is MEDIA_MOUNTED; saveFile checks
        // that state before it calls this.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    private File saveFile(Bitmap bm, String fileName){
        File myFile=null;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        try{
            // Files go into a "taskReview" folder under the storage root; mkdir creates only that
            // last folder level.
            String path = getSDPath()+ "/taskReview/";
            File file = new File(path);
            if (!file.exists()){
                file.mkdir();
            }
            myFile = new File(path+fileName);
            // try-with-resources closes the stream even when compress or flush throws; JPEG
            // quality is 80 out of 100.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myFile))) {
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            }
        }catch (FileNotFoundException e) {
            e.printStackTrace();
            // Resetting myFile to null on failure is what lets the caller tell a failed write
            // apart from a saved file.
            myFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            myFile = null;
        }
        return myFile;
    }

    @OnClick({R.id.add_review_comment_bt})
    public void onClick(View view) {
        if (view.getId() == R.id.add_review_comment_bt) {
            // Empty text blocks submission, but attachments are optional, so an empty listMap
            // sends an empty ids list.
            if(TextUtils.isEmpty(editText.getText().toString())){
                ToastUtils.showShort("点评内容不能为空!");
                return;
            }
            showLoadingDialog();
            List<Integer> idsList = new ArrayList<>();
            for (int i = 0; i <listMap.size() ; i++) {
                idsList.add((Integer) listMap.get(i).get("id"));
            }
            LogUtil.d("返回idsList" + new Gson().toJson(idsList));
            // taskId and studentId are read from the extras of the Intent that started this
            // activity.
            taskReviewPresenter.addReview(getIntent().getStringExtra("taskId"),
                    getIntent().getStringExtra("studentId"),
                    editText.getText().toString(),idsList);
        }
    }

    @Override
    public void addReviewSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.show("添加点评成功!");
        // The activity closes only on success; on failure it stays open with its attachments, so
        // the user can submit again.
        finish();

    }

    @Override
    public void addReviewFail(int code, String errorDesc) {
        dismissLoadingDialog();
        ToastUtil.show(errorDesc);
    }
    /**
     * Drops the entry at the given grid position so that its id is no longer submitted; a position
     * outside listMap throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        LogUtil.d("remove-idsList"+ new Gson().toJson(listMap));
        listMap.remove(position);
    }
}
