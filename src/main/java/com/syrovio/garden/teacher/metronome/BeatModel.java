package com.syrovio.garden.teacher.metronome;

/**
 * 拍号：mX 为每小节的拍数，mY 为以几分音符为一拍，名称如 "3/4"
 */
public class BeatModel {

    private int mX;
    private int mY;

    public BeatModel(int mX, int mY) {
        this.mX = mX;
        this.mY = mY;
    }

    public String getName() {
        return mX + "/" + mY;
    }

    public int getmX() {
        return mX;
    }

    public int getmY() {
        return mY;
    }
}
