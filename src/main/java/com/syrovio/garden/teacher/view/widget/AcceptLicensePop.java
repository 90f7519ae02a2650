/*
 * Shows a full-screen, non-focusable popup with a WebView that loads the policy page, plus accept
 * and refuse buttons. Accepting stores true under KEY_IS_ACCEPT_LICENSE in the private
 * LICENSE_PREFERENCE_NAME preferences and dismisses the popup. Refusing finishes the host
 * Activity, so the caller may show the popup only while that Activity is alive. All wiring happens
 * in the constructor, and showing the popup is left to the caller.
 */
package com.syrovio.garden.teacher.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;

/**
 * Full-screen license popup. The hosting Context must be an Activity (LoginActicity or
 * MainActivity), because the constructor casts it.
 */
public class AcceptLicensePop extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    private View view;

    /**
     * Starts true and is rewritten by onCheckedChanged to mirror the accept_checkbox state.
     */
    boolean isAccept = true;

    private Activity mContext;
    TextView acceptBtn;
    TextView confuseBtn;
    WebView mWebview;

    public AcceptLicensePop(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.accept_license_pop, null);
        mContext = (Activity) context;
        mWebview = view.findViewById(R.id.license_webview);
        acceptBtn = view.findViewById(R.id.accept_tv);
        confuseBtn = view.findViewById(R.id.confuse_tv);
        confuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing finishes the hosting Activity itself and does not call dismiss on the
                // popup.
                mContext.finish();
            }
        });

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later read of the flag in this process already sees true.
                mContext.getSharedPreferences("LICENSE_PREFERENCE_NAME", Context.MODE_PRIVATE).edit().putBoolean("KEY_IS_ACCEPT_LICENSE", true).apply();
                dismiss();
            }
        });

        mWebview.loadUrl("https://uat.licence-host.example/agreement/policies_teacher.html");

        setOutsideTouchable(false);
        // Returning true for every event means touches on the root view are consumed there and go
        // no further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.findViewById(R.id.pop_layout).getTop();
                event.getY();
                event.getAction();
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-focusable PopupWindow receives no key events, so the Back key goes to the
        // underlying Activity.
        setFocusable(false);

        // Backdrop drawable for the full-screen window behind the inflated content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only the accept_checkbox id changes isAccept, and any other button falls through the
        // switch with no effect.
        switch (compoundButton.getId()) {
            case R.id.accept_checkbox:
                if (checked) {
                    isAccept = true;
                } else {
                    isAccept = false;
                }
                break;
        }
    }
}
