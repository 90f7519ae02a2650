package com.syrovio.garden.teacher.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.view.activity.base.CommonAction;
import com.syrovio.garden.teacher.view.widget.ProgressDialog;

import io.reactivex.subjects.PublishSubject;

/**
 * 所有 Fragment 的基类：setContentLayout 返回布局，视图创建后依次调用 initView、initEvent、obtainData
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    //视图已创建、数据已开始加载
    public boolean isLoaded = false;

    private View mRootView;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    private final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifeCycleEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setContentLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * getView() 在这里已可用
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        obtainData();
        isLoaded = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismissDialog();
        }
    }

    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    /**
     * 登录失效：清除登录信息，打开登录页
     */
    public void doReLogin(String code, String msg) {
        CommonAction.getInstance().OutSign();
    }

    /**
     * 布局 id
     */
    protected abstract int setContentLayout();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化事件和变量
     */
    protected abstract void initEvent();

    /**
     * 获取数据
     */
    protected abstract void obtainData();
}
