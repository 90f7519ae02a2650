// Stand-in for the Tencent interactive whiteboard SDK (com.tencent.teduboard): the real SDK renders in a native/X5 web core synced through the vendor's cloud, so it cannot run here.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A whiteboard kept in memory. Nothing is drawn or synced: the render view is a plain View, the
 * settings are remembered (every getter returns the last value set), and files, boards and
 * elements are kept in lists so that adding, switching and deleting behave as on the real board.
 * Every event reaches the callbacks on the main thread after the call that caused it returns,
 * as the SDK's own events would.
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
    private TEduBoardColor mGlobalBackgroundColor = new TEduBoardColor(255, 255, 255, 255);

    private final List<TEduBoardFileInfo> mFiles = new ArrayList<>();
    private final Map<String, List<String>> mFileBoards = new HashMap<>();
    private final Map<String, List<String>> mBoardElements = new HashMap<>();
    private final LinkedList<ElementOp> mUndo = new LinkedList<>();
    private final LinkedList<ElementOp> mRedo = new LinkedList<>();
    private final Map<String, Float> mAudioVolumes = new HashMap<>();
    private String mCurrentFile;
    private String mCurrentBoard;
    private int mNextId;

    private boolean mClassGroupEnable;
    private final Map<String, ClassGroup> mClassGroups = new LinkedHashMap<>();

    public TEduBoardController(Context context) {
        mRenderView = new View(context);
        mRenderView.setBackgroundColor(mBackgroundColor.toInt());
        resetContent();
    }

    public void addCallback(TEduBoardCallback callback) {
        mCallbacks.add(callback);
    }

    /**
     * Takes the brush and ratio of the init parameters, then reports onTEBInit followed by
     * onTEBHistroyDataSyncCompleted (an empty room has no history to load).
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        mBrushColor = initParam.brushColor;
        mBrushThin = initParam.brushThin;
        mBoardRatio = initParam.ratio;
        resetContent();
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBInit();
            }
        });
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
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

    /**
     * Also paints the render view in that colour.
     */
    public void setBackgroundColor(TEduBoardColor color) {
        mBackgroundColor = color;
        mRenderView.setBackgroundColor(color.toInt());
    }

    public TEduBoardColor getBackgroundColor() {
        return mBackgroundColor;
    }

    public TEduBoardColor getGlobalBackgroundColor() {
        return mGlobalBackgroundColor;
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

    public void setBackgroundImage(final String url, int mode) {
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBSetBackgroundImage(url);
            }
        });
    }

    public void setBackgroundH5(String url) {
    }

    /**
     * Loads the room again; the history sync then reports completed.
     */
    public void syncAndReload() {
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBHistroyDataSyncCompleted();
            }
        });
    }

    // ---------------------------------------------------------------- elements

    /**
     * Puts an element on the current board and returns its id.
     */
    public String addElement(int type, String url) {
        ElementOp op = new ElementOp(mCurrentBoard, newId("element"), type, url);
        elementsOf(op.boardId).add(op.elementId);
        mUndo.push(op);
        mRedo.clear();
        notifyElementAdded(op);
        notifyUndoRedo();
        return op.elementId;
    }

    /**
     * Takes back the last element added.
     */
    public void undo() {
        if (mUndo.isEmpty()) {
            return;
        }
        final ElementOp op = mUndo.pop();
        elementsOf(op.boardId).remove(op.elementId);
        mRedo.push(op);
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBDeleteElement(Collections.singletonList(op.elementId));
            }
        });
        notifyUndoRedo();
    }

    /**
     * Puts back the last element taken back.
     */
    public void redo() {
        if (mRedo.isEmpty()) {
            return;
        }
        ElementOp op = mRedo.pop();
        elementsOf(op.boardId).add(op.elementId);
        mUndo.push(op);
        notifyElementAdded(op);
        notifyUndoRedo();
    }

    /**
     * Removes every element of the current board.
     */
    public void clear(boolean clearBackground) {
        final List<String> removed = new ArrayList<>(elementsOf(mCurrentBoard));
        elementsOf(mCurrentBoard).clear();
        mUndo.clear();
        mRedo.clear();
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBDeleteElement(removed);
            }
        });
        notifyUndoRedo();
    }

    public List<String> getBoardElementList(String boardId) {
        return new ArrayList<>(elementsOf(boardId));
    }

    public void playAudio(String elementId) {
    }

    public void pauseAudio(String elementId) {
    }

    public void seekAudio(String elementId, float time) {
    }

    public void setAudioVolume(String elementId, float volume) {
        mAudioVolumes.put(elementId, volume);
    }

    public float getAudioVolume(String elementId) {
        Float volume = mAudioVolumes.get(elementId);
        return volume == null ? 1f : volume;
    }

    // ---------------------------------------------------------------- boards

    /**
     * Back to a fresh room: only the default file with its one board.
     */
    public void reset() {
        resetContent();
        notifyUndoRedo();
        final String boardId = mCurrentBoard;
        final String fileId = mCurrentFile;
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBGotoBoard(boardId, fileId);
            }
        });
    }

    /**
     * Adds a board at the end of the current file and returns its id.
     */
    public String addBoard(String url, int width, int height, boolean autoGoto) {
        final String boardId = newId("board");
        final String fileId = mCurrentFile;
        mFileBoards.get(fileId).add(boardId);
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBAddBoard(Collections.singletonList(boardId), fileId);
            }
        });
        if (autoGoto) {
            gotoBoard(boardId);
        }
        return boardId;
    }

    /**
     * Deletes a board; the last board of a file stays. Deleting the current board goes to the
     * one before it.
     */
    public void deleteBoard(final String boardId) {
        final String fileId = fileOfBoard(boardId);
        if (fileId == null) {
            return;
        }
        List<String> boards = mFileBoards.get(fileId);
        if (boards.size() == 1) {
            return;
        }
        int index = boards.indexOf(boardId);
        boards.remove(index);
        mBoardElements.remove(boardId);
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBDeleteBoard(Collections.singletonList(boardId), fileId);
            }
        });
        if (boardId.equals(mCurrentBoard)) {
            gotoBoard(boards.get(Math.max(0, index - 1)));
        }
    }

    public void gotoBoard(final String boardId) {
        final String fileId = fileOfBoard(boardId);
        if (fileId == null) {
            return;
        }
        mCurrentFile = fileId;
        mCurrentBoard = boardId;
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBGotoBoard(boardId, fileId);
            }
        });
    }

    public void prevBoard() {
        List<String> boards = mFileBoards.get(mCurrentFile);
        int index = boards.indexOf(mCurrentBoard);
        if (index > 0) {
            gotoBoard(boards.get(index - 1));
        }
    }

    public void nextBoard() {
        List<String> boards = mFileBoards.get(mCurrentFile);
        int index = boards.indexOf(mCurrentBoard);
        if (index < boards.size() - 1) {
            gotoBoard(boards.get(index + 1));
        }
    }

    /**
     * Pages have no animation steps here, so a step is a page.
     */
    public void prevStep() {
        prevBoard();
    }

    public void nextStep() {
        nextBoard();
    }

    /**
     * Ids of the boards of the current file.
     */
    public List<String> getBoardList() {
        return new ArrayList<>(mFileBoards.get(mCurrentFile));
    }

    public String getCurrentBoard() {
        return mCurrentBoard;
    }

    // ---------------------------------------------------------------- files

    /**
     * Adds a transcoded document with one board per page and returns its file id.
     */
    public String addTranscodeFile(TEduBoardTranscodeFileResult result, boolean needSwitch) {
        final String fileId = addFile(result.title, Math.max(1, result.pages));
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBAddTranscodeFile(fileId);
            }
        });
        if (needSwitch) {
            switchFile(fileId);
        }
        return fileId;
    }

    /**
     * Adds a file with one board per image and returns its file id.
     */
    public String addImagesFile(List<String> urls, String title, boolean needSwitch) {
        final String fileId = addFile(title, urls.size());
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBAddImagesFile(fileId);
            }
        });
        if (needSwitch) {
            switchFile(fileId);
        }
        return fileId;
    }

    public String addVideoFile(String url, String title, boolean needSwitch) {
        String fileId = addFile(title, 1);
        if (needSwitch) {
            switchFile(fileId);
        }
        return fileId;
    }

    public String addH5File(String url, String title, boolean needSwitch) {
        String fileId = addFile(title, 1);
        if (needSwitch) {
            switchFile(fileId);
        }
        return fileId;
    }

    /**
     * Deletes a file with its boards; the default file stays. Deleting the current file goes
     * back to the default file.
     */
    public void deleteFile(final String fileId) {
        if (DEFAULT_ID.equals(fileId) || !mFileBoards.containsKey(fileId)) {
            return;
        }
        for (int i = 0; i < mFiles.size(); i++) {
            if (mFiles.get(i).fileId.equals(fileId)) {
                mFiles.remove(i);
                break;
            }
        }
        for (String boardId : mFileBoards.remove(fileId)) {
            mBoardElements.remove(boardId);
        }
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBDeleteFile(fileId);
            }
        });
        if (fileId.equals(mCurrentFile)) {
            switchFile(DEFAULT_ID);
        }
    }

    /**
     * Shows the first board of the file.
     */
    public void switchFile(final String fileId) {
        if (!mFileBoards.containsKey(fileId)) {
            return;
        }
        mCurrentFile = fileId;
        final String boardId = mFileBoards.get(fileId).get(0);
        mCurrentBoard = boardId;
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBSwitchFile(fileId);
                cb.onTEBGotoBoard(boardId, fileId);
            }
        });
    }

    public String getCurrentFile() {
        return mCurrentFile;
    }

    /**
     * A copy of the file's info, or null for an unknown id.
     */
    public TEduBoardFileInfo getFileInfo(String fileId) {
        for (TEduBoardFileInfo info : mFiles) {
            if (info.fileId.equals(fileId)) {
                return info.copy();
            }
        }
        return null;
    }

    /**
     * Copies of the infos of all files, in the order they were added (the default file first).
     */
    public List<TEduBoardFileInfo> getFileInfoList() {
        List<TEduBoardFileInfo> list = new ArrayList<>();
        for (TEduBoardFileInfo info : mFiles) {
            list.add(info.copy());
        }
        return list;
    }

    // ---------------------------------------------------------------- class groups

    public void setClassGroupEnable(boolean enable) {
        mClassGroupEnable = enable;
    }

    public boolean getClassGroupEnable() {
        return mClassGroupEnable;
    }

    public void setClassGroup(String groupId, List<String> boardIds, List<String> userIds, String title,
                              String currentBoardId) {
        ClassGroup group = new ClassGroup();
        group.boards.addAll(boardIds);
        group.users.addAll(userIds);
        group.title = title;
        group.currentBoardId = currentBoardId;
        mClassGroups.put(groupId, group);
    }

    public void setClassGroupTitle(String groupId, String title) {
        group(groupId).title = title;
    }

    public void addBoardToClassGroup(String groupId, String boardId) {
        group(groupId).boards.add(boardId);
    }

    public void addUserToClassGroup(String groupId, String userId) {
        group(groupId).users.add(userId);
    }

    public void removeBoardInClassGroup(String groupId, String boardId) {
        ClassGroup group = mClassGroups.get(groupId);
        if (group != null) {
            group.boards.remove(boardId);
        }
    }

    public void removeUserInClassGroup(String groupId, String userId) {
        ClassGroup group = mClassGroups.get(groupId);
        if (group != null) {
            group.users.remove(userId);
        }
    }

    public void removeClassGroup(String groupId) {
        mClassGroups.remove(groupId);
    }

    public void resetClassGroup() {
        mClassGroups.clear();
    }

    public List<String> getAllClassGroupIds() {
        return new ArrayList<>(mClassGroups.keySet());
    }

    /**
     * The id of the group the user is in, or null.
     */
    public String getClassGroupIdByUserId(String userId) {
        for (Map.Entry<String, ClassGroup> entry : mClassGroups.entrySet()) {
            if (entry.getValue().users.contains(userId)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The group as JSON (title, boards, users, currentBoardId), or null for an unknown id.
     */
    public String getClassGroupInfoByGroupId(String groupId) {
        ClassGroup group = mClassGroups.get(groupId);
        if (group == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("groupId", groupId);
            json.put("title", group.title);
            json.put("boards", new JSONArray(group.boards));
            json.put("users", new JSONArray(group.users));
            json.put("currentBoardId", group.currentBoardId);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void gotoClassGroupBoard(String boardId) {
        gotoBoard(boardId);
    }

    // ---------------------------------------------------------------- internals

    private void resetContent() {
        mFiles.clear();
        mFileBoards.clear();
        mBoardElements.clear();
        mUndo.clear();
        mRedo.clear();
        TEduBoardFileInfo info = new TEduBoardFileInfo();
        info.fileId = DEFAULT_ID;
        info.title = DEFAULT_ID;
        mFiles.add(info);
        List<String> boards = new ArrayList<>();
        boards.add(DEFAULT_ID);
        mFileBoards.put(DEFAULT_ID, boards);
        mCurrentFile = DEFAULT_ID;
        mCurrentBoard = DEFAULT_ID;
    }

    private String addFile(String title, int pages) {
        String fileId = newId("file");
        TEduBoardFileInfo info = new TEduBoardFileInfo();
        info.fileId = fileId;
        info.title = title;
        mFiles.add(info);
        List<String> boards = new ArrayList<>();
        for (int i = 1; i <= pages; i++) {
            boards.add(fileId + "#" + i);
        }
        mFileBoards.put(fileId, boards);
        return fileId;
    }

    private String fileOfBoard(String boardId) {
        for (Map.Entry<String, List<String>> entry : mFileBoards.entrySet()) {
            if (entry.getValue().contains(boardId)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private List<String> elementsOf(String boardId) {
        List<String> elements = mBoardElements.get(boardId);
        if (elements == null) {
            elements = new ArrayList<>();
            mBoardElements.put(boardId, elements);
        }
        return elements;
    }

    private ClassGroup group(String groupId) {
        ClassGroup group = mClassGroups.get(groupId);
        if (group == null) {
            group = new ClassGroup();
            mClassGroups.put(groupId, group);
        }
        return group;
    }

    private String newId(String kind) {
        mNextId++;
        return kind + "_" + mNextId;
    }

    private void notifyElementAdded(final ElementOp op) {
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBAddElement(op.elementId, op.type, op.url);
            }
        });
    }

    private void notifyUndoRedo() {
        final boolean canUndo = !mUndo.isEmpty();
        final boolean canRedo = !mRedo.isEmpty();
        notifyCallbacks(new Event() {
            @Override
            public void fire(TEduBoardCallback cb) {
                cb.onTEBUndoStatusChanged(canUndo);
                cb.onTEBRedoStatusChanged(canRedo);
            }
        });
    }

    private void notifyCallbacks(final Event event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback cb : new ArrayList<>(mCallbacks)) {
                    event.fire(cb);
                }
            }
        });
    }

    private interface Event {
        void fire(TEduBoardCallback cb);
    }

    private static class ElementOp {
        final String boardId;
        final String elementId;
        final int type;
        final String url;

        ElementOp(String boardId, String elementId, int type, String url) {
            this.boardId = boardId;
            this.elementId = elementId;
            this.type = type;
            this.url = url;
        }
    }

    private static class ClassGroup {
        final List<String> boards = new ArrayList<>();
        final List<String> users = new ArrayList<>();
        String title;
        String currentBoardId;
    }

    // ---------------------------------------------------------------- nested types

    /**
     * Who joins the board: the app id and the user's credentials.
     */
    public static class TEduBoardAuthParam {
        private final int sdkAppId;
        private final String userId;
        private final String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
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

        TEduBoardFileInfo copy() {
            TEduBoardFileInfo info = new TEduBoardFileInfo();
            info.fileId = fileId;
            info.title = title;
            return info;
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
