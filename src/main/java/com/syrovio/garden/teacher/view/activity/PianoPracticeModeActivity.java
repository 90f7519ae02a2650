/*
 * Shows a practice score as a PDF, loaded from an external cache file named after the
 * PractiseMusicTeacherEntity passed in the "details" extra, with buttons for three audio tracks
 * (original, accompaniment, sung), a metronome and auto-scrolling. Each toggle button keeps a
 * counter whose parity picks the action: even plays, odd pauses. Starting one track pauses the
 * other two if they are playing, and bumps their counters so their buttons stay in step. A button
 * pauses its track by setting the pause field and calling onPause. Metronome state changes arrive
 * through an Rx subscription on the main thread, which swaps the beat icon and starts or stops
 * AudioService. onStop, onDestroy and onBackPressed release the players, and onStop also resets
 * the counters to their start state.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.metronome.core.Metronome;
import com.syrovio.garden.teacher.metronome.services.AudioService;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.util.MyMath;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnPageChangeListener;
import com.syrovio.garden.teacher.util.popwindow.JpqPopwindow;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.progress.BubbleSeekBar;
import com.ljy.devring.util.FileUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

/**
 * @Description:演奏练习模式
 */
public class PianoPracticeModeActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {

    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.gp_tv)
    TextView gpTv;
    @BindView(R.id.gp_icon)
    ImageView gpIcon;
    @BindView(R.id.y_music_icon)
    ImageView yIcon;
    @BindView(R.id.y_music_tv)
    TextView yMusicTv;
    @BindView(R.id.bottom_line)
    AutoLinearLayout moreLine;
    @BindView(R.id.bg_music_icon)
    ImageView bgIcon;
    @BindView(R.id.bg_music_tv)
    TextView bgMusicTv;
    @BindView(R.id.piano_practice_bg_rel)
    AutoRelativeLayout bgRel;
    @BindView(R.id.piano_practice_y_rel)
    AutoRelativeLayout yRel;
    @BindView(R.id.jpq_music_icon)
    ImageView jpIcon;
    @BindView(R.id.jpq_tv)
    TextView jpTv;
    private File file = null;
    /**
     * Parity toggle for the original track: an even value means the next tap plays and an odd
     * value means it pauses. The accompaniment and sung counters follow the same rule. Each
     * counter is also bumped when another track preempts it, when its track completes and when its
     * prepare fails.
     */
    private int index = 0;//原音标记
    private int bgindex = 0;//伴奏标记
    private int singindex = 0;//唱谱标记
    /**
     * Which player onPause pauses: 1 is the original, 2 the accompaniment, 3 the sung track and 0
     * none. A button sets it just before calling onPause, and it keeps that value afterwards, so a
     * later lifecycle onPause pauses the same player again.
     */
    private int pause = 0;//要暂停的播放器
    private JpqPopwindow popwindow;
    /**
     * Parity toggle for auto-scroll on gp_line. The scroll-end callback set up in the more popup
     * also bumps it.
     */
    private int scroll = 0;
    private PractiseMusicTeacherEntity practiseMusicEntity;
    /**
     * The PDF source: a file in the external cache directory named after the entity's name.
     * obtainData sets it only when the entity is present.
     */
    File mFileSave = null;
    Subscription delaySubscription;
    private String yUrl = "";
    private String bUrl = "";
    private String singUrl = "";
    private MediaPlayer mediaPlayer;
    private MediaPlayer bgMediaPlayer;
    private MediaPlayer singMediaPlayer;
    /**
     * Last value of the popup's scroll-speed slider, starting at 1. Auto-scroll runs at scrollBar
     * / 200f, so the default gives 0.005.
     */
    private int scrollBar = 1;
    @Inject
    Metronome metronome;
    @Inject
    @Named("mainThread")
    Scheduler mainThreadScheduler;
    /**
     * Current subscription to the metronome's play-state stream. It is replaced on each beat tap
     * and dropped in onStop.
     */
    Subscription playStateSubscription;
    /**
     * Set by Pause from getCurrentPosition, in milliseconds.
     */
    private int curIndex = 0;//暂停时记录的当前播放位置

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setContentLayout() {
        // Fills metronome and mainThreadScheduler, which obtainData and the click handlers use.
        MyApplication.component(mContext).inject(this);
        setContentView(R.layout.activity_piano_practice_mode);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.piano_practice_mode);
        // The title bar's save text becomes a red "Exit" button that only finishes the activity.
        saveTv.setText("退出");
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setTextColor(getResources().getColor(R.color.red_ff00));
        saveTv.setOnClickListener(v -> finish());
    }

    @Override
    public void obtainData() {
        metronome.setConfig(60, 1, 4);
        // Determine if metronome is on
        if (metronome != null) {
            // The beat button offers the opposite of the current state. While the metronome plays,
            // it shows jpstart with "beat (off)". Otherwise it shows jp_icon with "beat (on)".
            if (metronome.isPlaying()) {
                jpIcon.setImageResource(R.drawable.jpstart);
                jpTv.setText("节拍(关)");
            } else {
                jpIcon.setImageResource(R.drawable.jp_icon);
                jpTv.setText("节拍(开)");
            }
        }
        // The entity supplies the PDF's file name and the three track paths that decide which
        // track buttons respond.
        practiseMusicEntity = (PractiseMusicTeacherEntity) getIntent().getSerializableExtra("details");
        if (practiseMusicEntity != null) {
            mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), practiseMusicEntity.getName());
        }

        yUrl = practiseMusicEntity.getOriginalMusicApath();
        bUrl = practiseMusicEntity.getAccompanyMusicApath();
        singUrl = practiseMusicEntity.getSingingApath();

        // A grey oval marks a track with no path and a red one a track with a path. The matching
        // click cases return at once on an empty path, so grey buttons do nothing.
        if (TextUtils.isEmpty(practiseMusicEntity.getOriginalMusicApath())) {
            yRel.setBackgroundResource(R.drawable.shape_grey_oval);
        } else {
            yRel.setBackgroundResource(R.drawable.shape_red_oval);
        }
        if (TextUtils.isEmpty(practiseMusicEntity.getAccompanyMusicApath())) {
            bgRel.setBackgroundResource(R.drawable.shape_grey_oval);
        } else {
            bgRel.setBackgroundResource(R.drawable.shape_red_oval);
        }

        // Opens the score at page 0 with swipe paging, and registers this activity for
        // page-change, load-complete and draw callbacks.
        pdfView.fromFile(mFileSave)
                .defaultPage(0)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .enableSwipe(true)
                .load();


    }

    /**
     * The three PDF callbacks only log or do nothing, and no other step waits on them.
     */
    @Override
    public void loadComplete(int nbPages) {
        LogUtil.d("nbPages" + nbPages);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        LogUtil.d("page= " + page + " pageCount= " + pageCount);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @OnClick({R.id.open_jp_line, R.id.bg_music_rel, R.id.open_y_music_line, R.id.gp_line, R.id.more_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_jp_line:

                // Each tap reapplies these settings before togglePlay flips the state. The new
                // state is read back only through the observable below.
                metronome.setConfig(1, 4);
                metronome.setNumBeats(1);
                metronome.togglePlay();
                // The observer switches the icon and starts or stops AudioService on every
                // play-state change. It runs on the main thread because it touches views. The one
                // of an earlier tap is dropped first.
                if (playStateSubscription != null) {
                    playStateSubscription.unsubscribe();
                }
                playStateSubscription = metronome.getPlayStateObservable()
                        .observeOn(mainThreadScheduler)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean playState) {
                                if (jpIcon != null) {
                                    jpIcon.setImageResource(playState ? R.drawable.jpstart : R.drawable.jp_icon);
                                    if (playState) {
                                        startService(new Intent(getApplicationContext(), AudioService.class));
                                        jpTv.setText("节拍(关)");
                                    } else {
                                        stopService(new Intent(getApplicationContext(), AudioService.class));
                                        jpTv.setText("节拍(开)");
                                    }
                                }
                            }
                        });
                break;
            case R.id.open_y_music_line:
                if (TextUtils.isEmpty(practiseMusicEntity.getOriginalMusicApath())) {
                    return;
                }

                // Trace: index 0 on the first tap plays and becomes 1, and the second tap pauses
                // and becomes 2. If another track preempted the original in between, its play
                // method already bumped index to even, so the next tap here plays rather than
                // pausing a player that is already paused.
                if (index % 2 == 0) {
                    yMusicTv.setText("暂停原音");
                    yIcon.setImageResource(R.drawable.y_music_icon);

                    // The player is kept after a pause, so playOriginal resumes it with start()
                    // from where it stopped instead of reloading the file.
                    playOriginal(practiseMusicEntity.getOriginalMusicApath());
                } else {
                    yMusicTv.setText("播放原音");
                    yIcon.setImageResource(R.drawable.bg_stop_icon);
                    // onPause is called directly here. It runs super.onPause as well, and then
                    // Pause on the player that pause names.
                    pause = 1;
                    onPause();
                }
                index = index + 1;
                break;
            case R.id.bg_music_rel:
                if (TextUtils.isEmpty(practiseMusicEntity.getAccompanyMusicApath())) {
                    return;
                }
                // Same parity scheme as the original button, with pause 2 for the accompaniment.
                if (bgindex % 2 == 0) {
                    bgMusicTv.setText("暂停伴奏");
                    bgIcon.setImageResource(R.drawable.music_play_icon);

                    playAccompaniment(practiseMusicEntity.getAccompanyMusicApath());
                } else {
                    bgMusicTv.setText("播放伴奏");
                    bgIcon.setImageResource(R.drawable.bg_stop_icon);
                    pause = 2;
                    onPause();
                }
                bgindex = bgindex + 1;
                break;
            case R.id.gp_line:
                if (scroll % 2 == 0) {
                    gpTv.setText("滚屏(关)");
                    gpIcon.setImageResource(R.drawable.gp_stop_icon);
                    // Starts scrolling at scrollBar / 200f: the default slider value 1 gives
                    // 0.005, and a slider at 100 gives 0.5.
                    pdfView.animationManager.openAutoScroll(scrollBar / 200f);
                } else {
                    gpTv.setText("滚屏(开)");
                    gpIcon.setImageResource(R.drawable.scrollstop);
                    pdfView.animationManager.closeAutoScroll();
                }
                scroll = scroll + 1;
                break;
            case R.id.more_line:
                // The popup is rebuilt on every tap. singMediaPlayer is only ever created from
                // this popup's sing button, so popwindow is non-null whenever singMediaPlayer
                // exists. The other play methods and onStop depend on that.
                popwindow = new JpqPopwindow(mContext);
                popwindow.showAll(view, moreLine, mContext);
                popwindow.setClippingEnabled(false);

                // Same grey/red marking as the main track buttons. The sing button below ignores
                // taps when the path is empty.
                if (TextUtils.isEmpty(practiseMusicEntity.getSingingApath())) {
                    popwindow.singRel.setBackgroundResource(R.drawable.shape_grey_oval);
                } else {
                    popwindow.singRel.setBackgroundResource(R.drawable.shape_red_oval);
                }
                popwindow.singLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(practiseMusicEntity.getSingingApath())) {
                            // Same parity scheme, with pause 3 for the sung track. singindex is a
                            // field of the activity, so the toggle state carries over when the
                            // popup is rebuilt.
                            if (singindex % 2 == 0) {
                                popwindow.singTv.setText("暂停唱谱");
                                popwindow.singIcon.setImageResource(R.drawable.sing_stop);

                                playSinging(practiseMusicEntity.getSingingApath());
                            } else {
                                popwindow.singTv.setText("播放唱谱");
                                popwindow.singIcon.setImageResource(R.drawable.sing_play);
                                pause = 3;
                                onPause();
                            }
                            singindex = singindex + 1;
                        }
                    }
                });

                // The tempo slider starts at the metronome's current bpm, and the label reads
                // "tempo(bpm)".
                popwindow.seekBar.setProgress(metronome.getmBpm());
                popwindow.speedTv.setText("拍速(" + metronome.getmBpm() + ")");
                popwindow.seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                    @Override
                    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                        LogUtil.d("wxl seekbar" + progress);
                        popwindow.speedTv.setText("拍速(" + progress + ")");
                        // Each step stores the new bpm in the metronome. updateConfigToPlay runs
                        // only when the finger lifts.
                        metronome.setmBpm(progress);
                        metronome.setConfig(progress);
                    }

                    @Override
                    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                        metronome.updateConfigToPlay();
                    }

                    @Override
                    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                    }


                });

                popwindow.scrollSeekBar.setProgress(scrollBar);
                popwindow.scrollSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        LogUtil.d("wxl progress" + progress);
                        // Saved so the gp_line button and the next popup use this speed.
                        scrollBar = progress;
                        try {
                            // Label value: progress × 20 / 200 at scale 1, which is progress / 10.
                            // Below 1 it is shown as is, otherwise it is divided by 10 again. For
                            // example, progress 5 gives x0.5, and progress 30 gives 3.0 and then
                            // x0.3.
                            double scrollspeed = MyMath.div(MyMath.mul(progress, 20.0), 200.0, 1);
                            if (scrollspeed < 1) {
                                popwindow.scrollSpeedTv.setText("滚速(x" + scrollspeed + ")");
                            } else {
                                popwindow.scrollSpeedTv.setText("滚速(x" + MyMath.div(scrollspeed, 10.0, 1) + ")");
                            }
                        } catch (IllegalAccessException e) {
                            // MyMath declares IllegalAccessException. Here it is only logged, and
                            // the label keeps its previous text.
                            e.printStackTrace();
                        }
                        // Any slider move closes and reopens auto-scroll at progress / 200f, so
                        // dragging turns scrolling on even if it was off.
                        pdfView.animationManager.closeAutoScroll();
                        pdfView.animationManager.openAutoScroll(progress / 200f);
                        LogUtil.d("wxl progress" + progress / 200f);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // Sets the speed label for the stored slider value when the popup opens, with the
                // same formula as onProgressChanged.
                try {
                    double scrollspeed = MyMath.div(MyMath.mul(scrollBar, 20.0), 200.0, 1);
                    if (scrollspeed < 1) {
                        popwindow.scrollSpeedTv.setText("滚速(x" + scrollspeed + ")");
                    } else {
                        popwindow.scrollSpeedTv.setText("滚速(x" + MyMath.div(scrollspeed, 10.0, 1) + ")");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // The popup mirrors the live auto-scroll state, and the speed slider row is
                // visible only while scrolling runs.
                if (pdfView.animationManager.isAutoScroll) {
                    popwindow.scrollTv.setText("滚屏(关)");
                    popwindow.scrollIcon.setImageResource(R.drawable.scrollstart);
                    popwindow.scrollBarLine.setVisibility(View.VISIBLE);
                } else {
                    popwindow.scrollTv.setText("滚屏(开)");
                    popwindow.scrollIcon.setImageResource(R.drawable.scrollstop);
                    popwindow.scrollBarLine.setVisibility(View.INVISIBLE);
                }

                //滚屏结束的回调
                pdfView.animationManager.setScrollEnd(() -> {
                    LogUtil.d("wxl滚屏结束回调");
                    scroll++;
                    popwindow.scrollTv.setText("滚屏(开)");
                    popwindow.scrollIcon.setImageResource(R.drawable.scrollstop);
                    popwindow.scrollBarLine.setVisibility(View.INVISIBLE);
                    pdfView.animationManager.closeAutoScroll();
                });

                break;
        }
    }

    //去暂停某一个播放器
    private void Pause(MediaPlayer mediaPlayer) {
        // Touches only a player that exists and is playing. The position is stored in curIndex
        // before the pause, and a later start() on the same player resumes there.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            curIndex = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }


    /**
     * Starts the sung track, first pausing the original and the accompaniment if they are playing.
     * Each preempted track gets its label reset to play and its counter bumped to even, so its
     * next tap resumes it. The score jumps back to the top whenever another track was cut off.
     */
    private void playSinging(String path) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pdfView.moveTo(0f, 0f);
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index = index + 1;
            Pause(mediaPlayer);
        }
        if (bgMediaPlayer != null && bgMediaPlayer.isPlaying()) {
            pdfView.moveTo(0f, 0f);
            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            bgindex = bgindex + 1;
            Pause(bgMediaPlayer);
        }
        // With neither the original nor the accompaniment player created yet, the score also
        // returns to the top.
        if (mediaPlayer == null && bgMediaPlayer == null) {
            pdfView.moveTo(0f, 0f);
        }
        // The player is built and prepared only once. Later calls reuse it, resuming after a pause
        // or restarting after completion.
        if (singMediaPlayer == null) {
            singMediaPlayer = new MediaPlayer();
            try {
                singMediaPlayer.reset();
                singMediaPlayer.setDataSource(path);
                // prepare() is synchronous, so the source is loaded before start() below runs.
                singMediaPlayer.prepare();
            } catch (Exception e) {
                Log.e("player", "player prepare() err");
                // A track that cannot be prepared is let go, and its button shows "play" again.
                singMediaPlayer.release();
                singMediaPlayer = null;
                popwindow.singTv.setText("播放唱谱");
                popwindow.singIcon.setImageResource(R.drawable.sing_play);
                // singindex goes from even to odd here, and the click handler then adds one more.
                // For example, 0 ends at 2, so the next tap tries to play again.
                singindex = singindex + 1;
                return;
            }

        }
        singMediaPlayer.start();
        // On a natural end the label returns to play, singindex turns even, the score goes back to
        // the top and auto-scroll stops. The player is kept, so the next start() plays from the
        // beginning.
        singMediaPlayer.setOnCompletionListener(mp -> {
            Log.d("tag", "播放完毕");
            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.sing_play);
            singindex = singindex + 1;
            pdfView.moveTo(0f, 0f);
            pdfView.animationManager.closeAutoScroll();
        });

    }

    /**
     * Plays the accompaniment. Same preempt, create-once and completion rules as playSinging,
     * pausing the original and sung tracks.
     */
    private void playAccompaniment(String path) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pdfView.moveTo(0f, 0f);
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index = index + 1;
            Pause(mediaPlayer);
        }
        if (singMediaPlayer != null && singMediaPlayer.isPlaying()) {
            pdfView.moveTo(0f, 0f);
            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.bg_stop_icon);
            singindex = singindex + 1;
            Pause(singMediaPlayer);
        }
        if (mediaPlayer == null && bgMediaPlayer == null) {
            pdfView.moveTo(0f, 0f);
        }
        if (bgMediaPlayer == null) {
            bgMediaPlayer = new MediaPlayer();
            try {
                bgMediaPlayer.reset();
                bgMediaPlayer.setDataSource(path);
                bgMediaPlayer.prepare();
            } catch (Exception e) {
                Log.e("player", "player prepare() err");
                // A track that cannot be prepared is let go, and its button shows "play" again.
                bgMediaPlayer.release();
                bgMediaPlayer = null;
                bgMusicTv.setText("播放伴奏");
                bgIcon.setImageResource(R.drawable.bg_stop_icon);
                // Same count as in playSinging: bgindex 0 becomes 1 here and 2 in onClick, so the
                // next tap retries.
                bgindex = bgindex + 1;
                return;
            }

        }
        bgMediaPlayer.start();
        // On completion bgindex turns even, so the next tap restarts the kept player from the
        // beginning.
        bgMediaPlayer.setOnCompletionListener(mp -> {
            Log.d("tag", "播放完毕");
            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            bgindex = bgindex + 1;
            pdfView.moveTo(0f, 0f);
            pdfView.animationManager.closeAutoScroll();
        });
    }

    /**
     * Plays the original track. Same rules as playSinging, pausing the accompaniment and sung
     * tracks.
     */
    private void playOriginal(String path) {
        if (bgMediaPlayer != null && bgMediaPlayer.isPlaying()) {
            pdfView.moveTo(0f, 0f);
            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            // bgindex turns even here, so the accompaniment's next tap calls playAccompaniment,
            // which resumes the paused player.
            bgindex = bgindex + 1;
            Pause(bgMediaPlayer);
        }
        if (singMediaPlayer != null && singMediaPlayer.isPlaying()) {
            pdfView.moveTo(0f, 0f);
            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.bg_stop_icon);
            singindex = singindex + 1;
            Pause(singMediaPlayer);
        }
        if (mediaPlayer == null && bgMediaPlayer == null) {
            pdfView.moveTo(0f, 0f);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (Exception e) {
                Log.e("player", "player prepare() err");
                // A track that cannot be prepared is let go, and its button shows "play" again.
                mediaPlayer.release();
                mediaPlayer = null;
                yMusicTv.setText("播放原音");
                yIcon.setImageResource(R.drawable.bg_stop_icon);
                // index 0 becomes 1 here and 2 in onClick, so the next tap on the original retries
                // the prepare.
                index = index + 1;
                return;
            }

        }
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mp -> {
            Log.d("tag", "播放完毕");
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index = index + 1;
            pdfView.moveTo(0f, 0f);
            pdfView.animationManager.closeAutoScroll();
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs both from the system and from the track buttons. With pause at 0 nothing is paused,
        // and otherwise only the one player it names is paused.
        if (pause == 1) {
            Pause(mediaPlayer);
        } else if (pause == 2) {
            Pause(bgMediaPlayer);
        } else if (pause == 3) {
            Pause(singMediaPlayer);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("wxl onDestroy");
        // Auto-scroll is closed before the view goes away.
        if (pdfView.animationManager.isAutoScroll) {
            pdfView.animationManager.closeAutoScroll();
        }
        // Each player still held is stopped, reset, released and nulled. After onStop or
        // onBackPressed they are already null and skipped.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (bgMediaPlayer != null) {
            bgMediaPlayer.stop();
            bgMediaPlayer.reset();
            bgMediaPlayer.release();
            bgMediaPlayer = null;
        }
        if (singMediaPlayer != null) {
            singMediaPlayer.stop();
            singMediaPlayer.reset();
            singMediaPlayer.release();
            singMediaPlayer = null;
        }
        // AudioService was started by the metronome observer. Stop it here, with the metronome,
        // only if the metronome is still playing.
        if (metronome.isPlaying()) {
            metronome.stopPlay();
            stopService(new Intent(getApplicationContext(), AudioService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop silenced a playing metronome; back on the screen it sounds again, as its button shows.
        if (metronome.isPlaying()) {
            startService(new Intent(getApplicationContext(), AudioService.class));
        }
    }

    @Override
    protected void onStop() {
        LogUtil.d("wxl onStop");
        if (pdfView.animationManager.isAutoScroll) {
            pdfView.animationManager.closeAutoScroll();
        }
        // Players are released rather than paused, so after onRestart every track starts from the
        // beginning. The counters go back to 0, so the next tap plays.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

            // Labels and counters are reset to the "play" state for a player that existed when the
            // screen stopped, whether it was playing, paused or finished.
            yMusicTv.setText("播放原音");
            yIcon.setImageResource(R.drawable.bg_stop_icon);
            index = 0;

        }
        if (bgMediaPlayer != null) {
            bgMediaPlayer.stop();
            bgMediaPlayer.reset();
            bgMediaPlayer.release();
            bgMediaPlayer = null;

            bgMusicTv.setText("播放伴奏");
            bgIcon.setImageResource(R.drawable.bg_stop_icon);
            bgindex = 0;
        }
        if (singMediaPlayer != null) {
            singMediaPlayer.stop();
            singMediaPlayer.reset();
            singMediaPlayer.release();
            singMediaPlayer = null;

            popwindow.singTv.setText("播放唱谱");
            popwindow.singIcon.setImageResource(R.drawable.sing_play);
            singindex = 0;
        }
        // Only the service is stopped here. The metronome's playing state is not touched, and
        // onRestart checks it to start the service again.
        if (metronome.isPlaying()) {
            stopService(new Intent(getApplicationContext(), AudioService.class));
        }
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            delaySubscription.unsubscribe();
        }
        // With this subscription dropped, the observer no longer updates the beat icon; the next
        // beat tap subscribes again.
        if (playStateSubscription != null && !playStateSubscription.isUnsubscribed()) {
            playStateSubscription.unsubscribe();
        }
        super.onStop();
    }

    //释放播放器
    private void stop(MediaPlayer mediaPlayers) {
        try {
            // Each call runs only if the one before succeeded. An exception, such as one from a
            // null player, skips the remaining calls and is only logged.
            mediaPlayers.stop();
            mediaPlayers.reset();
            mediaPlayers.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The players are released here and nulled, so onStop and onDestroy leave them alone. stop()
        // absorbs the exception of a player that was never created.
        super.onBackPressed();
        stop(mediaPlayer);
        stop(bgMediaPlayer);
        stop(singMediaPlayer);
        mediaPlayer = null;
        bgMediaPlayer = null;
        singMediaPlayer = null;
    }


}
