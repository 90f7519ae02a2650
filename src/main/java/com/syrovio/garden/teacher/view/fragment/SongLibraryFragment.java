package com.syrovio.garden.teacher.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.MusicScoreDetailsTeacherActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseRecyclerFragment;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料-曲库：按乐器、级别、风格、所属、伴奏和搜索内容筛选曲谱，点击进入曲谱详情
 */
public class SongLibraryFragment extends BaseRecyclerFragment<PractiseMusicTeacherEntity> implements IInstrumentView, InstrumentSelectionHttpUtil.OnClickItemListener {

    @BindView(R.id.song_library_music_tv)
    TextView musicTv;
    @BindView(R.id.song_library_level_tv)
    TextView levelTv;
    @BindView(R.id.song_library_style_tv)
    TextView styleTv;
    @BindView(R.id.song_library_belonging_tv)
    TextView belongingTv;
    @BindView(R.id.song_library_bgmusic_tv)
    TextView bgMusicTv;
    @BindView(R.id.header_song_library_edit)
    EditText mSearchEdit;
    @BindView(R.id.music_scrollview)
    HorizontalScrollView scrollView;
    @BindView(R.id.music_scroll_line)
    AutoLinearLayout scrollLine;

    private List<MusicInfoAboutEntity.LevelDTO> mLevelList = new ArrayList<>();
    private List<MusicInfoAboutEntity.StyleDTO> mStyleList = new ArrayList<>();
    //弹窗列表文本，第 0 项是“所有”
    private List<String> levelList = new ArrayList<>();
    private List<String> styleList = new ArrayList<>();
    private List<String> belongingList = new ArrayList<>();
    private List<String> bgMusicList = new ArrayList<>();
    //所属：下标即 nickOrg，1 平台曲库 2 专属曲库
    private String[] belongingArray = {"所有曲库", "平台曲库", "专属曲库"};
    private String[] bgMusicArray = {"全部伴奏", "有伴奏", "无伴奏"};

    private DownListPopup popwindow;
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    private InstrumentPresenter mInstrumentPresenter;

    private String search = "";
    private String musicCode = "";//乐器类型
    private String musicLevel = "";//级别
    private String musicStyle = "";//风格
    private int nickOrg = 0;//所属，0 为不限
    private int isMusic = -1;//伴奏，-1 为不限

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_song_library;
    }

    @Override
    protected void initView() {
        mInstrumentPresenter = new InstrumentPresenter(this);
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();
        mInstrumentPresenter.getMusicInfoAbout();
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    protected CommonAdapter<PractiseMusicTeacherEntity> getAdapter() {
        mAdapter = new CommonAdapter<PractiseMusicTeacherEntity>(mContext, R.layout.item_song_library, mList) {
            @Override
            protected void convert(ViewHolder holder, PractiseMusicTeacherEntity music, int position) {
                GlideUtil.displayImg(mContext, music.getPictureApath(), holder.getView(R.id.item_song_library_icon), R.drawable.zwtwo);
                holder.setText(R.id.item_song_library_title_tv, music.getName());
                holder.setText(R.id.item_song_library_label_tv, music.getLevelName() + music.getStyleName());
                if (music.getIsCollection() == 1) {
                    holder.setText(R.id.item_song_library_collect_stu_tv, "已收藏");
                    holder.getView(R.id.item_song_library_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                } else {
                    holder.setText(R.id.item_song_library_collect_stu_tv, "收藏");
                    holder.getView(R.id.item_song_library_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);
                }
                holder.setText(R.id.item_song_library_author_tv, "作者:" + music.getAuthor());
                holder.setText(R.id.item_song_library_music_type_tv, "乐器:" + (!TextUtils.isEmpty(music.getCatalogName()) ? music.getCatalogName() : "--"));
                holder.setText(R.id.item_song_library_down_num_tv, music.getInterestedPeople() + "人感兴趣");
            }
        };
        //点击进入曲谱详情
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, MusicScoreDetailsTeacherActivity.class);
                intent.putExtra("details", mList.get(position));
                intent.putExtra("type", "qt");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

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
        if (nickOrg != 0) {
            jsonObject.addProperty("nickOrg", nickOrg);
        }
        if (isMusic != -1) {
            jsonObject.addProperty("isMusic", isMusic);
        }
        jsonObject.addProperty("page", page + "");
        jsonObject.addProperty("limit", 10);
        String result = new Gson().toJson(jsonObject);
        LogUtil.d("曲库列表入参" + result);
        NetUtils.getInstance().postJson(mContext, "https://uat.musicapp.example/ancient/courseForAppWithTeacher/getlistMusicLibraryTeacher", result, this);
    }

    @Override
    protected DataListWrapper<PractiseMusicTeacherEntity> getDataListWrapper(String responseBody, int httpCode) {
        DataListWrapper<PractiseMusicTeacherEntity> wrapper = new DataListWrapper<>();
        List<PractiseMusicTeacherEntity> data = new ArrayList<>();
        Gson gson = new Gson();
        if (httpCode == 200) {
            HttpBaseResult<BasePageBean<PractiseMusicTeacherEntity>> result = gson.fromJson(responseBody, new TypeToken<HttpBaseResult<BasePageBean<PractiseMusicTeacherEntity>>>() {
            }.getType());
            if (result.getData() != null) {
                data.addAll(result.getData().getResultList());
            }
            wrapper.setData(data);
        } else {
            ErrorEntity errorInfo = gson.fromJson(responseBody, ErrorEntity.class);
            ToastUtils.showShort(errorInfo.getMsg());
        }
        return wrapper;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_left_more_icon:
                scrollView.scrollTo(0, 0);
                break;
            case R.id.music_right_more_icon:
                scrollView.scrollTo(scrollLine.getWidth(), 0);
                break;
            case R.id.song_library_musical_instrument_line:
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;
            case R.id.header_song_library_style_line:
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(styleList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    if (position == 0) {
                        musicStyle = "";
                    } else {
                        musicStyle = mStyleList.get(position - 1).getValue();
                    }
                    styleTv.setText(styleList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.header_song_library_level_line:
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(levelList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    if (position == 0) {
                        musicLevel = "";
                    } else {
                        musicLevel = mLevelList.get(position - 1).getValue();
                    }
                    levelTv.setText(levelList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.header_song_library_belonging_line:
                popwindow = new DownListPopup(mContext);
                belongingList.clear();
                for (String s : belongingArray) {
                    belongingList.add(s);
                }
                popwindow.setStyleList(belongingList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    nickOrg = position;
                    belongingTv.setText(belongingList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.header_song_library_bgmusic_line:
                popwindow = new DownListPopup(mContext);
                bgMusicList.clear();
                for (String s : bgMusicArray) {
                    bgMusicList.add(s);
                }
                popwindow.setStyleList(bgMusicList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    //与曲谱管理相同：选过之后按下标发送
                    isMusic = position;
                    bgMusicTv.setText(bgMusicList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
        }
    }

    @Override
    public void getMusicInfoSuccess(MusicInfoAboutEntity musicInfoAboutEntity) {
        mLevelList = musicInfoAboutEntity.getLevel();
        levelList.clear();
        levelList.add("所有级别");
        for (MusicInfoAboutEntity.LevelDTO level : mLevelList) {
            levelList.add(level.getName());
        }
        mStyleList = musicInfoAboutEntity.getStyle();
        styleList.clear();
        styleList.add("所有风格");
        for (MusicInfoAboutEntity.StyleDTO style : mStyleList) {
            styleList.add(style.getName());
        }
    }

    @Override
    public void getMusicInfoFail(int status, String desc) {
        LogUtil.d(desc);
    }

    @Override
    public void onClickItem(String musicCode) {
        this.musicCode = musicCode;
        swipeToLoadLayout.setRefreshing(true);
    }
}
