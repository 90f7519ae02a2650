/*
 * Shows a vertically paging feed of videos and plays one at a time in a single shared
 * FullScreenVideoView. ShowUrlPresenter supplies the list: on success each item's "path" becomes
 * an entry, and on failure a fixed sample list is used. In both cases the adapter is rebuilt and
 * curPlayPos is reset. When the layout manager reports a selected page, the shared view is moved
 * into that page and started, and the page's cover is hidden shortly after the video is prepared.
 * Lifecycle callbacks, the visibility hint and PauseVideoEvent messages from RxBus then start or
 * pause that same view.
 */
package com.syrovio.garden.teacher.view.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.syrovio.garden.teacher.R
import com.syrovio.garden.teacher.presenter.ShowUrlPresenter
import com.syrovio.garden.teacher.presenter.iview.IShowUrlView
import com.syrovio.garden.teacher.tikshow.adapter.VideoAdapter
import com.syrovio.garden.teacher.tikshow.bean.PauseVideoEvent
import com.syrovio.garden.teacher.tikshow.bean.VideoBean
import com.syrovio.garden.teacher.tikshow.utils.OnVideoControllerListener
import com.syrovio.garden.teacher.tikshow.utils.RxBus
import com.syrovio.garden.teacher.tikshow.view.ControllerView
import com.syrovio.garden.teacher.tikshow.view.FullScreenVideoView
import com.syrovio.garden.teacher.tikshow.view.LikeView
import com.syrovio.garden.teacher.tikshow.view.viewpagerlayoutmanager.OnViewPagerListener
import com.syrovio.garden.teacher.tikshow.view.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.syrovio.garden.teacher.view.activity.MainActivity
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_tikshow.*

import rx.Subscription
import rx.functions.Action1

class ShowFragment : BaseFragment(), IShowUrlView {

    /**
     * Cover of the page that is playing now; onPageRelease makes it visible again when that page
     * is left.
     */
    internal var ivCurCover: ImageView? = null// 当前Cover
    /**
     * One video view that is reused for every page and moved between item layouts, so only one
     * video can play at once.
     */
    private var videoView: FullScreenVideoView? = null

    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    /**
     * Index of the page holding the video view; -1 means none, so the next playCurVideo call is
     * never skipped as a repeat.
     */
    private var curPlayPos = -1

    private var adapter: VideoAdapter? = null
    /**
     * The adapter is given this list object; because refreshData and initData replace it with a
     * new list, the adapter has to be recreated after them.
     */
    var datas: ArrayList<VideoBean> = ArrayList()

    private var mParent: MainActivity? = null
    private var mShowUrlPresenter: ShowUrlPresenter? = null
    private var pauseSubscription: Subscription? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Returns early until initView has inflated the video view.
        if (videoView==null){
            return
        }
        if (isVisibleToUser){
            val viewByPosition = viewPagerLayoutManager!!.findViewByPosition(curPlayPos) ?: return
            val rlContainer = viewByPosition.findViewById<ViewGroup>(R.id.rl_container)
            val playBtn = rlContainer.findViewById<ImageView>(R.id.iv_play)
            playBtn.visibility = View.GONE
            // Playback resumes only while MainActivity reports this fragment type as current, so a
            // hidden tab does not start playing.
            if (mParent?.mCurrentFragment is ShowFragment) {
                videoView!!.start()// 继续播放视频
            }
        }else {
            videoView!!.pause()// 暂停视频
        }

    }

    override fun onResume() {
        super.onResume()
        // If no page has been played yet, or the page is not laid out, there is nothing to resume.
        val viewByPosition = viewPagerLayoutManager!!.findViewByPosition(curPlayPos)
        if (viewByPosition == null) {
            return
        }

        val rlContainer = viewByPosition.findViewById<ViewGroup>(R.id.rl_container)
        val playBtn = rlContainer.findViewById<ImageView>(R.id.iv_play)
        playBtn.visibility = View.GONE
        if (mParent?.mCurrentFragment is ShowFragment) {
            videoView!!.start()// 继续播放视频
        }
    }

    override fun onPause() {
        super.onPause()
        videoView!!.pause()// 暂停视频
    }

    override fun onDestroy() {
        super.onDestroy()
        pauseSubscription?.unsubscribe()
        videoView!!.stopPlayback()// 停止播放视频
    }

    override fun initView() {
        mParent = activity as MainActivity?
        mShowUrlPresenter = ShowUrlPresenter(this)
        mShowUrlPresenter!!.getShowUrlList()
        adapter = VideoAdapter(activity, datas)
        recyclerView!!.adapter = adapter
        videoView = LayoutInflater.from(activity).inflate(R.layout.f_videoview, null).findViewById(R.id.viewView)
        setViewPagerLayoutManager()
        setRefreshEvent()

        // 通知播放，暂停
        pauseSubscription = RxBus.getDefault().toObservable(PauseVideoEvent::class.java)
                .subscribe(object : Action1<PauseVideoEvent> {
                    override fun call(event: PauseVideoEvent) {
                        if (event.isPlayOrPause){
                            videoView!!.start()// 继续播放视频
                        }else{
                            videoView!!.pause()// 暂停视频
                        }
                    }
                })
    }

    /**
     * Builds a fallback list of four entries: two beans, each added twice, with the same text and
     * counts and different video paths.
     */
    fun initData() {
        datas = ArrayList()
        val videoBean = VideoBean()
        videoBean.content = "台湾爵士吉他手Kai老师，在从事多年的吉他教学过程中总结的一系列值得学习的手法"
        videoBean.distance = 7.9f
        videoBean.isFocused = false
        videoBean.isLiked = true
        videoBean.likeCount = 226823
        videoBean.commentCount = 3480
        videoBean.shareCount = 4252
        videoBean.videoRes = "https://media.example/show/1611713808837364.mp4"

        val videoBean2 = VideoBean()
        videoBean2.content = "台湾爵士吉他手Kai老师，在从事多年的吉他教学过程中总结的一系列值得学习的手法"
        videoBean2.distance = 7.9f
        videoBean2.isFocused = false
        videoBean2.isLiked = true
        videoBean2.likeCount = 226823
        videoBean2.commentCount = 3480
        videoBean2.shareCount = 4252
        videoBean2.videoRes = "https://media.example/show/2.mp4"

        datas.add(videoBean)
        datas.add(videoBean2)
        datas.add(videoBean)
        datas.add(videoBean2)
    }

    fun refreshData(array: JSONArray) {
        datas = ArrayList()
        // Entries that are null or lack "path" are skipped, so the result can be shorter than the
        // array or even empty.
        if (array.size>0){
            for ( s in array) {
                if (s == null) {
                    continue
                }
                val jsonObject = s as JSONObject?
                val path =  jsonObject!!["path"]
                if (path != null) {
                    val videoBean = VideoBean()
                    videoBean.content = "台湾爵士吉他手Kai老师，在从事多年的吉他教学过程中总结的一系列值得学习的手法"
                    videoBean.distance = 7.9f
                    videoBean.isFocused = false
                    videoBean.isLiked = true
                    videoBean.likeCount = 226823
                    videoBean.commentCount = 3480
                    videoBean.shareCount = 4252
                    videoBean.videoRes = "${jsonObject["path"]}"
                    datas.add(videoBean)
                }
            }
        }
        // Short lists are appended to themselves, so 3 valid entries become 6; an empty list stays
        // empty.
        if (datas.size < 5) {
            datas.addAll(this.datas)
        }
    }

    private fun setViewPagerLayoutManager() {
        viewPagerLayoutManager = ViewPagerLayoutManager(activity)
        recyclerView!!.layoutManager = viewPagerLayoutManager
        recyclerView!!.scrollToPosition(0)
        // onInitComplete plays page 0 once the first layout is done; after that every page change
        // goes through onPageSelected.
        viewPagerLayoutManager!!.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // 自动播放第一条
                playCurVideo(0)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (ivCurCover != null) {
                    ivCurCover!!.visibility = View.VISIBLE
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                playCurVideo(position)
            }
        })
    }

    private fun setRefreshEvent() {
        refreshLayout!!.setColorSchemeResources(R.color.login_primary_color)
        // Pulling to refresh asks the presenter again; the list is replaced only when
        // getShowUrlSuccess or getShowUrlFail calls back.
        refreshLayout!!.setOnRefreshListener {
            mShowUrlPresenter!!.getShowUrlList()
            // The spinner is cleared after 1 s.
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    refreshLayout?.isRefreshing = false
                }
            }.start()
        }
    }

    private fun playCurVideo(position: Int) {
        // Selecting the page that is already playing does nothing, so the video does not restart.
        if (position == curPlayPos) {
            return
        }

        val viewByPosition = viewPagerLayoutManager!!.findViewByPosition(position)
        // The page is not laid out yet; curPlayPos stays unchanged, so a later call for this
        // position can still play it.
        if (viewByPosition == null) {
            return
        }
        val rlContainer = viewByPosition.findViewById<ViewGroup>(R.id.rl_container)
        val likeView = rlContainer.findViewById<View>(R.id.likeview) as LikeView
        val controllerView = rlContainer.findViewById<View>(R.id.controller) as ControllerView
        val playBtn = rlContainer.findViewById<ImageView>(R.id.iv_play)
        val cover = rlContainer.findViewById<ImageView>(R.id.iv_cover)

        // The play button stays dimmed; it is shown only when a tap on the LikeView pauses the
        // video.
        playBtn.alpha = 0.4f
        likeView.setOnPlayPauseListener(LikeView.OnPlayPauseListener {
            if (videoView!!.isPlaying) {
                videoView!!.pause()// 暂停
                playBtn.visibility = View.VISIBLE
            } else {
                videoView!!.start()// 播放
                playBtn.visibility = View.GONE
            }
        })
        likeShareEvent(controllerView)
        // curPlayPos must be set before autoPlayVideo, because that call reads datas at this
        // index.
        curPlayPos = position
        dettachParentView(rlContainer)
        autoPlayVideo(curPlayPos, cover)
    }

    // 将共用的VideoView从原父布局移到当前条目中
    private fun dettachParentView(rlContainer: ViewGroup) {
        // A View may have only one parent, and addView throws if videoView is still attached to
        // the previous page, so it is detached first.
        if (videoView != null) {
            val parent = videoView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(videoView)
            }
        }
        rlContainer.addView(videoView, 0)// 视频显示在封面下面
    }

    /**
     * Sets the path and starts at once; the prepared callback turns on looping and hides the cover
     * 200 ms later, so the cover hides the first frames before playback shows.
     */
    private fun autoPlayVideo(position: Int, ivCover: ImageView) {
        val videoRes = datas[position].videoRes
        videoView!!.setVideoPath(videoRes)
        videoView!!.start()
        videoView!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp -> mp.isLooping = true
            object :CountDownTimer(200,200){
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    ivCover.visibility = View.GONE
                    // Remembered so that the cover can be shown again when this page is released.
                    ivCurCover = ivCover
                }
            }.start()
        })
    }

    private fun likeShareEvent(controllerView: ControllerView) {
        controllerView.setListener(object : OnVideoControllerListener {
            override fun onHeadClick() {}
            override fun onCommentClick() {}
            override fun onLikeClick() {}
            override fun onShareClick() {}
        })
    }

    override fun initEvent() {


    }

    override fun setContentLayout(): Int {
        return R.layout.fragment_tikshow
    }

    override fun obtainData() {
    }

    companion object {
        /**
         * 使用工厂方法创建实例
         *
         * @param param1 带进来的参数
         */
        @JvmStatic
        fun newInstance(param1: String): ShowFragment {
            val fragment = ShowFragment()
            val args = Bundle()
            // Stores the argument in the fragment's Bundle under this exact key.
            args.putString("agrs1", param1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null info, a missing "list" or an empty list keeps the current datas, but the rest of the
     * method still runs.
     */
    override fun getShowUrlSuccess(info: JSONObject?) {
        if (info != null) {
            if (info.getJSONArray("list") != null) {
                val jsonArray = info.getJSONArray("list")
                if (jsonArray != null && jsonArray.size>0 ) {
                    refreshData(jsonArray)
                }
            }
        }

        // Reset so that the next page selection, including page 0, is not skipped as the page
        // already playing.
        curPlayPos = -1
        adapter = VideoAdapter(activity, datas)
        recyclerView!!.adapter = adapter
        // A new, unattached video view replaces the old one, and the next playCurVideo places it
        // into a page. The RxBus handler reads the field when an event arrives, so it controls the
        // new view.
        videoView = LayoutInflater.from(activity).inflate(R.layout.f_videoview, null).findViewById(R.id.viewView)

    }

    override fun getShowUrlFail(status: Int, desc: String?) {
        // On failure the feed falls back to the fixed sample list.
        initData()
        curPlayPos = -1
        adapter = VideoAdapter(activity, datas)
        recyclerView!!.adapter = adapter
        videoView = LayoutInflater.from(activity).inflate(R.layout.f_videoview, null).findViewById(R.id.viewView)

        // 通知播放，暂停
        pauseSubscription?.unsubscribe()
        pauseSubscription = RxBus.getDefault().toObservable(PauseVideoEvent::class.java)
                .subscribe(object : Action1<PauseVideoEvent> {
                    override fun call(event: PauseVideoEvent) {if (event.isPlayOrPause){
                            videoView!!.start()// 继续播放视频
                        }else{
                            videoView!!.pause()// 暂停视频
                        }
                    }
                })
    }
}
