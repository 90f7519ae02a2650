/*
 * Invite screen that shows a fixed feature summary and shares one fixed web link, with the app
 * logo as its thumbnail, to whichever social platform the user taps. It uses the imported share
 * library. Three share rows map to platforms, and the outcome is reported only through toasts from
 * shareListener.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_logo)
    ImageView imageView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_invite_friend);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.invite_friend_activity);
        // The line breaks split the summary into three lines of two items each.
        tvContent.setText("在线陪练  AI智能纠错\n音乐基础  教学体系\n在线约课  海量乐谱");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

    /**
     * Taps whose id matches none of the three cases reach the default branch and share nothing.
     */
    @OnClick({R.id.share_wechat_line, R.id.share_wechat_friend_line, R.id.share_qq_line, 2131298079})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wechat_line:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend_line:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq_line:
                share(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    private void share(SHARE_MEDIA shareMedia) {
        // Builds a fresh share payload on each tap. The link, title, description and logo are the
        // same for every platform; only the target differs.
        UMImage image = new UMImage(this, R.mipmap.logo);
        UMWeb web = new UMWeb("https://uat.server.example/#/share/shareApp?type=2");
        web.setTitle("您的朋友邀请您加入琴趣APP");
        web.setThumb(image);
        web.setDescription("快来下载琴趣APP吧");
        // The share is started with this activity as its host, and its outcome arrives on
        // shareListener.
        new ShareAction(InviteFriendActivity.this)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * onStart does nothing. Each of the other three outcomes shows its own toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("取消分享!");
        }
    };
}
