/*
 * Shows a teacher's own music-score list as a paged, pull-to-refresh RecyclerView, with filters
 * for instrument, level, style, review status and accompaniment. The filter pickers and the search
 * box each store a value in a field and then set the swipe layout refreshing. getDataByPage reads
 * those fields into a JSON body and posts it, and getDataListWrapper turns the reply into list
 * rows. initView must run before any picker or row button is used, because it creates the
 * presenter and the instrument-picker helper. Row actions hide or delete a score through the
 * presenter, whose success callbacks refresh the list, or they open the editor or the detail
 * screen.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  我的曲谱
 */
public class MusActivity extends BaseRecyclerActivity<PractiseMusicTeacherEntity> implements IInstrumentView, ILoginView, InstrumentSelectionHttpUtil.OnClickItemListener {

    @BindView(R.id.header_song_library_edit)
    EditText mSearchEdit;
    @BindView(R.id.song_library_level_tv)
    TextView levelTv;
    @BindView(R.id.song_library_style_tv)
    TextView styleTv;
    @BindView(R.id.song_library_bgmusic_tv)
    TextView bgMusicTv;
    @BindView(R.id.music_scroll_line)
    AutoLinearLayout scrollLine;
    @BindView(R.id.music_scrollview)
    HorizontalScrollView scrollView;
    /**
     * 存储的是等级
     */
    private List<MusicInfoAboutEntity.LevelDTO> mLevelList = new ArrayList<>();
    /**
     * 存储的是风格
     */
    private List<MusicInfoAboutEntity.StyleDTO> mStyleList = new ArrayList<>();
    /**
     * 存储列表文本
     */
    private List<String> levelList = new ArrayList<>();
    /**
     * Picker labels for styles: index 0 holds the "all" label and index i holds the name of
     * mStyleList entry i-1, so the two lists must be rebuilt together, as getMusicInfoSuccess
     * does.
     */
    private List<String> styleList = new ArrayList<>();
    /**
     * Rebuilt from belongingArray each time the status picker opens, so it holds the same six
     * labels in array order.
     */
    private List<String> belongingList = new ArrayList<>();
    /**
     * Status picker labels; a picked index p maps to status p-1, except the last index, which maps
     * to 5 (see the status picker listener).
     */
    private String[] belongingArray = {"所有状态", "未提交", "待审核", "已上架", "已下架", "审核未通过"};
    @BindView(R.id.song_library_belonging_tv)
    TextView belongingTv;
    @BindView(R.id.song_library_music_tv)
    TextView musicTv;
    /**
     * Accompaniment picker labels; the picked index itself becomes isMusic.
     */
    private String[] bgMusicArray = {"全部伴奏", "有伴奏", "无伴奏"};
    private List<String> bgMusicList = new ArrayList<>();
    /**
     * A new popup replaces this one on each picker click, so only the popup shown last is held.
     */
    private DownListPopup popwindow;
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * An empty string means no filter: getDataByPage leaves out any of these three keys while its
     * value is empty.
     */
    private String musicCode = "";//乐器类型
    private String musicLevel = "";//乐器等级
    private String musicStyle = "";//乐器风格
    /**
     * -1 means no status filter and keeps the status key out of the request body.
     */
    private int statusFilter = -1;//状态
    /**
     * -1 means no accompaniment filter; once any entry is picked, including index 0, the value is
     * sent with every later request.
     */
    private int isMusic = -1;//伴奏
    /**
     * Reused as the one-element id list for each hide request and cleared before each use.
     */
    private List<Integer> ids = new ArrayList<>();
    private InstrumentPresenter mInstrumentPresenter;
    /**
     * 跳转编辑曲谱的请求码
     */
    public static Integer MusActivity_NAME = 10001;
    /**
     * Set only by the edit button, so that the next swipe close launches the editor; onClosed
     * resets it, so later closes do nothing.
     */
    boolean isEdit = false;
    /**
     * Trimmed search box text, captured only when the keyboard search action fires; an empty value
     * means no searchText key is sent.
     */
    private String search = "";

    /**
     * Routes header clicks. The two arrow icons scroll the filter strip to either end. Every other
     * view opens a picker, and the choice updates one filter field and its label, then triggers a
     * refresh.
     */
    @OnClick({R.id.music_left_more_icon
            , R.id.music_right_more_icon
            , R.id.song_library_musical_instrument_line
            , R.id.header_song_library_style_line
            , R.id.header_song_library_level_line
            ,R.id.header_song_library_belonging_line
            ,R.id.header_song_library_bgmusic_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_left_more_icon:
                scrollView.scrollTo(0, 0);
                break;
            case R.id.music_right_more_icon:
                // Scrolling by the whole strip width reaches the far end, because
                // HorizontalScrollView clamps the position to its maximum scroll range.
                int width = scrollLine.getWidth();
                scrollView.scrollTo(width, 0);
                break;
            case R.id.song_library_musical_instrument_line:
                // Repeated taps inside FastClickUtil's window are dropped, so only one instrument
                // picker opens.
                if (FastClickUtil.isTooFast()) {
                    return;
                } else {
                    instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                    // The listener is registered again on every open; picks arrive in onClickItem.
                    instrumentSelectionHttpUtil.setOnClickItemListener(this);
                }
                break;
            case R.id.header_song_library_style_line:
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(styleList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Position 0 is the "all" label and clears the filter; other positions step
                    // back one to skip that label, e.g. position 2 takes mStyleList entry 1.
                    if (position == 0) {
                        musicStyle = "";
                    } else {
                        musicStyle = mStyleList.get(position - 1).getValue();
                    }
                    styleTv.setText(styleList.get(position));
                    // Each filter change ends with this same call after its field has been
                    // updated.
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.header_song_library_level_line:
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(levelList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {

                    // Same offset rule as the style picker: position 3 takes mLevelList entry 2.
                    if (position == 0) {
                        musicLevel = "";
                    } else {
                        musicLevel = mLevelList.get(position - 1).getValue();
                    }
                    levelTv.setText(levelList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
                //所属
            case R.id.header_song_library_belonging_line:
                popwindow = new DownListPopup(mContext);
                belongingList.clear();
                for (int i = 0; i < belongingArray.length; i++) {
                    belongingList.add(belongingArray[i]);
                }
                popwindow.setStyleList(belongingList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                // Positions 1 to 4 map to statuses 0 to 3 and position 5 maps to 5, so status 4 is
                // never sent; position 0 gives -1, which drops the filter. Example: position 2
                // gives status 1.
                popwindow.setOnClickItemListener(position -> {
                    // 第五项“审核未通过”对应状态值 5
                    if (position-1==4){
                        statusFilter=5;
                    }else {
                        statusFilter=position-1;
                    }
                    belongingTv.setText(belongingList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.header_song_library_bgmusic_line:
                popwindow = new DownListPopup(mContext);
                bgMusicList.clear();
                for (int i = 0; i < bgMusicArray.length; i++) {
                    bgMusicList.add(bgMusicArray[i]);
                }
                popwindow.setStyleList(bgMusicList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Stores the raw index, so the first label stores 0 rather than -1 and the
                    // isMusic key is sent from then on.
                    isMusic=position;
                    bgMusicTv.setText(bgMusicList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void mineInfoFail(int status, String desc) {
        // Refreshes the list even though the info request failed.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mus_mange);
    }

    @Override
    protected CommonAdapter<PractiseMusicTeacherEntity> getAdapter() {
        // Binds one score row; the adapter is built over mList, the list the base class fills from
        // getDataListWrapper.
        mAdapter = new CommonAdapter<PractiseMusicTeacherEntity>(mContext, R.layout.item_mus, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, PractiseMusicTeacherEntity instrument, int position) {
                PreferenceUtil.getString(mContext, "KEY_ORG_ID", "");
                // All three action buttons start hidden because RecyclerView reuses holders, and
                // an earlier row may have left some of them visible.
                viewHolder.getView(R.id.tv_edit).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_down).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_del).setVisibility(View.GONE);
                // Status must be non-null. "0", "3" and "5" show edit and delete, "2" shows only
                // hide, and "1" or any other value leaves all three hidden.
                if (instrument.getStatus().equals("0")){
                    viewHolder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                }else if (instrument.getStatus().equals("1")){

                }else if (instrument.getStatus().equals("2")){
                    viewHolder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
                }else if (instrument.getStatus().equals("3")){
                    viewHolder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                }else if (instrument.getStatus().equals("5")){
                    viewHolder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.item_course_home_stu_tv, instrument.getStatusText());
                SwipeRevealLayout swipeRevealLayout=(SwipeRevealLayout)viewHolder.getView(R.id.sw_main);
                swipeRevealLayout.setMinFlingVelocity(1);
                viewHolder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The editor opens only after the row has finished closing: this flag arms
                        // the listener set below, and onClosed launches the editor once and
                        // disarms it.
                        isEdit=true;
                        showLoadingDialog();
                        swipeRevealLayout.close(true);
                        swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                            @Override
                            public void onClosed(SwipeRevealLayout view) {
                                if (isEdit){
                                    dismissLoadingDialog();
                                    isEdit=false;
                                    Intent intent = new Intent(mContext, CreateMusActivity.class);
                                    // The id string must hold an integer, or parseInt throws
                                    // before the editor starts.
                                    intent.putExtra("id", Integer.parseInt(instrument.getId()));
                                    // The request code is also passed as an extra, and
                                    // onActivityResult refreshes when the editor returns with that
                                    // code.
                                    intent.putExtra("MusActivity",MusActivity_NAME);
                                    startActivityForResult(intent,MusActivity_NAME);
                                }
                            }
                            // Swipe listeners
                            @Override
                            public void onOpened(SwipeRevealLayout view) {

                            }
                            @Override
                            public void onSlide(SwipeRevealLayout view, float slideOffset) {

                            }
                        });
                    }
                });
                viewHolder.getView(R.id.tv_down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //下架曲谱
                        BaseDialog alertDialog2 = new BaseDialog
                                .Builder(mContext)
                                .setTitle("下架曲谱")
                                .setMessage("是否确认下架此曲谱？")
                                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        dialogInterface.dismiss();
                                        showLoadingDialog();

                                        swipeRevealLayout.close(true);
                                        // Clears the list and then adds this row's id, so
                                        // downTeach receives only that id. The answer comes back
                                        // in downTeachSuccess or downTeachFail, and both dismiss
                                        // the loading dialog.
                                        ids.clear();
                                        ids.add(Integer.parseInt(mList.get(position).getId()));
                                        mInstrumentPresenter.downTeach(
                                                ids
                                        );
                                    }
                                })
                                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        swipeRevealLayout.close(true);
                                        dialogInterface.dismiss();
                                    }
                                }).create();
                        alertDialog2.show();
                    }
                });
                viewHolder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除曲谱
                        BaseDialog alertDialog2 = new BaseDialog
                                .Builder(mContext)
                                .setTitle("删除曲谱")
                                .setMessage("是否确认删除此曲谱？")
                                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        dialogInterface.dismiss();
                                        showLoadingDialog();
                                        swipeRevealLayout.close(true);
                                        // Sends the id string without parsing it; the answer comes
                                        // back in delTeachSuccess or delTeachFail.
                                        mInstrumentPresenter.delTeach(
                                                mList.get(position).getId()
                                        );
                                    }
                                })
                                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        swipeRevealLayout.close(true);
                                        dialogInterface.dismiss();
                                    }
                                }).create();
                        alertDialog2.show();
                    }
                });
                viewHolder.getView(R.id.sw_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MusicScoreDetailsTeacherActivity.class);
                        // Passes the whole row entity as a Serializable extra, so the cast fails
                        // unless PractiseMusicTeacherEntity implements Serializable.
                        intent.putExtra("details", (Serializable) mList.get(position));
                        intent.putExtra("type", "qt");
                        startActivity(intent);
                    }
                });
                GlideUtil.displayImg(mContext, instrument.getPictureApath(), viewHolder.getView(R.id.item_song_library_icon),R.drawable.zwtwo);
                viewHolder.setText(R.id.item_song_library_title_tv, instrument.getName());
                // The level and style names are joined with no separator.
                viewHolder.setText(R.id.item_song_library_label_tv, instrument.getLevelName() + instrument.getStyleName());
                if (instrument.getIsCollection() == 1) {
                    viewHolder.setText(R.id.item_song_library_collect_stu_tv,"已收藏");
                    viewHolder.getView(R.id.item_song_library_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                } else {
                    viewHolder.setText(R.id.item_song_library_collect_stu_tv,"收藏");
                    viewHolder.getView(R.id.item_song_library_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);
                }
                viewHolder.setText(R.id.item_song_library_author_tv, "作者:" + instrument.getAuthor());
                // Falls back to "--" when the catalog name is null or empty.
                viewHolder.setText(R.id.item_song_library_music_type_tv, "乐器:" + (!TextUtils.isEmpty(instrument.getCatalogName()) ? instrument.getCatalogName() : "--"));
                viewHolder.setText(R.id.item_song_library_down_num_tv, instrument.getInterestedPeople() + "人感兴趣");
            }
        };
        return mAdapter;
    }

    /**
     * Builds the list request from the filter fields. Empty strings and -1 values are skipped, the
     * page goes as a string and the limit as the number 10. Example: search "a", a picked style
     * and page 1 give {"searchText":"a","musicStyle":<value>,"page":"1","limit":10}. The reply
     * comes back to getDataListWrapper, with this activity as the callback.
     */
    @Override
    public void getDataByPage(int page) {
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("searchText", search);
        }
        if (!TextUtils.isEmpty(musicCode)) {
            jsonObject.addProperty("catalogType", musicCode);
        }
        if (!TextUtils.isEmpty(musicLevel)) {
            jsonObject.addProperty("musicLevel", musicLevel);
        }
        if (!TextUtils.isEmpty(musicStyle)) {
            jsonObject.addProperty("musicStyle", musicStyle);
        }
        if (isMusic!=-1){
            jsonObject.addProperty("isMusic", isMusic);
        }
        if (statusFilter!=-1){
            jsonObject.addProperty("status", statusFilter);
        }
        jsonObject.addProperty("page", page + "");
        jsonObject.addProperty("limit", 10);
        String result = new Gson().toJson(jsonObject);
        LogUtil.d("曲库列表入参" + result);
        NetUtils.getInstance().postJson(mContext, "https://uat.musicapp.example/ancient/courseForAppWithTeacher/getlistMusicLibraryTeacherByRole", result, this);
    }

    /**
     * Turns a raw reply into rows. On HTTP 200 it copies the page's resultList into a new list,
     * which stays empty when data is null. On any other code it shows the error message and
     * returns the wrapper with no data set.
     */
    @Override
    protected DataListWrapper<PractiseMusicTeacherEntity> getDataListWrapper(String responseBody, int httpCode) {
        DataListWrapper<PractiseMusicTeacherEntity> wrapper = new DataListWrapper();
        List<PractiseMusicTeacherEntity> data = new ArrayList<>();
        Gson gson = new Gson();
        if (httpCode == 200) {
            HttpBaseResult<BasePageBean<PractiseMusicTeacherEntity>> result = gson.fromJson(responseBody, new TypeToken<HttpBaseResult<BasePageBean<PractiseMusicTeacherEntity>>>() {
            }.getType());
            if (result.getData() != null) {
                data.clear();
                // resultList must be non-null whenever data is non-null.
                for (int i = 0; i < result.getData().getResultList().size(); i++) {
                    data.add(result.getData().getResultList().get(i));
                }
            }
            wrapper.setData(data);
        } else {
            ErrorEntity errorInfo = gson.fromJson(responseBody, ErrorEntity.class);
            ToastUtils.showShort(errorInfo.getMsg());
        }
        return wrapper;
    }

    /**
     * Creates the presenter and the picker helper that onClick and the row buttons rely on. It
     * then requests the level and style names, which arrive in getMusicInfoSuccess or
     * getMusicInfoFail.
     */
    @Override
    protected void initView() {
        initTitleView(R.string.mus_mange);
        mInstrumentPresenter = new InstrumentPresenter(this);
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();
        mInstrumentPresenter.getMusicInfoAbout();
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The search term is read and the refresh triggered only when the input method is
                // active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();//进行搜索操作
                    swipeToLoadLayout.setRefreshing(true);
                }
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                return true;
            }
            return false;
        });
    }

    /**
     * Rebuilds both label lists from the server reply. Each gets an "all" label at index 0,
     * followed by the names in server order, which keeps the index offset the pickers rely on.
     * Both server lists must be non-null.
     */
    @Override
    public void getMusicInfoSuccess(MusicInfoAboutEntity musicInfoAboutEntity) {
        mLevelList.clear();
        mLevelList = musicInfoAboutEntity.getLevel();
        levelList.clear();
        levelList.add("所有级别");
        for (int i = 0; i < mLevelList.size(); i++) {
            levelList.add(mLevelList.get(i).getName());
        }
        mStyleList.clear();
        mStyleList = musicInfoAboutEntity.getStyle();
        styleList.clear();
        styleList.add("所有风格");
        for (int i = 0; i < mStyleList.size(); i++) {
            styleList.add(mStyleList.get(i).getName());
        }
    }

    @Override
    public void getMusicInfoFail(int status, String desc) {
        // Only logs the failure; the level and style pickers keep their earlier labels, which are
        // empty on first load.
        LogUtil.d(desc);
    }

    @Override
    public void delTeachSuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.show("删除成功");
        // Both success callbacks reload the list so that the rows reflect the change from the
        // server.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void delTeachFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void downTeachSuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.show("下架成功");
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void downTeachFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void onClickItem(String musicCode) {
        // Stores the instrument code chosen in the picker opened from onClick as the catalogType
        // filter, then refreshes.
        this.musicCode = musicCode;
        swipeToLoadLayout.setRefreshing(true);
    }
    @Override
    public View getHeadView() {
        // No header view is supplied to the list.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without refreshing when no result intent was set, even for the editor request
        // code.
        if (data == null) {
            return;
        }
        // Refreshes for the editor request code, whatever the result code.
        if (requestCode == MusActivity_NAME) {//曲谱编辑返回，刷新页面
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
