/*
 * Search screen with a saved history for two music searches, chosen by the intent extra "type".
 * "1" uses the KEY_HISTORY_SEARCH_MUSIC_TER history and opens MusicSearchActivity, and "2" uses
 * the KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER history and opens SearchSelfMusicActivity.
 * refreshList reads the history and rebuilds the list, and addInfoToHistory, removeInfoFormHistory
 * and clearHistory each write the list to preferences, read it back and call refreshList. Every
 * branch calls equals on the extra, so the activity must be started with "type" set.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.SearchHistoryListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MusicHomeSearchActivity extends BaseActivity {

    @BindView(R.id.top_search_ed)
    EditText mSearchEdit;
    @BindView(R.id.history_list_view)
    ListView mHistoryListView;
    @BindView(R.id.history_clear_text)
    TextView history_clear_text;
    @BindView(R.id.history_list_nodata_rl)
    RelativeLayout history_list_nodata_rl;

    /**
     * Replaced by each preference read; if "type" is neither "1" nor "2" it keeps its initial
     * empty list.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private SearchHistoryListAdapter mHistoryAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_music_home_search);
    }

    @Override
    protected void initView() {

    }


    /**
     * Builds a new adapter and click listener on every call, so any history change is shown just
     * by calling this again.
     */
    private void refreshList() {
        if (getIntent().getStringExtra("type").equals("1")) {
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_TER",
                    String.class);
        } else if (getIntent().getStringExtra("type").equals("2")) {
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER",
                    String.class);
        }
        // A null or empty history shows the no-data layout instead of the list.
        if (mHistoryList != null && mHistoryList.size() > 0) {
            mHistoryListView.setVisibility(View.VISIBLE);
            history_list_nodata_rl.setVisibility(View.GONE);
            mHistoryAdapter = new SearchHistoryListAdapter(mContext, mHistoryList, "2");
            mHistoryListView.setAdapter(mHistoryAdapter);
            mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (getIntent().getStringExtra("type").equals("1")) {
                        // The bounds check guards against a click on a position the current list
                        // no longer holds.
                        if (mHistoryList != null && mHistoryList.size() > position) {
                            Intent intent = new Intent(mContext, MusicSearchActivity.class);
                            // Both search targets receive the stored instrument code as typeId, or
                            // an empty string when none is stored.
                            intent.putExtra("typeId", PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""));
                            intent.putExtra("content", mHistoryList.get(position));
                            startActivity(intent);
                        }
                    } else if (getIntent().getStringExtra("type").equals("2")) {
                        if (mHistoryList != null && mHistoryList.size() > position) {
                            Intent intent = new Intent(mContext, SearchSelfMusicActivity.class);
                            intent.putExtra("typeId", PreferenceUtil.getString(getContext(),
                                    "KEY_CUR_INSTRUMENT_CODE", ""));
                            intent.putExtra("content", mHistoryList.get(position));
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            mHistoryListView.setVisibility(View.GONE);
            history_list_nodata_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void obtainData() {
        refreshList();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; other actions return false and
                // keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The search is recorded and started only while the input method is active,
                    // but the action is consumed (true) either way.
                    if (imm.isActive()) {
                        //软键盘已开启
                        imm.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The query is trimmed, and an empty query is still added to the history
                        // and searched.
                        String searchStr = mSearchEdit.getText().toString().trim();
                        addInfoToHistory(searchStr);
                        if (getIntent().getStringExtra("type").equals("1")) {
                            Intent intent = new Intent(mContext, MusicSearchActivity.class);
                            intent.putExtra("typeId", PreferenceUtil.getString(getContext(),
                                    "KEY_CUR_INSTRUMENT_CODE", ""));
                            intent.putExtra("content", searchStr);
                            startActivity(intent);
                        } else if (getIntent().getStringExtra("type").equals("2")) {
                            Intent intent = new Intent(mContext, SearchSelfMusicActivity.class);
                            intent.putExtra("typeId", PreferenceUtil.getString(getContext(),
                                    "KEY_CUR_INSTRUMENT_CODE", ""));
                            intent.putExtra("content", searchStr);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        history_clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });
    }

    /**
     * Moves the trimmed query to the front of the history and caps its size. Example: for [a,b,c],
     * searching "c" removes the old "c" and gives [c,a,b]. With 8 entries and a new query, the
     * last entry is dropped (8 > 7) and the new one is prepended, so the list stays at 8.
     */
    public void addInfoToHistory(String searchstr) {
        List<String> arrs = new ArrayList<>();
        for (int i = 0; i < mHistoryList.size(); i++) {
            if (searchstr.trim().equals(mHistoryList.get(i))) {
                mHistoryList.remove(i);
            }
        }
        if (mHistoryList.size() > 7) {
            // Trimming happens before the prepend, so the saved list holds at most 8 entries when
            // it started with 8 or fewer.
            mHistoryList.remove(mHistoryList.size() - 1);
        }
        arrs.addAll(mHistoryList);
        arrs.add(0, searchstr.trim());
        if (getIntent().getStringExtra("type").equals("1")) {
            // The list is read back after saving, so mHistoryList holds what preferences actually
            // stored before refreshList redraws.
            PreferenceUtil.setDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_TER", arrs);
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_TER", String.class);
        } else if (getIntent().getStringExtra("type").equals("2")) {
            PreferenceUtil.setDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER", arrs);
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER",
                    String.class);
        }
        refreshList();
    }

    public void removeInfoFormHistory(int position) {
        // Removes by index from the list currently shown, then saves and rereads it the same way
        // addInfoToHistory does.
        mHistoryList.remove(position);
        if (getIntent().getStringExtra("type").equals("1")) {
            PreferenceUtil.setDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_TER", mHistoryList);
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_TER",
                    String.class);
        } else if (getIntent().getStringExtra("type").equals("2")) {
            PreferenceUtil.setDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER",
                    mHistoryList);
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER",
                    String.class);
        }
        refreshList();
    }

    public void clearHistory() {
        // Stores an empty list rather than removing the key, so later reads see an empty history
        // and refreshList shows the no-data layout.
        mHistoryList = new ArrayList<>();
        if (getIntent().getStringExtra("type").equals("1")) {
            PreferenceUtil.setDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_TER", mHistoryList);
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_TER",
                    String.class);
        } else if (getIntent().getStringExtra("type").equals("2")) {
            PreferenceUtil.setDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER",
                    mHistoryList);
            mHistoryList = PreferenceUtil.getDataList(mContext, "KEY_HISTORY_SEARCH_MUSIC_MINE_SELF_TER",
                    String.class);
        }
        refreshList();
    }

}
