/*
 * Shows the teacher's collected items as a paged list, filtered by instrument, category and search
 * text. The filters live in the fields search, musicCode and collectionType. The search key, the
 * instrument picker and the category popup each update one of them and then call setRefreshing on
 * swipeToLoadLayout. getDataByPage reads all three fields to build the JSON body of the page
 * request and passes this activity as the callback. getDataListWrapper parses the reply into list
 * items. The adapter picks a row layout from each item's collectionType and opens detail screens
 * for song-library and textbook entries.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.MineCollectEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseRecyclerActivity<MineCollectEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener {

    @BindView(R.id.mine_collect_music_tv)
    TextView musicTv;//乐器
    @BindView(R.id.mine_collect_classification_tv)
    TextView classificationTv;//分类
    @BindView(R.id.mine_collect_search_edit)
    EditText mSearchEdit;//搜索

    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;//乐器选择
    private DownListPopup popwindow; //弹出框
    /**
     * Rebuilt from classificationArray each time the popup opens, so a popup position is also the
     * collectionType value: index 0 means all types.
     */
    private List<String> classificationList = new ArrayList<>();
    private Intent intent;
    /**
     * Trimmed text from the search box; when empty, getDataByPage sends no queryName.
     */
    private String search = "";
    /**
     * 0 leaves collectionType out of the request; 1 to 4 are sent as given.
     */
    private int collectionType = 0;//类型  全部 0 type   1 课程 2 曲库 3 教材 4 练习
    private String[] classificationArray = new String[]{"所有分类", "课程", "曲库", "教材", "练习"};
    private String catalogType;//专业类型
    /**
     * Instrument code chosen in the picker through onClickItem; empty means no catalogType filter
     * is sent.
     */
    private String musicCode = "";

    @Override
    protected void initView() {
        initTitleView(R.string.mine_collect);//初始化标题栏

        // Read from preferences with an empty-string default when the key is absent.
        catalogType = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_collect);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    public void obtainData() {
        super.obtainData();
        //监听搜索建
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            //判断是否为搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //收起软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The text is read into search and the refresh is started only when the input
                // method is active; the action is still consumed either way.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // search is assigned before the refresh starts, so a page request made during
                    // that refresh sees the new term.
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                // Returning true consumes the search action; any other action returns false and is
                // left to the editor.
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.mine_collect_instrument_line, R.id.mine_collect_classification_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_collect_instrument_line: //选择乐器
                // The picker writes the chosen instrument into musicTv; the selected code comes
                // back through onClickItem.
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;
            case R.id.mine_collect_classification_line: //选择分类
                // A new popup is built on each click, and the list is refilled from the array so
                // the five labels always line up with positions 0 to 4.
                popwindow = new DownListPopup(mContext);
                classificationList.clear();
                for (int i = 0; i < classificationArray.length; i++) {
                    classificationList.add(classificationArray[i]);
                }
                popwindow.setStyleList(classificationList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Choosing "课程" at position 1 sets collectionType to 1, so the next request
                    // carries collectionType 1; position 0 drops the filter.
                    collectionType = position;
                    classificationTv.setText(classificationList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
        }
    }

    @Override
    protected CommonAdapter<MineCollectEntity> getAdapter() {
        mAdapter = new CommonAdapter<MineCollectEntity>(mContext, R.layout.item_collect_list, mList) {
            @Override
            protected void convert(ViewHolder holder, MineCollectEntity mineCollectEntity, int i) {
                // Types 3 and 2 have their own layouts; every other type, including 1, 4, 5 and
                // unknown values, shows the generic item_collect_main_line block.
                if (mineCollectEntity.getCollectionType() == 3) {
                    //教材
                    holder.getView(R.id.item_collect_song_library_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_teach_material_main_line).setVisibility(View.VISIBLE);
                    GlideUtil.displayImg(mContext, mineCollectEntity.getCoverImageUrl(), holder.getView(R.id.item_teach_material_icon), R.drawable.zwtwo);
                    holder.setText(R.id.item_teach_material_title_tv, mineCollectEntity.getName());//名称
                    holder.setText(R.id.item_teach_material_label_tv, mineCollectEntity.getDataTypeName()); //类型
                    holder.setText(R.id.item_teach_material_format_tv, "格式：" + mineCollectEntity.getDataStyleName());//格式
                    holder.setText(R.id.item_teach_material_author_tv, "作者:" + mineCollectEntity.getAuthor());//作者
                    holder.setText(R.id.item_teach_material_music_type_tv, "乐器:" + (!TextUtils.isEmpty(mineCollectEntity.getCatalogName())
                            ? mineCollectEntity.getCatalogName() : "--"));//类型
                    holder.setText(R.id.item_course_home_second_stu_tv, mineCollectEntity.getInterestedPeople() + "人感兴趣");//学习人数
                } else if (mineCollectEntity.getCollectionType() == 2) {
                    //曲库
                    holder.getView(R.id.item_collect_song_library_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_collect_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_teach_material_main_line).setVisibility(View.GONE);
                    GlideUtil.displayImg(mContext, mineCollectEntity.getPictureApath(), holder.getView(R.id.item_song_library_icon), R.drawable.zwone);
                    holder.setText(R.id.item_song_library_title_tv, mineCollectEntity.getName());//名称
                    holder.setText(R.id.item_song_library_label_tv, mineCollectEntity.getLevelName() + "  "
                            + mineCollectEntity.getStyleName());//等级 类型
                    holder.setText(R.id.item_song_library_author_tv, "作者:" + mineCollectEntity.getAuthor());//作者
                    holder.setText(R.id.item_song_library_music_type_tv, "乐器:" + (!TextUtils.isEmpty(mineCollectEntity.getCatalogName())
                            ? mineCollectEntity.getCatalogName() : "--"));//乐器
                    holder.setText(R.id.item_song_library_down_num_tv, mineCollectEntity.getInterestedPeople() + "人感兴趣");//学习人数
                } else {
                    //课程  练习
                    holder.getView(R.id.item_collect_song_library_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_teach_material_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_main_line).setVisibility(View.VISIBLE);
                }


                // The generic fields below are filled for every type, including 2 and 3 whose
                // generic block is hidden; empty num or label hides that view.
                String url = "", name = "", content = "", num = "", label = "";
                if (mineCollectEntity.getCollectionType() == 1) {//课程
                    url = mineCollectEntity.getCourseImageUrl();
                    name = mineCollectEntity.getCourseName();
                    content = mineCollectEntity.getCourseIntroduction();//简介
                    num = mineCollectEntity.getClasses() + "节课";//课节数
                    //课程分类
                    String catalogLabel = mineCollectEntity.getOrganizationName();
                    // A value of 1 here takes precedence over courseType. Example: organization
                    // "A", catalog "Piano", flag 0, courseType 3 gives "A | 直播课程 | Piano". A
                    // courseType outside 1 to 5 leaves label empty.
                    if (mineCollectEntity.getJgkcxzhf() == 1) {
                        label = catalogLabel + " | 线下回放" + " | " + mineCollectEntity.getCatalogName();
                    } else if (mineCollectEntity.getCourseType() == 1) {
                        label = catalogLabel + " | 单人课程" + " | " + mineCollectEntity.getCatalogName();
                    } else if (mineCollectEntity.getCourseType() == 2) {
                        label = catalogLabel + " | 多人课程" + " | " + mineCollectEntity.getCatalogName();
                    } else if (mineCollectEntity.getCourseType() == 3) {
                        label = catalogLabel + " | 直播课程" + " | " + mineCollectEntity.getCatalogName();
                    } else if (mineCollectEntity.getCourseType() == 4) {
                        label = catalogLabel + " | 视频课程" + " | " + mineCollectEntity.getCatalogName();
                    } else if (mineCollectEntity.getCourseType() == 5) {
                        label = catalogLabel + " | 精品课程" + " | " + mineCollectEntity.getCatalogName();
                    }
                } else if (mineCollectEntity.getCollectionType() == 2) {
                    //曲谱
                    url = mineCollectEntity.getPictureApath();
                    name = mineCollectEntity.getName();
                    content = "作者:" + mineCollectEntity.getAuthor();
                    // Level and style are joined with no separator here, while the dedicated
                    // song-library label above puts two spaces between them.
                    num = mineCollectEntity.getLevelName() + mineCollectEntity.getStyleName();//等级 类型
                    label = "乐器:" + mineCollectEntity.getCatalogName();
                } else if (mineCollectEntity.getCollectionType() == 3) {
                    //教材
                    url = mineCollectEntity.getCoverImageUrl();
                    name = mineCollectEntity.getName();
                    content = "作者:" + mineCollectEntity.getAuthor();
                    num = "格式： " + mineCollectEntity.getDataStyleName();
                    label = "乐器:" + mineCollectEntity.getCatalogName();
                } else if (mineCollectEntity.getCollectionType() == 4) {
                    //练习
                    url = mineCollectEntity.getTestImageUrl();
                    name = mineCollectEntity.getCatalogLabel();
                    content = mineCollectEntity.getTestDescribe();//简介
                    num = mineCollectEntity.getSubSize() + "节课";//节数
                    label = mineCollectEntity.getCatalogParentName();
                } else if (mineCollectEntity.getCollectionType() == 5) {
                    //乐器
                    url = mineCollectEntity.getPictureApath();
                    name = mineCollectEntity.getMusicName();
                    content = mineCollectEntity.getIntroduction();
                    // Type 5 sets no num, so the course-count view is made invisible below.
                    label = "";

                }
                GlideUtil.displayImg(mContext, url, holder.getView(R.id.item_practice_list_icon), R.drawable.zwone);
                holder.setText(R.id.item_practice_list_title_tv, name);//name
                holder.setText(R.id.item_practice_list_content_tv, content);//简介
                // INVISIBLE keeps the view's space in the row, so the layout does not shift when
                // num is empty.
                if (TextUtils.isEmpty(num)) {
                    holder.getView(R.id.item_practice_course_num_tv).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_practice_course_num_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_practice_course_num_tv, num);//课节数
                }
                holder.setText(R.id.item_practice_study_num_tv, mineCollectEntity.getInterestedPeople() + "人感兴趣");//听课人数
                if (TextUtils.isEmpty(label)) {
                    holder.getView(R.id.item_practice_label_tv).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_practice_label_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_practice_label_tv, label);//类型
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only types 2 and 3 open a screen; a tap on any other type does nothing.
                if (mList.get(position).getCollectionType() == 2) {
                    // The collected item is turned into a PractiseMusicTeacherEntity by
                    // serialising it to JSON and parsing it back. Only fields whose JSON names
                    // match are carried over.
                    String json = new Gson().toJson(mList.get(position));
                    PractiseMusicTeacherEntity musicEntity = new Gson().fromJson(json, PractiseMusicTeacherEntity.class);
                    intent = new Intent(mContext, MusicScoreDetailsTeacherActivity.class);
                    intent.putExtra("details", musicEntity);
                    // Marks the detail screen as opened from the collection list.
                    intent.putExtra("type", "collect");
                    startActivity(intent);
                } else if (mList.get(position).getCollectionType() == 3) {
                    //教材详情
                    intent = new Intent(mContext, TeachMaterialDetailsActivity.class);
                    // Only the item id is passed; the textbook screen is given nothing else.
                    intent.putExtra("dataId", mList.get(position).getId());
                    startActivity(intent);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getDataByPage(int mCurPage) {
        // Optional filters are added only when set. Example: search "piano", empty musicCode,
        // collectionType 2 and page 1 give
        // {"queryName":"piano","collectionType":2,"pageNum":"1","pageSize":10}.
        JsonObject jsonObject = new JsonObject();
        //搜素内容
        if (!TextUtils.isEmpty(search))
            jsonObject.addProperty("queryName", search);
        if (!TextUtils.isEmpty(musicCode))
            jsonObject.addProperty("catalogType", musicCode);//乐器分类
        if (collectionType != 0)
            jsonObject.addProperty("collectionType", collectionType);//type


        // pageNum is sent as a string while pageSize is sent as a number.
        jsonObject.addProperty("pageNum", "" + mCurPage);
        jsonObject.addProperty("pageSize", 10);
        Gson gson = new Gson();
        String params = gson.toJson(jsonObject);
        LogUtil.d("我的收藏入参" + params);
        // This activity is passed as the callback for the reply.
        NetUtils.getInstance().postJson(mContext, "https://uat.api.example/ancient/courseForAppWithTeacher/getMyCollection", params, this);

    }

    /**
     * 处理列表数据
     */
    @Override
    protected DataListWrapper<MineCollectEntity> getDataListWrapper(String jsonStr, int code) {
        DataListWrapper<MineCollectEntity> bookDataWrapper = new DataListWrapper<>();
        List<MineCollectEntity> bookList = new ArrayList<>();

        Gson gson = new Gson();
        // On 200 the body is read as a paged result. A null data object yields an empty list, and
        // each entry of resultList is copied in order.
        if (code == 200) {
            HttpBaseResult<BasePageBean<MineCollectEntity>> baseResult = gson.fromJson(jsonStr, new TypeToken<HttpBaseResult<BasePageBean<MineCollectEntity>>>() {
            }.getType());
            if (baseResult.getData() != null) {
                for (int i = 0; i < baseResult.getData().getResultList().size(); i++) {
                    bookList.add(baseResult.getData().getResultList().get(i));
                }
            }
            bookDataWrapper.setData(bookList);
        } else {
            // On any other code the body is parsed as an ErrorEntity and its message is shown as a
            // toast. The wrapper is returned without setData being called.
            ErrorEntity obj = gson.fromJson(jsonStr, ErrorEntity.class);
            ToastUtils.showShort(obj.getMsg());
        }
        return bookDataWrapper;
    }

    @Override
    public void onClickItem(String string) {
        // The chosen code becomes the catalogType filter for the next request; the refresh starts
        // after it is stored.
        musicCode = string;
        swipeToLoadLayout.setRefreshing(true);
    }
}
