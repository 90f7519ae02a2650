// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen shared by the pickers: a title bar with a confirm button over a list of items the
 * user ticks, at most "MaxSelectNum" of them (default 1). With a limit of 1 a new tick replaces
 * the old one. Confirm, enabled once something is ticked, returns the ticked items with
 * RESULT_OK in the order they were ticked; Back returns RESULT_CANCELED. The views are built in
 * code.
 */
public abstract class BasePickActivity<T> extends Activity {

    private final List<T> mItems = new ArrayList<>();
    /** Ticked positions, in the order they were ticked. */
    private final List<Integer> mChecked = new ArrayList<>();
    private int mMaxSelect;
    private LinearLayout mBar;
    private Button mConfirm;
    private ItemAdapter mAdapter;

    /** Title shown in the bar. */
    protected abstract String pickTitle();

    /** Fills the list with what can be picked. */
    protected abstract void loadItems(List<T> items);

    /** Shows one item in its row; rows without a picture hide the thumbnail. */
    protected abstract void bindRow(T item, ImageView thumb, TextView name, TextView detail);

    /** Puts the chosen items into the result. */
    protected abstract void putResult(Intent data, ArrayList<T> chosen);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxSelect = getIntent().getIntExtra("MaxSelectNum", 1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        mBar = new LinearLayout(this);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setPadding(dp(12), dp(4), dp(4), dp(4));
        TextView title = new TextView(this);
        title.setText(pickTitle());
        title.setTextSize(18);
        mBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mConfirm = new Button(this);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        mBar.addView(mConfirm);
        root.addView(mBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        ListView listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有可选择的文件");
        empty.setGravity(Gravity.CENTER);
        content.addView(listView);
        content.addView(empty);
        listView.setEmptyView(empty);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        mAdapter = new ItemAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        reload();
    }

    /**
     * Adds a button to the bar, before the confirm button.
     */
    protected void addBarButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        mBar.addView(button, mBar.getChildCount() - 1);
    }

    /**
     * Lists the items again; the ticks are dropped.
     */
    protected void reload() {
        mItems.clear();
        mChecked.clear();
        loadItems(mItems);
        mAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void toggle(int position) {
        Integer p = position;
        if (mChecked.contains(p)) {
            mChecked.remove(p);
        } else if (mChecked.size() < mMaxSelect) {
            mChecked.add(p);
        } else if (mMaxSelect == 1) {
            mChecked.clear();
            mChecked.add(p);
        } else {
            Toast.makeText(this, "最多只能选择" + mMaxSelect + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        mAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        mConfirm.setText("确定(" + mChecked.size() + "/" + mMaxSelect + ")");
        mConfirm.setEnabled(!mChecked.isEmpty());
    }

    private void confirm() {
        ArrayList<T> chosen = new ArrayList<>();
        for (Integer p : mChecked) {
            chosen.add(mItems.get(p));
        }
        Intent data = new Intent();
        putResult(data, chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class RowHolder {
        ImageView thumb;
        TextView name;
        TextView detail;
        CheckBox check;
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public T getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            if (convertView == null) {
                LinearLayout row = new LinearLayout(BasePickActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(12), dp(8), dp(12), dp(8));
                holder = new RowHolder();
                holder.thumb = new ImageView(BasePickActivity.this);
                holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams thumbLp = new LinearLayout.LayoutParams(dp(56), dp(56));
                thumbLp.rightMargin = dp(12);
                row.addView(holder.thumb, thumbLp);
                LinearLayout texts = new LinearLayout(BasePickActivity.this);
                texts.setOrientation(LinearLayout.VERTICAL);
                holder.name = new TextView(BasePickActivity.this);
                holder.name.setTextSize(15);
                holder.name.setSingleLine(true);
                holder.detail = new TextView(BasePickActivity.this);
                holder.detail.setTextSize(12);
                holder.detail.setSingleLine(true);
                texts.addView(holder.name);
                texts.addView(holder.detail);
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                // The row takes the clicks; the box only shows the tick.
                holder.check = new CheckBox(BasePickActivity.this);
                holder.check.setClickable(false);
                holder.check.setFocusable(false);
                row.addView(holder.check);
                row.setTag(holder);
                convertView = row;
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            bindRow(mItems.get(position), holder.thumb, holder.name, holder.detail);
            holder.check.setChecked(mChecked.contains(position));
            return convertView;
        }
    }
}
