// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp / com.tencent.liteav): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a local or remote video is rendered into. No camera frames exist here, so it stays a
 * dark frame.
 */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }
}
