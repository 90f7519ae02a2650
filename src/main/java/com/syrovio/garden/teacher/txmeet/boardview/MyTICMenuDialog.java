/*
 * Builds a right-docked board settings panel whose buttons forward whiteboard actions to a
 * listener held by weak reference, and open bottom-sheet pickers for drawing tool, brush color,
 * courseware file and background music. The constructor flattens courseware titles into name
 * lists, and onCreate loads music titles and URLs. show(SettingCacheData) swaps in the current
 * board state before onStart wires the buttons. Picker clicks map a chosen row back to a value,
 * either by index into a ToolType array or by matching the row text against board file titles to
 * get a fileId for onGotoFile. Music actions call straight into the hosting MeetingMainActivity,
 * so the context must be that activity.
 */
package com.syrovio.garden.teacher.txmeet.boardview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txmeet.ui.MeetingMainActivity;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoom;
import com.syrovio.garden.teacher.view.widget.dialog.CommonBottomDialog;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.teduboard.TEduBoardController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//白板设置菜单
public class MyTICMenuDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "TICMenuDialog";

    ArrayAdapter<String> boardArray;
    /**
     * The two music lists are parallel and filled together in onCreate: index i of the name list
     * and of the path list come from the same entry, so a picker row position selects the matching
     * URL.
     */
    List<String> musPathList = new ArrayList<>();
    List<String> musNameList = new ArrayList<>();
    static final String LOCAL_FILE = "local:";
    /**
     * Row order here is the row order in the tool picker, and the click handler indexes this array
     * by position, so reordering entries changes which type value is sent.
     */
    final ToolType[] mToolMap = new ToolType[]{
            new ToolType("画笔", 1),
            new ToolType("手势缩放", 12),
    };

    /**
     * Indexed by picker position like mToolMap; each type value is an int with a 0xFF top byte,
     * passed unchanged to onSetBrushColor.
     */
    final ToolType[] ColorMap = new ToolType[]{
            new ToolType("红", 0xFFFF0000),
            new ToolType("橙", 0xFFFFA500),
            new ToolType("黄", 0xFFFFFF00),
            new ToolType("绿", 0xFF00FF00),
            new ToolType("青", 0xFF00FFFF),
            new ToolType("蓝", 0xFF0000FF),
            new ToolType("紫", 0xFF800080),//常用颜色
    };

    protected TRTCLiveRoom mLiveRoom;
    private Context mContext;
    private boolean isNextTextFocusable;

    /**
     * Held weakly so the dialog does not keep the listener alive; onClick reads it first and
     * ignores the click once it has been collected.
     */
    WeakReference<IMoreListener> mMoreListener;
    /**
     * Starts as an empty instance whose file list is null, so the pickers list no board files
     * until show(SettingCacheData) replaces it.
     */
    SettingCacheData mSettingData;
    CoursewareBean coursewareBean;
    /**
     * mNameList holds courseware titles followed by data group names, while mNameTypeList holds
     * only the group names; showFilDialog uses the second list to tell a group row, which opens a
     * sub-list, from a plain courseware row.
     */
    List<String> mNameList = new ArrayList<>();
    List<String> mNameTypeList = new ArrayList<>();
    private TXAudioEffectManager mAudioEffectManager;
    MusListBean musListBean;

    public MyTICMenuDialog(Context context, IMoreListener listener, CoursewareBean coursewareBean, MusListBean musListBean) {
        super(context, R.style.room_more_dlg);
        mMoreListener = new WeakReference<>(listener);
        mSettingData = new SettingCacheData();
        this.coursewareBean = coursewareBean;
        this.musListBean = musListBean;
        mContext = context;
        // Both lists must be non-null or neither is read, so a bean with courseware but no data
        // groups leaves both name lists empty.
        if (coursewareBean != null && coursewareBean.getData() != null) {
            if (coursewareBean.getData().getCoursewareFileList() != null && coursewareBean.getData().getDataFileLists() != null) {
                for (int i = 0; i < coursewareBean.getData().getCoursewareFileList().size(); i++) {
                    // Example: courseware titles A and B with one group G give mNameList A, B, G
                    // and mNameTypeList G.
                    mNameList.add(coursewareBean.getData().getCoursewareFileList().get(i).getTitle());
                }
                for (int i = 0; i < coursewareBean.getData().getDataFileLists().size(); i++) {
                    mNameList.add(coursewareBean.getData().getDataFileLists().get(i).getDataName());
                    mNameTypeList.add(coursewareBean.getData().getDataFileLists().get(i).getDataName());
                }
            }
        }
    }

    /**
     * typeSta selects the mode: 0 lists myToolType names and sends mToolMap's type, 1 lists board
     * files and jumps to the chosen one, and any other value lists myToolType names and sends that
     * entry's type as a brush color.
     */
    public void showCommonBottomDialog(IMoreListener listener, String sTitle, ToolType[] myToolType, int typeSta) {
        List<String> mToolList = new ArrayList();
        if (typeSta == 1) {
            if (mSettingData.files != null) {
                for (TEduBoardController.TEduBoardFileInfo fileInfo : mSettingData.files) {
                    // The default board's placeholder title is rewritten in place on the shared
                    // file info, so later title lookups and later pickers see the new text.
                    if (!TextUtils.isEmpty(fileInfo.title) && fileInfo.title.equals("#DEFAULT")) {
                        fileInfo.setTitle("白板");
                    }
                    // A file without a title is shown by its fileId; the title lookup on click
                    // compares against title, so such a row finds no file.
                    mToolList.add(TextUtils.isEmpty(fileInfo.title) ? fileInfo.fileId : fileInfo.title);
                    if (fileInfo.fileId.equals(mSettingData.currentFileId)) {
                    }
                }
            }
        } else {
            for (int i = 0; i < myToolType.length; i++) {
                mToolList.add(myToolType[i].name);
            }
        }
        CommonBottomDialog dialog = new CommonBottomDialog(
                1,
                mContext,
                sTitle,
                "",
                mToolList,
                (dialog1, holder1, position) -> {
                    dialog1.dismiss();
                    if (typeSta == 0) {
                        // Indexes mToolMap rather than myToolType, so mode 0 relies on the caller
                        // passing mToolMap.
                        listener.onSetToolType(mToolMap[position].type);//设置画笔类型
                    } else if (typeSta == 1) {
                        String title = mToolList.get(position);
                        for (TEduBoardController.TEduBoardFileInfo fileInfo : mSettingData.files) {
                            // The first file whose title equals the row text wins; with no match
                            // nothing is sent.
                            if (title.equals(fileInfo.title)) {
                                listener.onGotoFile(fileInfo.fileId);
                                break;
                            }
                        }
                    } else {
                        listener.onSetBrushColor(myToolType[position].type);//设置画笔颜色
                    }
                });
        dialog.show();
    }

    /**
     * Lists the default board followed by courseware titles and group names; choosing a group
     * opens its file list, and any other row jumps to the board file with the same title.
     */
    public void showFilDialog(IMoreListener listener, String sTitle) {
        List<String> mToolList = new ArrayList();
        if (mSettingData.files != null) {
            for (TEduBoardController.TEduBoardFileInfo fileInfo : mSettingData.files) {
                // Only the default board enters the list, under its renamed title; other board
                // files are not listed here.
                if (!TextUtils.isEmpty(fileInfo.title) && fileInfo.title.equals("#DEFAULT")) {
                    fileInfo.setTitle("白板");
                    mToolList.add(TextUtils.isEmpty(fileInfo.title) ? fileInfo.fileId : fileInfo.title);
                }
            }
        }

        // Courseware titles and group names follow the board row, in the order built by the
        // constructor.
        for (int i = 0; i < mNameList.size(); i++) {
            mToolList.add(mNameList.get(i));
        }

        CommonBottomDialog dialog = new CommonBottomDialog(
                1,
                mContext,
                sTitle,
                "",
                mToolList,
                (dialog1, holder1, position) -> {
                    dialog1.dismiss();
                    String title = mToolList.get(position);
                    // Group rows are checked first: a row whose text equals a group name opens
                    // that group's file list instead of jumping.
                    for (int j = 0; j < mNameTypeList.size(); j++) {
                        if (mNameTypeList.get(j).equals(title)) {
                            showTypeDialog(listener, sTitle, title);
                            return;
                        }
                    }
                    // Other rows are matched against board file titles, so a courseware title
                    // navigates only if a loaded board file carries exactly the same title.
                    for (TEduBoardController.TEduBoardFileInfo fileInfo : mSettingData.files) {
                        if (title.equals(fileInfo.title)) {
                            listener.onGotoFile(fileInfo.fileId);
                            break;
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Collects the file titles of every data group whose name equals mTitle, so groups sharing a
     * name merge into one list. It reads coursewareBean data without null checks; when reached
     * from showFilDialog that holds, since group rows exist only when the constructor found both
     * lists.
     */
    public void showTypeDialog(IMoreListener listener, String sTitle, String mTitle) {
        List<String> mToolList = new ArrayList();
        for (int i = 0; i < coursewareBean.getData().getDataFileLists().size(); i++) {
            if (coursewareBean.getData().getDataFileLists().get(i).getDataName().equals(mTitle)) {
                for (int j = 0; j < coursewareBean.getData().getDataFileLists().get(i).getDataFileList().size(); j++) {
                    mToolList.add(coursewareBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getTitle());
                }
            }
        }
        CommonBottomDialog dialog = new CommonBottomDialog(
                1,
                mContext,
                sTitle,
                "",
                mToolList,
                (dialog1, holder1, position) -> {
                    dialog1.dismiss();
                    String title = mToolList.get(position);
                    // Same title lookup as the file picker: the first board file whose title
                    // equals the row text has its fileId sent through onGotoFile.
                    for (TEduBoardController.TEduBoardFileInfo fileInfo : mSettingData.files) {
                        if (title.equals(fileInfo.title)) {
                            listener.onGotoFile(fileInfo.fileId);
                            break;
                        }
                    }
                });
        dialog.show();
    }

    /**
     * mToolList supplies the row labels and mMuslList the playable path at the same index.
     */
    public void showMusDialog(MeetingMainActivity meetingMainActivity, List<String> mToolList, List<String> mMuslList) {
        CommonBottomDialog dialog = new CommonBottomDialog(
                1,
                mContext,
                "音频列表",
                "",
                mToolList,
                (dialog1, holder1, position) -> {
                    dialog1.dismiss();
                    // The playback control is shown before the path is handed to handleBGM; the
                    // control goes through mContext cast to the activity, while playback uses the
                    // activity passed in.
                    showMusControl((MeetingMainActivity) mContext, true);
                    meetingMainActivity.handleBGM(mMuslList.get(position));
                });
        dialog.show();
    }

    public void showMusControl(MeetingMainActivity meetingMainActivity, boolean isPlay){
        meetingMainActivity.showMusControl(isPlay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_board_setting);

        // Docks the panel to the right edge at content width and full height.
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The room's shared instance supplies the audio effect manager kept in
        // mAudioEffectManager.
        mLiveRoom = TRTCLiveRoom.sharedInstance(mContext);
        mAudioEffectManager = mLiveRoom.getAudioEffectManager();
        // Music lists are appended, not replaced, each time onCreate runs; Dialog calls it once
        // per instance, before the first show.
        if (musListBean != null && musListBean.getData() != null && musListBean.getData().size() > 0) {
            for (int i = 0; i < musListBean.getData().size(); i++) {
                musNameList.add(musListBean.getData().get(i).getTitle());
                musPathList.add(musListBean.getData().get(i).getUrl());
            }
        }
    }

    @Override
    protected void onStart() {
        // Listeners are bound before the base start on every show; binding again replaces the
        // previous listeners, so repeated shows do not stack them.
        initView(mSettingData);
        super.onStart();
    }

    /**
     * Replaces the settings snapshot before showing, so onStart and the pickers read the current
     * files. Showing is skipped while the activity is finishing, which avoids attaching a window
     * to a closing activity; the log records that state either way.
     */
    public void show(SettingCacheData data) {
        mSettingData = data;
        if (!((Activity) mContext).isFinishing()) {
            show();
        }
        LogUtils.i("showSetting  isFinishing==" + (((Activity) mContext).isFinishing()));
    }

    public void stopPlay(MeetingMainActivity meetingMainActivity) {
        // Resets playback state through the activity; onClick pairs this with hiding the playback
        // control.
        meetingMainActivity.reset();
    }

    private void initView(SettingCacheData data) {
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.board_snapshot)).setOnClickListener(this);
        findViewById(R.id.btn_SetToolType).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_undo)).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        findViewById(R.id.btn_setBrushColor).setOnClickListener(this);
        findViewById(R.id.btn_prevBoard).setOnClickListener(this);
        findViewById(R.id.btn_nextBoard).setOnClickListener(this);
        findViewById(R.id.btn_switchFile).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_bgm).setOnClickListener(this);
        findViewById(R.id.btn_bgm_stop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is resolved once per click and shared by every case below.
        IMoreListener listener = mMoreListener.get();
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.board_snapshot:
                listener.onStartSnapshot();
                // Most actions dismiss the panel; undo and previous or next board leave it open so
                // they can be repeated.
                dismiss();
                break;
            case R.id.btn_SetToolType:
                // The picker is a separate dialog shown before this panel is dismissed, so
                // dismissing here does not close it.
                showCommonBottomDialog(listener, "请选择涂鸦工具", mToolMap, 0);
                dismiss();
                break;
            case R.id.btn_undo:
                listener.onUndo();
                break;
            case R.id.btn_clear:
                listener.onClear();
                dismiss();
                break;
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_setBrushColor:

                // Mode 2 takes the brush color path in showCommonBottomDialog, sending the chosen
                // ColorMap entry's type.
                showCommonBottomDialog(listener, "请选择画笔颜色", ColorMap, 2);
                dismiss();
                break;
            case R.id.btn_prevBoard:
                listener.onPrevBoard();
                break;
            case R.id.btn_nextBoard:
                listener.onNextBoard();
                break;
            case R.id.btn_switchFile:
                showFilDialog(listener, "请选择课件");
                dismiss();
                break;
            case R.id.btn_reset:
                listener.onReset();
                dismiss();
                break;
            case R.id.btn_bgm:
                // The music names label the rows and the paths at the same index are what playback
                // receives.
                showMusDialog((MeetingMainActivity) (mContext), musNameList, musPathList);
                dismiss();
                break;
            case R.id.btn_bgm_stop:
                // Stops playback through the activity first, then hides its playback control.
                stopPlay(((MeetingMainActivity) (mContext)));
                showMusControl((MeetingMainActivity) (mContext), false);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Snapshot of board and device state handed in through show(SettingCacheData); the methods
     * here read only files and currentFileId.
     */
    public static class SettingCacheData {
        boolean CameraEnable;
        boolean CameraFront;
        boolean AudioEnable;
        boolean AudioRoute;
        boolean isDrawEnable;
        boolean isSynDrawEnable;
        boolean canUndo;
        boolean canRedo;
        boolean isHandwritingEnable;
        int ToolType;
        int BrushThin;
        int BrushColor;
        String ration;
        int FitMode;
        int BackgroundColor;
        int GlobalBackgroundColor;
        int TextColor;
        int TextStyle;
        int TextSize;
        String TextFamily;
        String BackgroundImage;
        String currentFileId;
        String currentBoardId;
        List<String> boardIds;
        int ScaleSize;

        /**
         * May be null; both list-building loops check it before iterating.
         */
        List<TEduBoardController.TEduBoardFileInfo> files;
    }

    /**
     * Callbacks into the host that runs the board; this dialog invokes only snapshot, tool type,
     * undo, clear, reset, brush color, previous and next board, and goto file.
     */
    public interface IMoreListener {
        void onStartSnapshot();

        void onSetDrawEnable(boolean enable);

        void onSyncDrawEnable(boolean enable);

        void onSetSystemCursorEnable(boolean enable);

        void onSetHandwritingEnable(boolean enable);

        void onSetToolType(int toolType);

        void onUndo();

        void onRedo();

        void onClear();

        void onReset();

        void onBrushThin(int size);

        void onSetBrushColor(int color);

        void onSetRatio(String ratio);

        void onSetFitMode(int enable);

        void onSetBackgroundColore(int color);

        void onSetBackgroundImage(String path);

        void onPrevStep();

        void onNextStep();

        void onPrevBoard();

        void onNextBoard();

        void onSetTextColor(int color);

        void onSetTextStyle(int style);

        void onSetTextSize(int size);

        void onGotoBoard(String boardId);

        void onAddBoard(String boardId);

        void onDeleteBoard(String boardId);

        void onAddImagesFile(List<String> path);

        void onAddH5File(String path);

        void onAddElement(int index, String path);

        void onGotoFile(String fileId);

        void onSetClassGroup(String classGroupId, List<String> userList, List<String> boardList, String classGroupStartTime, String classGroupEndTime);

        void onSetClassGroupEnable(boolean isEnable);

        void onGetClassGroupEnable();

        void onGetAllClassGroupIds();

        void onRemoveClassGroup(String classGroupId);

        void onGetClassGroupInfoByGroupId(String classGroupId);

        void onGetClassGroupIdByUserId(String userId);

        void onGotoClassGroupBoard(String boardId);

        void onSetClassGroupTitle(String classGroupId, String title);

        void onAddUserToClassGroup(String userId, String classGroupId);

        void onAddBoardToClassGroup(String boardId, String classGroupId);

        void onRemoveUserInClassGroup(String userId, String classGroupId);

        void onRemoveBoardInClassGroup(String boardId, String classGroupId);

        void onSetBackgroundH5(String path);

        void onDeleteFile(String fileId);

        void onTipTextInput(String text);

        void onWipeNumInput(int num);

        void onNextTextInput(String text, boolean flag);

        void onAddBackupDomain();

        void onRemoveBackupDomain();

        void setWipeType(int type);

        void onPlayVideoFile(String url);

        void onPauseAudio();

        void onPlayAudio();

        void onShowVideoCtrl(boolean isEnable);
        void onScale(int size);
        void onResetClassGroup();
        void onTransCodeFile(TEduBoardController.TEduBoardTranscodeFileResult res);
        void onSyncAndReload();
    }

    /**
     * Pairs a label shown in a picker row with the int value sent to the listener when that row is
     * chosen.
     */
    static class ToolType {
        String name;
        int type;

        ToolType(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Plain pair of key and value strings, set once by the constructor.
     */
    static class KValue {
        String key;
        String value;

        KValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
