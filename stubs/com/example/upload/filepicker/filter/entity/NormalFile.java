// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload.filepicker.filter.entity;

import android.os.Parcel;

/**
 * A document picked from the device's storage.
 */
public class NormalFile extends BaseFile {

    public NormalFile(String path, String name, long size) {
        super(path, name, size);
    }

    protected NormalFile(Parcel in) {
        super(in);
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
