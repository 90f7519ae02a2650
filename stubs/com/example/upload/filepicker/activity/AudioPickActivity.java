// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload.filepicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.upload.BasePickActivity;
import com.example.upload.filepicker.filter.entity.AudioFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio files of the media store, newest first, and returns the ticked ones as an
 * ArrayList of AudioFile under "ResultPickAudio". With "IsNeedRecorder" the bar also offers the
 * system sound recorder (when one is installed); a new recording shows up in the list.
 */
public class AudioPickActivity extends BasePickActivity<AudioFile> {

    private static final int REQUEST_RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent record = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (getIntent().getBooleanExtra("IsNeedRecorder", false)
                && record.resolveActivity(getPackageManager()) != null) {
            addBarButton("录音", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(record, REQUEST_RECORD);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    protected String pickTitle() {
        return "选择音频";
    }

    @Override
    protected void loadItems(List<AudioFile> items) {
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                items.add(new AudioFile(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void bindRow(AudioFile item, ImageView thumb, TextView name, TextView detail) {
        thumb.setVisibility(View.GONE);
        name.setText(item.getName());
        detail.setText(Formatter.formatFileSize(this, item.getSize()));
    }

    @Override
    protected void putResult(Intent data, ArrayList<AudioFile> chosen) {
        data.putParcelableArrayListExtra("ResultPickAudio", chosen);
    }
}
