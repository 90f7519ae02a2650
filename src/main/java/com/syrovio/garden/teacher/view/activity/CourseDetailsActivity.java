/*
 * Shows one lesson chapter to a teacher and lets them start its class as a meeting or as a live
 * broadcast. Each resume reads the chapter id from the launching intent and asks the lecture
 * presenter for details; the success callback fills the course card, date block, status label and
 * student list, and for course types 1 and 2 also asks for courseware files that fill two
 * horizontal lists. The start button runs joinLive, which asks the meeting presenter for a sign,
 * stores it, initialises the SDK according to the intent's type, and 2 seconds later creates a
 * room. The room id then goes through enterMeeting to one of two launchers; each first fetches a
 * delay value and starts its screen for result 10020. Details must be loaded before starting,
 * because the later steps read courseDetailsEntitys, endTime and myChapterId filled by that load.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.CourseDetailsEntity;
import com.syrovio.garden.teacher.model.entity.WareFileEntity;
import com.syrovio.garden.teacher.presenter.LecturePresenter;
import com.syrovio.garden.teacher.presenter.MeetingTestPresenter;
import com.syrovio.garden.teacher.presenter.iview.ILectureView;
import com.syrovio.garden.teacher.presenter.iview.IMeetingTestView;
import com.syrovio.garden.teacher.txmeet.ImInitSDKLogin;
import com.syrovio.garden.teacher.txmeet.boardview.OutTimeClassBean;
import com.syrovio.garden.teacher.txmeet.ui.MeetingMainActivity;
import com.syrovio.garden.teacher.txtrtclive.ui.anchor.TCCameraAnchorActivity;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.StudentAdapter;
import com.syrovio.garden.teacher.view.adapter.WareFileAdapter;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces so the results of requests made through lecturePresenter and
 * mMeetingTestPresenter come back to the Success and Fail methods below.
 */
public class CourseDetailsActivity extends BaseActivity implements ILectureView, IMeetingTestView {

    /**
     * The views are bound by ButterKnife to activity_course_details; this date block is recoloured
     * by getCourseDetailsSuccess depending on whether the chapter is today.
     */
    @BindView(R.id.course_details_year_tv)
    TextView yearTv;
    @BindView(R.id.course_details_day_tv)
    TextView dayTv;
    @BindView(R.id.course_details_week_tv)
    TextView weekTv;
    @BindView(R.id.course_details_today_tv)
    TextView todayTv;
    /**
     * Chapter block: the time range with its duration, the chapter name, teacher and catalog, and
     * the study status label.
     */
    @BindView(R.id.course_details_title_tv)
    TextView chapterNameTv;
    @BindView(R.id.course_details_content_tv)
    TextView chapterContentTv;
    @BindView(R.id.course_details_label_tv)
    TextView chapterLabelTv;
    @BindView(R.id.course_details_stu_tv)
    TextView chapterStuTv;
    @BindView(R.id.course_details_date_line)
    AutoLinearLayout dateLine;
    /**
     * Course card, filled only when the details response has a course detail.
     */
    @BindView(R.id.item_course_details_icon)
    ImageView courseIcon;
    @BindView(R.id.item_course_details_title_tv)
    TextView courseTitleTv;
    @BindView(R.id.item_course_details_content_tv)
    TextView courseContentTv;
    @BindView(R.id.item_course_details_num_tv)
    TextView courseNumTv;
    @BindView(R.id.item_course_details_type_tv)
    TextView courseTypeTv;
    /**
     * The first list shows courseware files and the second shows callback files, each with its own
     * adapter and no-data text.
     */
    @BindView(R.id.course_ware_file_recyclerView)
    RecyclerView wareFileRecyclerView;
    @BindView(R.id.course_ware_file1_recyclerView)
    RecyclerView wareFileRecyclerView1;
    @BindView(R.id.course_details_student_listView)
    NoScrollListView listView;
    @BindView(R.id.course_details_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Container of the courseware section; it is visible only for course types 1 and 2.
     */
    @BindView(R.id.course_play_ware_info_line)
    AutoLinearLayout wareLine;
    @BindView(R.id.ware_file_no_data_tv)
    TextView fileNoDataTv;
    @BindView(R.id.ware_file_no_data1_tv)
    TextView fileNoData1Tv;

    /**
     * Replaced by the entity's student list on each details success, and then handed to
     * studentAdapter.
     */
    private List<CourseDetailsEntity.StudentDetailDTO> list = new ArrayList<>();
    private StudentAdapter studentAdapter;
    /**
     * wareFileAdapter serves wareFileList and wareFileAdapter1 serves wareFileList1; their click
     * listeners index those lists by position.
     */
    private WareFileAdapter wareFileAdapter, wareFileAdapter1;
    private MeetingTestPresenter mMeetingTestPresenter;
    private LecturePresenter lecturePresenter;
    /**
     * Read from the intent extra "type" in obtainData. Values 2, 3, 5 and 6 take the meeting path
     * and 1 and 4 take the live path, in both getTxSignSuccess and enterMeeting; any other value
     * starts neither screen.
     */
    private String type = "";


    /**
     * Stays null until the first details success. joinLive checks it, and the later start-class
     * steps read it without checks because they only run after that check has passed.
     */
    private CourseDetailsEntity courseDetailsEntitys = null;

    /**
     * These media settings are not reassigned in this class; enterRoom passes them as extras to
     * the meeting screen.
     */
    private int mVideoQuality = VIDEO_QUALITY_FAST;
    public static final int VIDEO_QUALITY_FAST = 0;//快速
    private int mAudioQuality = 3;
    private boolean mOpenCamera = true;
    private boolean mOpenAudio = true;

    /**
     * Both lists are replaced by the lists in the WareFileEntity on each courseware success, so
     * they hold the same data the adapters display.
     */
    private List<WareFileEntity.CourseChapterCoursewareFile> wareFileList = new ArrayList<>();
    private List<WareFileEntity.CourseChapterCoursewareFile> wareFileList1 = new ArrayList<>();

    /**
     * Only the PDF branch of the callback-file click assigns this field; the other branches use
     * local intents.
     */
    private Intent intent;
    /**
     * Built from the chapter's course time and end time with ":00" added, so a course time D and
     * end time "18:30" give "D 18:30:00". DateUtil.getDateTimeOut converts it before it is sent as
     * "end_time".
     */
    private String endTime;

    /**
     * 动态权限
     */
    private DynamicPermission dynamicPermission;
    /**
     * Set from the loaded chapter details and passed as "chapter_id" only on the meeting path.
     */
    private String myChapterId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_course_details);
    }

    @Override
    protected void initView() {
        // The permission check starts as the view is set up. The pass callback is empty, so the
        // screen continues the same way after permission is granted.
        initTitleView(R.string.class_detail);
        dynamicPermission = new DynamicPermission(mContext, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {
            }
        });
        dynamicPermission.getPermissionStart();
        // initEvent attaches click listeners to these adapters and uses lecturePresenter, so they
        // are all created here first.
        wareFileAdapter = new WareFileAdapter(mContext);
        wareFileAdapter1 = new WareFileAdapter(mContext);
        studentAdapter = new StudentAdapter(mContext);
        mMeetingTestPresenter = new MeetingTestPresenter(this);
        lecturePresenter = new LecturePresenter(this);
        // Both courseware lists scroll horizontally.
        wareFileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        wareFileRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Non-focusable so these nested lists do not take focus when the layout first appears.
        wareFileRecyclerView.setFocusable(false);//文件滑动
        wareFileRecyclerView1.setFocusable(false);//文件滑动1
    }

    /**
     * 动态权限回调结果处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to DynamicPermission so it can finish the request that it started with
        // getPermissionStart.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

    @Override
    protected void obtainData() {
        // type must be read before a sign result comes back, because getTxSignSuccess and
        // enterMeeting branch on it.
        type = getIntent().getStringExtra("type");
        listView.setFocusable(false);
    }

    @Override
    protected void initEvent() {
        // A pull-to-refresh reloads the details. The chapterId extra is parsed with
        // Integer.parseInt, which throws if the extra is not numeric.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            lecturePresenter.getCourseDetails(Integer.parseInt(getIntent().getStringExtra("chapterId")));
        });

        wareFileAdapter.setOnClickItemListener((pos) -> {
            // A file with a null path has not finished uploading, so only a toast is shown;
            // otherwise the path opens in the video or image viewer.
            if (wareFileList.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                intent.putExtra("path", wareFileList.get(pos).getPath());
                mContext.startActivity(intent);
            }
        });

        wareFileAdapter1.setOnClickItemListener((pos) -> {
            if (wareFileList1.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                // The viewer is chosen by substring checks on the path, and the first match wins:
                // "pdf" is tested first, then "doc" and "ppt". For example "notes.docx" contains
                // "doc" and takes the dialog branch, and "a.mp4" reaches the video or image
                // viewer.
                if (wareFileList1.get(pos).getPath().contains("pdf")) {
                    intent = new Intent(mContext, LookPdfActivity.class);
                    intent.putExtra("url", wareFileList1.get(pos).getPath());
                    intent.putExtra("name", wareFileList1.get(pos).getFileName());
                    startActivity(intent);
                } else if (wareFileList1.get(pos).getPath().contains("doc") || wareFileList1.get(pos).getPath().contains("docx")
                        || wareFileList1.get(pos).getPath().contains("ppt") || wareFileList1.get(pos).getPath().contains("pptx")) {
                    // The button wired as negative carries the confirm label and opens the path in
                    // a browser; the one wired as positive only closes the dialog.
                    new BaseDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("将打开自带浏览器下载该文件，请在下载列表中自行打开!")
                            .setNegativeButton("确定", (dialog, whichButton) -> {
                                openBrowser(mContext, wareFileList1.get(pos).getPath());
                                dialog.dismiss();
                            }).setPositiveButton("取消", (dialog, whichButton) -> {
                        dialog.dismiss();
                    }).create().show();
                } else {
                    Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                    intent.putExtra("path", wareFileList1.get(pos).getPath());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Opens the URL with ACTION_VIEW. resolveActivity is checked first so that a device with no
     * handler shows a toast instead of throwing ActivityNotFoundException.
     */
    private void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            //查看当前选择设置的浏览器
            LogUtil.d("tester = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            //提示选择浏览器
            Intent pIntent = Intent.createChooser(intent, "请选择浏览器");
            context.startActivity(pIntent);
        } else {
            ToastUtil.show("链接错误或无浏览器");
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10020 is the request code both room screens are started with, so returning from either
        // one destroys the room for this chapter, whatever the resultCode. super is not called for
        // the two handled codes.
        if (requestCode == 10020) {
            mMeetingTestPresenter.destroyMeetingRoom(getIntent().getStringExtra("chapterId"));
        } else if (requestCode == 10034) {
            /**
             * 从应用设置页面返回时，再次查询授权结果
             */
            dynamicPermission.getPermissionStart();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getCourseDetailsSuccess(CourseDetailsEntity courseDetailsEntity) {
        // The loading dialog and the refresh spinner are closed on both the success and the
        // failure path, so a pull-to-refresh never stays spinning.
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        this.courseDetailsEntitys = courseDetailsEntity;
        if (courseDetailsEntity.getCourseDetail() != null) {
            GlideUtil.displayImg(mContext, courseDetailsEntity.getCourseDetail().getCourseUrl(), courseIcon, R.drawable.zwone);
            courseTitleTv.setText(courseDetailsEntity.getCourseDetail().getCourseName());
            courseContentTv.setText(courseDetailsEntity.getCourseDetail().getCourseIntroduction());
            courseNumTv.setText(courseDetailsEntity.getCourseDetail().getClassHours() + "节课");
            courseTypeTv.setText(courseDetailsEntity.getCourseDetail().getOrgName() + " | " + courseDetailsEntity.getCourseDetail().getCourseTypeName() + " | " + courseDetailsEntity.getCourseDetail().getCatalogName());

            // Only course types 1 and 2 show the courseware section and request files. The request
            // also needs a chapter with a non-null id.
            if (courseDetailsEntity.getCourseDetail().getCourseType() == 1 || courseDetailsEntity.getCourseDetail().getCourseType() == 2) {
                wareLine.setVisibility(View.VISIBLE);
                //获取直播课课件资料
                if (courseDetailsEntity.getChapterDetail() != null) {
                    if (courseDetailsEntity.getChapterDetail().getChapterId() != null) {
                        lecturePresenter.getWareFile(courseDetailsEntity.getChapterDetail().getChapterId());
                    }
                }
            } else {
                wareLine.setVisibility(View.GONE);
            }
        }

        if (courseDetailsEntity.getChapterDetail() != null) {
            myChapterId = courseDetailsEntity.getChapterDetail().getChapterId();
            // isToday equal to 1 gives a red background with white text and the "today" mark; any
            // other value gives the bordered background with black text.
            if (courseDetailsEntity.getChapterDetail().getIsToday() == 1) {
                dateLine.setBackgroundColor(mContext.getResources().getColor(R.color.link_red));
                dayTv.setTextColor(mContext.getResources().getColor(R.color.white));
                yearTv.setTextColor(mContext.getResources().getColor(R.color.white));
                weekTv.setTextColor(mContext.getResources().getColor(R.color.white));
                todayTv.setVisibility(View.VISIBLE);
            } else {
                dateLine.setBackgroundResource(R.drawable.shape_black_k_bg);
                dayTv.setTextColor(mContext.getResources().getColor(R.color.black));
                yearTv.setTextColor(mContext.getResources().getColor(R.color.black));
                weekTv.setTextColor(mContext.getResources().getColor(R.color.black));
                todayTv.setVisibility(View.GONE);
            }
            yearTv.setText(courseDetailsEntity.getChapterDetail().getCourseYearMonth());
            dayTv.setText(courseDetailsEntity.getChapterDetail().getCourseDay());
            weekTv.setText(courseDetailsEntity.getChapterDetail().getCourseWeek());
            // endTime is set here, so the live and meeting launchers depend on this load having
            // happened.
            endTime = courseDetailsEntity.getChapterDetail().getCourseTime() + " " + courseDetailsEntity.getChapterDetail().getEndTime() + ":00";
            // Shows, for example, "09:00 - 09:45  (45分钟)" from the start time, end time and
            // chapter minutes.
            chapterNameTv.setText(courseDetailsEntity.getChapterDetail().getStartTime() + " - " + courseDetailsEntity.getChapterDetail().getEndTime() + "  (" + courseDetailsEntity.getChapterDetail().getChapterTimes() + "分钟)");

            chapterContentTv.setText(courseDetailsEntity.getChapterDetail().getChapterName());
            chapterLabelTv.setText(courseDetailsEntity.getChapterDetail().getTeacherName() + " | " + courseDetailsEntity.getChapterDetail().getCatalogName());
            // A status value outside 1 to 4 leaves the label text and colour unchanged.
            if (courseDetailsEntity.getChapterDetail().getStudyStatus() == 1) {
                //进行中
                chapterStuTv.setText("进行中");
                chapterStuTv.setTextColor(getResources().getColor(R.color.green_90f));
            } else if (courseDetailsEntity.getChapterDetail().getStudyStatus() == 2) {
                //未开始
                chapterStuTv.setText("未开始");
                chapterStuTv.setTextColor(getResources().getColor(R.color.main_tv_color));
            } else if (courseDetailsEntity.getChapterDetail().getStudyStatus() == 4) {
                //缺席
                chapterStuTv.setText("缺席");
                chapterStuTv.setTextColor(getResources().getColor(R.color.link_red));
            } else if (courseDetailsEntity.getChapterDetail().getStudyStatus() == 3) {
                //已完成
                chapterStuTv.setText("已完成");
                chapterStuTv.setTextColor(getResources().getColor(R.color.tv_99));
            }
        }

        // clear() empties the list object the adapter received last time before the reference is
        // switched to the new response list.
        list.clear();
        list = courseDetailsEntity.getStudentDetailList();
        studentAdapter.setmList(list);
        // The adapter is set again on each load so the list view rebinds to the new data.
        listView.setAdapter(studentAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from a room or viewer, so the status and
        // files are fetched fresh each time.
        lecturePresenter.getCourseDetails(Integer.parseInt(getIntent().getStringExtra("chapterId")));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // autoRefresh fires the refresh listener, which shows the loading dialog and requests
        // details. onResume, which follows onRestart, also requests them, so a return to this
        // screen sends two detail requests.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getCourseDetailsFail(int status, String desc) {
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.show(desc);
    }

    @Override
    public void getWareFileSuccess(WareFileEntity ware) {
        // The lists are emptied and then replaced by the response's lists. An empty list shows its
        // no-data text and hides its RecyclerView instead of setting the adapter.
        wareFileList.clear();
        wareFileList1.clear();
        wareFileList = ware.getCoursewareFileList();
        wareFileList1 = ware.getCallbackFileList();
        if (wareFileList.size() == 0) {
            fileNoDataTv.setVisibility(View.VISIBLE);
            wareFileRecyclerView.setVisibility(View.GONE);
        } else {
            fileNoDataTv.setVisibility(View.GONE);
            wareFileRecyclerView.setVisibility(View.VISIBLE);
            wareFileAdapter.setData(wareFileList);
            wareFileRecyclerView.setAdapter(wareFileAdapter);
        }

        if (wareFileList1.size() == 0) {
            fileNoData1Tv.setVisibility(View.VISIBLE);
            wareFileRecyclerView1.setVisibility(View.GONE);
        } else {
            fileNoData1Tv.setVisibility(View.GONE);
            wareFileRecyclerView1.setVisibility(View.VISIBLE);
            wareFileAdapter1.setData(wareFileList1);
            wareFileRecyclerView1.setAdapter(wareFileAdapter1);
        }
    }

    @Override
    public void getWareFileFail(int status, String desc) {
        // On failure the lists and adapters keep whatever they showed before.
        ToastUtil.show(desc);
    }


    /**
     * Bound by ButterKnife to the start button. FastClickUtil drops taps that come too quickly, so
     * one tap does not start two sign requests.
     */
    @OnClick({R.id.course_details_start_course_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //开始上课
            case R.id.course_details_start_course_btn://开始直播
                // 防止快速点击
                if (!FastClickUtil.isTooFast()) {
                    joinLive();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starting needs loaded details with chapter, course and a non-null status. Only status 1 or 2
     * continues, and the course id is needed for the sign request. The loading dialog opened here
     * stays up until a sign, room or error callback closes it.
     */
    private void joinLive() {
        if (courseDetailsEntitys != null && courseDetailsEntitys.getChapterDetail() != null && courseDetailsEntitys.getCourseDetail() != null && courseDetailsEntitys.getChapterDetail().getStudyStatus() != null) {
            if (courseDetailsEntitys.getChapterDetail().getStudyStatus() == 1 || courseDetailsEntitys.getChapterDetail().getStudyStatus() == 2) {
                showLoadingDialog();
                if (courseDetailsEntitys.getCourseDetail().getId() != null) {//点击开始上课
                    mMeetingTestPresenter.getTxSign(courseDetailsEntitys.getCourseDetail().getId());
                } else {
                    dismissLoadingDialog();
                    ToastUtil.show("该课程暂不能开始上课!");
                }
            } else {
                //不在上课时间内
                ToastUtil.show(R.string.not_in_meeting_time);
            }
        } else {
            ToastUtil.show("暂不能开始上课!");
        }

    }

    @Override
    public void getTxSignSuccess(String sign) {
        // The sign is saved in preferences under KEY_MEETING_SIGN, and the delayed runnable below
        // reads it back from there instead of using this parameter.
        PreferenceUtil.putString(this, "KEY_MEETING_SIGN", sign);
        // The SDK is initialised on every sign result, before the type-specific setup for meeting
        // types or live types.
        ImInitSDKLogin.getInstance().initSDK(this);
        if (type.equals("2") || type.equals("5") || type.equals("3") || type.equals("6")) {
            ImInitSDKLogin.getInstance().initMeetingData(this);
        } else if (type.equals("1") || type.equals("4")) {
            ImInitSDKLogin.getInstance().initLiveRoom(this);
        }

        // This runs 2000 ms after the SDK init calls. The room is created only if a sign is stored
        // and the chapter has an id. Otherwise, if the chapter has an id, the sign is requested
        // again, and a success re-enters this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String sign = PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN", "");
                if (courseDetailsEntitys.getChapterDetail().getChapterId() != null && !StringUtils.isEmpty(sign)) {
                    //跳转
                    mMeetingTestPresenter.createMeetingRoom(courseDetailsEntitys.getChapterDetail().getChapterId(), courseDetailsEntitys.getCourseDetail().getCourseName());
                    LogUtils.i("mClassName" + courseDetailsEntitys.getCourseDetail().getCourseName());
                } else {
                    dismissLoadingDialog();
                    ToastUtil.show(R.string.meeting_init_loading);
                    if (courseDetailsEntitys.getChapterDetail().getChapterId() != null) {
                        mMeetingTestPresenter.getTxSign(courseDetailsEntitys.getCourseDetail().getId());
                    }
                }
            }
        }, 2000);

    }

    @Override
    public void getTxSignFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void createMeetingRoomSuccess(String room_id, String courseName) {
        // The user name comes from KEY_NAME in preferences, falling back to "test" plus three
        // random characters; the nickname read is only logged.
        dismissLoadingDialog();
        LogUtil.d("dev name" + PreferenceUtil.getString(mContext, "KEY_NICKNAME", "test" + StringUtils.getRandomStr(3)));
        enterMeeting(room_id, courseName, PreferenceUtil.getString(mContext, "KEY_NAME", "test" + StringUtils.getRandomStr(3)));
        LogUtils.i("mClassName" + courseName);
    }

    @Override
    public void createMeetingRoomFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }


    /**
     * 进入指定房间
     *
     * @param roomId 房间ID
     */
    private void enterMeeting(final String roomId, final String courseName, final String userName) {
        // 10000 is kept when roomId does not parse as an int: "2345" gives 2345, while "abc" or
        // null leave 10000.
        int room = 10000;
        try {
            room = Integer.parseInt(roomId);
        } catch (Exception e) {
        }
        // The meeting path also sends the stored user id (default "0"), the stored avatar (default
        // empty) and the fixed media settings.
        if (type.equals("2") || type.equals("5") || type.equals("3") || type.equals("6")) {
            enterRoom(room, courseName, PreferenceUtil.getString(mContext, "KEY_USER_UID", "0"), userName,
                    PreferenceUtil.getString(mContext, "KEY_AVATER", ""), mOpenCamera , mOpenAudio,
                    mAudioQuality, mVideoQuality);
            LogUtil.d("dev userName哈哈哈哈哈" + userName);
        } else if (type.equals("1") || type.equals("4")) {
            enterTeacherLivingRoom(this, room);
        }
    }


    /**
     * 教师直播延时的请求
     */
    private void enterTeacherLivingRoom(final Context context, final int room) {
        // The delay value is fetched first and passed as "end_time_out_time". Only code 200
        // launches the live room. A network failure shows a toast and leaves the user on this
        // screen.
        NetUtils.getInstance().post(mContext, "https://uat.api.example/ancient/item/getDictItemByCodeAndName",
                "{\"dictCode\":\"deadline\",\"name\":\"delayTime\"}", new OnNetResultListener() {
                    @Override
                    public void onSuccessListener(String successStr, int code) {

                        // The response body is parsed with Gson; code 200 means it holds the delay
                        // value, and any other code shows a fixed toast.
                        LogUtil.i("safav" + successStr);
                        Gson gson = new Gson();
                        if (code == 200) {
                            OutTimeClassBean delayTimeBean = gson.fromJson(successStr, OutTimeClassBean.class);
                            Intent intent = new Intent(context, TCCameraAnchorActivity.class);
                            // end_time is endTime converted by DateUtil; end_time_out_time is the
                            // fetched delay value.
                            intent.putExtra("end_time", DateUtil.getDateTimeOut(endTime));
                            LogUtil.i("时间DateUtil.getDateTimeOut(endTime)==" + DateUtil.getDateTimeOut(endTime));
                            intent.putExtra("end_time_out_time", delayTimeBean.getData().getValue());
                            intent.putExtra("room_id", room);
                            // Course names longer than 6 characters are cut to their first 5:
                            // "ABCDEFG" becomes "ABCDE", while a 6-character name is kept whole.
                            if (courseDetailsEntitys.getCourseDetail() != null && courseDetailsEntitys.getCourseDetail().getCourseName() != null) {
                                if (courseDetailsEntitys.getCourseDetail().getCourseName().length() > 6) {
                                    intent.putExtra("room_name", courseDetailsEntitys.getCourseDetail().getCourseName().substring(0, 5));
                                } else {
                                    intent.putExtra("room_name", courseDetailsEntitys.getCourseDetail().getCourseName());
                                }
                            }

                            if (courseDetailsEntitys.getCourseDetail() != null && courseDetailsEntitys.getCourseDetail().getCourseUrl() != null) {
                                intent.putExtra("room_picture", courseDetailsEntitys.getCourseDetail().getCourseUrl());
                            }

                            intent.putExtra("room_picture", courseDetailsEntitys.getCourseDetail().getCourseUrl());

                            // Request code 10020 makes onActivityResult destroy the meeting room
                            // when the live screen returns.
                            startActivityForResult(intent, 10020);
                        } else {
                            ErrorEntity errorEntity = gson.fromJson(successStr, ErrorEntity.class);
                            ToastUtils.showShort("陪练课延时时间加载失败");
                        }
                    }

                    @Override
                    public void onFailureListener(String errMsg) {
                        // A network failure only shows a toast, and the loading dialog has already
                        // been closed in createMeetingRoomSuccess.
                        ToastUtils.showShort("陪练课延时时间加载失败");
                    }
                });
    }


    //听课老师延时的请求
    private void enterRoom(final int room, final String courseName, final String userId, final String userName,
                           final String userAvatar, final boolean openCamera, final boolean openAudio,
                           final int audioQuality, final int videoQuality) {
        // Fetches the same delay setting as enterTeacherLivingRoom, then starts the meeting screen
        // with the room, user and media extras.
        NetUtils.getInstance().post(mContext, "https://uat.api.example/ancient/item/getDictItemByCodeAndName",
                "{\"dictCode\":\"deadline\",\"name\":\"delayTime\"}", new OnNetResultListener() {
                    @Override
                    public void onSuccessListener(String successStr, int code) {
                        LogUtil.i("safav" + successStr);
                        Gson gson = new Gson();
                        if (code == 200) {
                            OutTimeClassBean delayTimeBean = gson.fromJson(successStr, OutTimeClassBean.class);
                            Intent intent = new Intent(mContext, MeetingMainActivity.class);
                            intent.putExtra("end_time", DateUtil.getDateTimeOut(endTime));
                            LogUtil.i("时间DateUtil.getDateTimeOut(endTime)==" + DateUtil.getDateTimeOut(endTime));
                            intent.putExtra("end_time_out_time", delayTimeBean.getData().getValue());
                            intent.putExtra("room_id", room);
                            intent.putExtra("course_name", courseName);
                            intent.putExtra("user_id", userId);
                            intent.putExtra("user_name", userName);
                            intent.putExtra("user_avatar", userAvatar);
                            intent.putExtra("open_camera", openCamera);
                            intent.putExtra("open_audio", openAudio);
                            intent.putExtra("audio_quality", audioQuality);
                            intent.putExtra("video_quality", videoQuality);
                            // The meeting screen gets the chapter id stored when the details
                            // loaded.
                            intent.putExtra("chapter_id",myChapterId);
                            // Uses the same request code 10020, so the room is destroyed when this
                            // screen returns too.
                            startActivityForResult(intent, 10020);
                        } else {
                            ErrorEntity errorEntity = gson.fromJson(successStr, ErrorEntity.class);
                            ToastUtils.showShort("陪练课延时时间加载失败");
                        }
                    }

                    @Override
                    public void onFailureListener(String errMsg) {
                        // On failure no screen starts and the user stays on the course details.
                        ToastUtils.showShort("陪练课延时时间加载失败");
                    }
                });
    }

}
