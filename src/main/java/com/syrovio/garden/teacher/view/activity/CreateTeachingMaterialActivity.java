/*
 * A form screen for one teaching material: the user sets cover and detail images, an instrument,
 * name, author, type, format, the sfyxxz flag and an introduction, attaches files, and then
 * submits. On start it asks the presenter for the format and type option lists and subscribes to
 * FileSizeModel.publish, which sets the MP3 and PDF size caps. When the intent extra "stu" equals
 * "edit", it also loads the existing record into the form. Picked files go from onActivityResult
 * through setDataFile and setDataFile1 into listMap, list and files. A new material is uploaded
 * directly after condition() passes, while an edit first calls editStatus and uploads from its
 * callback.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.PianoPurposeEntity;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.model.net.FileSizeModel;
import com.syrovio.garden.teacher.presenter.TeachMaterialPresenter;
import com.syrovio.garden.teacher.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.teacher.util.CreateTeachingUploading;
import com.syrovio.garden.teacher.util.DensityUtil;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FileSizeUtil;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.MusSelectionHttpUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.GridImageAdapter;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.MyUploadPicPopView;
import com.syrovio.garden.teacher.view.widget.MyUploadPicPopupWindow;
import com.syrovio.garden.teacher.view.widget.dialog.CommonBottomDialog;
import com.example.upload.CameraDialog;
import com.example.upload.FullyGridLayoutManager;
import com.example.upload.GlideLoader;
import com.example.upload.ImagePicker;
import com.example.upload.bean.MediaFile;
import com.example.upload.filepicker.activity.AudioPickActivity;
import com.example.upload.filepicker.activity.NormalFilePickActivity;
import com.example.upload.filepicker.filter.entity.AudioFile;
import com.example.upload.filepicker.filter.entity.NormalFile;
import com.google.gson.Gson;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Acts as the presenter's view callback, as the instrument picker's item listener and as the
 * listener for the radio group.
 */
public class CreateTeachingMaterialActivity extends BaseActivity implements MusSelectionHttpUtil.OnClickItemListener, ITeachMaterialView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_small)
    ImageView smallIcon;
    @BindView(R.id.jc_iv_big)
    ImageView bigIcon;

    @BindView(R.id.jc_edit_name)
    TextView nameTv;
    @BindView(R.id.jc_edit_author_name)
    TextView authorTv;
    @BindView(R.id.jc_type_tv)
    TextView jcTypeTv;
    @BindView(R.id.jc_format_tv)
    TextView formatTv;
    @BindView(R.id.jc_grounding_stu_tv)
    TextView groundStuTv;
    @BindView(R.id.jc_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.jc_music_tv)
    TextView musicTv;
    @BindView(R.id.jc_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.allow_radio)
    RadioButton allowBtn;
    @BindView(R.id.not_allow_radio)
    RadioButton noAllowBtn;
    @BindView(R.id.update_jc_result_line)
    AutoLinearLayout resultLine;
    @BindView(R.id.update_jc_result_tv)
    TextView resultTv;

    /**
     * Set either by the instrument picker callback or from the loaded record's catalog type, and
     * passed as the first argument to both create and update.
     */
    private String musicCode = "";
    private MusSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * Copied into groundingStuList by obtainData; the chosen entry is only shown in groundStuTv
     * and is not passed to create or update.
     */
    private String[] groundingArray = {"上架", "下架"};
    private List<String> groundingStuList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();
    /**
     * Keyed by the timeStr of the result being handled; setDataFile1 reads back the entry for the
     * current timeStr, so the put must happen first and under that same key.
     */
    private Map fileMap=new HashMap<>();
    /**
     * Each element is a map with the single key "file" holding a MediaFile, in the grid's order;
     * remove() and setDataFile1 both index and rebuild from it, so it is the source of truth for
     * attachments.
     */
    private List<Map> listMap=new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;

    private Intent intent;
    /**
     * onActivityResult matches these codes. The PDF and audio pickers use the literal codes 100
     * and 101, and the text editors use 1012, 1013 and 1015.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final int Camera_SELECT_IMAGES_CODE = 2;
    private static final int Camera_SELECT_VIDEO_CODE = 3;
    private static final int Camera_SELECT_Audio_CODE = 4;
    private static final int FILE_SELECT_CODE = 5;
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;//裁剪
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private String PDF = "application/pdf";

    private CameraDialog dialog = null;
    /**
     * Limits the grid adapter, while every picker launched here asks for only one item at a time.
     */
    private int maxSelectNum = 100;
    private DynamicPermission dynamicPermission;
    /**
     * Kept so onDestroy can unsubscribe from the size-limit stream.
     */
    private Subscription subscription;
    private TeachMaterialPresenter teachMaterialPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_create_teaching_material);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.create_jc);
        // The callback passed here is empty; the only effect is that the permission request starts
        // during initView.
        dynamicPermission = new DynamicPermission(mContext, () -> {
        });
        dynamicPermission.getPermissionStart();
        teachMaterialPresenter = new TeachMaterialPresenter(this);
        instrumentSelectionHttpUtil = new MusSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();

        // Holds the current epoch milliseconds as text. It is used in the popup image path
        // "/<millis>.jpg", in saved file names and as the fileMap key, and it is renewed on every
        // successful result so each pick gets its own key.
        timeStr=""+new Date().getTime();
        // Both lists load asynchronously; until getTeachStyleSuccess arrives, the format picker
        // shows the "no data" toast instead of opening.
        teachMaterialPresenter.getTeachStyle();

        teachMaterialPresenter.getTeachType();

        // Each emission replaces sizeList and reads only the entries named exactly "MP3" and
        // "PDF", parsing their values as doubles. Until an emission arrives both caps stay 0, so
        // the checks in onActivityResult reject any picked audio or PDF whose measured size is
        // above 0.
        subscription = FileSizeModel.publish.subscribe(guideBaseEntities -> {
            if (guideBaseEntities != null) {
                sizeList = new ArrayList<>();
                sizeList = Arrays.asList(guideBaseEntities);
                for (GuideBaseEntity entity : sizeList) {
                    if (entity.getName().equals("MP3")) {
                        mp3MaxSize = Double.parseDouble(entity.getValue());
                    }else if (entity.getName().equals("PDF")){
                        pdfMaxSize = Double.parseDouble(entity.getValue());
                    }
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        // Clearing first keeps the two status entries from piling up if obtainData runs again.
        groundingStuList.clear();
        for (String str : groundingArray) {
            groundingStuList.add(str);
        }

        // Four columns with 8dp spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(CreateTeachingMaterialActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dp2px(mContext, 8), false));
        mAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        // A null path shows a "not uploaded yet" toast. Any path that contains "pdf" anywhere
        // opens the PDF viewer, titled with the folder name. Everything else opens the image and
        // video viewer.
        mAdapter.setOnItemClickListener((v, position) -> {
            //预览图片 、视频 、音频
            if (list.get(position).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else if (list.get(position).getPath().contains("pdf")){//PDF
                intent = new Intent(mContext, LookPdfActivity.class);
                intent.putExtra("url", list.get(position).getPath());
                intent.putExtra("name", list.get(position).getFolderName());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                intent.putExtra("path", list.get(position).getPath());
                startActivity(intent);
            }
        });

        // Edit mode only; the loading dialog shown here is dismissed by whichever details callback
        // arrives.
        if (getIntent().getStringExtra("stu") != null && getIntent().getStringExtra("stu").equals("edit")){
            showLoadingDialog();
            teachMaterialPresenter.getTeachMaterialManageDetails(getIntent().getStringExtra("id"));
        }
    }

    @Override
    public void getTeachMaterialDetailsManageSuccess(TeachMaterialCatalogueEntity data) {
        dismissLoadingDialog();
        if (data != null){
            teachId = data.getId();
            musicCode = data.getCatalogType();
            GlideUtil.displayImg(mContext,data.getDetailImageUrl(),bigIcon,R.drawable.zwbanner);
            GlideUtil.displayImg(mContext,data.getCoverImageUrl(),smallIcon,R.drawable.zwone);
            cover = 1;
            details = 1;
            musicTv.setText(data.getCatalogName());
            nameTv.setText(data.getName());
            authorTv.setText(data.getAuthor());
            jcTypeTv.setText(data.getDataTypeName());
            formatTv.setText(data.getDataStyleName());
            teachStyle = data.getDataStyle();
            teachType = data.getDataType();
            if (data.getSfyxxz() == 1){
                noAllowBtn.setChecked(true);
            }else if (data.getSfyxxz() == 0){
                allowBtn.setChecked(true);
            }
            sfyxxz = "" + data.getSfyxxz();
            introduceTv.setText(data.getDataRemark());
            if (data.getDataReviewInfo() != null && !TextUtils.isEmpty(data.getDataReviewInfo().getReviewMessage())){
                resultLine.setVisibility(View.VISIBLE);
                resultTv.setText(data.getDataReviewInfo().getReviewMessage());
            }
            // Server files keep their absolute URL as the path, which later keeps them out of
            // files because those paths contain "http".
            fileList = data.getFileList();
            showFileIdList.clear();
            list.clear();
            for (int i=0;i<fileList.size();i++){
                showFileIdList.add(fileList.get(i).getFileId());
                MediaFile mediaFile = new MediaFile();
                mediaFile.setPath(fileList.get(i).getAbsolutePath());
                mediaFile.setFolderName(fileList.get(i).getFileName());
                Map map=new HashMap<>();
                map.put("file",mediaFile);
                listMap.add(map);
                list.add(mediaFile);
            }
            mAdapter.setList(list);
        }
    }

    @Override
    public void getTeachMaterialDetailsManageFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    /**
     * Unsubscribes so the size stream stops calling back into this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    //选择照片流程
    private void initPicker() {
        // Lets the user choose one image or video, returned under REQUEST_SELECT_IMAGES_CODE with
        // the selection in the "selectItems" extra.
        ImagePicker.getInstance().setTitle("相册与视频").
                showImage(true).showVideo(true).
                setMaxCount(1).
                setImageLoader(new GlideLoader()).
                start(CreateTeachingMaterialActivity.this, REQUEST_SELECT_IMAGES_CODE);
    }


    /**
     * The grid's add tile opens a chooser. Album goes to initPicker, camera goes to
     * ACTION_IMAGE_CAPTURE (code 2), audio goes to AudioPickActivity (code 101) with recording
     * allowed, and file goes to NormalFilePickActivity (code 100) limited to the "pdf" suffix.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        dialog = new CameraDialog(mContext, "6");
        dialog.show();
        dialog.setOnClickListener((v, type) -> {

            if (type == CameraDialog.ClickType.ALBUM) {
                initPicker();

            } else if (type == CameraDialog.ClickType.CAMERA) {
                Intent intent0 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without this check, a device with no camera app would throw
                // ActivityNotFoundException; here the tap simply does nothing.
                if (intent0.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent0, Camera_SELECT_IMAGES_CODE);
                }
            } else if (type == CameraDialog.ClickType.CAMERA_Audio) {
                Intent intent = new Intent(mContext, AudioPickActivity.class);
                intent.putExtra("MaxSelectNum", 1);
                intent.putExtra("IsNeedRecorder", true);
                startActivityForResult(intent, 101);
            } else if (type == CameraDialog.ClickType.FILE) {
                String[] arr = new String[1];
                arr[0] = "pdf";
                Intent intent = new Intent(mContext, NormalFilePickActivity.class);
                intent.putExtra("MaxSelectNum", 1);
                intent.putExtra("mSuffix", arr);
                startActivityForResult(intent, 100);
            }
        });
    };

    @Override
    protected void initEvent() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.jc_auther_rel, R.id.jc_big_image_rel, R.id.jc_format_rel, R.id.jc_grounding_stu_rel,
            R.id.small_image_rel, R.id.jc_music_rel, R.id.jc_name_rel, R.id.jc_type_rel, R.id.jc_introduce_btn,R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jc_auther_rel:
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", authorTv.getText().toString());
                intent.putExtra("type", "jc_author");
                startActivityForResult(intent, 1013);
                break;

            case R.id.jc_big_image_rel:
                // iconType 0 sends the next chosen or cropped image to the detail slot; showImages
                // and the crop branch read it.
                iconType = 0;
                MyUploadPicPopupWindow.showChoosePopUpWindow(
                        mContext, this, "/" + timeStr + ".jpg");
                break;

            case R.id.jc_format_rel:
                if(teachStyleList.size()>0){
                    new CommonBottomDialog(mContext, "请选择教材格式", "", formatList, (dialog, holder, position) -> {
                        dialog.dismiss();
                        // formatList is built in the same order as teachStyleList, so position
                        // maps the shown name to its entity's value.
                        teachStyle = "" + teachStyleList.get(position).getValue();
                        formatTv.setText(formatList.get(position));
                    }).show();
                }else {
                    ToastUtil.show("暂无数据");
                }
                break;

            case R.id.jc_grounding_stu_rel:
                new CommonBottomDialog(mContext, "请选择上架状态", "", groundingStuList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    groundStuTv.setText(groundingStuList.get(position));
                }).show();
                break;

            case R.id.small_image_rel:
                iconType = 1;
                MyUploadPicPopupWindow.showChoosePopUpWindow(mContext, this, "/" + timeStr + ".jpg");
                break;

            case R.id.jc_music_rel:
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                instrumentSelectionHttpUtil.setOnClickItemListener(CreateTeachingMaterialActivity.this);
                break;

            case R.id.jc_name_rel:
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", nameTv.getText().toString());
                intent.putExtra("type", "jc_name");
                startActivityForResult(intent, 1012);
                break;

            case R.id.jc_type_rel:
                new CommonBottomDialog(mContext, "请选择教材类型", "", typeList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    // Relies on typeList and teachTypeList sharing indexes in the same way as the
                    // format lists.
                    teachType = "" + teachTypeList.get(position).getValue();
                    jcTypeTv.setText(typeList.get(position));
                }).show();
                break;

            case R.id.jc_introduce_btn:
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", introduceTv.getText().toString());
                intent.putExtra("type", "jc_introduce");
                startActivityForResult(intent, 1015);
                break;

            case R.id.next_btn:
                // In edit mode, editStatus runs first and the upload happens in editStatusSuccess
                // or editStatusFail. For a new material, createTeaching is called and the
                // confirmation dialog appears at once without waiting for a result; tapping its
                // button dismisses the loading dialog and finishes the screen.
                if (condition()){
                    LogUtil.d("wxl-files" + new Gson().toJson(files));
                    showLoadingDialog();
                    if (getIntent().getStringExtra("stu") != null && getIntent().getStringExtra("stu").equals("edit")){
                        teachMaterialPresenter.editStatus(teachId);
                    }else {
                        CreateTeachingUploading.getInstance().createTeaching(musicCode, nameTv.getText().toString(),
                                authorTv.getText().toString(), teachType, teachStyle, sfyxxz, introduceTv.getText().toString(),
                                coverFile, detailsFile, files);
                        tsContent = "    教材创建已提交，等待审核   ";
                        new BaseDialog.Builder(mContext).setTitle("温馨提示").setMessage(tsContent).setNegativeButton("确定", (dialog, whichButton) -> {
                            dialog.dismiss();
                            dismissLoadingDialog();
                            finish();
                        }).create().show();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. A cover passes
     * if there is a new local file or the flag loaded in edit mode. The instrument must be
     * non-empty and must not be the "all instruments" label. Author and introduction are not
     * checked.
     */
    public boolean condition(){
        if (coverFile == null && cover == 0){
            ToastUtil.show("请上传教材封面图片");
            return false;
        }else if (detailsFile == null && details == 0){
            ToastUtil.show("请上传教材详情图片");
            return false;
        }else if (TextUtils.isEmpty(musicTv.getText().toString()) || musicTv.getText().toString().equals("所有乐器")){
            ToastUtil.show("请选择乐器(不要选择所有乐器)");
            return false;
        }else if (TextUtils.isEmpty(nameTv.getText().toString())){
            ToastUtil.show("请输入教材名称");
            return false;
        }else if (TextUtils.isEmpty(jcTypeTv.getText().toString())){
            ToastUtil.show("请选择教材类型");
            return false;
        }else if (TextUtils.isEmpty(formatTv.getText().toString())){
            ToastUtil.show("请选择教材格式");
            return false;
        }
        return true;
    }

    /**
     * Sends the image to the system crop action with a 1:1 aspect and a 300 by 500 output. The
     * bitmap comes back inline in the "data" extra and is handled under CODE_RESULT_REQUEST.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
           // A fresh key makes this result's fileMap entry and saved file name distinct from
           // earlier ones.
           timeStr= ""+new Date().getTime();
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://相册
                    if (MyUploadPicPopView.hasSdcard()) {
                        Uri uris = data.getData();
                        // A URI that cannot be resolved to a path yields an empty string and is
                        // ignored without a toast.
                        String path = FileUtil.getFilePathByUri(
                                this, uris);
                        if (!TextUtils.isEmpty(path))
                            showImages(path);
                    } else
                        ToastUtil.show("设备没有SD卡！");
                    break;

                case CODE_CAMERA_REQUEST:
                    showImages(MyUploadPicPopView.fileUri.getAbsolutePath());
                    break;

                case CODE_RESULT_REQUEST:
                    // Saves the cropped bitmap as "<timeStr>.jpg". A null file stops here and
                    // leaves both images unchanged; otherwise the bitmap goes to the slot chosen
                    // by iconType.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = bundle.getParcelable("data");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                        //创建 File 文件路径
                        File cropped = FileUtil.saveFile(bitmap, timeStr + ".jpg");
                        if (cropped == null) {
                            break;
                        }
                        // A detail image also fills the cover when no cover exists yet, but
                        // choosing a cover never touches the detail slot.
                        if (iconType == 0) {
                            details = 1;
                            detailsFile = cropped;
                            bigIcon.setImageBitmap(bitmap);
                            //如果封面路径是空，则设置详情图片为封面
                            if (cover == 0) {
                                cover = 1;
                                coverFile = cropped;
                                smallIcon.setImageBitmap(bitmap);
                            }
                        } else {
                            cover = 1;
                            smallIcon.setImageBitmap(bitmap);
                            coverFile = cropped;
                        }
                    }
                    break;

                case Camera_SELECT_IMAGES_CODE://相机拍照的
                    // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail in
                    // the "data" extra, and that thumbnail is what gets saved and attached.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File file = FileUtil.saveFile(bitmap, timeStr + ".jpg");
                    if (file == null) {
                        break;
                    }
                    //创建 File 文件路径
                    filePath = file.getPath();
                    setDataFile();
                    setDataFile1();
                    break;

                case Camera_SELECT_VIDEO_CODE:
                    Uri videoUri = data.getData();
                    filePath = FileUtil.getFilePathByUri(mContext, videoUri);
                    setDataFile();
                    setDataFile1();
                    break;

                case Camera_SELECT_Audio_CODE:
                    Uri audioUri = data.getData();
                    filePath = FileUtil.getRealPathFromUri(mContext, audioUri);
                    setDataFile();
                    setDataFile1();
                    break;

                case 101://音频
                    // Returning before setDataFile means an oversized file is never added. The
                    // size measured with unit argument 3 is compared with mp3MaxSize, which the
                    // toast reports as MB.
                    List<AudioFile> audios = data.getParcelableArrayListExtra("ResultPickAudio");
                    if (audios.size() > 0) {
                        filePath = audios.get(0).getPath();
                        fileName = audios.get(0).getName();
                        fileSize = audios.get(0).getSize();
                        LogUtil.d("wxl 文件大小"+FileSizeUtil.getFileOrFilesSize(filePath,3));
                        if(FileSizeUtil.getFileOrFilesSize(filePath,3) > mp3MaxSize){
                            ToastUtil.show("文件过大，上传最大可传"+mp3MaxSize+"MB,请重新上传!");
                            return;
                        }
                    }
                    setDataFile();
                    setDataFile1();
                    break;

                case REQUEST_SELECT_IMAGES_CODE://图库选择的 文件
                    // The picker's first MediaFile is stored as is, skipping setDataFile, so
                    // filePath and fileName keep their previous values and only the log lines in
                    // setDataFile1 read them.
                    fileMap.put(timeStr, ((List) data.getSerializableExtra("selectItems")).get(0));
                    setDataFile1();
                    break;

                case FILE_SELECT_CODE://文件系统选择的
                    Uri uri1 = data.getData();
                    // 得到是真实路径
                    filePath = FileUtil.getRealPathFromUri(mContext, uri1);
                    setDataFile();
                    setDataFile1();
                    break;

                case 100://pdf
                    // Same flow as audio, but checked against pdfMaxSize.
                    ArrayList<NormalFile> pdfFiles = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (pdfFiles.size() > 0) {
                        filePath = pdfFiles.get(0).getPath();
                        fileName = pdfFiles.get(0).getName();
                        fileSize = pdfFiles.get(0).getSize();
                        LogUtil.d("wxl 文件大小"+FileSizeUtil.getFileOrFilesSize(filePath,3));
                        if(FileSizeUtil.getFileOrFilesSize(filePath,3) > pdfMaxSize){
                            ToastUtil.show("文件过大，上传最大可传"+pdfMaxSize+"MB,请重新上传!");
                            return;
                        }
                    }
                    setDataFile();
                    setDataFile1();
                    break;
            }
        } else {
            //修改教材名称 作者
            if (resultCode == 1012 && requestCode == 1012) {
                // An empty returned value leaves the current text unchanged.
                jcName = data.getStringExtra("name");
                if (!TextUtils.isEmpty(jcName))
                    nameTv.setText(jcName);
            } else if (resultCode == 1013 && requestCode == 1013) {
                jcAuthor = data.getStringExtra("author");
                if (!TextUtils.isEmpty(jcAuthor))
                    authorTv.setText(jcAuthor);
            } else if (resultCode == 1015 && requestCode == 1015) {
                jcIntroduce = data.getStringExtra("introduce");
                if (!TextUtils.isEmpty(jcIntroduce)) {
                    // Unhides the introduction view the first time text is set.
                    introduceTv.setVisibility(View.VISIBLE);
                    introduceTv.setText(jcIntroduce);
                }
            }
        }
    }

    /**
     * Set to 1 once an image fills the slot, locally or from the loaded record; condition()
     * accepts either this flag or a non-null file.
     */
    private int cover = 0;
    private int details = 0;
    /**
     * Limits taken from FileSizeModel, compared against sizes in the unit the toasts call MB.
     */
    private double mp3MaxSize = 0;
    private double pdfMaxSize = 0;

    /**
     * Wraps the current fileName and filePath in a MediaFile and stores it in fileMap under
     * timeStr, ready for setDataFile1.
     */
    private void setDataFile() {
        List<MediaFile> list = new ArrayList<>();
        MediaFile mediaFile = new MediaFile();
        mediaFile.setName(fileName);
        mediaFile.setPath(filePath);
        list.add(mediaFile);
        fileMap.put(timeStr,list.get(0));
    }

    /**
     * Appends the entry for the current timeStr to listMap, then rebuilds list and files from it.
     * Only paths without "http" become Files; for example, listMap holding a server URL and a
     * local "/storage/a.mp3" gives files = [a.mp3]. Finally the grid is refreshed.
     */
    private void setDataFile1() {
        MediaFile mediaFile= (MediaFile) fileMap.get(timeStr);
        Map map=new HashMap<>();
        map.put("file",mediaFile);
        listMap.add(map);

        list.clear();
        for (int i=0;i<listMap.size();i++){
            list.add((MediaFile) listMap.get(i).get("file"));
        }
        files.clear();
        for (int i=0;i<list.size();i++){
            if (!list.get(i).getPath().contains("http")) {
                files.add(new File(list.get(i).getPath()));
            }
        }

        LogUtil.d("wxl filePath"+filePath);
        LogUtil.d("wxl size"+FileSizeUtil.getFileOrFilesSize(filePath,3));
        LogUtil.d("wxl-files"+new Gson().toJson(files));
        mAdapter.setList(list);
    }

    /**
     * Written by the two image rows and read when an image comes back.
     */
    private int iconType = 0;//0:大图 1：小图
    private String jcName = "";
    private String jcAuthor = "";
    private String jcIntroduce = "";
    private String timeStr = "";
    private String filePath = "";
    private String fileName = "";
    private long fileSize;
    private List<GuideBaseEntity> sizeList=new ArrayList<>();

    /**
     * Backs the grid and its click handler; it is rebuilt from listMap rather than edited in
     * place.
     */
    private List<MediaFile> list = new ArrayList<>();
    private List<TeachMaterialCatalogueEntity.FileListDTO> fileList = new ArrayList<>();

    /**
     * Applies a chosen image by path, following the same slot rule as the crop branch, with Glide
     * loading the preview.
     */
    private void showImages(String filepath) {
        if (iconType == 0) {
            details = 1;
            detailsFile = new File(filepath);
            GlideUtil.displayImg(mContext, filepath, bigIcon, R.drawable.zwbanner);
            if (cover == 0) {
                cover = 1;
                coverFile = new File(filepath);
                GlideUtil.displayImg(mContext, filepath, smallIcon, R.drawable.zwone);
            }
        } else {
            cover = 1;
            GlideUtil.displayImg(mContext, filepath, smallIcon, R.drawable.zwone);
            coverFile = new File(filepath);
        }
    }

    /**
     * Each name list is filled in the same order as its entity list, so one position indexes both.
     */
    private List<PianoPurposeEntity> teachStyleList = new ArrayList<>();
    private List<String> formatList = new ArrayList<>();
    private List<PianoPurposeEntity> teachTypeList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();

    @Override
    public void onClickItem(String musicCode) {
        this.musicCode = musicCode;
    }

    @Override
    public void getTeachStyleSuccess(PianoPurposeEntity[] data) {
        teachStyleList = new ArrayList<>();
        teachStyleList = Arrays.asList(data);
        formatList.clear();
        for (int i = 0; i < teachStyleList.size(); i++) {
            formatList.add(teachStyleList.get(i).getName());
        }
    }

    @Override
    public void getTeachStyleFail(int code, String msg) {
        LogUtil.d(msg);
    }

    @Override
    public void getTeachTypeSuccess(PianoPurposeEntity[] data) {
        teachTypeList = new ArrayList<>();
        teachTypeList = Arrays.asList(data);
        typeList.clear();
        for (int i = 0; i < teachTypeList.size(); i++) {
            typeList.add(teachTypeList.get(i).getName());
        }
    }

    @Override
    public void getTeachTypeFail(int code, String msg) {
        LogUtil.d(msg);
    }

    /**
     * Filled from the loaded record and used for editStatus, file deletion and the update.
     */
    private String teachId = "";

    /**
     * Holds server file ids, indexed like the server entries at the front of listMap.
     */
    private List<String> showFileIdList = new ArrayList<>();

    /**
     * The "http" check runs before showFileIdList.get, so the id list is only read for entries
     * that were loaded from the server. In edit mode those files are also deleted on the server
     * right away; listMap drops the entry in every mode, and showFileIdList drops its id where it
     * has one (local files are added after the server files and have none), so the two stay in step.
     */
    public void remove(int pos) {
        if (getIntent().getStringExtra("stu") != null && getIntent().getStringExtra("stu").equals("edit")
                && ((MediaFile) listMap.get(pos).get("file")).getPath().contains("http") && showFileIdList.get(pos) != null){
            teachMaterialPresenter.teachingDelFiles(teachId, showFileIdList.get(pos));
        }
        listMap.remove(pos);
        if (pos < showFileIdList.size()) {
            showFileIdList.remove(pos);
        }
        // Rebuilds files from listMap so the upload only includes local attachments that still
        // exist; list, the grid data, is not changed here.
        files.clear();
        for (int i=0;i<listMap.size();i++){
            String path = ((MediaFile) listMap.get(i).get("file")).getPath();
            if (!path.contains("http")) {
                files.add(new File(path));
            }
        }
    }

    @Override
    public void delTeachFilesSuccess(String data) {
        LogUtil.d(data);
    }

    @Override
    public void delTeachFilesFail(int code, String msg) {
        LogUtil.d(msg);
    }

    /**
     * Starts at "1", the same value the not-allow button writes, and is sent as is.
     */
    private String sfyxxz = "1";
    /**
     * Message text for the confirmation dialogs, padded with four spaces on each side.
     */
    private String tsContent = "";
    private String teachStyle = "";
    private String teachType = "";

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.allow_radio:
                sfyxxz = "0";
                break;

            case R.id.not_allow_radio:
                sfyxxz = "1";
                break;

            default:
                break;
        }
    }

    @Override
    public void createTeachingSuccess(CreateTeachEntity data) {
    }

    @Override
    public void createTeachingFail(int code, String msg) {
        tsContent = "    " + msg + "    ";
    }

    @Override
    public void updateTeachingSuccess(String data) {
    }

    @Override
    public void updateTeachingFail(int code, String msg) {
        // Same as createTeachingFail: only the message is stored.
        tsContent = "    " + msg + "    ";
    }

    @Override
    public void editStatusSuccess(String data) {
        editInfoCommit();
    }

    @Override
    public void editStatusFail(int code, String msg) {
        editInfoCommit();
    }

    /**
     * Uploads the edited fields for teachId. files holds only new local attachments, and coverFile
     * or detailsFile stay null unless a new image was picked. The confirmation dialog then closes
     * the screen.
     */
    public void editInfoCommit(){
        CreateTeachingUploading.getInstance().updateTeaching(teachId, musicCode, nameTv.getText().toString(),
                authorTv.getText().toString(), teachType, teachStyle, sfyxxz, introduceTv.getText().toString(), coverFile, detailsFile, files);
        tsContent = "    教材修改已提交，等待审核    ";
        new BaseDialog.Builder(mContext).setTitle("温馨提示").setMessage(tsContent).setNegativeButton("确定", (dialog, whichButton) -> {
            dialog.dismiss();
            dismissLoadingDialog();
            finish();
        }).create().show();

    }

    /**
     * Set by showImages or the crop branch; null means no new image for that slot.
     */
    private File coverFile = null;
    private File detailsFile = null;
    /**
     * Local files to upload, rebuilt from listMap whenever an attachment is added or removed.
     */
    private List<File> files = new ArrayList<>();
}
