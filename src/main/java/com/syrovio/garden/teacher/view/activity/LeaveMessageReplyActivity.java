/*
 * Shows one leave message in detail (its course, the student's comment and rating, and two lists
 * of replies) and lets the teacher add a reply or delete one. obtainData reads isReply and
 * commentId from the launching intent and asks LeaveMessagePresenter for the details. The
 * presenter answers through the LeaveMessageView callbacks, and each callback dismisses the
 * loading dialog first. getLeaveMessageDetailsSuccess fills the views and stores the comment id,
 * which the add and delete paths reuse. A delete reloads the details, while a successful add
 * closes the screen.
 */
package com.syrovio.garden.teacher.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.LeaveMessageReplyEntity;
import com.syrovio.garden.teacher.presenter.LeaveMessagePresenter;
import com.syrovio.garden.teacher.presenter.iview.LeaveMessageView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.OthersReplayAdapter;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言-回复
 */
public class LeaveMessageReplyActivity extends BaseActivity implements LeaveMessageView {

    @BindView(R.id.message_reply_icon)
    ImageView courseIcon;

    @BindView(R.id.message_reply_title_tv)
    TextView courseTitleTv;

    @BindView(R.id.message_reply_content_tv)
    TextView courseContentTv;

    @BindView(R.id.message_reply_num_tv)
    TextView courseNumTv;

    @BindView(R.id.message_reply_study_num_tv)
    TextView courseGxqTv;

    @BindView(R.id.message_reply_type_tv)
    TextView courseTypeTv;

    @BindView(R.id.message_reply_price_tv)
    TextView coursePrice;

    @BindView(R.id.message_reply_logo)
    CircleImageView circleImageView;

    @BindView(R.id.message_reply_userName_tv)
    TextView replyNameTv;

    @BindView(R.id.message_reply_time_tv)
    TextView replyTimeTv;

    @BindView(R.id.message_reply_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.message_reply_comment_content_tv)
    TextView replyContentTv;

    @BindView(R.id.message_reply_edit)
    EditText replyEdit;

    @BindView(R.id.add_message_reply_btn)
    Button replyBtn;

    @BindView(R.id.others_reply_listView)
    NoScrollListView othersListView;

    @BindView(R.id.main_reply_listView)
    NoScrollListView mainListView;

    private LeaveMessagePresenter leaveMessagePresenter;
    private OthersReplayAdapter othersReplayAdapter;
    private OthersReplayAdapter mainReplayAdapter;
    /**
     * Lists shown by the two adapters; each details response replaces both, and mainList is read
     * by index when a main reply is clicked.
     */
    private List<LeaveMessageReplyEntity.OthersDTO> othersList = new ArrayList<>();
    private List<LeaveMessageReplyEntity.OthersDTO> mainList = new ArrayList<>();
    /**
     * Id of the displayed comment, taken from the details response; it stays empty until the first
     * response arrives.
     */
    private String commentId = "";
    /**
     * Set from the intent: "0" shows the reply box and button, and "1" hides them.
     */
    private String isReply = "";

    /**
     * Reused id list for delReply; it is cleared before each delete so only the clicked reply's id
     * is sent.
     */
    List<Integer> commentReplyIdList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_leave_message_reply);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.leave_message_reply);

        leaveMessagePresenter = new LeaveMessagePresenter(this);
        // Two instances of one adapter class: one lists the others' replies, and the other lists
        // the main replies and carries the delete click.
        othersReplayAdapter = new OthersReplayAdapter(mContext);
        mainReplayAdapter = new OthersReplayAdapter(mContext);
    }

    @Override
    protected void obtainData() {
        isReply= getIntent().getStringExtra("isReply");
        // The intent must carry an isReply extra; any value other than "0" or "1" leaves the
        // layout's default visibility.
        if(isReply.equals("0")){
            replyEdit.setVisibility(View.VISIBLE);
            replyBtn.setVisibility(View.VISIBLE);
        }else if(isReply.equals("1")){
            replyEdit.setVisibility(View.GONE);
            replyBtn.setVisibility(View.GONE);
        }
        showLoadingDialog();
        // The loading dialog shown above is dismissed by whichever details callback runs.
        leaveMessagePresenter.getLeaveMessageDetails(getIntent().getStringExtra("commentId"));
    }

    @Override
    protected void initEvent() {
        mainReplayAdapter.setOnClickItemListener(position -> {
            showLoadingDialog();
            commentReplyIdList.clear();
            // The position indexes mainList, and the id string must parse as a decimal integer
            // (e.g. "42" becomes 42) or parseInt throws.
            commentReplyIdList.add(Integer.parseInt(mainList.get(position).getId()));
            leaveMessagePresenter.delReply(commentReplyIdList);
        });
    }

    @Override
    public void delReplySuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.show("删除该条回复成功!");
        // The list is redrawn at once, then again after getLeaveMessageDetails reloads using the
        // stored commentId.
        mainReplayAdapter.notifyDataSetChanged();
        leaveMessagePresenter.getLeaveMessageDetails(commentId);
    }

    @Override
    public void delReplyFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtils.showShort(desc);
    }

    @Override
    public void getLeaveMessageDetailsSuccess(LeaveMessageReplyEntity leaveMessageReplyEntity) {
        dismissLoadingDialog();
        // Course fields are filled only when the response carries course data; otherwise those
        // views keep their earlier content.
        if(leaveMessageReplyEntity.getCourseZichaxunDTO() != null){
            GlideUtil.displayImg(mContext, leaveMessageReplyEntity.getCourseZichaxunDTO().getCourseUrl(), courseIcon, R.drawable.zwone);
            courseTitleTv.setText(leaveMessageReplyEntity.getCourseZichaxunDTO().getCourseName());
            courseContentTv.setText(leaveMessageReplyEntity.getCourseZichaxunDTO().getCourseIntroduction());
            // Numbers are joined to a suffix by string concatenation, so 12 class hours shows "12"
            // followed by the suffix text.
            courseNumTv.setText(leaveMessageReplyEntity.getCourseZichaxunDTO().getClassHours() + "节课");
            courseGxqTv.setText(leaveMessageReplyEntity.getCourseZichaxunDTO().getInterestedPeople() + "人感兴趣");
            coursePrice.setText("¥ " + leaveMessageReplyEntity.getCourseZichaxunDTO().getCoursePrice());
            courseTypeTv.setText(leaveMessageReplyEntity.getCourseZichaxunDTO().getOrgName() + " | "
                    + leaveMessageReplyEntity.getCourseZichaxunDTO().getCourseTypeName() + " | "
                    + leaveMessageReplyEntity.getCourseZichaxunDTO().getCatalogName());
        }
        commentId = leaveMessageReplyEntity.getId();
        GlideUtil.displayImg(mContext, leaveMessageReplyEntity.getStudentUrl(), circleImageView, R.mipmap.teacher_test_pic);
        replyNameTv.setText(leaveMessageReplyEntity.getStudentName());
        replyContentTv.setText(leaveMessageReplyEntity.getCommentContent());
        replyTimeTv.setText(leaveMessageReplyEntity.getCreateTime());
        ratingBar.setRating(leaveMessageReplyEntity.getCommentLevel());

        othersList.clear();
        mainList.clear();
        // The response's lists replace the old ones, and each adapter gets its new list and is set
        // on its ListView again so the rows are redrawn.
        othersList =  leaveMessageReplyEntity.getOthers();
        mainList = leaveMessageReplyEntity.getMain();

        othersReplayAdapter.setmList(othersList);
        othersListView.setAdapter(othersReplayAdapter);

        mainReplayAdapter.setmList(mainList);;
        mainListView.setAdapter(mainReplayAdapter);
    }

    @Override
    public void getLeaveMessageDetailsFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @OnClick({
            R.id.add_message_reply_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_message_reply_btn:
                // Only an empty box is rejected; text made only of spaces passes this check and is
                // sent as typed.
                if (TextUtils.isEmpty(replyEdit.getText().toString())) {
                    ToastUtils.showShort("回复内容不能为空!");
                    return;
                }
                showLoadingDialog();
                leaveMessagePresenter.addReply(commentId, replyEdit.getText().toString());
                break;
        }
    }

    @Override
    public void addReplySuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.show("回复成功!");
        // On success the screen finishes instead of reloading the details.
        finish();
    }

    @Override
    public void addReplyFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }
}
