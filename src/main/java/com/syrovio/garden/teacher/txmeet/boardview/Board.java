/*
 * Connects a single shared teaching whiteboard to a chapter's course material and exposes its
 * tools through a settings dialog. A caller runs init once with a context, then initBoard with a
 * container, room id and chapter id. The board controller then reports readiness through a
 * callback, which attaches the board view, starts two network fetches for courseware and music
 * lists, and marks the board ready. showSetting checks a chain of status fields before it adds the
 * courseware once and opens the dialog, whose listener forwards each choice to the controller.
 * onDestroyBoard tears the session down and resets every status field so the next session starts
 * its checks again.
 */
package com.syrovio.garden.teacher.txmeet.boardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.teduboard.TEduBoardController.ElementItem;
import com.tencent.teduboard.TEduBoardController.TEduBoardAuthParam;
import com.tencent.teduboard.TEduBoardController.TEduBoardCallback;
import com.tencent.teduboard.TEduBoardController.TEduBoardColor;
import com.tencent.teduboard.TEduBoardController.TEduBoardInitParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all session state in one instance shared through getInstance, so the board, the network
 * callbacks and the dialog listener all read and write the same fields.
 */
public class Board {

    private static final String TAG               = "myBoard";
    /**
     * Created lazily by getInstance and never cleared, so it outlives each board session.
     */
    private static Board        sInstance;

    /**
     * Replaced by init and again by initBoard, so only the controller built in the latest
     * initBoard call gets the callback and the init call.
     */
    TEduBoardController         mBoard;
    /**
     * Appended to the courseware, music list and snapshot request paths, so it must be set by
     * initBoard before any of those requests run.
     */
    String mBoardChapterId;
    /**
     * Passed to the controller's init and reused by createSnapshotTask, which runs in
     * onDestroyBoard before this value is changed.
     */
    int mBoardRoomId;
    /**
     * Second gate in showSetting; until it is true the dialog is refused with a toast.
     */
    boolean mHistroyDataSyncCompleted = false;

    /**
     * File id returned by the controller for the most recent user-added image set; it is
     * overwritten on each add.
     */
    String                      mImgsFid;
    private String textH5Id;
    private String textH5Status;

    /**
     * Rebuilt on every successful showSetting and set to null by onDestroyBoard.
     */
    MyTICMenuDialog             moreDlg;
    MySettingCallback           mySettingCallback;
    /**
     * Application context stored by init, so the board and network calls do not hold an activity.
     */
    private           Context              mContext;
    FrameLayout  mFrameLayout;
    /**
     * Parsed courseware response; null until the courseware fetch succeeds, and null again after
     * onDestroyBoard.
     */
    private CoursewareBean          myDataBean = null;
    /**
     * Parsed music list response, handed to the dialog together with the courseware data.
     */
    private MusListBean musListBean = null;
    /**
     * First gate in showSetting; set only when the controller reports it has finished
     * initialising.
     */
    private boolean isInitTrue=false;
    /**
     * Makes sure showSetting adds the courseware to the board once per session, while onReset adds
     * it again on its own.
     */
    private boolean isCourseAdded = false;
    private int isInitCourseType =0;                         //默认0正在加载，1加载失败 200加载成功
    /**
     * Uses the same codes as the courseware status: 0 while loading, 1 after a failure, 200 after
     * success.
     */
    private int isInitMusType =0;
    /**
     * Element id from the last element added with type 4, used by the play and pause audio
     * handlers; empty or null means those handlers do nothing.
     */
    String mAudioElementId;

    private EditText inputEt;

    /**
     * Synchronized so concurrent first calls cannot create two instances; later calls return the
     * same object.
     */
    public static synchronized Board getInstance() {
        if (sInstance == null) {
            sInstance = new Board();
        }
        return sInstance;
    }

    /**
     * Must run before initBoard, because initBoard builds its controller, reads preferences and
     * later makes network calls with the context stored here.
     */
    public void init(Context context) {
        this.mContext = context.getApplicationContext();
        mBoard = new TEduBoardController(mContext);
    }

    public void initBoard(FrameLayout frameLayout, int roomId, String classId) {
        // A fresh controller each session, so the previous session's callback registration is not
        // carried over.
        mBoard = new TEduBoardController(mContext);
        mBoardRoomId = roomId;
        mBoardChapterId = classId;
        mFrameLayout = frameLayout;
        int sdkAppID = 0;                           // SDK AppID 占位
        // Reads the user id and meeting signature from preferences with an empty default, so a
        // missing value reaches the auth parameters as an empty string.
        String userName = PreferenceUtil.getString(mContext, "KEY_USER_UID","");
        String usersign = PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN","");

        TEduBoardAuthParam mAuthParam = new TEduBoardAuthParam(sdkAppID, userName, usersign);
        TEduBoardInitParam initParma = new TEduBoardInitParam();
        // Starts the brush with the colour components 255, 0, 0, 255 and turns off pinch-to-zoom,
        // with a 10:13 board ratio.
        initParma.brushColor = new TEduBoardColor(255, 0, 0, 255);
        initParma.smoothLevel = 0f;
        initParma.formulaEnable = true;
        initParma.pinchToZoomEnable = false;
        initParma.brushThin = 50;
        initParma.ratio = "10:13";
        // The callback has to be registered before init so the controller's ready and history-sync
        // events reach this Board.
        mBoardCallback = new MyBoardCallback(mContext);
        mBoard.addCallback(mBoardCallback);
        mBoard.init(mAuthParam, roomId, initParma);

        //设置WebView内核
        //指定使用系统 WebView 内核
        QbSdk.forceSysWebView();
    }

    /**
     * 将白板窗口添加到container中
     */
    void addBoardView() {
        // Runs from the ready callback, once the controller can supply its render view, which is
        // sized to fill the container.
        View boardView = mBoard.getBoardRenderView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBoard.addBoardViewToContainer(mFrameLayout, boardView, lp);
        // Both fetches start here, so their status fields only leave 0 after the board is ready;
        // showSetting reads those fields.
        getData();
        getMusListData();
    }

    /**
     * 按类型将课件和资料文件加入白板：1图片，2视频，3转码文件
     */
    void addBoardCourse() {
        // Runs the first time showSetting opens the dialog and again after onReset. Types other than
        // 1, 2 and 3 are skipped. Every add here passes false as the last argument, while the
        // user-triggered adds in MySettingCallback pass true.
        if (myDataBean != null && myDataBean.getData() != null) {
            // Walks the courseware list in order, so board files are added in the order the server
            // returned them.
            for (int i = 0; i < myDataBean.getData().getCoursewareFileList().size(); i++) {
                if (myDataBean.getData().getCoursewareFileList().get(i).getType()==1){
                    List<String> urls=new ArrayList<>();
                    urls.add(myDataBean.getData().getCoursewareFileList().get(i).getUrl());
                    mBoard.addImagesFile(urls,myDataBean.getData().getCoursewareFileList().get(i).getTitle(), false);
                }else if (myDataBean.getData().getCoursewareFileList().get(i).getType()==2){
                    mBoard.addVideoFile(myDataBean.getData().getCoursewareFileList().get(i).getUrl(), myDataBean.getData().getCoursewareFileList().get(i).getTitle(),
                            false);
                }else if (myDataBean.getData().getCoursewareFileList().get(i).getType()==3){
                    TEduBoardController.TEduBoardTranscodeFileResult  myresult = new TEduBoardController.TEduBoardTranscodeFileResult(
                            myDataBean.getData().getCoursewareFileList().get(i).getTitle(),
                            myDataBean.getData().getCoursewareFileList().get(i).getUrl(),
                            myDataBean.getData().getCoursewareFileList().get(i).getPages(),
                            myDataBean.getData().getCoursewareFileList().get(i).getResolution());
                    mBoard.addTranscodeFile(myresult, false);
                }
            }
            // The grouped data file lists may be null or empty, in which case only the courseware
            // list above is added.
            if (myDataBean.getData().getDataFileLists()!=null&&myDataBean.getData().getDataFileLists().size()>0){
                for (int i = 0; i < myDataBean.getData().getDataFileLists().size(); i++) {
                    // Each group holds its own file list, and the same type 1, 2 and 3 rules apply
                    // as for the courseware list.
                    for (int j = 0; j < myDataBean.getData().getDataFileLists().get(i).getDataFileList().size(); j++) {
                        if (myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getType() == 1) {
                            List<String> urls=new ArrayList<>();
                            urls.add(myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getUrl());
                            mBoard.addImagesFile(urls,myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getTitle(),false);
                        } else if (myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getType() == 2) {
                            mBoard.addVideoFile(myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getUrl(), myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getTitle(), false);
                        } else if (myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getType() == 3) {
                            TEduBoardController.TEduBoardTranscodeFileResult myresult =
                                    new TEduBoardController.TEduBoardTranscodeFileResult(
                                            myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getTitle(),
                                            myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getUrl(),
                                            myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getPages(),
                                            myDataBean.getData().getDataFileLists().get(i).getDataFileList().get(j).getResolution());
                            mBoard.addTranscodeFile(myresult, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the snapshot task first, while the room and chapter ids are still set, then
     * releases the controller and resets every gate so showSetting blocks until the next session
     * is ready again.
     */
    public void onDestroyBoard() {
        createSnapshotTask();
        mBoard.uninit();
        isInitTrue = false;
        mHistroyDataSyncCompleted = false;
        isInitCourseType = 0;
        isInitMusType = 0;
        myDataBean = null;
        musListBean = null;
        isCourseAdded = false;
        mFrameLayout = null;
        moreDlg = null;
    }

    /**
     * Fetches the chapter's courseware list asynchronously; the result lands in myDataBean and
     * isInitCourseType and is not pushed to the board here.
     */
    public void getData() {

        NetUtils.getInstance().get(mContext, "https://uat.backend.example/ancient/courseForApp/getCourseChapterCoursewareFileList/" + mBoardChapterId, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String retStr, int code) {
                LogUtil.i(TAG + retStr);
                Gson gson = new Gson();
                if (code == 200) {
                    // Only this path sets myDataBean; addBoardCourse later reads it.
                    myDataBean = gson.fromJson(retStr, CoursewareBean.class);
                    isInitCourseType=200;
                } else {
                    ErrorEntity errorEntity = gson.fromJson(retStr, ErrorEntity.class);
                    // A non-200 reply and a transport failure both leave status 1; only this
                    // branch shows a toast.
                    isInitCourseType=1;
                    ToastUtils.showShort("课件加载失败");
                }
            }

            @Override
            public void onFailureListener(String erroMsg) {
                // After a failure nothing retries by itself; the next showSetting call sees status
                // 1 and starts getData again.
                isInitCourseType=1;
            }
        });

    }

    /**
     * Same pattern as getData, for the chapter's music list, filling musListBean and
     * isInitMusType.
     */
    public void getMusListData() {

        NetUtils.getInstance().get(mContext, "https://uat.backend.example/ancient/courseForApp/getCourseChapterMusicFileList/" + mBoardChapterId, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String retStr, int code) {
                LogUtil.i(TAG + retStr);
                Gson gson = new Gson();
                if (code == 200) {
                    musListBean = gson.fromJson(retStr, MusListBean.class);
                    isInitMusType=200;
                } else {
                    ErrorEntity errorEntity = gson.fromJson(retStr, ErrorEntity.class);
                    // Status 1 makes the next showSetting call start this fetch again.
                    isInitMusType=1;
                    ToastUtils.showShort("音频列表加载失败");
                }
            }

            @Override
            public void onFailureListener(String erroMsg) {
                isInitMusType=1;
            }
        });

    }

    /**
     * Sends a request built from the room and chapter ids and does not wait for it; the reply is
     * only logged and a failure is ignored.
     */
    public void createSnapshotTask(){
        LogUtils.i(TAG + mBoardRoomId+"/"+mBoardChapterId);
        NetUtils.getInstance().get(mContext, "https://uat.backend.example/ancient/transcodeCallback/createSnapshotTask/"+mBoardRoomId+"/"+mBoardChapterId, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String retStr, int code) {
                LogUtils.i(TAG + retStr);


            }

            @Override
            public void onFailureListener(String erroMsg) {

            }
        });

    }


    /**
     * Keeps the registered callback reachable from Board for the whole session.
     */
    MyBoardCallback mBoardCallback;

    /**
     * Static, and reaches Board through a weak reference to the singleton, so the controller's
     * reference to the callback does not hold Board itself.
     */
    private static class MyBoardCallback implements TEduBoardCallback {

        WeakReference<Board> mBoardRef;

        MyBoardCallback(Context activity) {
            // Resolves the singleton at construction, so events are delivered to the shared
            // instance and not to a context.
            mBoardRef = new WeakReference<Board>(Board.getInstance());
        }

        @Override
        public void onTEBError(int code, String msg) {
            LogUtils.i(TAG + msg);
        }

        @Override
        public void onTEBWarning(int code, String msg) {

        }

        @Override
        public void onTEBInit() {
            // The weak reference can be cleared, in which case the ready event is dropped and the
            // gates stay closed.
            Board myBoard = mBoardRef.get();
            if (myBoard != null) {
                // Attaches the view and starts both fetches before marking the board ready, so
                // when showSetting first gets past its initialisation check, the fetches are
                // already under way.
                myBoard.addBoardView();
                myBoard.initBoard();
            }
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            Board myBoard = mBoardRef.get();
            if (myBoard != null) {
                // Opens the history-sync gate that showSetting checks second.
                myBoard.onTEBHistroyDataSyncCompleted();
                Log.w("DataSyncCompleted", "currentBoard: " + myBoard.mBoard.getCurrentBoard() + " currentFile: " + myBoard.mBoard.getCurrentFile());
            }
        }

        /**
         * From here on each override is empty or only writes a log line; only onTEBInit and
         * onTEBHistroyDataSyncCompleted change Board state.
         */
        @Override
        public void onTEBAddBoard(List<String> boardId, String fileId) {
        }

        @Override
        public void onTEBDeleteBoard(List<String> boardId, String fileId) {
        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {
        }

        @Override
        public void onTEBSyncData( String data) {

        }

        @Override
        public void onTEBRefresh() {

        }

        @Override
        public void onTEBSwitchFile(String fileId) {

        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {

        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {

        }

        @Override
        public void onTEBImageStatusChanged(String boardId, String url, int status) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {
            Log.i(TAG, "onTEBBackgroundH5StatusChanged:" + boardId + " url:" + url + " status:" + status);
        }

        @Override
        public void onTEBH5FileStatusChanged(String fileId, int status) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int statusCode, String fid, String describeMsg) {

        }

        @Override
        public void onTEBAddImagesFile(String path) {
        }

        @Override
        public void onTEBAddTranscodeFile(String fileId) {
        }

        @Override
        public void onTEBAddImageElement(String imgHttpUrl) {
            Log.i(TAG, "onTEBAddImageElement:" + imgHttpUrl);
        }

        @Override
        public void onTEBDeleteFile(String fileId) {
        }

        @Override
        public void onTEBSetBackgroundImage(String filePath) {
            Log.i(TAG, "onTEBSetBackgroundImage:" + filePath);
        }

        @Override
        public void onTEBAddElement(String eId, int type, String frameElementItemStr) {
        }

        @Override
        public void onTEBDeleteElement(List<String> eId) {
        }

        @Override
        public void onTEBFileUploadStatus(String filePath, int status, int errCode, String errDesc) {
        }

        @Override
        public void onTEBFileUploadProgress(final String filePath, int totalSize, int uploadedSize, int currentSpeed, float percent) {
        }

        @Override
        public void onTEBFileTranscodeProgress(String result,
                                               String title,
                                               String error_msg,
                                               TEduBoardController.TEduBoardTranscodeFileResult tEduBoardTranscodeFileResult) {
        }

        @Override
        public void onTEBVideoStatusChanged(String url, int status, float progress, float duration) {
            Log.i(TAG, "onTEBVideoStatusChanged:" + url + " | " + status + "|" + progress);
        }

        @Override
        public void onTEBAudioStatusChanged(String elementId, int status, float progress, float duration) {
            // The element id logged here can be compared with mAudioElementId to follow the audio
            // started by onPlayAudio.
            Log.i(TAG, "onTEBAudioStatusChanged:" + elementId + " | " + status + "|" + progress);
        }

        @Override
        public void onTEBMathGraphEvent(int event, String boardId, String graphId, String description) {

        }

        @Override
        public void onTEBScrollChanged(String boardId, int trigger, double scrollLeft, double scrollTop, double scale) {

        }

        @Override
        public void onTEBOfflineWarning(int count) {

        }

        @Override
        public void onTEBRectSelected() {

        }

        @Override
        public void onTEBTextElementStatusChange(String status, String id, String value, int left, int top) {
            Log.e(TAG, "onTEBTextComponentStatusChange textH5Status:" + status + " textH5Id:" + id);
        }

        @Override
        public void onTEBSnapshot(String path, int code, String msg) {
            // Reports the result of a snapshot request, with a path, a code and a message; nothing
            // else reacts to it.
            Log.i(TAG, "onTEBSnapshot:" + path + " | " + code+"|"+msg);

        }

        @Override
        public void onTEBClassGroupStatusChanged(boolean enable, String currBoardId, int opType, String errMessage) {

        }

        @Override
        public void onTEBTextElementWarning(String code, String message) {

        }

        @Override
        public void onTEBGotoStep(int currentStep, int total) {

        }

        @Override
        public void onTEBImageElementStatusChanged(int status, String currentBoardId, String imgUrl, String currentImgUrl) {

        }
        @Override
        public void onTEBZoomDragStatus(String currentBoard, int scaling, int xOffset, int yOffset) {

        }

        @Override
        public void onTEBSelectElement(List<ElementItem> list) {

        }
    }


    /**
     * 白板历史数据同步完成
     */
    private void onTEBHistroyDataSyncCompleted() {
        // The flag is set here and cleared again in onDestroyBoard.
        mHistroyDataSyncCompleted = true;
    }

    /**
     * Called from the ready callback right after addBoardView; it opens the first showSetting
     * gate.
     */
    void initBoard() {
        isInitTrue=true;
    }

    /**
     * Checks, in this order, board ready, history synced, courseware status and music status, and
     * returns at the first one not yet met. For example, with the board ready and synced,
     * courseware at 200 and music at 1, it shows the music retry toast, calls getMusListData and
     * returns; a later call that finds music at 200 goes on to open the dialog.
     */
    public void showSetting(Context context) {
        LogUtils.i("showSetting走了");
        LogUtils.i("showSetting"+isInitTrue);
        LogUtils.i("showSetting"+mHistroyDataSyncCompleted);
        LogUtils.i("showSetting"+isInitCourseType);
        if (!isInitTrue) {
            ToastUtils.showShort("正在初始化白板请稍后！");
            return;
        }
        if (!mHistroyDataSyncCompleted) {
            ToastUtils.showShort("正在加载工具组件请稍后重试！");
            return;
        }
        // Status 0 means a fetch is still in flight, so it only asks the user to wait and does not
        // start another request.
        if (isInitCourseType==0) {
            ToastUtils.showShort("正在加载课件请稍后重试！");
            return;
        }else if (isInitCourseType==1){
            // Status stays 1 until the new reply arrives, so another call in the meantime starts
            // one more fetch.
            ToastUtils.showShort("加载课件失败正在重试！");
            getData();
            return;
        }

        if (isInitMusType==0) {
            ToastUtils.showShort("正在加载音频列表请稍后重试！");
            return;
        }else if (isInitMusType==1){
            ToastUtils.showShort("加载音频列表失败正在重试！");
            getMusListData();
            return;
        }
        // Runs only after both fetches have succeeded, so myDataBean is set when the courseware is
        // added.
        if (!isCourseAdded) {
            addBoardCourse();
            isCourseAdded = true;
        }
        // A new listener and dialog for each opening, both given the current courseware and music
        // data.
        mySettingCallback = new MySettingCallback();
        moreDlg = new MyTICMenuDialog(context, mySettingCallback,myDataBean,musListBean);
        moreDlg.setCanceledOnTouchOutside(true);

        // Fills the dialog's cache with the controller's current settings, with colours turned
        // into ints, so the dialog opens showing the board's real state.
        MyTICMenuDialog.SettingCacheData data = new MyTICMenuDialog.SettingCacheData();
        data.isDrawEnable = mBoard.isDrawEnable();
        data.isSynDrawEnable = mBoard.isDataSyncEnable();
        data.isHandwritingEnable = mBoard.isHandwritingEnable();
        data.ToolType = mBoard.getToolType();
        data.BrushThin = mBoard.getBrushThin();
        data.BrushColor = mBoard.getBrushColor().toInt();
        data.TextColor = mBoard.getTextColor().toInt();
        data.BackgroundColor = mBoard.getBackgroundColor().toInt();
        data.GlobalBackgroundColor = mBoard.getGlobalBackgroundColor().toInt();
        data.TextSize = mBoard.getTextSize();
        data.ScaleSize = mBoard.getBoardScale();
        data.ration = mBoard.getBoardRatio();
        data.FitMode = mBoard.getBoardContentFitMode();
        data.TextStyle = mBoard.getTextStyle();

        // Board and file lists are read at opening time, so boards or files added later appear
        // only on the next opening.
        data.currentBoardId = mBoard.getCurrentBoard();
        data.boardIds = mBoard.getBoardList();
        data.currentFileId = mBoard.getCurrentFile();
        data.files = mBoard.getFileInfoList();

        moreDlg.show(data);
        LogUtils.i("showSetting" + " show==" + moreDlg.isShowing());
    }

    /**
     * Inner, non-static class so each handler can reach the outer mBoard and fields directly;
     * nearly every handler forwards one dialog choice to one controller call.
     */
    class MySettingCallback implements MyTICMenuDialog.IMoreListener {

        @Override
        public void onSetDrawEnable(boolean bEnable) {
            mBoard.setDrawEnable(bEnable);
        }

        @Override
        public void onSyncDrawEnable(boolean bEnable) {
            mBoard.setDataSyncEnable(bEnable);
        }

        @Override
        public void onStartSnapshot() {
            // Adds a snapshot mark on the board and shows a confirmation toast right away.
            mBoard.addSnapshotMark();
            ToastUtils.showShort("板书截图完成");
        }

        @Override
        public void onNextTextInput(String description, boolean bKeepDisplay) {
            mBoard.setNextTextInput(description, bKeepDisplay);
        }

        @Override
        public void onTipTextInput(String description) {
            TEduBoardController.TEduBoardToolTypeTitleStyle style = new TEduBoardController.TEduBoardToolTypeTitleStyle();
            style.color = "#FF0000";
            style.size = 1000;
            style.style = 3;
            style.position = 1;
            mBoard.setToolTypeTitle(description, style, 2);
        }

        @Override
        public void onWipeNumInput(int wipeNums) {
            // Passes the dialog's number straight through as the erase layer limit.
            mBoard.setEraseLayerLimit(wipeNums);
        }

        @Override
        public void onSetHandwritingEnable(boolean bEnable) {
            mBoard.setHandwritingEnable(bEnable);
        }

        @Override
        public void onSetToolType(int toolType) {
            mBoard.setToolType(toolType);
        }

        @Override
        public void onBrushThin(int thin) {
            mBoard.setBrushThin(thin);
        }

        @Override
        public void onSetTextSize(int size) {
            mBoard.setTextSize(size);
        }

        @Override
        public void onAddElement(int type, String url) {
            // The controller returns the new element's id; only type 4 ids are kept, for the audio
            // handlers.
            String eId = mBoard.addElement(type, url);
            if (type == 4) {
                mAudioElementId = eId;
            }
            Log.d("evaluateJs", "onAddElement" + " elementId: " + eId + " mAudioElementId: " + mAudioElementId);
        }

        @Override
        public void onSetBrushColor(int color) {
            // Builds the board colour from the single int the dialog supplies, the same form that
            // showSetting gets with toInt.
            TEduBoardColor myColor = new TEduBoardColor(color);
            mBoard.setBrushColor(myColor);
        }

        @Override
        public void onSetTextColor(int color) {
            TEduBoardColor myColor = new TEduBoardColor(color);
            mBoard.setTextColor(myColor);
        }

        @Override
        public void onSetTextStyle(int style) {
            mBoard.setTextStyle(style);

        }

        @Override
        public void onSetBackgroundColore(int color) {
            TEduBoardColor myColor = new TEduBoardColor(color);
            mBoard.setBackgroundColor(myColor);
        }

        @Override
        public void onSetBackgroundImage(String filePath) {
            // TextUtils.isEmpty is true for null as well as an empty string, so neither reaches
            // the controller.
            if (!TextUtils.isEmpty(filePath)) {
                mBoard.setBackgroundImage(filePath, 0);
            }
        }

        @Override
        public void onSetBackgroundH5(String url) {
            if (!TextUtils.isEmpty(url)) {
                mBoard.setBackgroundH5(url);
            }
        }

        @Override
        public void setWipeType(int wipType) {
            // The controller takes a list of erase layer types, so the single chosen type is
            // wrapped in a one-item list.
            List<Integer> type = new ArrayList<>();
            type.add(wipType);
            mBoard.setEraseLayerType(type);
        }

        @Override
        public void onUndo() {
            mBoard.undo();
        }


        @Override
        public void onRedo() {
            mBoard.redo();
        }

        @Override
        public void onClear() {
            mBoard.clear(true);
        }

        @Override
        public void onReset() {
            // After a reset the courseware is added again through addBoardCourse, with the same
            // type rules used when the dialog first opened.
            mBoard.reset();
            Board.getInstance().addBoardCourse();

        }

        @Override
        public void onAddBoard(String url) {
            mBoard.addBoard(url, 0, 0, true);
        }

        @Override
        public void onDeleteBoard(String boardId) {
            mBoard.deleteBoard(boardId);
        }

        @Override
        public void onGotoBoard(String boardId) {
            mBoard.gotoBoard(boardId);
            for (int i = 0; i < 50; i++) {
                String FileId = mBoard.getCurrentFile();
                mBoard.getFileInfo(FileId);
            }

        }

        @Override
        public void onPrevStep() {
            mBoard.prevStep();
        }

        @Override
        public void onNextStep() {
            mBoard.nextStep();
        }

        @Override
        public void onPrevBoard() {
            mBoard.prevBoard();
        }

        @Override
        public void onNextBoard() {
            mBoard.nextBoard();
        }

        @Override
        public void onScale(int scale) {
            mBoard.setBoardScale(scale);
        }

        @Override
        public void onSetRatio(String ratio) {
            mBoard.setBoardRatio(ratio);
        }

        @Override
        public void onSetFitMode(int mode) {
            mBoard.setBoardContentFitMode(mode);
        }

        @Override
        public void onTransCodeFile(TEduBoardController.TEduBoardTranscodeFileResult myresult) {
            // User-triggered adds pass true as the last argument, while the automatic courseware
            // adds in addBoardCourse pass false.
            mBoard.addTranscodeFile(myresult, true);
        }

        @Override
        public void onAddH5File(String filePath) {
            mBoard.addH5File(filePath, null, true);
        }

        @Override
        public void onDeleteFile(String fileId) {
            mBoard.deleteFile(fileId);
        }

        @Override
        public void onGotoFile(String fileId) {
            mBoard.switchFile(fileId);
        }

        @Override
        public void onAddImagesFile(List<String> pictureList) {
            // Saves the returned file id in mImgsFid, replacing the one from any earlier image
            // add.
            mImgsFid = mBoard.addImagesFile(pictureList, null, true);
        }

        @Override
        public void onPlayVideoFile(String url) {
            mBoard.addVideoFile(url, null, true);
        }

        @Override
        public void onPlayAudio() {
            // Does nothing until an element of type 4 has been added through onAddElement.
            if (!TextUtils.isEmpty(mAudioElementId)) {
                mBoard.playAudio(mAudioElementId);
                // After starting playback it seeks the element to 120.0 and sets its volume to
                // 0.7.
                mBoard.seekAudio(mAudioElementId, 120.0f);
                mBoard.setAudioVolume(mAudioElementId, 0.7f);
            }
        }

        @Override
        public void onPauseAudio() {
            if (!TextUtils.isEmpty(mAudioElementId)) {
                // Uses the same element id as onPlayAudio, so it pauses the most recent type 4
                // element.
                mBoard.pauseAudio(mAudioElementId);
                mBoard.getAudioVolume(mAudioElementId);
                mBoard.getBoardElementList("");
            }
        }

        @Override
        public void onAddBackupDomain() {
            mBoard.addBackupDomain("https://test2.tencent.com", "http://b.hiphotos.baidu.com", 0);
        }

        @Override
        public void onRemoveBackupDomain() {
            mBoard.removeBackupDomain("https://test2.tencent.com", "http://b.hiphotos.baidu.com");
        }

        @Override
        public void onShowVideoCtrl(boolean bShow) {
            mBoard.showVideoControl(bShow);
        }

        @Override
        public void onSyncAndReload() {
            // Passes the request straight to the controller's syncAndReload; Board state fields
            // are left as they are.
            mBoard.syncAndReload();
        }

        @Override
        public void onSetSystemCursorEnable(boolean bEnable) {
            mBoard.setSystemCursorEnable(bEnable);
        }

        @Override
        public void onAddBoardToClassGroup(String groupId, String boardId) {
            mBoard.addBoardToClassGroup(groupId, boardId);
        }

        @Override
        public void onAddUserToClassGroup(String groupId, String userId) {
            mBoard.addUserToClassGroup(groupId, userId);
        }

        @Override
        public void onGetAllClassGroupIds() {
            mBoard.getAllClassGroupIds();
        }

        @Override
        public void onGetClassGroupEnable() {
            mBoard.getClassGroupEnable();
        }

        @Override
        public void onGetClassGroupIdByUserId(String userId) {
            mBoard.getClassGroupIdByUserId(userId);
        }

        @Override
        public void onGetClassGroupInfoByGroupId(String groupId) {
            mBoard.getClassGroupInfoByGroupId(groupId);
        }

        @Override
        public void onGotoClassGroupBoard(String boardId) {
            mBoard.gotoClassGroupBoard(boardId);
        }

        @Override
        public void onRemoveBoardInClassGroup(String groupId, String boardId) {
            mBoard.removeBoardInClassGroup(groupId, boardId);
        }

        @Override
        public void onRemoveClassGroup(String groupId) {
            mBoard.removeClassGroup(groupId);
        }

        @Override
        public void onRemoveUserInClassGroup(String groupId, String userId) {
            mBoard.removeUserInClassGroup(groupId, userId);
        }

        @Override
        public void onResetClassGroup() {
            mBoard.resetClassGroup();
        }

        @Override
        public void onSetClassGroup(String groupId, List<String> boards, List<String> users
            , String title, String currentBoardId) {
            // Passes the group's board and user lists and its title to the controller unchanged.
            mBoard.setClassGroup(groupId, boards, users, title, currentBoardId);
        }

        @Override
        public void onSetClassGroupEnable(boolean bEnable) {
            mBoard.setClassGroupEnable(bEnable);
        }

        @Override
        public void onSetClassGroupTitle(String groupId, String title) {
            mBoard.setClassGroupTitle(groupId, title);
        }
    }
}
