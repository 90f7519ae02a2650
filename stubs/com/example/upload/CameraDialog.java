// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet asking where a file should come from. The type string picks the choices:
 * "0" album, photo, video; "1" album, photo, video, audio; "2" album, video; "3" audio;
 * "4" album, photo; "5" file; "6" album, photo, audio, file; any other value all five.
 * A choice closes the sheet and is reported to the listener.
 */
public class CameraDialog extends Dialog {

    public enum ClickType {
        ALBUM, CAMERA, CAMERA_VIDEO, CAMERA_Audio, FILE
    }

    public interface OnItemClickListener {
        void onClick(View v, ClickType type);
    }

    private OnItemClickListener mListener;

    public CameraDialog(Context context, String type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (final ClickType choice : choices(type)) {
            root.addView(item(context, label(choice), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mListener.onClick(v, choice);
                }
            }));
        }
        root.addView(item(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private static ClickType[] choices(String type) {
        switch (type) {
            case "0":
                return new ClickType[]{ClickType.ALBUM, ClickType.CAMERA, ClickType.CAMERA_VIDEO};
            case "1":
                return new ClickType[]{ClickType.ALBUM, ClickType.CAMERA, ClickType.CAMERA_VIDEO, ClickType.CAMERA_Audio};
            case "2":
                return new ClickType[]{ClickType.ALBUM, ClickType.CAMERA_VIDEO};
            case "3":
                return new ClickType[]{ClickType.CAMERA_Audio};
            case "4":
                return new ClickType[]{ClickType.ALBUM, ClickType.CAMERA};
            case "5":
                return new ClickType[]{ClickType.FILE};
            case "6":
                return new ClickType[]{ClickType.ALBUM, ClickType.CAMERA, ClickType.CAMERA_Audio, ClickType.FILE};
            default:
                return ClickType.values();
        }
    }

    private static String label(ClickType type) {
        switch (type) {
            case ALBUM:
                return "从相册选择";
            case CAMERA:
                return "拍照";
            case CAMERA_VIDEO:
                return "录像";
            case CAMERA_Audio:
                return "选择音频";
            default:
                return "选择文件";
        }
    }

    private static TextView item(Context context, String text, View.OnClickListener listener) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        return view;
    }
}
