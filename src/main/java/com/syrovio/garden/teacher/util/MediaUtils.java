/*
 * Reads duration and frame-size metadata from media with Android's MediaMetadataRetriever and
 * releases the retriever in a finally block in each method. getTime returns whole minutes and lets
 * exceptions escape. getPlayTime returns the raw millisecond string from a path or URL, or "0" if
 * an exception occurs before extraction. getVideoSize fills a MediaExtraInfo and uses isContent to
 * choose between a content URI and a plain path.
 */
package com.syrovio.garden.teacher.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.syrovio.garden.teacher.model.entity.MediaExtraInfo;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.util.HashMap;

public class MediaUtils {


    /**
     * Returns the duration in whole minutes. For example, 3,725,000 ms gives 3725 s, so this
     * returns 62. parseLong throws if the file has no duration metadata.
     */
    public static long getTime(String url) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(url);// videoPath 本地视频的路径
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long lc = Long.parseLong(time);
            long l = lc / 1000;
            return l / 60;
        } finally {
            try {
                // release is declared to throw IOException; swallowing it keeps a failed release
                // from replacing the result or the exception from the try block.
                retr.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * 获取播放时长
     */
    public static String getPlayTime(String mUri) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // extractMetadata returns null when the key is missing, and that null overwrites this
        // default, so callers can get null as well as "0".
        String duration = "0";
        try {
            if (mUri != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                // This setDataSource overload is meant for network sources, and sends these
                // headers with the request.
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                media.setDataSource(mUri, headers);
            }

            duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Width and height are only logged; the method returns just the duration.
            LogUtil.d("playtime:" + duration + "w=" + media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "h=" + media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception ex) {
            LogUtil.d("TAG", "MediaMetadataRetriever exception " + ex);

        } finally {
            try {
                media.release();
            } catch (java.io.IOException ignored) {
            }
        }

        return duration;
    }

    public static MediaExtraInfo getVideoSize(Context context, String videoUrl) {
        MediaExtraInfo videoExtraInfo = new MediaExtraInfo();
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            if (isContent(videoUrl)) {
                retr.setDataSource(context, Uri.parse(videoUrl));
            } else {
                retr.setDataSource(videoUrl);// videoPath 本地视频的路径
            }
            String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int width, height;
            //获取视频旋转方向
            if (TextUtils.equals("90", rotation) || TextUtils.equals("270", rotation)) {
                width = ValueOf.toInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                height = ValueOf.toInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            } else {
                width = ValueOf.toInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = ValueOf.toInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            videoExtraInfo.setWidth(width);
            videoExtraInfo.setHeight(height);
            videoExtraInfo.setDuration(ValueOf.toLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (java.io.IOException ignored) {
            }
        }
        return videoExtraInfo;
    }

    public static boolean isContent(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        if (uri.startsWith("content://")) {
            return true;
        } else {
            return false;
        }
    }

}
