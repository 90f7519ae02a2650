/*
 * Wraps a MaterialDialog that shows the progress layout on a transparent background; a touch
 * outside does not dismiss it, but it starts out cancelable, which setCancelable can switch off.
 */
package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.syrovio.garden.teacher.R;

public class ProgressDialog {
    private MaterialDialog mMaterialDialog;

    public ProgressDialog(Context context) {
        mMaterialDialog = new MaterialDialog(context);
        // The layout is inflated with a null parent, so the layout params of its root are ignored.
        mMaterialDialog.setView(LayoutInflater.from(context).inflate(R.layout.include_progress_dialog_layout, null));
        mMaterialDialog.setBackground(context.getResources().getDrawable(R.color.transparent));
        mMaterialDialog.setCanceledOnTouchOutside(false);
        mMaterialDialog.setCancelable(true);
    }

    public void setCancelable(boolean cancelable) {
        mMaterialDialog.setCancelable(cancelable);
    }

    public void showDialog() {
        mMaterialDialog.show();
    }

    public void dismissDialog() {
        mMaterialDialog.dismiss();
    }
}
