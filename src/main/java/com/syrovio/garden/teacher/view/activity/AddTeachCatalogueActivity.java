/*
 * Lets a user name a teaching catalogue entry and attach one media item, taken from an album, the
 * camera, an audio chooser or a PDF file chooser. Tapping the grid's add tile opens a dialog, and
 * each dialog choice launches an outside activity with its own request code. onActivityResult
 * turns the returned data into a MediaFile, keeps it in listMap and rebuilds the grid adapter from
 * listMap. The radio group sets type, which picks the dialog mode and whether the album shows
 * images or videos. Save checks that the name is not empty, then gathers the ids held in listMap
 * into a list.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.DensityUtil;
import com.syrovio.garden.teacher.util.FileUtil;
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
import com.google.gson.Gson;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：添加教学目录
 */
public class AddTeachCatalogueActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.catalogue_name_edit)
    EditText nameEdit;
    @BindView(R.id.jc_radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private GridImageAdapter mAdapter;

    /**
     * Holds the current pick keyed by a timestamp string; onActivityResult clears it before each
     * put, so it has at most one entry.
     */
    private Map fileMap = new HashMap();
    /**
     * Each entry is a map with "file" (a MediaFile) and "id" (a string); it is cleared on every
     * successful result, so a new pick replaces the old one.
     */
    private List<Map> listMap = new ArrayList();
    private CameraDialog dialog = null;
    /**
     * Caps the grid adapter at one item, matching the album picker's max count of one.
     */
    private int maxSelectNum = 1;

    /**
     * Media kind chosen in the radio group: 0 video, 1 audio, 2 image, 3 pdf; it stays 0 until
     * onCheckedChanged changes it.
     */
    private int type = 0;
    /**
     * These request codes tell onActivityResult which launcher returned, and each branch there
     * reads the result data differently.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final int Camera_SELECT_IMAGES_CODE = 2;
    private static final int Camera_SELECT_VIDEO_CODE = 3;
    private static final int Camera_SELECT_Audio_CODE = 4;
    private static final int FILE_SELECT_CODE = 5;
    /**
     * initPicker overwrites these two only for type 0 or 2; for types 1 and 3 the album keeps the
     * last values, which start as video-only.
     */
    private boolean isShowImage = false;
    private String title = "相册与视频";
    //根据文件部分类型选择相应的mime
    private String PDF = "application/pdf";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_add_teach_catalogue);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.add_jc_catalogue);
    }

    @Override
    protected void obtainData() {
        // The spacing decoration below gets its own spanCount of 4, which must match the manager's
        // four columns for the gaps to line up.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        int spanCount = 4;
        int spacing = DensityUtil.dp2px(mContext, 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        // Passing onAddPicClickListener makes the adapter's add tile open the source dialog.
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        // Taps on existing grid items do nothing.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The dialog mode string is type + 2, e.g. video (0) gives "2" and pdf (3) gives "5";
            // the lambda's own type parameter below shadows the field and holds the clicked
            // option.
            dialog = new CameraDialog(mContext, (type + 2) + "");
            dialog.show();
            dialog.setOnClickListener((v, type) -> {
                if (type == CameraDialog.ClickType.ALBUM) {
                    initPicker();
                } else if (type == CameraDialog.ClickType.CAMERA) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Starts the capture only if some app can handle the intent, so a device
                    // without a camera app does not hit ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, Camera_SELECT_IMAGES_CODE);
                    }
                } else if (type == CameraDialog.ClickType.CAMERA_VIDEO) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, Camera_SELECT_VIDEO_CODE);
                    }
                } else if (type == CameraDialog.ClickType.CAMERA_Audio) {
                    // The chooser lists only content of type "audio/amr".
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/amr");
                    Intent intent2 = Intent.createChooser(intent, null);
                    startActivityForResult(intent2, Camera_SELECT_Audio_CODE);
                } else if (type == CameraDialog.ClickType.FILE) {
                    //调用文件选择器
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{PDF});
                    // If no file manager can handle the intent, the user sees a toast instead of a
                    // crash.
                    try {
                        startActivityForResult(Intent.createChooser(intent, "选择文件上传"), FILE_SELECT_CODE);
                    } catch (ActivityNotFoundException ex) {
                        ToastUtil.show("请安装一个文件管理器.");
                    }
                }

            });
        }
    };

    private void initPicker() {
        // Type 0 opens a video-only album titled "所有视频", and type 2 opens an image-only one titled
        // "所有图片".
        if (type == 0) {
            isShowImage = false;
            title = "所有视频";
        } else if (type == 2) {
            isShowImage = true;
            title = "所有图片";
        }
        ImagePicker.getInstance().setTitle(title).showImage(isShowImage)
                .showVideo(!isShowImage).setMaxCount(1)
                .setImageLoader(new GlideLoader()).start(this, REQUEST_SELECT_IMAGES_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick leaves the current selection and
        // grid as they were.
        if (resultCode == RESULT_OK) {
            long date = new Date().getTime();
            // The current time in milliseconds, as a string, keys fileMap and names a saved photo,
            // e.g. "12345" becomes "12345.jpg".
            String timeKey = date + "";
            String filePath = "";
            // Both maps are cleared here, so any pick replaces the previous one instead of adding
            // to it.
            fileMap.clear();
            listMap.clear();
            LogUtil.d("wxl data" + data.toString());
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                /*单独调用相册*/
                List<MediaFile> mediaFilelist = (List<MediaFile>) data.getSerializableExtra("selectItems");
                // The album returns a list under "selectItems"; only its first element is kept,
                // since the picker was limited to one.
                fileMap.put(timeKey, mediaFilelist.get(0));
            } else {
                /*单独调用拍摄的照片视频*/
                if (requestCode == Camera_SELECT_IMAGES_CODE) {
                    /*单独调用拍摄,保存图片*/
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");
                    // The bitmap comes from the "data" extra (a thumbnail, as no output URI was
                    // given) and is saved as timeKey.jpg; if saving fails the method returns with
                    // both maps already cleared and the grid untouched.
                    File photo = FileUtil.saveFile(bmp, timeKey + ".jpg");
                    if (photo == null) {
                        return;
                    }
                    filePath = photo.getPath();
                    LogUtil.d("wxl filePath" + filePath);
                } else if (requestCode == Camera_SELECT_VIDEO_CODE) {
                    // Video and audio both resolve their returned Uri to a path with
                    // FileUtil.getFilePathByUri.
                    Uri uri = data.getData();
                    //通过Uri或得路径
                    filePath = FileUtil.getFilePathByUri(mContext, uri);
                    LogUtil.d("wxl filePath" + filePath);
                } else if (requestCode == Camera_SELECT_Audio_CODE) {
                    Uri uri = data.getData();
                    filePath = FileUtil.getFilePathByUri(mContext, uri);
                    LogUtil.d("wxl filePath" + filePath);
                } else if (requestCode == FILE_SELECT_CODE) {
                    Uri uri = data.getData();
                    // The PDF branch uses a different helper, getRealPathFromUri, to turn the Uri
                    // into a path.
                    filePath = FileUtil.getRealPathFromUri(mContext, uri);
                    LogUtil.d("wxl filePath" + filePath);
                }

                // Every non-album source is wrapped in a new MediaFile with only its path set; a
                // request code that matches no branch leaves the path "".
                List<MediaFile> mediaFileList = new ArrayList<>();
                MediaFile picfile = new MediaFile();
                picfile.setPath(filePath);
                mediaFileList.add(picfile);

                fileMap.put(timeKey, mediaFileList.get(0));
            }
            // Reads back the entry just stored and records it with the fixed id "1".
            MediaFile mediaFile = (MediaFile) fileMap.get(timeKey);
            Map mapFile = new HashMap();
            mapFile.put("file", mediaFile);
            mapFile.put("id", 1 + "");
            listMap.add(mapFile);

            // The grid list is rebuilt from listMap, so the grid shows exactly what listMap holds.
            List<MediaFile> mediaFileList1 = new ArrayList<>();
            mediaFileList1.clear();
            for (int i = 0; i < listMap.size(); i++) {
                mediaFileList1.add((MediaFile) listMap.get(i).get("file"));
            }
            mAdapter.setList(mediaFileList1);
        }
    }

    /**
     * 获取SD卡路径
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        return sdDir.toString();
    }

    @OnClick({R.id.add_jc_save_bt})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.add_jc_save_bt) {
            // An empty name stops the save with a toast before the loading dialog appears.
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                ToastUtils.showShort("教材目录名称不能为空!");
                return;
            }
            showLoadingDialog();
            List<Integer> idsList = new ArrayList<>();
            // Each stored "id" string is parsed to an int, so a non-numeric id would throw
            // NumberFormatException.
            for (int i = 0; i < listMap.size(); i++) {
                // ids are stored as strings
                int id = Integer.parseInt(String.valueOf(listMap.get(i).get("id")));
                idsList.add(id);
            }
            LogUtil.d("返回idsList" + new Gson().toJson(idsList));
        }
    }

    /**
     * Logs listMap as JSON and then removes the entry at pos; pos must be below listMap's size, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void remove(   int pos) {
        LogUtil.d("remove-idsList" + new Gson().toJson(listMap));
        listMap.remove(pos);
    }

    @Override
    protected void initEvent() {
        radioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id outside these four cases leaves type unchanged.
        switch (checkedId) {
            case R.id.video_radio:
                type = 0;//video
                break;
            case R.id.audio_radio:
                type = 1;
                break;
            case R.id.image_radio:
                type = 2;
                break;
            case R.id.pdf_radio:
                type = 3;
                break;
        }
    }

}
