// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that takes the height of all its rows, for grids placed inside a scrolling page.
 * RecyclerView's auto-measure (on by default in GridLayoutManager) already measures every row
 * when the RecyclerView wraps its content, so nothing needs overriding.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
