// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked file: its path, name and size, as the pickers hand it back.
 */
abstract class BaseFile implements Parcelable {

    private final String path;
    private final String name;
    private final long size;

    BaseFile(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    BaseFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /**
     * Size in bytes.
     */
    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
