/*
 * Shows a placeholder image picked from the launching intent's "type" extra, plus a back control
 * that closes the screen. The overrides are BaseActivity hooks: setContentLayout inflates the
 * layout, initView sets up the immersive bar, and obtainData loads the image into the bound view.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 无数据或功能未开通页面 activity
 */
public class NoDataActivity extends BaseActivity{



	/**
	 * Bound by ButterKnife to no_data_icon; obtainData loads the chosen drawable into it.
	 */
	@BindView(R.id.no_data_icon)
	ImageView imageView;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_no_data);
	}

	@Override
	protected void initView() {
		// keyboardEnable lets the window adjust for the soft keyboard, and the bottom navigation
		// bar is tinted white.
		ImmersionBar.with(this)
				.keyboardEnable(true) //解决软键盘冲突
				.navigationBarColor(R.color.white)//底部导航栏颜色
				.init();
	}



	@Override
	protected void initEvent() {

	}

	/**
	 * The only handled id is head_back_line, and it finishes the activity.
	 */
	@OnClick({R.id.head_back_line})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_line:
			finish();
			break;
		}
	}

	@Override
	public void obtainData() {
		// Branches are tested in order with contains, so the first matching substring wins. For
		// example, a type of "showshop" gets the "show" image. If nothing matches, the view keeps
		// its layout default. Each call passes the same drawable as the image and as the fallback.
		if (getIntent().getStringExtra("type").contains("show")){
			GlideUtil.displayImg(mContext,R.drawable.show,imageView,R.drawable.show);
		}else if(getIntent().getStringExtra("type").contains("shop")){
			GlideUtil.displayImg(mContext,R.drawable.shoppping,imageView,R.drawable.shoppping);
		}else if(getIntent().getStringExtra("type").contains("xc")){
			GlideUtil.displayImg(mContext,R.drawable.xc,imageView,R.drawable.xc);
		}else if(getIntent().getStringExtra("type").contains("game")){
			GlideUtil.displayImg(mContext,R.drawable.grame,imageView,R.drawable.grame);
		}else if(getIntent().getStringExtra("type").contains("mc")){
			GlideUtil.displayImg(mContext,R.drawable.cute_pet,imageView,R.drawable.cute_pet);
		}else if(getIntent().getStringExtra("type").contains("lt")){
			GlideUtil.displayImg(mContext,R.drawable.lt,imageView,R.drawable.lt);
		}else if(getIntent().getStringExtra("type").contains("kj")){
			GlideUtil.displayImg(mContext,R.drawable.kj,imageView,R.drawable.kj);
		}else if(getIntent().getStringExtra("type").contains("ts")){
			GlideUtil.displayImg(mContext,R.drawable.ts,imageView,R.drawable.ts);
		}else if(getIntent().getStringExtra("type").contains("plc")){
			GlideUtil.displayImg(mContext,R.drawable.plc,imageView,R.drawable.plc);
		}else if(getIntent().getStringExtra("type").contains("qz")){
			GlideUtil.displayImg(mContext,R.drawable.qz,imageView,R.drawable.qz);
		}
	}
}
