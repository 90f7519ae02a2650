/*
 * Collects the fields of a class to create or edit, namely name, duration, start time, class type,
 * instrument, price and students, and posts them as JSON. obtainData fetches the duration options
 * from the server. When the intent's stu extra is edit, it also loads the course identified by
 * courseId and fills every field from it. Name, instrument and students come back through
 * onActivityResult from other screens, while duration, type and time are picked in dialogs. The
 * submit button runs condition and only then commit, whose success response closes the screen.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.CourseManageEditEntity;
import com.syrovio.garden.teacher.model.entity.QuickCreateClassCommitEntity;
import com.syrovio.garden.teacher.model.entity.QuickCreateEntity;
import com.syrovio.garden.teacher.model.entity.SucceedEntity;
import com.syrovio.garden.teacher.presenter.CourseManagePresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseManageView;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.QuickCreateClassAdapter;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.syrovio.garden.teacher.view.widget.dialog.CommonBottomDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuickCreateClassActivity extends BaseActivity implements ICourseManageView {

    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.edit_time)
    TextView editTime;
    @BindView(R.id.edit_type)
    TextView editType;
    @BindView(R.id.listview_std)
    NoScrollListView listviewStu;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.edit_mus_type)
    TextView editMusType;
    /**
     * Labels shown in the duration dialog; they are rebuilt from classHourList so that index i in
     * both lists is the same option.
     */
    private List<String> classHourStrList = new ArrayList<>();//课程时长
    /**
     * Fixed to two labels in obtainData; position 0 maps to class type 1 and position 1 to type 2.
     */
    private List<String> classTypeStrList = new ArrayList<>();//课程类别
    private CourseManagePresenter courseManagePresenter;
    private TimePickerView pvTime;

    // 乐器类别
    public static Integer QuickCreateClassActivity_requestCode = 1000;
    //课程名称
    public static Integer QuickCreateClassActivity_requestCode_name = 10000;
    //边带学生数据
    public static Integer QuickCreateClassActivity_requestCode_stu = 100000;
    /**
     * Ids of the chosen students, sent as courseDesignStudent; an empty or null list blocks
     * submission in condition.
     */
    List<Integer> idsList = new ArrayList<>();
    private List<QuickCreateEntity.DataDTO> classHourList = new ArrayList<>();

    /**
     * Duration value sent to the server; it starts at 1 and is replaced by the first server option
     * in create mode, or by the course's own value in edit mode.
     */
    private int classHourValue = 1;
    private int classTypeValue = 1; // 课程类型
    private String musTypeValue = null;
    QuickCreateClassAdapter quickCreateClassAdapter;
    /**
     * Start time chosen in the picker or parsed from the edited course; it stays null until then,
     * and condition rejects a null value.
     */
    private Date classDate = null;
    /**
     * Student objects shown in the list and passed to the student picker so that screen can show
     * the current choice.
     */
    private ArrayList<StudentEntity> listObj = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_quick_create_class);
    }

    @Override
    protected void initView() {
        courseManagePresenter = new CourseManagePresenter(this);
        // The screen title comes from the caller, so the same screen serves both creating and
        // editing.
        String title = getIntent().getStringExtra("title");
        initTitleView(title);
    }

    @Override
    protected void obtainData() {
        // The duration request starts first; its callback later fills classHourStrList, so the
        // duration dialog shows no options until it returns.
        getClassHourSuccess();
        classTypeStrList.add("单人陪练课");
        classTypeStrList.add("多人陪练课");
        editType.setText(classTypeStrList.get(0));// 默认单人
        quickCreateClassAdapter = new QuickCreateClassAdapter(mContext, 1);
        listviewStu.setFocusable(false);
        listviewStu.setAdapter(quickCreateClassAdapter);

        // Edit mode is triggered only by a stu extra equal to edit. Any other non-null value
        // behaves like create mode here, except that the duration request then leaves the default
        // label alone.
        if (getIntent().getStringExtra("stu") != null) {
            if (getIntent().getStringExtra("stu").equals("edit")) {
                LogUtil.d("编辑");
                showLoadingDialog();
                courseManagePresenter.getCourseManageEditDetails(getIntent().getStringExtra("courseId"));

            }
        }

    }

    @Override
    public void getCourseManageEditDetailSuccess(CourseManageEditEntity courseManageEditEntity) {
        // Copies the loaded course into both the widgets and the values that commit sends, so an
        // untouched edit resubmits the same course.
        dismissLoadingDialog();
        listObj.clear();
        listObj = (ArrayList<StudentEntity>) courseManageEditEntity.getStudentDetailList();
        idsList.clear();
        idsList = courseManageEditEntity.getCourseDesignStudent();
        quickCreateClassAdapter.setmList(listObj);
        editName.setText(courseManageEditEntity.getCourseName());
        tvNum.setText(courseManageEditEntity.getCourseCostTimeName());
        classHourValue = courseManageEditEntity.getCourseCostTime();
        editMusType.setText(courseManageEditEntity.getInstrumentName());
        musTypeValue = courseManageEditEntity.getInstrumentCode();
        classTypeValue = courseManageEditEntity.getCourseType();
        try {
            // If parsing fails, only the stack trace is printed and classDate keeps its earlier
            // value, so condition may then refuse to submit.
            classDate = DateUtil.stringToDate(courseManageEditEntity.getCourseBeginTime(), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        editType.setText(courseManageEditEntity.getCourseTypeName());
        editTime.setText(courseManageEditEntity.getCourseBeginTime());
        edit_money.setText(courseManageEditEntity.getCoursePrice() + "");
    }

    @Override
    public void getCourseManageEditDetailFail(int code, String msg) {
        // Only the loading dialog is closed; the fields keep whatever defaults they had.
        dismissLoadingDialog();
    }

    @OnClick({R.id.rl_class_name, R.id.rl_class_num, R.id.rl_class_time, R.id.rl_class_type, R.id.rl_mus_type, R.id.btn_edit, R.id.btn_add_stu})
    public void onClick(View view) {
        Intent intent;
        // Each case handles one row or button of the form; the three screens started here report
        // back later in onActivityResult, each under its own request code.
        switch (view.getId()) {
            case R.id.rl_class_name:
                //课程名称
                intent = new Intent(mContext, AddClassNameActivity.class);
                intent.putExtra("QuickCreateClassActivity", "QuickCreateClassActivity");
                startActivityForResult(intent, QuickCreateClassActivity_requestCode_name);
                break;
            case R.id.rl_class_num:
                // 课程时长
                new CommonBottomDialog(mContext, "请选择课程时长", "", classHourStrList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    classHourValue = classHourList.get(position).getValue();
                    tvNum.setText(classHourStrList.get(position));
                }).show();
                break;
            case R.id.rl_class_time:
                initTimePicker();
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.rl_class_type:
                // In edit mode the type dialog never opens, so classTypeValue stays as loaded from
                // the course.
                if (getIntent().getStringExtra("stu") != null) {
                    if (getIntent().getStringExtra("stu").equals("edit")) {
                        ToastUtil.show("课程分类不可修改!");
                        return;// 编辑不可修改课程分类
                    }
                }
                // 课程类别
                new CommonBottomDialog(mContext, "请选择课程分类", "", classTypeStrList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    editType.setText(classTypeStrList.get(position));
                    // Picking a different type turns the position into the type value, so position
                    // 1 gives type 2. It also clears the chosen students and ids, since the
                    // student picker receives the type as pos; picking the same type keeps them.
                    if (classTypeValue != position+1){
                        classTypeValue = position+1;
                        listObj.clear();
                        idsList.clear();
                        quickCreateClassAdapter.notifyDataSetChanged();
                    }

                }).show();
                break;
            case R.id.rl_mus_type:
                //跳转乐器类别
                intent = new Intent(mContext, MusicalInstrumentsActivity.class);
                intent.putExtra("QuickCreateClassActivity", "QuickCreateClassActivity");
                startActivityForResult(intent, QuickCreateClassActivity_requestCode);
                break;
            case R.id.btn_edit:
                // condition shows a toast for the first missing field and returns false, so commit
                // runs only when all checks pass.
                if (condition()) {
                    commit();
                }
                break;
            case R.id.btn_add_stu:
                // 添加学生

                intent = new Intent(mContext, ClassParticipantsListActivity.class);
                // The current students and class type go to the picker, which returns ids and
                // objects under studentId and list.
                intent.putExtra("resList", listObj);
                intent.putExtra("pos", classTypeValue);//课程类型
                startActivityForResult(intent, QuickCreateClassActivity_requestCode_stu);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored and leaves all fields unchanged. resultCode is not
        // checked, so any returned intent is applied.
        if (data == null) {
            return;
        }
        //乐器
        if (requestCode == QuickCreateClassActivity_requestCode) {

            editMusType.setText(data.getStringExtra("instrumentName"));
            musTypeValue = data.getStringExtra("instrumentCode");
        }
        //课程名称
        else if (requestCode == QuickCreateClassActivity_requestCode_name) {

            editName.setText(data.getStringExtra("className"));

        }
        //边带学生
        else if (requestCode == QuickCreateClassActivity_requestCode_stu) {
            // Both ids and objects are replaced, keeping idsList and listObj in step for commit
            // and for the next picker launch.
            idsList = (ArrayList<Integer>) data.getSerializableExtra("studentId");
            List<StudentEntity> list = (ArrayList<StudentEntity>) data.getSerializableExtra("list");
            listObj = (ArrayList<StudentEntity>) list;
            quickCreateClassAdapter.setmList(list);
        }
    }

    /**
     * Builds a bottom-sheet date-time picker showing year, month, day, hour and minute but no
     * seconds; a confirmed choice sets classDate and writes the formatted text into editTime.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                classDate = date;
                editTime.setText(DateUtil.getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                //时间选择改变监听
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//默认设置false ，内部实现将DecorView 作为它的父控件
                .build();

        // With isDialog set, the picker lives in a dialog; its container is stretched to full
        // width and the window is pinned to the bottom with a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
    }

    //获取课程时长
    public void getClassHourSuccess() {
        // The loading dialog is closed in both callbacks, so every outcome of the request clears
        // it.
        showLoadingDialog();
        NetUtils.getInstance().get(mContext, "https://api.service-host.example/ancient/appointmentStudent/getDictItemBySelectClassHour", new OnNetResultListener() {

            @Override
            public void onSuccessListener(String success, int code) {
                dismissLoadingDialog();
                Gson gson = new Gson();

                // Any code other than 200 means the body is parsed as ErrorEntity and only its
                // message is shown; the options then stay empty.
                if (code == 200) {

                    QuickCreateEntity classHourEntity = gson.fromJson(success, QuickCreateEntity.class);
                    classHourList = classHourEntity.getData();

                    // The first option becomes the default only when there is no stu extra; in
                    // edit mode the value loaded from the course is kept.
                    if (classHourList.size() > 0 && getIntent().getStringExtra("stu") == null) {
                        classHourValue = classHourList.get(0).getValue();
                        tvNum.setText(classHourList.get(0).getName());
                    }

                    // Rebuilt in classHourList order so dialog positions map back to values.
                    classHourStrList.clear();
                    for (int i = 0; i < classHourList.size(); i++) {
                        classHourStrList.add(classHourList.get(i).getName());
                    }

                } else {
                    ErrorEntity errorEntity = gson.fromJson(success, ErrorEntity.class);
                    ToastUtils.showShort(errorEntity.getMsg());
                }
                LogUtil.i(success);
            }

            @Override
            public void onFailureListener(String errMsg) {
                dismissLoadingDialog();
            }
        });
    }


    //条件
    public boolean condition() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.show("请填写课程名称");
            return false;
        }
        if (TextUtils.isEmpty(musTypeValue)) {
            ToastUtil.show("请选择乐器类别");
            return false;
        }
        if (classDate == null) {
            ToastUtil.show("请选择开课时间");
            return false;
        }
        if (TextUtils.isEmpty(tvMoney.getText().toString())) {
            ToastUtil.show("请填写课程价格");
            return false;
        }
        // A non-empty price must parse as a decimal: 12.5 passes, while 12,5 throws and is
        // rejected. An empty price passes here and is sent as zero by commit.
        try {
            if (!TextUtils.isEmpty(edit_money.getText().toString())) {
                new BigDecimal(edit_money.getText().toString());
            }
        } catch (NumberFormatException e) {
            ToastUtil.show("请填写课程价格");
            return false;
        }
        if (idsList == null || idsList.size() == 0) {
            ToastUtil.show("请添加学员");
            return false;
        }
        return true;
    }

    //确认提交
    public void commit() {
        showLoadingDialog();

        QuickCreateClassCommitEntity quickCreateClassCommitEntity = new QuickCreateClassCommitEntity();

        // courseId is added only in edit mode; in create mode it is left unset in the payload.
        if (getIntent().getStringExtra("stu") != null) {
            if (getIntent().getStringExtra("stu").equals("edit")) {
                quickCreateClassCommitEntity.setCourseId(getIntent().getStringExtra("courseId"));
            }
        }

        quickCreateClassCommitEntity.setCourseName(editName.getText().toString());
        quickCreateClassCommitEntity.setCourseType(classTypeValue);
        // classDate is non-null here only because condition checked it first; calling commit
        // without condition would pass null to getTime.
        quickCreateClassCommitEntity.setCourseBeginTime(DateUtil.getTime(classDate));
        quickCreateClassCommitEntity.setInstrumentCode(musTypeValue);
        if (TextUtils.isEmpty(edit_money.getText().toString())) {
            quickCreateClassCommitEntity.setCoursePrice(new BigDecimal(0));
        } else {
            quickCreateClassCommitEntity.setCoursePrice(new BigDecimal(edit_money.getText().toString()));
        }
        quickCreateClassCommitEntity.setCourseCostTime(classHourValue);
        quickCreateClassCommitEntity.setCourseDesignStudent(idsList);
        Gson gson = new Gson();
        String string = gson.toJson(quickCreateClassCommitEntity);
        LogUtil.i("快捷建课入参" + string);
        NetUtils.getInstance().post(mContext, "https://api.service-host.example/ancient/courseForAppWithTeacher/fastCourseBuildingForTeacherApp", string, new OnNetResultListener() {


            @Override
            public void onSuccessListener(String success, int code) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                SucceedEntity succeedEntity = gson.fromJson(success, SucceedEntity.class);
                ToastUtils.showShort(succeedEntity.getMsg());
                // The message is shown whatever the outcome. The screen closes only when the
                // returned code equals the success code checked here; otherwise the form stays
                // open for another attempt.
                if (succeedEntity.getCode().equals("00001")) {
                    finish();
                }
                LogUtil.i(success);

            }

            @Override
            public void onFailureListener(String errMsg) {
                // On failure only the loading dialog is closed; the form keeps its values and can
                // be submitted again.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

}
