/*
 * Shows one appointment's details to a teacher and routes the teacher's next step. onResume shows
 * a loading dialog and asks AppointmentPresenter for the record named by the "id" intent extra.
 * The presenter answers through getMakeAppointmentDetailsSuccess or getMakeAppointmentDetailsFail,
 * and both dismiss the dialog. The success path fills the views, gives the music and message file
 * lists to two AppointmentFileAdapter instances, and stores status and chapterId. onClick and the
 * adapter click listeners then read that stored state, so what they do depends on the last record
 * that loaded.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.MakeAppointmentEntity;
import com.syrovio.garden.teacher.presenter.AppointmentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IAppointmentView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.AppointmentFileAdapter;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.example.upload.bean.MediaFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 预约详情
 **/
public class MakeAppointmentDetailsActivity extends BaseActivity implements IAppointmentView {

    @BindView(R.id.make_details_course_year_tv)
    TextView yearTv;                //预约年月
    @BindView(R.id.make_details_course_day_tv)
    TextView dayTv;                 //预约日
    @BindView(R.id.make_details_course_week_tv)
    TextView weekTv;                //预约星期
    @BindView(R.id.make_details_course_title_tv)
    TextView titleTv;               //预约时间
    @BindView(R.id.make_details_course_content_tv)
    TextView contentTv;             //预约内容
    @BindView(R.id.make_details_course_label_tv)
    TextView labelTv;               //科目标签
    @BindView(R.id.make_details_course_stu_tv)
    TextView stuTv;                 //预约状态

    @BindView(R.id.make_details_student_icon)
    CircleImageView circleImageView;    //头像
    @BindView(R.id.make_details_student_name_tv)
    TextView studentNameTv;             //姓名
    @BindView(R.id.make_details_student_gender_icon)
    ImageView genderIcon;               //性别
    @BindView(R.id.make_details_student_teach_age_tv)
    TextView teachAgeTv;                //年龄/科目
    @BindView(R.id.make_details_student_phone_tv)
    TextView phoneTv;                   //联系电话

    @BindView(R.id.make_appointment_details_music_recyclerView)
    RecyclerView musicRecyclerView;           //乐谱
    @BindView(R.id.yue_no_music_tv)
    TextView noMusicTv;           //无乐谱
    @BindView(R.id.make_appointment_details_message_recyclerView)
    RecyclerView messageRecyclerView;         //留言文件
    @BindView(R.id.yue_no_message_tv)
    TextView noMessageTv;         //无留言
    @BindView(R.id.no_accept_yue_btn)
    Button noAcceptBtn;                 //不接受
    @BindView(R.id.accept_yue_btn)
    TextView acceptBtn;                   //接受预约
    @BindView(R.id.yk_details_bottom_stu_line)
    AutoLinearLayout stuLine;        //有预约状态线布局
    @BindView(R.id.make_appointment_details_message_have_line)
    AutoLinearLayout messageHaveLine;       //有留言
    @BindView(R.id.make_appointment_details_message_content_tv)
    TextView messageContentTv;      //留言内容
    @BindView(R.id.yk_payment_details_res_tv)
    TextView resTv;                 //取消原因

    /**
     * Shared by onClick and the PDF branch; each navigation overwrites it, and only the latest
     * intent is kept.
     */
    private Intent intent;
    /**
     * Two separate adapters let message attachments and music files keep their own data and click
     * handlers.
     */
    private AppointmentFileAdapter appointmentMessageFileAdapter;
    private AppointmentFileAdapter appointmentFileAdapter;

    private AppointmentPresenter appointmentPresenter;

    /**
     * Replaced on each successful load. While it is empty, the start-class button shows a wait
     * toast instead of opening the course.
     */
    private String chapterId = "";  //上课的章节id，如果没有表示未建课
    /**
     * Stays 0 until the first successful load, so clicks before then are handled as for status 0.
     */
    private int status;         //预约状态
    /**
     * Replaced by the loaded list. Click positions index into it, which lines up because the
     * adapter's data is converted from the same list in the same order.
     */
    private List<MakeAppointmentEntity.DetailBean.MusicfileListBean> musicFileList = new ArrayList<>();             //可预约乐谱
    private List<MakeAppointmentEntity.DetailBean.MessageFileListBean> messageFileList = new ArrayList<>();         //留言文件


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_make_appointent_details);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.make_appointment_details);
        // The adapters and the presenter are created here, before initEvent attaches listeners to
        // the adapters; both file lists scroll horizontally.
        appointmentMessageFileAdapter = new AppointmentFileAdapter(mContext);
        appointmentFileAdapter = new AppointmentFileAdapter(mContext);
        appointmentPresenter = new AppointmentPresenter(this);
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so after the accept or cancel screens close, the
        // details, status and button labels are loaded again.
        showLoadingDialog();
        appointmentPresenter.getMakeAppointmentDetails(getIntent().getStringExtra("id"));   //获取预约详情
    }

    @Override
    protected void initEvent() {
        // Music files are routed by substring matches on the path, checked in order. A null path
        // means the file is not uploaded yet. A path containing "pdf" anywhere opens the in-app
        // PDF viewer. Document and slide extensions go to an external browser after a confirm
        // dialog. Anything else opens the image/video viewer. Example: ".../notes.docx" has no
        // "pdf" but contains "doc", so it takes the browser branch.
        appointmentFileAdapter.setOnClickItemListener(pos -> {

            if (musicFileList.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else if (musicFileList.get(pos).getPath().contains("pdf")) {
                intent = new Intent(mContext, LookPdfActivity.class);
                intent.putExtra("url", musicFileList.get(pos).getPath());
                intent.putExtra("name", musicFileList.get(pos).getFileName());
                startActivity(intent);
            } else if (musicFileList.get(pos).getPath().contains("txt") || musicFileList.get(pos).getPath().contains("doc") ||
                    musicFileList.get(pos).getPath().contains("docx") || musicFileList.get(pos).getPath().contains("ppt") || musicFileList.get(pos).getPath().contains("pptx")) {

                // The negative button carries the confirm label and starts the download; the
                // positive button only closes the dialog.
                new BaseDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("将打开自带浏览器下载该文件，请在下载列表中自行打开!")
                        .setNegativeButton("确定", (dialog, whichButton) -> {
                            openBrowser(mContext, musicFileList.get(pos).getPath());
                            dialog.dismiss();
                        }).setPositiveButton("取消", (dialog, whichButton) -> {
                    dialog.dismiss();
                }).create().show();

            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                intent.putExtra("path", musicFileList.get(pos).getPath());
                startActivity(intent);
            }

        }); //可预约乐谱文件
        // Message files skip the type check: any non-null path opens the image/video viewer.
        appointmentMessageFileAdapter.setOnClickItemListener(pos -> {
            if (messageFileList.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                intent.putExtra("path", messageFileList.get(pos).getPath());
                startActivity(intent);
            }
        }); //预约留言文件
    }

    /**
     * 打开浏览器
     */
    private void openBrowser(Context context, String destUrl) {
        // Hands the URL to whichever app can view it, through a chooser. resolveActivity checks
        // first that some handler exists, because startActivity throws ActivityNotFoundException
        // when none does.
        Intent intent = new Intent();
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        // 获取下载文件的Url
        Uri uri = Uri.parse(destUrl);
        intent.setData(uri);
        // 判断是否有系统应用程序接收要启动的Action
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtil.d("jdoe = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.show("链接错误或无浏览器");
        }
    }

    /**
     * Loading is done in onResume instead, so it repeats whenever the screen comes back to the
     * front.
     */
    @Override
    protected void obtainData() {

    }

    /**
     * Both bottom buttons share this handler. The action comes from the status stored by the last
     * successful load, not from the button text.
     */
    @OnClick({R.id.no_accept_yue_btn, R.id.accept_yue_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.no_accept_yue_btn:
                // Status 3 or 4 is treated as paid and cannot be cancelled from here.
                if (status == 3 || status == 4) {
                    ToastUtil.show("已付款，不能取消预约!");
                    return;
                }
                intent = new Intent(mContext, AcceptAppointmentActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                // The type extra depends on status: "5" for status 1 and "2" for status 0. Any
                // other status, such as 5, opens the screen with no type extra.
                if (status == 1) {  //已预约

                    intent.putExtra("type", "5");
                } else if (status == 0) { //未预约

                    intent.putExtra("type", "2");

                }
                startActivity(intent);

                break;
            case R.id.accept_yue_btn:        //点击接受预约/开始上课

                // The checks run in order: missing chapterId first, then unpaid status 1. So
                // status 1 with no chapterId shows the not-created toast rather than the unpaid
                // one. Only status 3 or 4 with a chapterId reaches CourseDetailsActivity.
                if (status == 1 || status == 3 || status == 4) {    //刚预约的或者已付款的点击进入课程详情

                    if (TextUtils.isEmpty(chapterId)) {
                        ToastUtil.show("暂未建课，请等待!");
                        return;
                    }

                    if (status == 1) {
                        ToastUtil.show("未付款，不能开始上课!");
                        return;
                    }

                    intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("chapterId", chapterId);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else if (status == 0) {                           //未预约的点击进入的是预约界面

                    // For status 0, this button opens the same screen as rejecting does, but with
                    // type "1".
                    intent = new Intent(mContext, AcceptAppointmentActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void getMakeAppointmentDetailsFail(int status, String message) {       //获取预约详情失败
        // Only the message is shown; the views and the stored status and chapterId keep their
        // previous values.
        dismissLoadingDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getMakeAppointmentDetailsSuccess(MakeAppointmentEntity.DetailBean detailBean) {  //获取预约详情成功

        dismissLoadingDialog();
        yearTv.setText(detailBean.getAppointmentYearMonth());       //预约年月
        dayTv.setText(detailBean.getAppointmentDay());              //预约日
        weekTv.setText(detailBean.getAppointmentWeek());            //预约星期
        // Example: start "10:00", end "10:45" and times 45 give "10:00 - 10:45  (45)分钟".
        titleTv.setText(detailBean.getAppointmentStartTime() + " - " + detailBean.getAppointmentEndTime() + "  ("
                + detailBean.getAppointmentTimes() + ")分钟");    //预约时间
        contentTv.setText(detailBean.getAppointmentTitle());        //预约课程标题
        labelTv.setText(detailBean.getName() + " | " + detailBean.getTeachingSubjectName());     //姓名/科目
        stuTv.setText(detailBean.getAppointmentStatusName());       //预约状态
        // Statuses 1, 3 and 4 turn green, 0 gets the main text colour and 5 turns red. Any other
        // value keeps whatever colour the view already had.
        if (detailBean.getStatus() == 1 || detailBean.getStatus() == 3 || detailBean.getStatus() == 4) {
            stuTv.setTextColor(mContext.getResources().getColor(R.color.green_90f));         //预约状态
        } else if (detailBean.getStatus() == 0) {
            stuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));         //预约状态
        } else if (detailBean.getStatus() == 1 || detailBean.getStatus() == 5) {
            stuTv.setTextColor(mContext.getResources().getColor(R.color.link_red));         //预约状态
        }

        GlideUtil.displayImg(mContext, detailBean.getAvatarUrl(), circleImageView, R.mipmap.teacher_test_pic);   //头像
        studentNameTv.setText(detailBean.getName());                                //姓名
        // A missing level shows " -- ", so the line always has three parts, for example "8岁 |
        // subject |  -- ".
        String musicLevel = "";
        if (!TextUtils.isEmpty(detailBean.getStudentLevelName())) {
            musicLevel = detailBean.getStudentLevelName();
        } else {
            musicLevel = " -- ";
        }
        teachAgeTv.setText(detailBean.getAge() + "岁" + " | " + detailBean.getTeachingSubjectName()
                + " | " + musicLevel); //岁数/科目
        phoneTv.setText(detailBean.getPhone());                                     //联系电话
        // Only genders 2 and 1 pick an icon; any other value leaves the current icon in place.
        if (detailBean.getGender() == 2) {
            genderIcon.setImageResource(R.drawable.girl_icon);
        } else if (detailBean.getGender() == 1) {
            genderIcon.setImageResource(R.drawable.man_icon);
        }

        // Replaced so that the click listeners index the same lists the adapters are about to
        // show.
        musicFileList = detailBean.getMusicfileList();                              //可预约乐谱文件
        messageFileList = detailBean.getMessageFileList();                          //预约留言文件

        // The message block is hidden only when there are no files and no text. A text-only
        // message still shows the block, with an empty file list.
        if (detailBean.getMessageFileList().size() == 0 && TextUtils.isEmpty(detailBean.getAppointmentMessage())) {

            noMessageTv.setVisibility(View.VISIBLE);
            messageHaveLine.setVisibility(View.GONE);

        } else {

            noMessageTv.setVisibility(View.GONE);
            messageHaveLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(detailBean.getAppointmentMessage())) {
                messageContentTv.setText("留言内容: 暂无");
            } else {
                messageContentTv.setText("留言内容: " + detailBean.getAppointmentMessage());                   //预约留言
            }

            // Gson writes the server beans out as JSON and reads them back as MediaFile, which the
            // adapter takes, filling the fields whose JSON names match. The order is kept, so
            // adapter positions match messageFileList.
            String order = new Gson().toJson(detailBean.getMessageFileList());
            List<MediaFile> listData = new Gson().fromJson(order, new TypeToken<List<MediaFile>>() {
            }.getType());
            appointmentMessageFileAdapter.setData(listData);
            messageRecyclerView.setAdapter(appointmentMessageFileAdapter);
        }

        // An empty music list swaps the list for the no-music label; otherwise the same JSON
        // conversion feeds the music adapter.
        if (detailBean.getMusicfileList().size() == 0) {

            noMusicTv.setVisibility(View.VISIBLE);
            musicRecyclerView.setVisibility(View.GONE);

        } else {
            noMusicTv.setVisibility(View.GONE);
            musicRecyclerView.setVisibility(View.VISIBLE);
            String order = new Gson().toJson(detailBean.getMusicfileList());
            List<MediaFile> listData = new Gson().fromJson(order, new TypeToken<List<MediaFile>>() {
            }.getType());
            appointmentFileAdapter.setData(listData);
            musicRecyclerView.setAdapter(appointmentFileAdapter);
        }

        // A missing remark shows a placeholder in the muted colour instead of a blank field.
        if (TextUtils.isEmpty(detailBean.getAppointmentRemark())) {
            resTv.setText("暂无");
            resTv.setTextColor(getResources().getColor(R.color.tv_7b));
        } else {
            resTv.setText(detailBean.getAppointmentRemark());                           //取消原因
            resTv.setTextColor(getResources().getColor(R.color.main_tv_color));
        }

        // Stored after the views are filled; onClick and the start-class checks read these two
        // fields.
        status = detailBean.getStatus();
        chapterId = detailBean.getChapterId();

        // Statuses 1, 3 and 4 share the cancel and start-class labels, and 0 shows reject and
        // accept. Any other status hides the whole button bar, so onClick cannot be reached for
        // it.
        if (detailBean.getStatus() == 1 || detailBean.getStatus() == 3 || detailBean.getStatus() == 4) {
            stuLine.setVisibility(View.VISIBLE);
            noAcceptBtn.setText("取消预约");
            acceptBtn.setText("开始上课");

        } else if (detailBean.getStatus() == 0) {    //未预约的时候显示不接受和接受

            stuLine.setVisibility(View.VISIBLE);
            noAcceptBtn.setText("不接受");
            acceptBtn.setText("接受预约");

        } else {
            stuLine.setVisibility(View.GONE);              //其他状态不显示
        }
    }
}
