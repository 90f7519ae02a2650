/*
 * Holds a name, a URL string and an int id behind plain accessors and implements Serializable;
 * nothing checks the URL or keeps the three fields consistent.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

public class MusicEntity implements Serializable {
    private String eMusicName;
    private String eMusicUrl;
    private int eMusicid;

    /**
     * Bean introspection turns setEMusicName into the property EMusicName, not eMusicName.
     */
    public void setEMusicName(final String eMusicName) {
        this.eMusicName = eMusicName;
    }

    public void setEMusicUrl(final String eMusicUrl) {
        this.eMusicUrl = eMusicUrl;
    }

    public void setEMusicid(final int eMusicid) {
        this.eMusicid = eMusicid;
    }

    public String getEMusicName() {
        return eMusicName;
    }

    public int getEMusicid() {
        return eMusicid;
    }

    public String getEMusicUrl() {
        return eMusicUrl;
    }
}
