/*
 * Shows the text of a lesson plan, with the plan name in the title bar. Both values come from
 * intent extras, and the back control closes the screen.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class LessonPlanDetailActicity extends BaseActivity {
	private TextView target_info_text;
	private TextView top_back_text;
	private String mInfo;
	private String mName;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_lesson_plan_detail);
	}

	@Override
	protected void initView() {

		mName = getIntent().getStringExtra("INTENT_NAME_KEY");
		// The plan text is carried under INTENT_ID_KEY, not under a text key.
		mInfo = getIntent().getStringExtra("INTENT_ID_KEY");

		target_info_text = findViewById(R.id.target_info_text);

		top_back_text = findViewById(R.id.top_back_text);
		// A missing or empty text shows the unknown string resource instead.
		if (StringUtils.isEmpty(mInfo)) {
			target_info_text.setText(R.string.unknown);
		} else {
			target_info_text.setText(mInfo);
		}

		// The name is concatenated, so a missing name would show as "null" before the suffix.
		top_back_text.setText( mName+"教案");
	}

	@Override
	protected void obtainData() {
	}

	@Override
	protected void initEvent() {

		findViewById(R.id.top_back_tl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
