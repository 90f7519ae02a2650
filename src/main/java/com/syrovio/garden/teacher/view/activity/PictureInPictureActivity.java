/*
 * Plays one video URL in a SuperPlayerView as soon as the view is initialised, and switches the
 * player to its floating mode when the button is tapped. Only initView does any work; the event
 * and data hooks are empty, so nothing else here starts or stops playback.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class PictureInPictureActivity extends BaseActivity {

    @BindView(R.id.super_player_view)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.btn)
    Button mBtn;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_picture_in_picture);
    }

    @Override
    protected void initView() {
        // The model carries the app id and the stream address, and playWithModel starts playback
        // with it right away.
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = 0; // player app id placeholder
        model.url = "https://vd2.bdstatic.com/mda-ncf7wh39h7g349ve/sc/cae_h264_delogo/1647409677622851466/mda-ncf7wh39h7g349ve.mp4?v_from_s=hkapp-haokan-hbe&auth_key=1647498530-0-0-ac3021ef3f395f6682c333bc11640300&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3530602665&vid=16203277276597723390&abtest=100815_2-17451_2&klogid=3530602665";
        mSuperPlayerView.playWithModel(model);


        // The button only changes the player mode; it never stops or reloads the model.
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }
}
