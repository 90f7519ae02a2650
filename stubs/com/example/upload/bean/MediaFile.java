// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload.bean;

import java.io.Serializable;

/**
 * An image or video picked from the device (or a file the app shows in the same grid).
 */
public class MediaFile implements Serializable {

    private String path;
    private String name;
    private String id;
    private String folderName;
    /** Duration of a video as text, mm:ss or HH:mm:ss. */
    private String mp4Time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getMp4Time() {
        return mp4Time;
    }

    public void setMp4Time(String mp4Time) {
        this.mp4Time = mp4Time;
    }
}
