// Plain stand-in for the Tencent interactive whiteboard SDK (com.tencent.teduboard): the real SDK renders in a native/X5 web core synced through the vendor's cloud, so it cannot run here.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing is drawn or synced: the render view is a plain View and every call completes. What the
 * app reads back (settings, boards, files, current board and file) is what it last set. init
 * reports onTEBInit and the history sync on the main thread after it returns, as the SDK does.
 */
public class TEduBoardController {

    /** Id and title of the board file every room starts with, and id of its only board. */
    private static final String DEFAULT_ID = "#DEFAULT";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> mCallbacks = new ArrayList<>();
    private final View mRenderView;

    private boolean mDrawEnable = true;
    private boolean mDataSyncEnable = true;
    private boolean mHandwritingEnable;
    private boolean mClassGroupEnable;
    private int mToolType = 1;
    private int mBrushThin = 100;
    private int mTextSize = 320;
    private int mTextStyle;
    private int mBoardScale = 100;
    private int mBoardContentFitMode;
    private String mBoardRatio = "16:9";
    private TEduBoardColor mBrushColor = new TEduBoardColor(255, 0, 0, 255);
    private TEduBoardColor mTextColor = new TEduBoardColor(0, 0, 0, 255);
    private TEduBoardColor mBackgroundColor = new TEduBoardColor(255, 255, 255, 255);

    /** File ids and their titles, in the order they were added. */
    private final Map<String, String> mFiles = new LinkedHashMap<>();
    private final List<String> mBoards = new ArrayList<>();
    private String mCurrentFile;
    private String mCurrentBoard;
    private int mNextId;

    public TEduBoardController(Context context) {
        mRenderView = new View(context);
        reset();
    }

    public void addCallback(TEduBoardCallback callback) {
        mCallbacks.add(callback);
    }

    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        mBrushColor = initParam.brushColor;
        mBrushThin = initParam.brushThin;
        mBoardRatio = initParam.ratio;
        mHandler.post(() -> {
            for (TEduBoardCallback cb : mCallbacks) {
                cb.onTEBInit();
                cb.onTEBHistroyDataSyncCompleted();
            }
        });
    }

    /**
     * Drops the callbacks and every event not yet delivered.
     */
    public void uninit() {
        mHandler.removeCallbacksAndMessages(null);
        mCallbacks.clear();
    }

    public void syncAndReload() {
        mHandler.post(() -> {
            for (TEduBoardCallback cb : mCallbacks) {
                cb.onTEBHistroyDataSyncCompleted();
            }
        });
    }

    public View getBoardRenderView() {
        return mRenderView;
    }

    public void addBoardViewToContainer(ViewGroup container, View boardView, ViewGroup.LayoutParams layoutParams) {
        container.addView(boardView, layoutParams);
    }

    // ---------------------------------------------------------------- settings

    public void setDrawEnable(boolean enable) {
        mDrawEnable = enable;
    }

    public boolean isDrawEnable() {
        return mDrawEnable;
    }

    public void setDataSyncEnable(boolean enable) {
        mDataSyncEnable = enable;
    }

    public boolean isDataSyncEnable() {
        return mDataSyncEnable;
    }

    public void setHandwritingEnable(boolean enable) {
        mHandwritingEnable = enable;
    }

    public boolean isHandwritingEnable() {
        return mHandwritingEnable;
    }

    public void setToolType(int type) {
        mToolType = type;
    }

    public int getToolType() {
        return mToolType;
    }

    public void setBrushThin(int thin) {
        mBrushThin = thin;
    }

    public int getBrushThin() {
        return mBrushThin;
    }

    public void setBrushColor(TEduBoardColor color) {
        mBrushColor = color;
    }

    public TEduBoardColor getBrushColor() {
        return mBrushColor;
    }

    public void setTextColor(TEduBoardColor color) {
        mTextColor = color;
    }

    public TEduBoardColor getTextColor() {
        return mTextColor;
    }

    public void setTextSize(int size) {
        mTextSize = size;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextStyle(int style) {
        mTextStyle = style;
    }

    public int getTextStyle() {
        return mTextStyle;
    }

    public void setBackgroundColor(TEduBoardColor color) {
        mBackgroundColor = color;
    }

    public TEduBoardColor getBackgroundColor() {
        return mBackgroundColor;
    }

    public TEduBoardColor getGlobalBackgroundColor() {
        return new TEduBoardColor(255, 255, 255, 255);
    }

    public void setBoardScale(int scale) {
        mBoardScale = scale;
    }

    public int getBoardScale() {
        return mBoardScale;
    }

    public void setBoardRatio(String ratio) {
        mBoardRatio = ratio;
    }

    public String getBoardRatio() {
        return mBoardRatio;
    }

    public void setBoardContentFitMode(int mode) {
        mBoardContentFitMode = mode;
    }

    public int getBoardContentFitMode() {
        return mBoardContentFitMode;
    }

    public void setClassGroupEnable(boolean enable) {
        mClassGroupEnable = enable;
    }

    public boolean getClassGroupEnable() {
        return mClassGroupEnable;
    }

    // ---------------------------------------------------------------- calls that just complete

    public void setNextTextInput(String text, boolean keepDisplay) {
    }

    public void setToolTypeTitle(String title, TEduBoardToolTypeTitleStyle style, int toolType) {
    }

    public void setEraseLayerLimit(int limit) {
    }

    public void setEraseLayerType(List<Integer> types) {
    }

    public void setSystemCursorEnable(boolean enable) {
    }

    public void showVideoControl(boolean show) {
    }

    public void addSnapshotMark() {
    }

    public void addBackupDomain(String domain, String backup, int priority) {
    }

    public void removeBackupDomain(String domain, String backup) {
    }

    public void setBackgroundImage(String url, int mode) {
    }

    public void setBackgroundH5(String url) {
    }

    public String addElement(int type, String url) {
        return newId("element");
    }

    public void undo() {
    }

    public void redo() {
    }

    public void clear(boolean clearBackground) {
    }

    public List<String> getBoardElementList(String boardId) {
        return new ArrayList<>();
    }

    public void playAudio(String elementId) {
    }

    public void pauseAudio(String elementId) {
    }

    public void seekAudio(String elementId, float time) {
    }

    public void setAudioVolume(String elementId, float volume) {
    }

    public float getAudioVolume(String elementId) {
        return 1f;
    }

    public void prevBoard() {
    }

    public void nextBoard() {
    }

    public void prevStep() {
    }

    public void nextStep() {
    }

    public void setClassGroup(String groupId, List<String> boardIds, List<String> userIds, String title,
                              String currentBoardId) {
    }

    public void setClassGroupTitle(String groupId, String title) {
    }

    public void addBoardToClassGroup(String groupId, String boardId) {
    }

    public void addUserToClassGroup(String groupId, String userId) {
    }

    public void removeBoardInClassGroup(String groupId, String boardId) {
    }

    public void removeUserInClassGroup(String groupId, String userId) {
    }

    public void removeClassGroup(String groupId) {
    }

    public void resetClassGroup() {
    }

    public List<String> getAllClassGroupIds() {
        return new ArrayList<>();
    }

    public String getClassGroupIdByUserId(String userId) {
        return null;
    }

    public String getClassGroupInfoByGroupId(String groupId) {
        return null;
    }

    public void gotoClassGroupBoard(String boardId) {
    }

    // ---------------------------------------------------------------- boards and files

    /**
     * Back to a fresh room: only the default file with its one board.
     */
    public void reset() {
        mFiles.clear();
        mFiles.put(DEFAULT_ID, DEFAULT_ID);
        mBoards.clear();
        mBoards.add(DEFAULT_ID);
        mCurrentFile = DEFAULT_ID;
        mCurrentBoard = DEFAULT_ID;
    }

    public String addBoard(String url, int width, int height, boolean autoGoto) {
        String boardId = newId("board");
        mBoards.add(boardId);
        if (autoGoto) {
            mCurrentBoard = boardId;
        }
        return boardId;
    }

    public void deleteBoard(String boardId) {
        mBoards.remove(boardId);
    }

    public void gotoBoard(String boardId) {
        mCurrentBoard = boardId;
    }

    public List<String> getBoardList() {
        return new ArrayList<>(mBoards);
    }

    public String getCurrentBoard() {
        return mCurrentBoard;
    }

    public String addTranscodeFile(TEduBoardTranscodeFileResult result, boolean needSwitch) {
        return addFile(result.title, needSwitch);
    }

    public String addImagesFile(List<String> urls, String title, boolean needSwitch) {
        return addFile(title, needSwitch);
    }

    public String addVideoFile(String url, String title, boolean needSwitch) {
        return addFile(title, needSwitch);
    }

    public String addH5File(String url, String title, boolean needSwitch) {
        return addFile(title, needSwitch);
    }

    /**
     * Deleting the current file goes back to the default file.
     */
    public void deleteFile(String fileId) {
        mFiles.remove(fileId);
        if (fileId.equals(mCurrentFile)) {
            mCurrentFile = DEFAULT_ID;
        }
    }

    public void switchFile(String fileId) {
        mCurrentFile = fileId;
    }

    public String getCurrentFile() {
        return mCurrentFile;
    }

    /**
     * A new info on each call, as the SDK hands out, or null for an unknown id.
     */
    public TEduBoardFileInfo getFileInfo(String fileId) {
        return mFiles.containsKey(fileId) ? fileInfo(fileId) : null;
    }

    /**
     * New infos of all files, in the order they were added (the default file first).
     */
    public List<TEduBoardFileInfo> getFileInfoList() {
        List<TEduBoardFileInfo> list = new ArrayList<>();
        for (String fileId : mFiles.keySet()) {
            list.add(fileInfo(fileId));
        }
        return list;
    }

    private String addFile(String title, boolean needSwitch) {
        String fileId = newId("file");
        mFiles.put(fileId, title);
        if (needSwitch) {
            mCurrentFile = fileId;
        }
        return fileId;
    }

    private TEduBoardFileInfo fileInfo(String fileId) {
        TEduBoardFileInfo info = new TEduBoardFileInfo();
        info.fileId = fileId;
        info.title = mFiles.get(fileId);
        return info;
    }

    private String newId(String kind) {
        mNextId++;
        return kind + "_" + mNextId;
    }

    // ---------------------------------------------------------------- nested types

    /**
     * Who joins the board: the app id and the user's credentials.
     */
    public static class TEduBoardAuthParam {
        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
        }
    }

    /**
     * Start-up options of the board.
     */
    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor = new TEduBoardColor(255, 0, 0, 255);
        public float smoothLevel;
        public boolean formulaEnable;
        public boolean pinchToZoomEnable;
        public int brushThin = 100;
        public String ratio = "16:9";
    }

    /**
     * An RGBA colour.
     */
    public static class TEduBoardColor {
        private final int argb;

        public TEduBoardColor(int r, int g, int b, int a) {
            this.argb = Color.argb(a, r, g, b);
        }

        public TEduBoardColor(int argb) {
            this.argb = argb;
        }

        /**
         * The colour as an Android ARGB int.
         */
        public int toInt() {
            return argb;
        }
    }

    /**
     * A document already transcoded on the server: title, URL, page count and resolution.
     */
    public static class TEduBoardTranscodeFileResult {
        public String title;
        public String url;
        public int pages;
        public String resolution;

        public TEduBoardTranscodeFileResult(String title, String url, int pages, String resolution) {
            this.title = title;
            this.url = url;
            this.pages = pages;
            this.resolution = resolution;
        }
    }

    /**
     * A file of the board.
     */
    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Look of the title shown next to a tool.
     */
    public static class TEduBoardToolTypeTitleStyle {
        public String color;
        public int size;
        public int style;
        public int position;
    }

    /**
     * An element picked with the selection tool.
     */
    public static class ElementItem {
    }

    /**
     * Board events.
     */
    public interface TEduBoardCallback {

        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBAddBoard(List<String> boardIds, String fileId);

        void onTEBDeleteBoard(List<String> boardIds, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBSyncData(String data);

        void onTEBRefresh();

        void onTEBSwitchFile(String fileId);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBH5FileStatusChanged(String fileId, int status);

        void onTEBH5PPTStatusChanged(int statusCode, String fileId, String describeMsg);

        void onTEBAddImagesFile(String fileId);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddImageElement(String url);

        void onTEBDeleteFile(String fileId);

        void onTEBSetBackgroundImage(String url);

        void onTEBAddElement(String elementId, int type, String url);

        void onTEBDeleteElement(List<String> elementIds);

        void onTEBFileUploadStatus(String path, int status, int errorCode, String errorMsg);

        void onTEBFileUploadProgress(String path, int totalSize, int uploadedSize, int uploadSpeed, float percent);

        void onTEBFileTranscodeProgress(String file, String errorCode, String errorMsg,
                                        TEduBoardTranscodeFileResult result);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBAudioStatusChanged(String elementId, int status, float progress, float duration);

        void onTEBMathGraphEvent(int event, String boardId, String graphId, String description);

        void onTEBScrollChanged(String boardId, int trigger, double scrollLeft, double scrollTop, double scale);

        void onTEBOfflineWarning(int count);

        void onTEBRectSelected();

        void onTEBTextElementStatusChange(String status, String id, String value, int left, int top);

        void onTEBSnapshot(String path, int code, String msg);

        void onTEBClassGroupStatusChanged(boolean enable, String boardId, int opType, String message);

        void onTEBTextElementWarning(String code, String message);

        void onTEBGotoStep(int currentStep, int total);

        void onTEBImageElementStatusChanged(int status, String boardId, String url, String currentUrl);

        void onTEBZoomDragStatus(String boardId, int scale, int xOffset, int yOffset);

        void onTEBSelectElement(List<ElementItem> elements);
    }
}
