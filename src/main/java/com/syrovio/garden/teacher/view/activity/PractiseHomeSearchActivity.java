/*
 * Keeps a per-category list of recent search terms in preferences and starts
 * PractiseSearchActivity for a new or remembered term. The preference key is the "key" intent
 * extra, which is the category name. Every change writes the list, reads it back and calls
 * refreshList, which reads it again and rebuilds the adapter, so the screen always shows the
 * stored list. The category id and name are forwarded with each search.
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

public class PractiseHomeSearchActivity extends BaseActivity {

    private SearchHistoryListAdapter mHistoryAdapter;

    @BindView(R.id.history_list_view)
    ListView mHistoryListView;
    @BindView(R.id.history_list_nodata_rl)
    RelativeLayout history_list_nodata_rl;
    @BindView(R.id.top_search_ed)
    EditText mSearchEdit;
    @BindView(R.id.history_clear_text)
    TextView history_clear_text;

    /**
     * This list is replaced on each read from preferences, and addInfoToHistory,
     * removeInfoFormHistory and clearHistory all start from it.
     */
    private List<String> mHistoryList = new ArrayList<String>();

    /**
     * 列表刷新
     */
    private void refreshList() {
        // The history is reread on every refresh, so the view reflects what is stored rather than
        // any earlier in-memory edits.
        mHistoryList = PreferenceUtil.getDataList(mContext, getIntent().getStringExtra("key"), String.class);
        if (mHistoryList != null && mHistoryList.size() > 0) {
            mHistoryListView.setVisibility(View.VISIBLE);
            history_list_nodata_rl.setVisibility(View.GONE);

            mHistoryAdapter = new SearchHistoryListAdapter(mContext, mHistoryList, "1");
            mHistoryListView.setAdapter(mHistoryAdapter);

            mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The tapped term is resent as "content", along with the category id and name
                    // this screen was opened with.
                    if (mHistoryList != null && mHistoryList.size() > position) {

                        Intent intent = new Intent(mContext, PractiseSearchActivity.class);
                        intent.putExtra("INTENT_ID_KEY", getIntent().getIntExtra("INTENT_ID_KEY", -1));
                        intent.putExtra("content", mHistoryList.get(position));
                        intent.putExtra("name", getIntent().getStringExtra("key"));

                        startActivity(intent);
                    }

                }

            });
        } else {
            mHistoryListView.setVisibility(View.GONE);
            history_list_nodata_rl.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void setContentLayout() {

        setContentView(R.layout.activity_music_home_search);

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void obtainData() {
        refreshList();

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PractiseHomeSearchActivity.this.finish();

            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and returning true consumes
                // it; other actions return false and reach the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The term is saved and the search started only while the input method reports
                    // itself active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String content = mSearchEdit.getText().toString().trim();
                        // The term is stored before the search screen opens, so it appears at the
                        // top of the history when the user returns.
                        addInfoToHistory(content);

                        Intent intent = new Intent(mContext, PractiseSearchActivity.class);
                        intent.putExtra("INTENT_ID_KEY", getIntent().getIntExtra("INTENT_ID_KEY", -1));
                        intent.putExtra("content", content);
                        intent.putExtra("name", getIntent().getStringExtra("key"));

                        startActivity(intent);
                    }

                    return true;
                }

                return false;
            }
        });


        history_clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();

            }
        });

    }


    public void addInfoToHistory(String searchstr) {
        List<String> addlist = new ArrayList<String>();
        for (int i = 0; i < mHistoryList.size(); i++) {
            // Entries equal to the trimmed term are removed first, so a repeated search moves to
            // the front instead of appearing twice.
            if (searchstr.trim().equals(mHistoryList.get(i))) {
                mHistoryList.remove(i);
            }
        }
        // With eight stored entries, the last is dropped before the new term is put first, so the
        // list stays at eight.
        if (mHistoryList.size() > 7) {
            mHistoryList.remove(mHistoryList.size() - 1);
        }

        addlist.addAll(mHistoryList);
        addlist.add(0, searchstr.trim());
        PreferenceUtil.setDataList(mContext, getIntent().getStringExtra("key"), addlist);
        // Reading back right after the write keeps mHistoryList equal to what preferences hold.
        mHistoryList = PreferenceUtil.getDataList(mContext, getIntent().getStringExtra("key"), String.class);

        refreshList();
    }

    public void removeInfoFormHistory(int position) {

        // The position must be within the list, or remove throws IndexOutOfBoundsException.
        mHistoryList.remove(position);
        PreferenceUtil.setDataList(mContext, getIntent().getStringExtra("key"), mHistoryList);
        mHistoryList = PreferenceUtil.getDataList(mContext, getIntent().getStringExtra("key"), String.class);
        refreshList();
    }

    public void clearHistory() {

        // Clearing stores an empty list under the category key instead of deleting the key, so
        // later reads return an empty list.
        mHistoryList = new ArrayList<String>();
        PreferenceUtil.setDataList(mContext, getIntent().getStringExtra("key"), mHistoryList);
        mHistoryList = PreferenceUtil.getDataList(mContext, getIntent().getStringExtra("key"), String.class);
        refreshList();

    }


}
