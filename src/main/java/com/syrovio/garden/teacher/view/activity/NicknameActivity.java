/*
 * One text-entry screen reused for editing many profile and catalog fields, chosen by the caller's
 * "type" extra. initView sets the title and hint and picks which of two edit fields is shown.
 * obtainData pre-fills that field from the "content" extra. The save button returns the text
 * through setResult, with a result code and extra key tied to the type, then closes. Both the
 * "type" and "content" extras must be present, since each is dereferenced without a null check.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class NicknameActivity extends BaseActivity {

    /**
     * Single-line field used by most types; its text is also always returned under "nick".
     */
    @BindView(R.id.nickname_et)
    EditText nicknameEdit;

    /**
     * Second field, shown instead of nicknameEdit for the show, homeshow, jc_introduce and
     * qk_introduce types.
     */
    @BindView(R.id.person_show_et)
    EditText personalShowEdit;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_nickname);
    }

    @Override
    protected void initView() {
        // 修改昵称
        if (getIntent().getStringExtra("type").equals("n")) {
            // An unknown type matches no branch, so no title or hint is set and both fields keep
            // their layout visibility.
            initTitleView(R.string.nickename);
            nicknameEdit.setHint("请输入昵称");
        } else if (getIntent().getStringExtra("type").equals("s")) {
            initTitleView(R.string.sign);
            nicknameEdit.setHint("请输入签名");
        } else if (getIntent().getStringExtra("type").equals("tage")) {
            initTitleView(R.string.teachAge);
            nicknameEdit.setHint("请输入教龄(请输入数字)");
            // The numeric input type limits teaching-age entry to digits.
            nicknameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (getIntent().getStringExtra("type").equals("gschool")) {
            initTitleView(R.string.gschool);
            nicknameEdit.setHint("请输入毕业学校");
        } else if (getIntent().getStringExtra("type").equals("sxzy")) {
            initTitleView(R.string.sxzy);
            nicknameEdit.setHint("请输入所学专业");
        } else if (getIntent().getStringExtra("type").equals("show")) {
            initTitleView(R.string.personal_show);
            personalShowEdit.setHint("请输入个人展示内容");
            personalShowEdit.setVisibility(View.VISIBLE);
            nicknameEdit.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("type").equals("homeshow")) {
            initTitleView(R.string.home_show);
            personalShowEdit.setHint("请输入首页展示内容(最多可输入50个字符)");
            personalShowEdit.setVisibility(View.VISIBLE);
            nicknameEdit.setVisibility(View.GONE);
            int maxLength = 50;
            // The length filter caps input at 50 characters, matching the hint; it replaces any
            // filters the field already had.
            personalShowEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else if (getIntent().getStringExtra("type").equals("jc_name")) {//乐器教材——》名称
            initTitleView(R.string.jc_name);
            nicknameEdit.setHint("请输入教材名称");
        } else if (getIntent().getStringExtra("type").equals("jc_author")) {//乐器教材——》作者
            initTitleView(R.string.jc_author);
            nicknameEdit.setHint("请输入教材作者");
        } else if (getIntent().getStringExtra("type").equals("jc_introduce")) {//乐器教材——》内容
            initTitleView(R.string.jc_introduce);
            personalShowEdit.setHint("请输入教材介绍(最多可输入600个字符)");
            personalShowEdit.setVisibility(View.VISIBLE);
            nicknameEdit.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("type").equals("qk_name")) {
            initTitleView("曲库名称");
            nicknameEdit.setHint("请输入曲库名称");
        } else if (getIntent().getStringExtra("type").equals("qk_author")) {
            initTitleView("曲库作者");
            nicknameEdit.setHint("请输入曲库作者");
        } else if (getIntent().getStringExtra("type").equals("qk_introduce")) {//曲库——》内容
            initTitleView("曲库介绍");
            personalShowEdit.setHint("请输入曲库介绍(最多可输入600个字符)");
            personalShowEdit.setVisibility(View.VISIBLE);
            nicknameEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void obtainData() {
        // An empty "content" leaves the field blank so the hint shows; a missing one throws
        // NullPointerException.
        if (!getIntent().getStringExtra("content").isEmpty()) {
            // These four types edit the multi-line field, the same set initView shows it for.
            if (getIntent().getStringExtra("type").equals("show") || getIntent().getStringExtra("type").equals("homeshow") || getIntent().getStringExtra("type").equals("jc_introduce") || getIntent().getStringExtra("type").equals("qk_introduce")) {
                personalShowEdit.setText(getIntent().getStringExtra("content"));
            } else {
                nicknameEdit.setText(getIntent().getStringExtra("content"));
            }
        }
    }

    @OnClick({R.id.nickname_save_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_save_btn:
                Intent intent = new Intent(mContext, PersonalInformationActivity.class);
                // "nick" carries the single-line text for every type, even those whose input is in
                // personalShowEdit; those types add their own extra below.
                intent.putExtra("nick", nicknameEdit.getText().toString());

                if (getIntent().getStringExtra("type").equals("n")) {
                    // Result codes: n 1002, s 1003, tage 1004, gschool 1005, sxzy 1006, show 1007,
                    // homeshow 1011. The jc and qk variants share codes 1012, 1013 and 1015 and
                    // the extra keys name, author and introduce. The result alone therefore does
                    // not say whether a jc or a qk field was edited.
                    setResult(1002,intent);
                } else if (getIntent().getStringExtra("type").equals("s")) {
                    setResult(1003,intent);
                } else if (getIntent().getStringExtra("type").equals("tage")) {
                    setResult(1004,intent);
                } else if (getIntent().getStringExtra("type").equals("gschool")) {
                    setResult(1005,intent);
                } else if (getIntent().getStringExtra("type").equals("sxzy")) {
                    setResult(1006,intent);
                } else if (getIntent().getStringExtra("type").equals("show")) {
                    intent.putExtra("showContent", personalShowEdit.getText().toString());
                    setResult(1007,intent);
                } else if (getIntent().getStringExtra("type").equals("homeshow")) {
                    intent.putExtra("homeshowContent", personalShowEdit.getText().toString());
                    setResult(1011,intent);
                } else if (getIntent().getStringExtra("type").equals("jc_name")) {
                    intent.putExtra("name", nicknameEdit.getText().toString());
                    setResult(1012,intent);
                } else if (getIntent().getStringExtra("type").equals("jc_author")) {
                    intent.putExtra("author", nicknameEdit.getText().toString());
                    setResult(1013,intent);
                } else if (getIntent().getStringExtra("type").equals("jc_introduce")) {
                    intent.putExtra("introduce", personalShowEdit.getText().toString());
                    setResult(1015,intent);
                } else if (getIntent().getStringExtra("type").equals("qk_name")) {
                    intent.putExtra("name", nicknameEdit.getText().toString());
                    setResult(1012,intent);
                } else if (getIntent().getStringExtra("type").equals("qk_author")) {
                    intent.putExtra("author", nicknameEdit.getText().toString());
                    setResult(1013,intent);
                } else if (getIntent().getStringExtra("type").equals("qk_introduce")) {
                    intent.putExtra("introduce", personalShowEdit.getText().toString());
                    setResult(1015,intent);
                }

                // With an unmatched type no result is set, yet the screen still closes.
                finish();
                break;
            default:
                break;
        }
    }

}
