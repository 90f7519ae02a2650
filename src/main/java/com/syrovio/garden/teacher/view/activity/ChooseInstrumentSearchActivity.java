/*
 * Shows instrument catalogs in a list, split across two tabs backed by mWesternList and
 * mChineseList. currentFirstTab chooses the tab: initView styles the tab headers from it, and
 * refreshList builds a new InstrumentSearchListAdapter over the matching list. fakeData fills both
 * lists in code and then binds the current tab. Tapping the header that is not selected flips the
 * flag, restyles both headers and rebinds the list. Item taps in either tab only pass through the
 * fast-click throttle.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.InstrumentSearchListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseInstrumentSearchActivity extends BaseActivity {
	private ListView mListView;
	private RelativeLayout mWesternRl, mChineseRl;
	private ImageView mWesternChooseLine, mChineseChooseLine;
	private TextView mWesternText, mChineseText;
	/**
	 * true selects the first (western) tab and mWesternList; false selects the Chinese tab and
	 * mChineseList.
	 */
	private boolean currentFirstTab = true;
	private InstrumentSearchListAdapter mAdapter;
	private List<InstrumentEntity> mWesternList = new ArrayList<InstrumentEntity>();
	private List<InstrumentEntity> mChineseList = new ArrayList<InstrumentEntity>();
	/**
	 * The selected tab's text uses hover_color and the other tab uses normal_color.
	 */
	ColorStateList hover_color;
	ColorStateList normal_color;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_choose_instrument_search);
	}

	@Override
	protected void initView() {
		Resources resource = getResources();
		hover_color = resource.getColorStateList(R.color.login_primary_color);
		normal_color = resource.getColorStateList(R.color.login_text_hint_color);

		mWesternRl = findViewById(R.id.western_rl);
		mChineseRl = findViewById(R.id.chinese_rl);
		mWesternChooseLine = findViewById(R.id.western_choose_line);
		mChineseChooseLine = findViewById(R.id.chinese_choose_line);
		mWesternText = findViewById(R.id.western_text);
		mChineseText = findViewById(R.id.chinese_text);
		// Applies the same styling as refrehsTabView but does not call refreshList, which needs
		// mListView and is only assigned below.
		if(currentFirstTab){
			mWesternChooseLine.setVisibility(View.VISIBLE);
			mChineseChooseLine.setVisibility(View.INVISIBLE);
			mWesternText.setTextColor(hover_color);
			mChineseText.setTextColor(normal_color);
		}else{
			mWesternChooseLine.setVisibility(View.INVISIBLE);
			mChineseChooseLine.setVisibility(View.VISIBLE);
			mWesternText.setTextColor(normal_color);
			mChineseText.setTextColor(hover_color);
		}
		mListView = findViewById(R.id.base_list_view);
	}

	@Override
	protected void obtainData() {
		fakeData();
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mWesternRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a real tab change flips the flag and rebuilds the adapter; tapping the
				// selected tab does nothing.
				if(!currentFirstTab){
					currentFirstTab = true;
					refrehsTabView();
				}
			}
		});
		mChineseRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(currentFirstTab){
					currentFirstTab = false;
					refrehsTabView();
				}
			}
		});
	}

	/**
	 * Restyles both headers from currentFirstTab and then rebinds the list, so headers and content
	 * always show the same tab.
	 */
	private void refrehsTabView(){
		if(currentFirstTab){
			mWesternChooseLine.setVisibility(View.VISIBLE);
			mChineseChooseLine.setVisibility(View.INVISIBLE);
			mWesternText.setTextColor(hover_color);
			mChineseText.setTextColor(normal_color);
		}else{
			mWesternChooseLine.setVisibility(View.INVISIBLE);
			mChineseChooseLine.setVisibility(View.VISIBLE);
			mWesternText.setTextColor(normal_color);
			mChineseText.setTextColor(hover_color);
		}
		refreshList();
	}


	private void fakeData(){
		// Both lists are replaced by new ArrayLists, so adapters built earlier keep pointing at
		// the old instances.
		mWesternList = new ArrayList<InstrumentEntity>();
		InstrumentEntity entity = new InstrumentEntity();
		entity.setCatalogName("打击乐器");
		entity.setCatalogCode("10001");
		// This one list object is given to all four western catalogs, so each of them shows the
		// same three children, and changing it would change all four.
		List<InstrumentChildEntity> childList = new ArrayList<InstrumentChildEntity>();
		InstrumentChildEntity child1 = new InstrumentChildEntity();
		child1.setInstrumentName("架子鼓");
		child1.setId(10001001);
		InstrumentChildEntity child2 = new InstrumentChildEntity();
		child2.setInstrumentName("小军鼓");
		child2.setId(10001002);
		InstrumentChildEntity child3 = new InstrumentChildEntity();
		child3.setInstrumentName("马林巴");
		child3.setId(10001003);
		childList.add(child1);
		childList.add(child2);
		childList.add(child3);
		entity.setInstrumentList(childList);
		mWesternList.add(entity);

		InstrumentEntity entity2 = new InstrumentEntity();
		entity2.setCatalogName("管乐器");
		entity2.setCatalogCode("10002");
		// Same childList instance as entity, not a copy.
		entity2.setInstrumentList(childList);
		mWesternList.add(entity2);

		InstrumentEntity entity3 = new InstrumentEntity();
		entity3.setCatalogName("弦乐器");
		entity3.setCatalogCode("10003");
		entity3.setInstrumentList(childList);
		mWesternList.add(entity3);

		InstrumentEntity entity4 = new InstrumentEntity();
		entity4.setCatalogName("键盘乐器");
		entity4.setCatalogCode("10004");
		entity4.setInstrumentList(childList);
		mWesternList.add(entity4);


		mChineseList = new ArrayList<InstrumentEntity>();
		InstrumentEntity entity5 = new InstrumentEntity();
		entity5.setCatalogName("吹奏乐器");
		entity5.setCatalogCode("20001");
		// Shared in the same way by all four Chinese catalogs.
		List<InstrumentChildEntity> childList5 = new ArrayList<InstrumentChildEntity>();
		InstrumentChildEntity child5 = new InstrumentChildEntity();
		child5.setInstrumentName("二胡");
		child5.setId(20001001);
		InstrumentChildEntity child6 = new InstrumentChildEntity();
		child6.setInstrumentName("箫");
		child6.setId(20001002);
		InstrumentChildEntity child7 = new InstrumentChildEntity();
		child7.setInstrumentName("编钟");
		child7.setId(20001003);
		childList5.add(child5);
		childList5.add(child6);
		childList5.add(child7);
		entity5.setInstrumentList(childList5);
		mChineseList.add(entity5);

		InstrumentEntity entity6 = new InstrumentEntity();
		entity6.setCatalogName("弹拨乐器");
		entity6.setCatalogCode("20002");
		entity6.setInstrumentList(childList5);
		mChineseList.add(entity6);

		InstrumentEntity entity7 = new InstrumentEntity();
		entity7.setCatalogName("打击乐器");
		entity7.setCatalogCode("20003");
		entity7.setInstrumentList(childList5);
		mChineseList.add(entity7);

		InstrumentEntity entity8 = new InstrumentEntity();
		entity8.setCatalogName("拉弦乐器");
		entity8.setCatalogCode("20004");
		entity8.setInstrumentList(childList5);
		mChineseList.add(entity8);

		// Binds only after both lists are built, so switching tabs later always finds data.
		refreshList();
	}

	/**
	 * 刷新当前select tab数据
	 */
	private void refreshList(){
		// Each call creates a new adapter and listener for the selected list instead of changing
		// the data in the existing adapter.
		if(currentFirstTab) {
			mAdapter = new InstrumentSearchListAdapter(ChooseInstrumentSearchActivity.this, mWesternList);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (FastClickUtil.isTooFast()) {
						return;
					}
				}
			});
		}else{
			// Mirrors the western branch but binds mChineseList.
			mAdapter = new InstrumentSearchListAdapter(ChooseInstrumentSearchActivity.this, mChineseList);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (FastClickUtil.isTooFast()) {
						return;
					}
				}
			});
		}
	}

}
