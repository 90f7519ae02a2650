/*
 * Wraps every subclass layout in a shared toolbar layout. setContentView inflates the toolbar
 * layout, places the subclass layout inside its LoadLayout container, then binds the views and
 * sets up the toolbar, so the toolbar fields are usable only after setContentView. Setters and
 * getters let subclasses change the title, back, close and right-side controls, and onStop stops
 * the LoadLayout animation.
 */
package com.syrovio.garden.teacher.view.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.widget.loadlayout.LoadLayout;

/**
 * 这里把对于Toolbar的设置抽取出来，重写setContentView
 * 这样子类在调用setContentView的时候，正文布局会被加载到
 * 带Toolbar的基础布局的容器中
 */
public abstract class ToolbarBaseActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvToolbarCenterTitle;
    @BindView(R.id.btnRight)
    Button mTvToolbarRightButton;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRightTextView;
    @BindView(R.id.base_toolbar)
    Toolbar mToolbar;
    /**
     * Not bound by annotation; addViewToContainer looks it up each time setContentView runs.
     */
    LoadLayout mLoadLayout;
    @BindView(R.id.title_top_back)
    RelativeLayout mRlTitleBack;
    @BindView(R.id.title_top_back_text)
    TextView mTvTitleBack;
    @BindView(R.id.title_top_back_icon)
    ImageView mImgTitleBack;
    @BindView(R.id.title_top_close_text)
    TextView mTvTitleClose;

    @BindView(R.id.title_home_icon)
    ImageView title_home_icon;      //静态logo Image

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Order matters: the toolbar layout must be the content before the container can be found,
        // and binding runs last so it sees both the toolbar views and the subclass views.
        super.setContentView(R.layout.activity_base_toolbar);
        addViewToContainer(layoutResID);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void addViewToContainer(int layoutResID){
        mLoadLayout = (LoadLayout) findViewById(R.id.base_content_layout);
        // Inflated with no parent, so layout attributes on the child's root are not resolved
        // against the container here; removeAllViews drops earlier content, so a second
        // setContentView replaces it instead of stacking.
        View childView = getLayoutInflater().inflate(layoutResID, null);
        mLoadLayout.removeAllViews();
        mLoadLayout.addSuccessView(childView);
    }

    public void init() {
        // Binding fills the annotated fields; the setters below that test for null do nothing when
        // called before this has run.
        ButterKnife.bind(this);
        // The Toolbar's own title is emptied before it becomes the action bar, leaving title text
        // to mTvToolbarCenterTitle.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置了mOnKeyClickListener时交给它处理返回，否则直接关闭页面
                if(mOnKeyClickListener!=null){
                    mOnKeyClickListener.clickBack();
                }else{
                    finish();
                }
            }
        });
    }


    /**
     * 设置右标题
     *
     * @param text
     */
    public void setToolbarRightTextView(String text) {

        if (null != mTvToolbarRightTextView) {
            mTvToolbarRightTextView.setText(text);
        }
    }

    /**
     * 设置头部返回文字标题
     *
     * @param text
     */
    public void setToolbarBackTextView(String text) {
        if (null != mTvTitleBack) {
            mTvTitleBack.setText(text);
        }
    }

    /**
     * 设置返回按钮图片状态
     *
     * @param imageVisibility
     */
    public void setToolbarBackImageVisibility(int imageVisibility) {
        if (null != mImgTitleBack) {
            // Only GONE and VISIBLE are acted on; any other value, such as INVISIBLE, leaves the
            // icon unchanged. The other visibility setters follow the same rule.
            if (View.GONE == imageVisibility) {
                mImgTitleBack.setVisibility(View.GONE);

            } else if (View.VISIBLE == imageVisibility) {
                mImgTitleBack.setVisibility(View.VISIBLE);
            }
        }
    }


    public void setHomeTitleLogoVisibility(int visibility) {

        if (null != title_home_icon) {
            if (View.GONE == visibility) {
                title_home_icon.setVisibility(View.GONE);
            } else if(visibility==View.VISIBLE) {
                title_home_icon.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设置中间标题
     *
     * @param text
     */
    public void setToolbarCenterTitle(String text) {
        if (null != mTvToolbarCenterTitle) {
            mTvToolbarCenterTitle.setText(text);
        }
    }

    /**
     * 设置右边按钮状态
     * rightTextVisibility:文字控制
     * rightBtnVisiblity:按钮控制
     * rightButtonBg：按钮背景
     *
     * @param rightTextName
     * @param rightTextVisibility
     * @param rightBtnVisibility
     * @param rightButtonBg
     */
    public void setToolbarRightButtonState(String rightTextName, int rightTextVisibility, int rightBtnVisibility, int rightButtonBg) {
        // Unlike the single-field setters this has no null checks, so it must run after
        // setContentView. A VISIBLE request with null text leaves the right text unchanged, and
        // rightButtonBg is applied only when the button is made visible.
        if (View.GONE == rightTextVisibility) {
            mTvToolbarRightTextView.setVisibility(View.GONE);

        } else if (View.VISIBLE == rightTextVisibility && rightTextName != null) {
            mTvToolbarRightTextView.setVisibility(View.VISIBLE);
            mTvToolbarRightTextView.setText(rightTextName);

        }

        if (View.GONE == rightBtnVisibility) {
            mTvToolbarRightButton.setVisibility(View.GONE);

        } else if (View.VISIBLE == rightBtnVisibility) {
            mTvToolbarRightButton.setVisibility(View.VISIBLE);
            mTvToolbarRightButton.setBackgroundResource(rightButtonBg);
        }


    }

    /**
     * 获取右标题
     *
     * @return TextView
     */
    public TextView getToolbarRighTextView() {
        // These getters return null until setContentView has bound the views.
        return this.mTvToolbarRightTextView;
    }

    /**
     * 获取右按钮
     *
     * @return Button
     */
    public Button getToolbarRightButton() {
        return this.mTvToolbarRightButton;
    }


    /**
     * 关闭标题
     *
     * @return TextView
     */
    public TextView getToolbarCloseButton() {
        return this.mTvTitleClose;
    }

    /**
     * 中间标题
     *
     * @return TextView
     */
    public TextView getToolbarCenterTextView() {
        return this.mTvToolbarCenterTitle;
    }

    /**
     * 左边返回
     *
     * @return RelativeLayout
     */
    public RelativeLayout getToolbarBackButton() {
        return this.mRlTitleBack;
    }


    /**
     * 获取Toolbar
     */
    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    /**
     * 获取LoadLayout
     */
    public LoadLayout getLoadLayout() {
        return this.mLoadLayout;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mLoadLayout is null when setContentView was never called.
        if (mLoadLayout != null) {
            mLoadLayout.closeAnim();
        }
    }

    /**
     * 设置返回按钮的状态
     *
     * @param backButtonVisibility
     */
    public void setToolbarBackButtonState(int backButtonVisibility) {
        // No null check here or in the close-button setter, so calling either before
        // setContentView throws.
        if (View.GONE == backButtonVisibility) {
            mRlTitleBack.setVisibility(View.GONE);
        } else if (View.VISIBLE == backButtonVisibility) {
            mRlTitleBack.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置关闭按钮的状态
     *
     * @param closeButtonVisibility
     */
    public void setToolbarCloseButtonState(int closeButtonVisibility) {

        if (View.GONE == closeButtonVisibility) {
            mTvTitleClose.setVisibility(View.GONE);
        } else if (View.VISIBLE == closeButtonVisibility) {
            mTvTitleClose.setVisibility(View.VISIBLE);
        }

    }

}
