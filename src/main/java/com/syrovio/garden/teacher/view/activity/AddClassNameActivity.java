/*
 * Screen with one text field and a button that sends the typed text back to the caller as the
 * className extra. Intent extras pick the title, the allowed input and which caller gets the
 * result. The result code comes either from QuickCreateClassActivity's constant or from the
 * caller-supplied AddStuActivity_name value.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class AddClassNameActivity extends BaseActivity {

  @BindView(R.id.edit_title)
  EditText editText;

  @BindView(R.id.btn_edit)
  Button btn_edit;

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_add_class_name_activity);
  }

  @Override
  protected void initView() {
    // A non-empty title extra wins over the default add-class-name string.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
      initTitleView(getIntent().getStringExtra("title"));
    } else {
      initTitleView(R.string.add_class_name);
    }
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void obtainData() {

    // type "1" allows digits only, type "2" limits keys to hex digit characters, and a missing or
    // other type allows plain text.
    if (getIntent().getStringExtra("type") != null) {
      if (getIntent().getStringExtra("type").equals("1")) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      } else if (getIntent().getStringExtra("type").equals("2")) {
        // Replacing the key listener instead of calling setInputType keeps the typed characters
        // restricted to the listed set.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefABCDEF"));
      } else {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
      }
    } else {
      editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    // The listener is set here rather than through a binding annotation, so it runs only after
    // obtainData.
    btn_edit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The caller is identified by the QuickCreateClassActivity extra carrying that exact
        // string; this check runs first, so it wins when both extras are present.
        if (getIntent().getStringExtra("QuickCreateClassActivity") != null
            && (getIntent().getStringExtra("QuickCreateClassActivity")
            .equals("QuickCreateClassActivity"))) {
          // This Intent only carries the extra back through setResult; the class set on it is
          // never started.
          Intent intent = new Intent(mContext, QuickCreateClassActivity.class);
          intent.putExtra("className", editText.getText().toString());
          setResult(
              QuickCreateClassActivity.QuickCreateClassActivity_requestCode_name.intValue(),
              intent);
          finish();
        } else if (getIntent().getIntExtra("AddStuActivity_name", 0) != 0) {
          Intent intent = new Intent(mContext, AddStuActivity.class);
          intent.putExtra("className", editText.getText().toString());
          setResult(getIntent().getIntExtra("AddStuActivity_name", 0), intent);
          finish();
        }
      }

    });
  }
}
