package com.syrovio.garden.teacher.tikshow.utils.autolinktextview;

/**
 * An OnClickListener that can be set with setOnAutoLinkClickListener(). Called when a link is clicked.
 */
public interface AutoLinkOnClickListener {

    /**
     * Called when a link is clicked
     * @param autoLinkMode link type of clicked link.
     * @param matchedText text that matches the link which is clicked.
     */
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
