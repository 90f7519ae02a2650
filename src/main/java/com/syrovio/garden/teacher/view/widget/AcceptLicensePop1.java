/*
 * License popup for LoginActicity that links to the policy pages instead of embedding one. Each
 * link opens BaseWebviewActivity, passing a title string and a page address as extras, and the
 * accept and refuse buttons sit beside them. Accept stores the same preference flag as
 * AcceptLicensePop and dismisses the popup, and refuse finishes the login Activity. The window
 * setup matches AcceptLicensePop: full screen, non-focusable, with touches consumed by the root
 * view. The constructor casts the context to LoginActicity, so any other Context throws
 * ClassCastException after the layout is inflated.
 */
package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.BaseWebviewActivity;
import com.syrovio.garden.teacher.view.activity.LoginActicity;

public class AcceptLicensePop1 extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    private View view;

    /**
     * Starts true and is rewritten by onCheckedChanged to mirror the accept_checkbox state.
     */
    boolean isAccept = true;

    private LoginActicity mContext;
    TextView acceptBtn;
    TextView confuseBtn;
    TextView fwTv, ysTv;
    /**
     * Shared by both link listeners, and each click replaces it with a new Intent before starting
     * the page.
     */
    private Intent intent;

    public AcceptLicensePop1(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.accept_license_pop1, null);
        // The popup holds this Activity for finish() and for the Intent's component, so the popup
        // must not outlive it.
        mContext = (LoginActicity) context;
        fwTv = view.findViewById(R.id.fw_deal_tv);
        ysTv = view.findViewById(R.id.ys_deal_tv);
        acceptBtn = view.findViewById(R.id.accept_tv);
        confuseBtn = view.findViewById(R.id.confuse_tv);
        confuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same preference name and key as AcceptLicensePop, so accepting in
                // either popup sets the same flag.
                mContext.getSharedPreferences("LICENSE_PREFERENCE_NAME", Context.MODE_PRIVATE).edit().putBoolean("KEY_IS_ACCEPT_LICENSE", true).apply();
                dismiss();
            }
        });

        fwTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the service_info string under INTENT_NAME_KEY and the service agreement
                // page under WEBVIEW_URL_KEY to BaseWebviewActivity.
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", context.getString(R.string.service_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.licence-host.example/agreement/agreement-teacher.html");
                // The popup is not dismissed before the page opens, so it is still showing when
                // the user returns to this Activity.
                context.startActivity(intent);
            }
        });

        ysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the secret_text string as the title and the same policy page that
                // AcceptLicensePop loads in its WebView.
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", context.getString(R.string.secret_text));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.licence-host.example/agreement/policies_teacher.html");
                context.startActivity(intent);
            }
        });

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
        // Non-focusable, so key events such as Back go to LoginActicity instead of the popup.
        setFocusable(false);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            // Only the accept_checkbox id changes isAccept, and any other button falls through the
            // switch with no effect.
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
