/*
 * Shows one student's profile: the base activity's hooks set the layout, set the title and then
 * call getData. getData reads the "id" intent extra, shows a loading dialog and requests that
 * student's record over HTTP. A 200 response is parsed into StuDetailsEntity and its values are
 * written into the bound views, while any other code toasts the server's error message. A
 * transport failure toasts the failure body. The view fields are filled by
 * StudentDetailsActivity_ViewBinding, so they must be bound before the response is handled.
 */
package com.syrovio.garden.teacher.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.StuDetailsEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class StudentDetailsActivity extends BaseActivity {

    /**
     * Each field is assigned by StudentDetailsActivity_ViewBinding from the view with this id, so
     * renaming a field or id means changing both files.
     */
    @BindView(R.id.student_details_head_icon)
    CircleImageView studentDetailsHeadIcon;
    @BindView(R.id.student_details_name_tv)
    TextView studentDetailsNameTv;
    @BindView(R.id.student_details_age_tv)
    TextView studentDetailsAgeTv;
    @BindView(R.id.student_details_phone_tv)
    TextView studentDetailsPhoneTv;
    @BindView(R.id.student_details_class_tv)
    TextView studentDetailsClassTv;
    @BindView(R.id.student_details_nickname_tv)
    TextView studentDetailsNicknameTv;
    @BindView(R.id.student_details_sign_tv)
    TextView studentDetailsSignTv;
    @BindView(R.id.student_details_sex_tv)
    TextView studentDetailsSexTv;
    @BindView(R.id.student_details_birthday_tv)
    TextView studentDetailsBirthdayTv;
    @BindView(R.id.student_details_city_tv)
    TextView studentDetailsCityTv;
    @BindView(R.id.student_details_music_type_tv)
    TextView studentDetailsMusicTypeTv;
    @BindView(R.id.student_details_study_time_tv)
    TextView studentDetailsStudyTimeTv;
    @BindView(R.id.student_details_study_target_tv)
    TextView studentDetailsStudyTargetTv;
    @BindView(R.id.student_details_practice_day_tv)
    TextView studentDetailsPracticeDayTv;
    @BindView(R.id.student_details_grade_tv)
    TextView studentDetailsGradeTv;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_student_details);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.student_details);
    }

    @Override
    protected void initEvent() {

    }
    @Override
    protected void obtainData() {
        getData();
    }

    public void getData(){
        showLoadingDialog();
        // A missing extra falls back to 0, and that 0 still goes into the request path.
        Integer id=getIntent().getIntExtra("id",0);
        // The student id is the last path segment of the request URL.
        NetUtils.getInstance().get(mContext, "https://uat.server.example/ancient/courseForAppWithTeacher/getStudentInfoDetail/"+id, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String result, int code) {
                // The dialog is dismissed before branching, so it closes for every response code.
                dismissLoadingDialog();
                LogUtil.i(result);
                Gson gson = new Gson();
                // Only code 200 is read as StuDetailsEntity; any other code's body is read as
                // ErrorEntity instead.
                if (code==200) {
                    StuDetailsEntity entity=gson.fromJson(result, StuDetailsEntity.class);
                        // GlideUtil gets the avatar URL, the circular head view and a mipmap
                        // resource as its last argument.
                        GlideUtil.displayImg(mContext,entity.getData().getAvatarUrl(),studentDetailsHeadIcon,R.mipmap.teacher_test_pic);
                        studentDetailsNameTv.setText(entity.getData().getName());
                        studentDetailsNicknameTv.setText("昵称: "+entity.getData().getName());
                        studentDetailsPhoneTv.setText(entity.getData().getPhone());
                        //性别 1:男 2:女
                        if(entity.getData().getGender()!=null){
                            if(entity.getData().getGender()==2){
                                studentDetailsSexTv.setText("性别: 女");
                                ivSex.setImageResource(R.drawable.girl_icon);

                            }else if(entity.getData().getGender()==1){
                                studentDetailsSexTv.setText("性别: 男");
                                ivSex.setImageResource(R.drawable.man_icon);
                            }else{
                                studentDetailsSexTv.setText("性别: ");
                            }
                        }
                        // Null age, instrument or level each become "-". For example, age 7, no
                        // instrument and level "A" give "7岁| - | A".
                        String age=entity.getData().getAge()==null?"-":entity.getData().getAge()+"岁";
                        String instrumentName=entity.getData().getInstrumentName()==null?"-":entity.getData().getInstrumentName();
                        String studentLevelName=entity.getData().getStudentLevelName()==null?"-":entity.getData().getStudentLevelName();
                        studentDetailsAgeTv.setText(age+"| "+instrumentName+" | "+studentLevelName);
                        // The grade line depends only on the level being non-null, so a null level
                        // keeps the layout's default text there.
                        if(entity.getData().getStudentLevelName()!=null)
                            studentDetailsGradeTv.setText("等级: "+entity.getData().getStudentLevelName());
                        // Each remaining label is written only when TextUtil.isEmpty is false for
                        // its value; otherwise the view keeps whatever text it already had.
                        if(!TextUtil.isEmpty(entity.getData().getCity()))
                        studentDetailsCityTv.setText("城市: "+entity.getData().getCity());
                        if(!TextUtil.isEmpty(entity.getData().getAutograph()))
                        studentDetailsSignTv.setText("签名: "+entity.getData().getAutograph());
                        if(!TextUtil.isEmpty(entity.getData().getBirthday()))
                        studentDetailsBirthdayTv.setText("生日: "+entity.getData().getBirthday());
                        if(!TextUtil.isEmpty(entity.getData().getInstrumentName()))
                        studentDetailsMusicTypeTv.setText("乐器类型: "+entity.getData().getInstrumentName());
                        if(!TextUtil.isEmpty(entity.getData().getPianoTime()))
                        studentDetailsStudyTimeTv.setText("学习时间: "+entity.getData().getPianoTime());
                        if(!TextUtil.isEmpty(entity.getData().getPianoPurposeName()))
                        studentDetailsStudyTargetTv.setText("学习目标: "+entity.getData().getPianoPurposeName());
                        if(!TextUtil.isEmpty(entity.getData().getMzlqjt()))
                        studentDetailsPracticeDayTv.setText("每周学习几天: "+entity.getData().getMzlqjt());
                } else{
                    // The error body's msg is shown as a short toast.
                    ToastUtils.showShort(gson.fromJson(result, ErrorEntity.class).getMsg());
                }
                LogUtil.i(result);
            }
            @Override
            public void onFailureListener(String body) {
                dismissLoadingDialog();
                ToastUtils.showShort(body);
            }
        });
    }
}
