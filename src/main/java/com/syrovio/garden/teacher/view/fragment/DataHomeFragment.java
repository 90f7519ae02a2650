/*
 * Supplies a two-tab page to BaseTabFragment: getTitles gives the tab labels and getFragment
 * builds the fragment for each tab position.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.fragment.base.BaseTabFragment;

import java.util.List;

public class DataHomeFragment extends BaseTabFragment {

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected List<String> getTitles() {
        // titles is inherited and reused, so clearing it first keeps repeated calls from adding
        // the labels twice.
        titles.clear();
        titles.add("教材");
        titles.add("曲库");
        return titles;
    }

    @Override
    protected Fragment getFragment(int position) {
        BaseFragment fragment;
        Bundle arguments = new Bundle();
        switch (position) {
            case 0:
                fragment = new TeachingMaterialFragment();
                break;
            case 1:
                fragment = new SongLibraryFragment();
                break;
            // Any position other than 0 or 1 falls back to the first tab's fragment.
            default:
                fragment = new TeachingMaterialFragment();
                break;
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
