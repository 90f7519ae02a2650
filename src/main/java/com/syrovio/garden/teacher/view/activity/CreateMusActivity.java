/*
 * Builds and submits a music library entry: name, author, level, style, instrument catalog,
 * introduction, a download permission flag, a cover and a detail image, a PDF score and up to
 * three MP3 tracks, sent through CreateMusHttp. Level and style choices arrive asynchronously from
 * InstrumentPresenter into getMusicInfoSuccess. Text fields are edited in NicknameActivity, and
 * picked files and images come back through onActivityResult; onClick sets pickNameFIle or
 * iconType before each launch so the result lands in the right slot. A nonzero "MusActivity" extra
 * switches to edit mode: getEditData prefills the form and stores server file ids. In edit mode,
 * submitting calls editStatus, and both of its callbacks lead into goEditInfo.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.CreateMusEntity;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.teacher.model.net.FileSizeModel;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.CreateMusHttp;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FileUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.MusSelectionHttpUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.MyUploadPicPopView;
import com.syrovio.garden.teacher.view.widget.MyUploadPicPopupWindow;
import com.syrovio.garden.teacher.view.widget.dialog.CommonBottomDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.example.upload.CameraDialog;
import com.example.upload.filepicker.activity.AudioPickActivity;
import com.example.upload.filepicker.activity.NormalFilePickActivity;
import com.example.upload.filepicker.filter.entity.AudioFile;
import com.example.upload.filepicker.filter.entity.NormalFile;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * describe :创建曲库
 */
public class CreateMusActivity extends BaseActivity implements IInstrumentView, ILoginView, MusSelectionHttpUtil.OnClickItemListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Cover thumbnail; set by a cover pick, by getEditData, and by a detail pick when no cover
     * exists yet.
     */
    @BindView(R.id.iv_small)
    ImageView smallIcon;
    /**
     * Detail image, filled by picks made with iconType 0 and by getEditData.
     */
    @BindView(R.id.jc_iv_big)
    ImageView bigIcon;
    @BindView(R.id.jc_edit_name)
    TextView nameTv;
    @BindView(R.id.jc_edit_author_name)
    TextView authorTv;
    /**
     * Filled by the instrument picker; condition rejects it when empty or equal to one fixed
     * placeholder text.
     */
    @BindView(R.id.jc_music_tv)
    TextView musicTv;
    @BindView(R.id.jc_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.jc_type_tv)
    TextView jcTypeTv;
    @BindView(R.id.jc_format_tv)
    TextView formatTv;
    /**
     * Shows the chosen shelf status; the text is only displayed and is not passed to createMus.
     */
    @BindView(R.id.jc_grounding_stu_tv)
    TextView groundStuTv;



    /**
     * Its listener is onCheckedChanged, which maps the two buttons to sfyxxz.
     */
    @BindView(R.id.jc_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.allow_radio)
    RadioButton allow_radio;
    @BindView(R.id.not_allow_radio)
    RadioButton not_allow_radio;


    /**
     * Shown only after getEditData loads an entry, with the status remark from the server.
     */
    @BindView(R.id.update_jc_result_line)
    AutoLinearLayout resultLine;
    @BindView(R.id.update_jc_result_tv)
    TextView resultTv;

    /**
     * Shows the instrument picker that writes into musicTv and reports the chosen code back
     * through onClickItem.
     */
    private MusSelectionHttpUtil instrumentSelectionHttpUtil;

    /**
     * Copied into groundingStuList by obtainData for the shelf status dialog.
     */
    private String[] groundingArray = {"\u4e0a\u67b6", "\u4e0b\u67b6"}; //上下架
    private List<String> groundingStuList = new ArrayList<>();


    private List<String> urlList = new ArrayList<>();
    private Map fileMap = new HashMap();
    private List<Map> listMap = new ArrayList<>();

    /**
     * Request codes for images returned by the picture chooser; onActivityResult handles 0xa0
     * (160) and 0xa1 (161), which stay distinct from the 100, 101, 1012, 1013 and 1015 codes used
     * here.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private CameraDialog dialog = null;
    private int maxSelectNum = 100;
    private String PDF = "application/pdf";


    //曲谱文档
    File oneNameFile = null;
    //原唱mp3
    File twoNameFile = null;
    //伴唱mp3
    File threeNameFile = null;
    //跟唱mp3
    File fourNameFile = null;

    private List<String> typeList = new ArrayList<>();
    /**
     * Selects the image slot for the next pick: 0 means the detail image, 1 means the cover.
     */
    private int iconType = 0;
    /**
     * Reset to the current epoch milliseconds on every RESULT_OK result.
     */
    private String timeStr = "";
    private String filePath = "";

    /**
     * Replaced wholesale by each non-null emission of FileSizeModel.publish.
     */
    private List<GuideBaseEntity> sizeList = new ArrayList<>();

    /**
     * Held so onDestroy can unsubscribe from FileSizeModel.publish.
     */
    private Subscription subscription;
    /**
     * Newly picked local cover; when non-null, goEditInfo drops pictureFileId so the file replaces
     * the stored one.
     */
    private File coverFile = null;
    /**
     * Newly picked local detail image; when non-null, goEditInfo drops detailImageId.
     */
    private File detailsFile = null;

    private InstrumentPresenter mInstrumentPresenter;
    /**
     * DTOs parallel to levelList: the same dialog position indexes the DTO for its value and
     * levelList for the shown name.
     */
    private List<MusicInfoAboutEntity.LevelDTO> mLevelList = new ArrayList<>();
    private List<MusicInfoAboutEntity.StyleDTO> mStyleList = new ArrayList<>();

    private List<String> levelList = new ArrayList<>();
    private List<String> styleList = new ArrayList<>();

    /**
     * Value of the chosen level or style DTO; condition requires both to be non-empty.
     */
    private String musicLevel = "";
    private String musicStyle = "";

    private String jcName = "";
    /**
     * condition checks this field rather than authorTv, so the author must come back from
     * NicknameActivity or from getEditData.
     */
    private String jcAuthor = "";
    private String jcIntroduce = "";
    /**
     * Starts at "1" and changes only in onCheckedChanged and getEditData.
     */
    private String sfyxxz = "1";  //0: 允许  1：不允许
    /**
     * Catalog code from onClickItem or, in edit mode, the catalog type from getEditData.
     */
    private String musicCode = "";
    /**
     * Reused for each of the three NicknameActivity launches in onClick.
     */
    private Intent intent;

    private DownListPopup popwindow;

    //选择的文件类型
    int pickNameFIle = 0;

    //文件名称
    @BindView(R.id.tv_one_name)
    TextView tvOneName;

    /**
     * Each label shows the picked or server file name, or a "+MP3" placeholder after a delete.
     */
    @BindView(R.id.tv_two_name)
    TextView tvTwoName;

    @BindView(R.id.tv_three_name)
    TextView tvThreeName;

    @BindView(R.id.tv_four_name)
    TextView tvFourName;


    /**
     * Created and started in initView with an empty callback, so nothing here waits on its
     * outcome.
     */
    private DynamicPermission dynamicPermission;

    /**
     * Fixed camera output path inside the external cache dir; null when that dir is unavailable.
     */
    private File fileUri;

    /**
     * Set in initView when the "MusActivity" extra is nonzero; picks the editStatus path in
     * onClick and setResult in goEditInfo.
     */
    boolean isEdit = false;
    /**
     * Server ids of files already attached to the edited entry; null means none, deleted by the
     * user, or replaced by a new local file.
     */
    String pictureFileId = null;
    String detailImageId = null;
    String descriptionFileId = null;
    String originalMusicFileId = null;
    String accompanyMusicFileId = null;
    String singingMusicFileId = null;

    private String tsContent = "";


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_create_mus);
    }

    @Override
    protected void initView() {


        initTitleView(R.string.create_mus);


        // The callback is empty, so the screen continues whether or not permissions are granted.
        dynamicPermission = new DynamicPermission(mContext, () -> {
        });
        dynamicPermission.getPermissionStart();

        instrumentSelectionHttpUtil = new MusSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();

        mInstrumentPresenter = new InstrumentPresenter(this);
        // Asynchronous; the level and style dialogs show a toast until getMusicInfoSuccess has
        // filled mLevelList and mStyleList.
        mInstrumentPresenter.getMusicInfoAbout();

        File cacheDir = mContext.getExternalCacheDir();
        // Without an external cache dir there is no camera file, and fileUri stays null.
        fileUri = cacheDir == null ? null : new File(cacheDir.getPath() + "/photo.jpg");

        subscription = FileSizeModel.publish.subscribe(guides -> {
            if (guides != null) {
                sizeList = new ArrayList<>();
                // Arrays.asList gives a fixed-size list backed by the emitted array.
                sizeList = Arrays.asList(guides);
            }
        });


        // Edit mode is keyed on the "MusActivity" extra; its value is later reused as the result
        // code in goEditInfo.
        if (getIntent().getIntExtra("MusActivity", 0) != 0) {
            getEditData();
            isEdit = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops FileSizeModel updates from reaching this finished activity.
        subscription.unsubscribe();
    }

    @Override
    protected void obtainData() {

        // Clearing first keeps repeated calls from adding the two entries twice.
        groundingStuList.clear();
        for (String s:groundingArray){
            groundingStuList.add(s);
        }


    }


    /**
     * 选择文件
     *
     * @param mType 文件类型 3. mp3文件  其他. pdf
     */
    public void showPickFile(String mType) {
        // Any value other than "3" opens the PDF picker; onClick passes "5" for the score.
        if (mType.equals("3")) {
            Intent intent = new Intent(mContext, AudioPickActivity.class);
            intent.putExtra("MaxSelectNum", 1);   //设置可选择的数量
            intent.putExtra("IsNeedRecorder", true);   //设置显示录音播放控件
            // Request code 101 routes the audio result in onActivityResult.
            startActivityForResult(intent, 101);
        } else {
            String[] str = {"pdf"};
            Intent intent = new Intent(mContext, NormalFilePickActivity.class);
            intent.putExtra("MaxSelectNum", 1);
            intent.putExtra("mSuffix", str);
            // Request code 100 routes the PDF result; both pickers limit the selection to one
            // file.
            startActivityForResult(intent, 100);
        }
    }


    @Override
    protected void initEvent() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.jc_type_rel, R.id.jc_format_rel,
            R.id.jc_music_rel, R.id.jc_introduce_btn,
            R.id.jc_grounding_stu_rel, R.id.jc_big_image_rel,
            R.id.small_image_rel, R.id.next_btn,
            R.id.jc_name_rel, R.id.jc_auther_rel,
            R.id.rl_one, R.id.rl_two,
            R.id.rl_three, R.id.rl_four,
            R.id.iv_del_one, R.id.iv_del_two,
            R.id.iv_del_three, R.id.iv_del_four
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jc_big_image_rel:
                // The chooser result reaches showImages, which reads iconType to decide which
                // image it fills.
                iconType = 0;
                MyUploadPicPopupWindow.showChoosePopUpWindow(mContext, this);
                break;
            case R.id.small_image_rel:
                iconType = 1;
                MyUploadPicPopupWindow.showChoosePopUpWindow(mContext, this);
                break;
            case R.id.jc_format_rel:   //格式
                if (mStyleList.size() > 0) {
                    // The tapped position indexes both mStyleList for the value and styleList for
                    // the shown name, which getMusicInfoSuccess builds in the same order.
                    new CommonBottomDialog(mContext, "\u8bf7\u9009\u62e9", "", styleList, (dialog, holder, position) -> {
                        dialog.dismiss();
                        musicStyle = mStyleList.get(position).getValue();
                        formatTv.setText(styleList.get(position));
                    }).show();
                } else {
                    ToastUtil.show("\u6682\u65e0\u6570\u636e");
                }
                break;
            case R.id.jc_type_rel:  //级别
                if (mLevelList.size() > 0) {
                    new CommonBottomDialog(mContext, "\u8bf7\u9009\u62e9", "", levelList, (dialog, holder, position) -> {
                        dialog.dismiss();
                        musicLevel = mLevelList.get(position).getValue();
                        jcTypeTv.setText(levelList.get(position));
                    }).show();
                } else {
                    ToastUtil.show("\u6682\u65e0\u6570\u636e");
                }
                break;
            case R.id.jc_introduce_btn:  //请输入简介
                // NicknameActivity answers with result code 1015, which onActivityResult matches
                // along with the request code.
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", introduceTv.getText().toString());
                intent.putExtra("type", "qk_introduce");
                startActivityForResult(intent, 1015);
                break;
            case R.id.jc_grounding_stu_rel: //上架/下架
                new CommonBottomDialog(mContext, "\u8bf7\u9009\u62e9\u4e0a\u67b6\u72b6\u6001", "", groundingStuList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    groundStuTv.setText(groundingStuList.get(position));
                }).show();
                break;
            case R.id.jc_music_rel:  //乐器
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The listener is set after the picker is shown and reports the catalog code to
                // onClickItem.
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;
            case R.id.jc_name_rel:   //请输入曲库名称
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", nameTv.getText().toString());
                intent.putExtra("type", "qk_name");
                startActivityForResult(intent, 1012);
                break;
            case R.id.jc_auther_rel:  //请输入曲库作者
                intent = new Intent(mContext, NicknameActivity.class);
                intent.putExtra("content", authorTv.getText().toString());
                intent.putExtra("type", "qk_author");
                startActivityForResult(intent, 1013);
                break;

            case R.id.rl_one:  //选择曲谱 pdf
                pickNameFIle = 1;
                // "5" is not "3", so showPickFile opens the PDF picker.
                showPickFile("5");
                break;

            case R.id.rl_two: //选择原唱mp3
                pickNameFIle = 2;
                showPickFile("3");
                break;
            case R.id.rl_three:  //选择伴唱mp3
                pickNameFIle = 3;
                showPickFile("3");
                break;
            case R.id.rl_four:   //选择跟唱mp3
                pickNameFIle = 4;
                showPickFile("3");
                break;
            case R.id.iv_del_one:
                // Clearing the server id as well as the local file means condition and goEditInfo
                // both treat the slot as empty.
                descriptionFileId = null;
                pickNameFIle = 1;
                delFileName();
                break;
            case R.id.iv_del_two:
                originalMusicFileId = null;
                pickNameFIle = 2;
                delFileName();
                break;
            case R.id.iv_del_three:
                pickNameFIle = 3;
                accompanyMusicFileId = null;
                delFileName();
                break;
            case R.id.iv_del_four:
                pickNameFIle = 4;
                singingMusicFileId = null;
                delFileName();
                break;
            case R.id.next_btn:  //下一步
                // Nothing is sent unless every required field passes condition.
                if (condition()) {
                    showLoadingDialog();
                    String jcJieShao = null;
                    // An empty introduction is sent as null rather than as an empty string.
                    if (!TextUtils.isEmpty(introduceTv.getText().toString())) {
                        jcJieShao = introduceTv.getText().toString();
                    }

                    if (isEdit) {
                        // Missing id defaults to 0; the editStatus callbacks continue in
                        // goEditInfo.
                        Integer id = getIntent().getIntExtra("id", 0);
                        mInstrumentPresenter.editStatus(id.toString());
                    } else {
                        // Create mode passes null for the entry id and all six server file ids, so
                        // only local files are sent.
                        CreateMusHttp.getInstance().createMus(nameTv.getText().toString(), musicLevel, musicStyle
                                , authorTv.getText().toString(), musicCode, jcJieShao, sfyxxz, coverFile, detailsFile, oneNameFile, twoNameFile, threeNameFile, fourNameFile, null, null, null, null, null
                                , null, null);
                        tsContent = "    \u66f2\u5e93\u521b\u5efa\u5df2\u63d0\u4ea4\uff0c\u7b49\u5f85\u5ba1\u6838   ";
                        // The dialog appears right after createMus returns, and its button
                        // dismisses the loading dialog and closes the screen.
                        new BaseDialog.Builder(mContext)
                                .setTitle("\u6e29\u99a8\u63d0\u793a")
                                .setMessage(tsContent)
                                .setNegativeButton("\u786e\u5b9a", (dialog, whichButton) -> {
                                    dialog.dismiss();
                                    dismissLoadingDialog();
                                    finish();
                                }).create().show();
                    }

                }
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false; the score
     * passes with either a new local PDF or an existing server id, while images and MP3s are
     * optional.
     */
    public boolean condition() {
        if (TextUtils.isEmpty(nameTv.getText().toString())) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u66f2\u5e93\u540d\u79f0");
            return false;
        }
        if (TextUtils.isEmpty(musicLevel)) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u66f2\u5e93\u7ea7\u522b");
            return false;
        }
        if (TextUtils.isEmpty(musicStyle)) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u66f2\u5e93\u98ce\u683c");
            return false;
        }
        if (TextUtils.isEmpty(jcAuthor)) {
            ToastUtil.show("\u8bf7\u6dfb\u52a0\u66f2\u5e93\u4f5c\u8005");
            return false;
        }
        if (TextUtils.isEmpty(musicTv.getText().toString()) || musicTv.getText().toString().equals("\u6240\u6709\u4e50\u5668")) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u4e50\u5668(\u4e0d\u8981\u9009\u62e9\u6240\u6709\u4e50\u5668)");
            return false;
        }
        if (oneNameFile == null && descriptionFileId == null) {
            ToastUtil.show("\u8bf7\u4e0a\u4f20\u66f2\u8c31\u6587\u4ef6");
            return false;
        }


        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pickers answer with RESULT_OK, while NicknameActivity answers with custom result codes
        // that must also match the request code.
        if (resultCode == RESULT_OK) {
            timeStr = new Date().getTime() + "";

            switch (requestCode) {
                case 100: //选择 pdf文件
                    // The picker returns a list; only its first entry is used, and an empty list
                    // changes nothing.
                    ArrayList<NormalFile> docPathList = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (docPathList.size() > 0) {
                        filePath = docPathList.get(0).getPath();
                        setFIleName(filePath);
                    }
                    break;

                case 101://选择音频 mp3
                    ArrayList<AudioFile> audioPathList = data.getParcelableArrayListExtra("ResultPickAudio");
                    if (audioPathList.size() > 0) {
                        filePath = audioPathList.get(0).getPath();
                        setFIleName(filePath);
                    }
                    break;


                case CODE_GALLERY_REQUEST:  //打开相册
                    if (MyUploadPicPopView.hasSdcard()) {
                        Uri imageUri = data.getData();
                        // The gallery hands back a content Uri, so it is resolved to a file path;
                        // an empty path leaves the images unchanged.
                        String filepath = FileUtil.getFilePathByUri(CreateMusActivity.this, imageUri);
                        if (!TextUtils.isEmpty(filepath)) {
                            showImages(filepath);
                        }
                    } else {
                        ToastUtil.show("\u8bbe\u5907\u6ca1\u6709SD\u5361\uff01");
                    }
                    break;
                case CODE_CAMERA_REQUEST://打开相机
                    // The camera wrote to the fixed fileUri path, so that path is displayed
                    // instead of reading data.
                    showImages(fileUri.getAbsolutePath());

                    break;
            }
        } else if (resultCode == 1012) {   //名称
            if (requestCode == 1012) {
                jcName = data.getStringExtra("name");
                if (!TextUtils.isEmpty(jcName)) {
                    nameTv.setText(jcName);
                }
            }
        } else if (resultCode == 1013) {  //作者
            if (requestCode == 1013) {
                jcAuthor = data.getStringExtra("author");
                if (!TextUtils.isEmpty(jcAuthor)) {
                    authorTv.setText(jcAuthor);
                }
            }
        } else if (resultCode == 1015) {  // 简介
            if (requestCode == 1015) {
                jcIntroduce = data.getStringExtra("introduce");
                if (!TextUtils.isEmpty(jcIntroduce)) {
                    introduceTv.setVisibility(View.VISIBLE);
                    introduceTv.setText(jcIntroduce);
                }
            }
        }
    }


    /**
     * Takes the text after the last slash, e.g. "/sdcard/a/song.mp3" gives "song.mp3", checks it
     * against the type expected by pickNameFIle, then stores the file in that slot.
     */
    private void setFIleName(String str) {

        String fileNameStr = str.substring(str.lastIndexOf("/") + 1, str.length());
        LogUtil.i(fileNameStr);

        if (pickNameFIle == 1) {  //曲谱
            // A rejected file returns before any state changes, so the slot keeps its previous
            // file and label.
            if (!fileNameStr.contains(".pdf")) {
                ToastUtil.show("\u66f2\u8c31\u6587\u4ef6\u53ea\u652f\u6301PDF\u683c\u5f0f\u8bf7\u91cd\u65b0\u9009\u62e9");
                return;
            }
        } else {  //音乐
            if (!fileNameStr.contains(".mp3")) {
                ToastUtil.show("\u97f3\u9891\u6587\u4ef6\u53ea\u652f\u6301mp3\u683c\u5f0f\u8bf7\u91cd\u65b0\u9009\u62e9");
                return;
            }
        }

        // Slots 2 to 4 are the three MP3 tracks, in the order of the rl_two to rl_four rows.
        File file = new File(str);

        if (pickNameFIle == 1) {
            tvOneName.setText(fileNameStr);
            oneNameFile = file;
        } else if (pickNameFIle == 2) {
            tvTwoName.setText(fileNameStr);
            twoNameFile = file;
        } else if (pickNameFIle == 3) {
            tvThreeName.setText(fileNameStr);
            threeNameFile = file;
        } else if (pickNameFIle == 4) {
            tvFourName.setText(fileNameStr);
            fourNameFile = file;
        }


    }

    /**
     * Resets the slot chosen by pickNameFIle to its placeholder label and drops the local file;
     * the server id is cleared by the caller in onClick.
     */
    private void delFileName() {
        if (pickNameFIle == 1) {
            tvOneName.setText("+PDF");
            oneNameFile = null;
        } else if (pickNameFIle == 2) {
            tvTwoName.setText("+MP3");
            twoNameFile = null;
        } else if (pickNameFIle == 3) {
            tvThreeName.setText("+MP3");
            threeNameFile = null;
        } else if (pickNameFIle == 4) {
            tvFourName.setText("+MP3");
            fourNameFile = null;
        }
    }

    private void showImages(String filepath) {
        // The camera reuses one file, so a per-capture key keeps the image cache apart.
        String shown = Uri.fromFile(new File(filepath)) + "?t=" + System.currentTimeMillis();
        // A detail pick also fills the cover, but only while neither a local cover nor a server
        // cover id exists.
        if (iconType == 0) {
            detailsFile = new File(filepath);
            GlideUtil.displayImg(mContext, shown, bigIcon, R.drawable.zwbanner);

            if (coverFile == null && pictureFileId == null) {
                coverFile = new File(filepath);
                GlideUtil.displayImg(mContext, shown, smallIcon, R.drawable.zwone);
            }
        } else {
            // A cover pick replaces only the cover and never touches the detail image.
            GlideUtil.displayImg(mContext, shown, smallIcon, R.drawable.zwone);
            coverFile = new File(filepath);
        }
    }

    @Override
    public void onClickItem(String musicCode) {
        this.musicCode = musicCode;
    }

    public void remove(int pos) {
        listMap.remove(pos);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The allow button maps to "0" and the disallow button to "1"; other ids leave sfyxxz
        // unchanged.
        switch (checkedId) {
            case R.id.allow_radio:
//                0: 允许
//                1：不允许
                sfyxxz = "0";
                break;
            case R.id.not_allow_radio:
                sfyxxz = "1";
                break;
        }
    }

    @Override
    public void getMusicInfoSuccess(MusicInfoAboutEntity musicInfoAboutEntity) {
        mLevelList.clear();
        mLevelList = musicInfoAboutEntity.getLevel();
        levelList.clear();
        for (int i = 0; i < mLevelList.size(); i++) {
            levelList.add(mLevelList.get(i).getName());
        }

        mStyleList.clear();
        mStyleList = musicInfoAboutEntity.getStyle();
        styleList.clear();
        for (int i = 0; i < mStyleList.size(); i++) {
            styleList.add(mStyleList.get(i).getName());
        }

    }

    /*
    获取编辑数据
     */
    public void getEditData() {
        showLoadingDialog();
        Integer id = getIntent().getIntExtra("id", 0);
        // The entry id from the intent is appended to the detail path; a missing id gives 0.
        String url = "https://uat.example/ancient/courseForAppWithTeacher/getMusiclibraryDetailForModify/" + id;
        NetUtils.getInstance().get(mContext, url, new OnNetResultListener() {
            @Override
            public void onFailureListener(String e) {
                dismissLoadingDialog();
                ToastUtil.show(e);
            }

            @Override
            public void onSuccessListener(String result, int code) {

                dismissLoadingDialog();
                LogUtil.i(result);
                Gson gson = new Gson();
                if (code == 200) {
                    CreateMusEntity createMusEntity = gson.fromJson(result, CreateMusEntity.class);

                    GlideUtil.displayImg(mContext, createMusEntity.getData().getDetailImageUrl(), bigIcon, R.drawable.zwbanner);
                    GlideUtil.displayImg(mContext, createMusEntity.getData().getPictureApath(), smallIcon, R.drawable.zwone);
                    nameTv.setText(createMusEntity.getData().getName());
                    authorTv.setText(createMusEntity.getData().getAuthor());
                    // Filling jcAuthor here lets condition pass without editing the author again.
                    jcAuthor = createMusEntity.getData().getAuthor();
                    if (!TextUtils.isEmpty(createMusEntity.getData().getMusicRemark())) {
                        introduceTv.setVisibility(View.VISIBLE);
                        introduceTv.setText(createMusEntity.getData().getMusicRemark());
                    }
                    if (!TextUtils.isEmpty(createMusEntity.getData().getMusicLevelName())) {
                        jcTypeTv.setText(createMusEntity.getData().getMusicLevelName());
                    }
                    // Level and style hold server values, so condition accepts them without a new
                    // choice.
                    musicLevel = createMusEntity.getData().getMusicLevel().toString();
                    if (!TextUtils.isEmpty(createMusEntity.getData().getMusicStyleName())) {
                        formatTv.setText(createMusEntity.getData().getMusicStyleName());
                    }
                    musicStyle = createMusEntity.getData().getMusicStyle().toString();

                    if (!TextUtils.isEmpty(createMusEntity.getData().getCatalogName())) {
                        musicTv.setText(createMusEntity.getData().getCatalogName());
                    }
                    musicCode = createMusEntity.getData().getCatalogType();

                    // A flag of 0 checks the allow button; any other value checks the disallow
                    // button.
                    if (createMusEntity.getData().getSfyxxz() == 0) {
                        not_allow_radio.setChecked(false);
                        allow_radio.setChecked(true);
                    } else {
                        not_allow_radio.setChecked(true);
                        allow_radio.setChecked(false);
                    }
                    // Assigned directly after the radio updates so the field matches the server
                    // value.
                    sfyxxz = createMusEntity.getData().getSfyxxz().toString();
                    tvOneName.setText(createMusEntity.getData().getDescriptionFileName());

                    resultLine.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(createMusEntity.getData().getStatusRemark())) {
                        resultTv.setText(createMusEntity.getData().getStatusRemark());
                    }

                    if (!TextUtils.isEmpty(createMusEntity.getData().getOriginalMusicFileName())) {
                        tvTwoName.setText(createMusEntity.getData().getOriginalMusicFileName());
                    }

                    if (!TextUtils.isEmpty(createMusEntity.getData().getAccompanyMusicFileName())) {
                        tvThreeName.setText(createMusEntity.getData().getAccompanyMusicFileName());
                    }

                    if (!TextUtils.isEmpty(createMusEntity.getData().getSingingMusicFileName())) {
                        tvFourName.setText(createMusEntity.getData().getSingingMusicFileName());
                    }

                    // Each id is kept only when the server sends one; a null leaves the field
                    // null.
                    if (createMusEntity.getData().getDetailImageId() != null) {
                        detailImageId = createMusEntity.getData().getDetailImageId().toString();
                    }
                    if (createMusEntity.getData().getPictureFileId() != null) {
                        pictureFileId = createMusEntity.getData().getPictureFileId().toString();
                    }

                    if (createMusEntity.getData().getDescriptionFileId() != null) {
                        descriptionFileId = createMusEntity.getData().getDescriptionFileId().toString();
                    }

                    if (createMusEntity.getData().getOriginalMusicFileId() != null) {
                        originalMusicFileId = createMusEntity.getData().getOriginalMusicFileId().toString();
                    }
                    if (createMusEntity.getData().getAccompanyMusicFileId() != null) {
                        accompanyMusicFileId = createMusEntity.getData().getAccompanyMusicFileId().toString();
                    }
                    if (createMusEntity.getData().getSingingMusicFileId() != null) {
                        singingMusicFileId = createMusEntity.getData().getSingingMusicFileId().toString();
                    }

                } else {
                    ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
                    ToastUtils.showShort(errorEntity.getMsg());
                }

                LogUtil.i(result);
            }
        });
    }


    @Override
    public void editStatusQkFail(int code, String msg) {
        goEditInfo();
    }

    @Override
    public void editStatusQKSuccess(String data) {
        goEditInfo();
    }


    /**
     * For each slot, a newly picked local file clears its server id, so each slot sends either the
     * new file or the kept id, e.g. a new cover sets pictureFileId to null and coverFile is
     * uploaded.
     */
    public void goEditInfo() {
        String jcJieShao = null;
        if (!TextUtils.isEmpty(introduceTv.getText().toString())) {
            jcJieShao = introduceTv.getText().toString();
        }
        Integer id = getIntent().getIntExtra("id", 0);

        if (coverFile != null) {
            pictureFileId = null;
        }
        if (detailsFile != null) {
            detailImageId = null;
        }

        if (oneNameFile != null) {
            descriptionFileId = null;
        }

        if (twoNameFile != null) {
            originalMusicFileId = null;
        }

        if (threeNameFile != null) {
            accompanyMusicFileId = null;
        }

        if (fourNameFile != null) {
            singingMusicFileId = null;
        }

        tsContent = "    \u66f2\u5e93\u521b\u5efa\u5df2\u63d0\u4ea4\uff0c\u7b49\u5f85\u5ba1\u6838   ";

        // Same call as create mode, plus the entry id and the remaining server ids.
        CreateMusHttp.getInstance().createMus(nameTv.getText().toString(), musicLevel, musicStyle
                , authorTv.getText().toString(), musicCode, jcJieShao, sfyxxz, coverFile, detailsFile, oneNameFile, twoNameFile, threeNameFile, fourNameFile, id.toString(),detailImageId,pictureFileId,descriptionFileId,originalMusicFileId
                ,accompanyMusicFileId,singingMusicFileId);
        new BaseDialog.Builder(mContext)
                .setTitle("\u6e29\u99a8\u63d0\u793a")
                .setMessage(tsContent)
                .setNegativeButton("\u786e\u5b9a", (dialog, whichButton) -> {
                    dialog.dismiss();
                    dismissLoadingDialog();

                    // The result code is the "MusActivity" extra value, so the caller can match it
                    // against the code it passed in.
                    if (isEdit) {

                        Intent inIntent = new Intent(mContext, MusActivity.class);
                        setResult(getIntent().getIntExtra("MusActivity", 0), inIntent);

                    }
                    finish();
                }).create().show();
    }
}
