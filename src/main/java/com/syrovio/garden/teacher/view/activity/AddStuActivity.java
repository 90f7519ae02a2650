/*
 * Collects a student's details on one form and posts them as JSON, either as a new student or as a
 * change to an existing one. initView builds one shared Intent to the single-field entry screen
 * and fetches the level list, and obtainData switches to edit mode when the launching Intent
 * carries a nonzero StudentManagerActivity extra, prefilling the form from the server. Text fields
 * are filled by startActivityForResult, where the request code tells onActivityResult which
 * TextView gets the returned className extra; gender and level come from bottom-sheet pickers
 * instead. Tapping btn_edit runs condition and, only if it passes, commit, which chooses the add
 * or modify endpoint from isEdit.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.EditStuEntity;
import com.syrovio.garden.teacher.model.entity.AddStuEntity;
import com.syrovio.garden.teacher.model.entity.LevelEntity;
import com.syrovio.garden.teacher.model.entity.SucceedStringDataEntity;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.RexUtils;
import com.syrovio.garden.teacher.view.widget.dialog.CommonBottomDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class AddStuActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edit_card_num)
    TextView editCardNum;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.edit_age)
    TextView editAge;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.edit_parents_name)
    TextView editParentsName;
    @BindView(R.id.edit_parents_phone)
    TextView editParentsPhone;
    @BindView(R.id.edit_address)
    TextView editAddress;

/**
 * Level entries from getLevel, replaced as a whole on each successful load; entry i lines up with
 * gradeList entry i, which lets the level picker turn a tapped position back into a code.
 */
private   List<LevelEntity.DataDTO>mLevelData = new ArrayList<>();
    /**
     * Request codes, one per text field, also sent to the entry screen under the
     * AddStuActivity_name extra; onActivityResult compares them with the int requestCode, which
     * unboxes the Integer so the match is by value.
     */
    public static Integer AddStuActivity_name = 10001;
    public static Integer AddStuActivity_phone = 10002;
    public static Integer AddStuActivity_card_num = 10003;
    public static Integer AddStuActivity_age = 10004;
    public static Integer AddStuActivity_parents_name = 10005;
    public static Integer AddStuActivity_parents_phone = 10006;
    public static Integer AddStuActivity_address = 10007;
    /**
     * One Intent shared by every field row; each click overwrites its AddStuActivity_name and type
     * extras before launching, so no value from an earlier click leaks through.
     */
    Intent intent;
    private List<String>  genderList= new ArrayList<>();
    /**
     * Gender code for the request: picker position plus one, or 1 or 2 from loaded data, and -1
     * while nothing is chosen.
     */
    private int gender = -1;
    private List<String>  gradeList= new ArrayList<>();
    /**
     * Level code taken from mLevelData or from the loaded student, -1 until one is set.
     */
    private int level = -1;
    boolean isEdit = false;
    /**
     * Student id filled by getEditData and sent only when isEdit is true.
     */
    Integer userId = 0;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_add_stu);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.add_stu);
        intent = new Intent(mContext, AddClassNameActivity.class);
        intent.putExtra("title", "添加学员信息");
        // Clearing first keeps exactly two entries, so picker position 0 maps to gender 1 and
        // position 1 to gender 2.
        genderList.clear();
        genderList.add("男");
        genderList.add("女");
        getLevel();
    }

    @Override
    protected void obtainData() {
        // The same nonzero extra is later handed back as the result code when an edit succeeds in
        // commit.
        if (getIntent().getIntExtra("StudentManagerActivity", 0) != 0) {
            getEditData();
            isEdit = true;
        }
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.rl_name, R.id.rl_sex, R.id.rl_level, R.id.rl_parents_name,
            R.id.rl_age, R.id.rl_phone, R.id.rl_card_num, R.id.rl_parents_phone, R.id.rl_address, R.id.btn_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_name:
                intent.putExtra("AddStuActivity_name", AddStuActivity_name);
                // Name, parent name and address pass type "3", while phone, card number, age and
                // parent phone pass type "1".
                intent.putExtra("type", "3");
                startActivityForResult(intent, AddStuActivity_name);
                break;
            case R.id.rl_phone:
                intent.putExtra("AddStuActivity_name", AddStuActivity_phone);
                intent.putExtra("type", "1");
                startActivityForResult(intent, AddStuActivity_phone);
                break;
            case R.id.rl_card_num:
                intent.putExtra("AddStuActivity_name", AddStuActivity_card_num);
                intent.putExtra("type", "1");
                startActivityForResult(intent, AddStuActivity_card_num);
                break;
            case R.id.rl_sex:
                new CommonBottomDialog(mContext, "请选择性别", "", genderList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    // Position 0 becomes 1 and position 1 becomes 2, the same codes getEditData
                    // turns back into labels.
                    gender = position + 1;
                    tvSex.setText(genderList.get(position));
                }).show();
                break;
            case R.id.rl_age:
                intent.putExtra("AddStuActivity_name", AddStuActivity_age);
                intent.putExtra("type", "1");
                startActivityForResult(intent, AddStuActivity_age);
                break;
            case R.id.rl_level:
                new CommonBottomDialog(mContext, "请选择等级", "", gradeList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    // The code comes from mLevelData at the tapped index; until getLevel succeeds
                    // gradeList is empty, so the picker offers nothing.
                    level =  mLevelData.get(position).getValue();
                    tvLevel.setText(gradeList.get(position));
                }).show();
                break;
            case R.id.rl_parents_name:
                intent.putExtra("AddStuActivity_name", AddStuActivity_parents_name);
                intent.putExtra("type", "3");
                startActivityForResult(intent, AddStuActivity_parents_name);
                break;
            case R.id.rl_parents_phone:
                intent.putExtra("AddStuActivity_name", AddStuActivity_parents_phone);
                intent.putExtra("type", "1");
                startActivityForResult(intent, AddStuActivity_parents_phone);
                break;
            case R.id.rl_address:
                intent.putExtra("AddStuActivity_name", AddStuActivity_address);
                intent.putExtra("type", "3");
                startActivityForResult(intent, AddStuActivity_address);
                break;
            case R.id.btn_edit:
                // Nothing is sent unless every check in condition passes.
                if (condition()) {
                    commit();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 获取等级
     */
    public void getLevel() {
        // Requests the level list; on HTTP 200 it stores the entries and appends each name to
        // gradeList, otherwise it shows the msg parsed from the error body.
        showLoadingDialog();
        NetUtils.getInstance().get(mContext, "https://api.example/ancient/item/list/stulevel",  // 得到返回数据是个码值接口，根据码值展示对应的名称，传值传码值
                new OnNetResultListener() {
                    @Override
                    public void onSuccessListener(String successStr, int code) {
                        dismissLoadingDialog();
                        LogUtil.i(successStr);
                        Gson gson = new Gson();
                        if (code == 200) {
                            LevelEntity data= gson.fromJson(successStr, LevelEntity.class);
                            mLevelData =data.getData();
                            // Names are appended in the same order as mLevelData, which keeps the
                            // two lists index-aligned for the level picker.
                            for(int i = 0;i<data.getData().size();i++){
                                gradeList.add(data.getData().get(i).getName());
                            }
                        } else {
                            ToastUtils.showShort(gson.fromJson(successStr, ErrorEntity.class).getMsg());
                        }
                        LogUtil.i(successStr);
                    }

                    @Override
                    public void onFailureListener(String errMsg) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(errMsg);
                    }

                });
    }

    /**
     * 条件判断
     */

    public boolean condition() {
        // 判断必填项是否填写
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.show("请填写学员姓名");
            return false;
        } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtil.show("请填写手机号码");
            return false;
        } else if (!RexUtils.isMobileNO(editPhone.getText().toString())) {
            ToastUtil.show("请填写正确的手机号码");
            return false;
        } else if (!TextUtils.isEmpty(editCardNum.getText().toString()) && !RexUtils.is18Id(editCardNum.getText().toString())) {
            // Optional fields are checked only when filled: an empty card number passes, a filled
            // one must pass is18Id, and age and parent phone follow the same pattern.
            ToastUtil.show("请填写正确的身份证号");
            return false;
        } else if (!TextUtils.isEmpty(editAge.getText().toString()) && !RexUtils.RexNumber(editAge.getText().toString())) {
            ToastUtil.show("请用阿拉伯数字填写年龄");
            return false;
        } else if (!TextUtils.isEmpty(editParentsPhone.getText().toString()) && !RexUtils.isMobileNO(editParentsPhone.getText().toString())) {
            ToastUtil.show("请填写正确的家长手机号码");
            return false;
        }
        // Checks run in order and stop at the first failure, so one tap shows at most one message;
        // name and phone are the only required fields.
        return true;
    }

    /**
     * 提交
     */
    public void commit() {
        // Name and phone are always set; every other field is set only when its TextView holds
        // text, so blank fields are left unset on the entity.
        showLoadingDialog();
        AddStuEntity addStuEntity = new AddStuEntity();
        //姓名、手机不能为空，其他的选填
        //姓名
        addStuEntity.setName(editName.getText().toString());
        addStuEntity.setPhone(editPhone.getText().toString());
        if (!TextUtils.isEmpty(editCardNum.getText().toString()))
            addStuEntity.setCardId(editCardNum.getText().toString());
        // Gender and level are gated on their label TextViews rather than the -1 value; the
        // pickers and getEditData set label and code together, so a non-empty label means a code
        // was chosen.
        if (!TextUtils.isEmpty(tvSex.getText().toString()))
            addStuEntity.setGender(gender);
        if (!TextUtils.isEmpty(editAge.getText().toString()))
            addStuEntity.setAge(Integer.parseInt(editAge.getText().toString()));
        if (!TextUtils.isEmpty(tvLevel.getText().toString()))
            addStuEntity.setStudentLevel(level);
        if (!TextUtils.isEmpty(editParentsName.getText().toString()))
            addStuEntity.setParentName(editParentsName.getText().toString());
        if (!TextUtils.isEmpty(editParentsPhone.getText().toString()))
            addStuEntity.setParentPhone(editParentsPhone.getText().toString());
        if (!TextUtils.isEmpty(editAddress.getText().toString()))
            addStuEntity.setAddress(editAddress.getText().toString());
        // 若为编辑，需要传递学员id，没有就不传递
        if (isEdit) {
            addStuEntity.setUserId(userId);
        }
        String addStuJson = new Gson().toJson(addStuEntity);
        LogUtil.i(addStuJson);
        String url = "";
        // Editing posts to the modify endpoint, adding to the append endpoint; the body differs
        // only by the userId set above.
        if (isEdit) {
            url = "https://api.example/ancient/courseForAppWithTeacher/modifyStudentForTeacherApp";
        } else {
            url = "https://api.example/ancient/courseForAppWithTeacher/appendStudentForTeacherApp";
        }
        NetUtils.getInstance().post(mContext, url, addStuJson, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String successStr, int code) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                SucceedStringDataEntity entity = gson.fromJson(successStr, SucceedStringDataEntity.class);
                ToastUtils.showShort(entity.getMsg());
                // Success is judged by the body code "00001", not the HTTP status; any other code
                // shows msg and leaves the form open so the user can retry.
                if (entity.getCode().equals("00001")) {
                    if (isEdit) {
                        Intent intent = new Intent(mContext, StudentManagerActivity.class);
                        // An edit finishes with the StudentManagerActivity extra as the result
                        // code, while an add finishes without setting a result.
                        setResult(getIntent().getIntExtra("StudentManagerActivity", 0), intent);
                    }
                    finish();
                }
                LogUtil.i(successStr);
            }

            @Override
            public void onFailureListener(String errMsg) {
                dismissLoadingDialog();
                ToastUtils.showShort(errMsg);
            }

        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data is checked, not resultCode, so a returned Intent fills a field whatever result
        // code came with it, and a null Intent leaves the fields as they were.
        if (data == null) {
            return;
        }
        if (requestCode == AddStuActivity_name) {
            // Every field's value comes back under the same className extra; the request code
            // alone decides which TextView receives it.
            editName.setText(data.getStringExtra("className"));
        } else if (requestCode == AddStuActivity_phone) {
            editPhone.setText(data.getStringExtra("className"));
        } else if (requestCode == AddStuActivity_card_num) {
            editCardNum.setText(data.getStringExtra("className"));
        } else if (requestCode == AddStuActivity_age) {
            editAge.setText(data.getStringExtra("className"));

        } else if (requestCode == AddStuActivity_parents_name) {
            editParentsName.setText(data.getStringExtra("className"));
        } else if (requestCode == AddStuActivity_parents_phone) {
            editParentsPhone.setText(data.getStringExtra("className"));
        } else if (requestCode == AddStuActivity_address) {
            editAddress.setText(data.getStringExtra("className"));
        }
    }


    /**
     * 准备数据，如果是编辑的话，调用接口，将数据展示出来
     */
    public void getEditData() {
        showLoadingDialog();
        // A missing id extra defaults to 0, and that value is appended to the detail path.
        Integer id = getIntent().getIntExtra("id", 0);
        NetUtils.getInstance().get(mContext, "https://api.example/ancient/courseForAppWithTeacher/getTeacherStudentInfoDetailEdit/" + id,
                new OnNetResultListener() {
                    @Override
                    public void onSuccessListener(String successStr, int code) {
                        dismissLoadingDialog();
                        LogUtil.i(successStr);
                        Gson gson = new Gson();
                        if (code == 200) {
                            EditStuEntity entity = gson.fromJson(successStr, EditStuEntity.class);
                            editName.setText(entity.getData().getName());
                            editPhone.setText(entity.getData().getPhone());
                            if (!TextUtil.isEmpty(entity.getData().getCardId())) {
                                editCardNum.setText(entity.getData().getCardId());
                            }
                            // Codes 2 and 1 map back to the picker labels; any other value clears
                            // the label and leaves gender unchanged, and commit then omits gender
                            // because the label is empty.
                            if (entity.getData().getGender() != null) {
                                if (entity.getData().getGender() == 2) {
                                    tvSex.setText("女");
                                    gender = 2;
                                } else if (entity.getData().getGender() == 1) {
                                    tvSex.setText("男");
                                    gender = 1;
                                } else {
                                    tvSex.setText("");
                                }

                            }
                            if (entity.getData().getAge() != null) {
                                editAge.setText(entity.getData().getAge().toString());
                            }
                            // The label uses the server-supplied level name, so it shows even if
                            // getLevel has not returned yet.
                            if (entity.getData().getStudentLevel() != null) {
                                tvLevel.setText(entity.getData().getStudentLevelName());
                                level = entity.getData().getStudentLevel();
                            }
                            if (!TextUtil.isEmpty(entity.getData().getParentName())) {
                                editParentsName.setText(entity.getData().getParentName());
                            }
                            if (!TextUtil.isEmpty(entity.getData().getParentPhone())) {
                                editParentsPhone.setText(entity.getData().getParentPhone());
                            }
                            if (!TextUtil.isEmpty(entity.getData().getAddress())) {
                                editAddress.setText(entity.getData().getAddress());
                            }
                            // Stored for commit, which sends it only in edit mode.
                            userId = entity.getData().getUserId();
                        } else {
                            ToastUtils.showShort(gson.fromJson(successStr, ErrorEntity.class).getMsg());
                        }
                        LogUtil.i(successStr);
                    }

                    @Override
                    public void onFailureListener(String errMsg) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(errMsg);
                        // Unlike getLevel, a failed load here closes the screen, so an edit never
                        // goes ahead on an empty form.
                        finish();
                    }

                });
    }

}
