// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload.filepicker.filter.entity;

import android.os.Parcel;

/**
 * An audio file picked from the device's media store.
 */
public class AudioFile extends BaseFile {

    public AudioFile(String path, String name, long size) {
        super(path, name, size);
    }

    protected AudioFile(Parcel in) {
        super(in);
    }

    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in);
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };
}
