// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.upload.bean.MediaFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the device's images and/or videos from the media store, newest first, and returns the
 * ticked ones as MediaFile (path, name, media-store id, folder name, and for videos the
 * duration) under "selectItems".
 */
public class ImagePickerActivity extends BasePickActivity<MediaFile> {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SHOW_IMAGE = "showImage";
    static final String EXTRA_SHOW_VIDEO = "showVideo";

    @Override
    protected String pickTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected void loadItems(List<MediaFile> items) {
        List<Entry> entries = new ArrayList<>();
        if (getIntent().getBooleanExtra(EXTRA_SHOW_IMAGE, true)) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, entries);
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, true)) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, entries);
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Long.compare(b.dateAdded, a.dateAdded);
            }
        });
        for (Entry entry : entries) {
            items.add(entry.file);
        }
    }

    @Override
    protected void bindRow(MediaFile item, ImageView thumb, TextView name, TextView detail) {
        thumb.setVisibility(View.VISIBLE);
        ImagePicker.getInstance().mImageLoader.loadImage(thumb, item.getPath());
        name.setText(item.getName());
        detail.setText(item.getMp4Time() == null ? item.getFolderName()
                : item.getFolderName() + "  " + item.getMp4Time());
    }

    @Override
    protected void putResult(Intent data, ArrayList<MediaFile> chosen) {
        data.putExtra("selectItems", chosen);
    }

    private void query(Uri uri, boolean video, List<Entry> out) {
        String[] projection = video
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                MediaFile file = new MediaFile();
                file.setId(String.valueOf(cursor.getLong(0)));
                file.setPath(cursor.getString(1));
                file.setName(cursor.getString(2));
                file.setFolderName(cursor.getString(3));
                if (video) {
                    file.setMp4Time(formatDuration(cursor.getLong(5) / 1000));
                }
                out.add(new Entry(cursor.getLong(4), file));
            }
        } finally {
            cursor.close();
        }
    }

    private static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    private static class Entry {
        final long dateAdded;
        final MediaFile file;

        Entry(long dateAdded, MediaFile file) {
            this.dateAdded = dateAdded;
            this.file = file;
        }
    }
}
