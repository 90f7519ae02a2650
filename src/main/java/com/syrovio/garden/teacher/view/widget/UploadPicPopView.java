/*
 * Builds a picture-source picker panel that inflates the choosepic layout into itself and routes
 * its three buttons to a host activity: take photo calls autoObtainCameraPermission, local album
 * calls autoObtainStoragePermission, and cancel calls cancelChoosePopUpWindow. The two
 * constructors accept the two supported host activity types, and Java overload resolution picks
 * the matching init, so the panel keeps no state beyond the button references and the host
 * captured in each listener.
 */
package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.MinePersonalActicity;
import com.syrovio.garden.teacher.view.activity.PersonalInformationActivity;

public class UploadPicPopView extends RelativeLayout {
    private Button btn_takePhoto, btn_chooseLocal, btn_cancel;

    public UploadPicPopView(Context context, PersonalInformationActivity personalInformationActivity) {
        super(context);
        init(context, personalInformationActivity);
    }

    public UploadPicPopView(Context context, MinePersonalActicity minePersonalActicity) {
        super(context);
        init(context, minePersonalActicity);
    }

    private void init(Context context, final MinePersonalActicity minePersonalActicity) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view (third argument true) makes the buttons children of the panel,
        // which is why the findViewById calls below can find them; without it the lookups would
        // return null and setOnClickListener would throw.
        inflater.inflate(R.layout.choosepic, this, true);
        btn_takePhoto = findViewById(R.id.btn__takephoto);
        // Each listener captures the host activity, so the panel keeps that activity reachable for
        // as long as the buttons hold their listeners.
        btn_takePhoto.setOnClickListener(v -> minePersonalActicity.autoObtainCameraPermission());
        btn_chooseLocal = findViewById(R.id.btn__localalbum);
        btn_chooseLocal.setOnClickListener(v -> minePersonalActicity.autoObtainStoragePermission());
        btn_cancel = findViewById(R.id.btn__cancel);
        btn_cancel.setOnClickListener(v -> minePersonalActicity.cancelChoosePopUpWindow());
    }

    /**
     * Same wiring as the other init, using anonymous listener classes instead of lambdas; layout
     * and button ids must stay in step between the two.
     */
    private void init(Context context, final PersonalInformationActivity personalInformationActivity) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.choosepic, this, true);
        btn_takePhoto = findViewById(R.id.btn__takephoto);
        btn_takePhoto.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                personalInformationActivity.autoObtainCameraPermission();
            }
        });
        btn_chooseLocal = findViewById(R.id.btn__localalbum);
        btn_chooseLocal.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                //打开相册
                personalInformationActivity.autoObtainStoragePermission();
            }
        });
        btn_cancel = findViewById(R.id.btn__cancel);
        btn_cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                //取消响应
                personalInformationActivity.cancelChoosePopUpWindow();
            }
        });
    }
}
