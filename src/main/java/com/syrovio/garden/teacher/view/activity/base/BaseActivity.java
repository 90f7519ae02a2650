package com.syrovio.garden.teacher.view.activity.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.ProgressDialog;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.subjects.PublishSubject;

/**
 * 所有页面的基类：依次调用 setContentLayout、initView、initEvent、obtainData，
 * 提供标题栏、加载框、生命周期事件和重新登录
 */
public abstract class BaseActivity extends AbstractActivity implements IBaseInterfaceActivity {

    //标题栏，由 BaseActivity_ViewBinding 绑定，布局中没有标题栏时为 null
    TextView tv_app_title;
    AutoLinearLayout iv_app_back;
    ImageView searchIcon;
    protected AutoLinearLayout headLine;
    protected TextView saveTv;

    protected Context mContext;

    //正在重新登录
    protected boolean isDoReLogin = false;

    OnKeyClickListener mOnKeyClickListener;

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    private final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifeCycleEvent.CREATE);
        mContext = this;
        setContentLayout();
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
        obtainData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 设置了 OnKeyClickListener 时返回键交给它处理
     */
    @Override
    public void onBackPressed() {
        if (mOnKeyClickListener != null) {
            mOnKeyClickListener.clickBack();
        } else {
            super.onBackPressed();
        }
    }

    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    /**
     * 登录失效：清除登录信息，打开登录页
     */
    public void doReLogin(String code, String msg) {
        isDoReLogin = true;
        CommonAction.getInstance().OutSign();
    }

    /**
     * 设置标题，点击返回关闭页面
     */
    public void initTitleView(String title) {
        if (tv_app_title != null) {
            tv_app_title.setText(title);
        }
        if (iv_app_back != null) {
            iv_app_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnKeyClickListener != null) {
                        mOnKeyClickListener.clickBack();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    public void initTitleView(int titleResId) {
        initTitleView(getString(titleResId));
    }

    public void setOnKeyListener(OnKeyClickListener onKeyClickListener) {
        mOnKeyClickListener = onKeyClickListener;
    }

    public void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismissDialog();
        }
    }

    /**
     * 设置底部导航栏颜色
     */
    public void setBottomBarColor(int colorRes) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 网络不可用提示
     */
    public void showNetworkErrorDialog() {
        new BaseDialog.Builder(this)
                .setTitle(R.string.base_network_error_title)
                .setMessage(R.string.base_network_error_message)
                .setNegativeButton(R.string.base_dialog_confirm, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 清除 PreferenceUtil 保存的全部数据（登录信息等）
     */
    public void clearAllSharepreference() {
        SharedPreferences preferences = getSharedPreferences("garden_teacher_preference", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getResourceString(int noticeResid) {
        return getString(noticeResid);
    }

    @Override
    public String getResourceString(int noticeResid, Object... args) {
        return getString(noticeResid, args);
    }

    @Override
    public int getResourceColor(int noticeResid) {
        return ContextCompat.getColor(this, noticeResid);
    }

    @Override
    public Drawable getResourceDrawable(int noticeResid) {
        return ContextCompat.getDrawable(this, noticeResid);
    }

    /**
     * 返回键监听
     */
    public interface OnKeyClickListener {
        void clickBack();
    }
}
