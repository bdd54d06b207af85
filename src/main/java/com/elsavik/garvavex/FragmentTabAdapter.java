package com.elsavik.garvavex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Joins the main screen's row of tab buttons to its tab fragments: the n-th button of the group
 * shows the n-th fragment in the content container and hides the one shown before. All fragments
 * are added at the start and kept (hidden) while another tab shows, so each keeps its data.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private final List<Fragment> fragments;
    private final RadioGroup tabGroup;
    private final FragmentActivity activity;
    private final int contentId;
    private int currentTab = -1;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int contentId, RadioGroup tabGroup) {
        this.activity = activity;
        this.fragments = fragments;
        this.contentId = contentId;
        this.tabGroup = tabGroup;
        tabGroup.setOnCheckedChangeListener(this);
        // Every tab fragment is added at once (the first shown, the others hidden): each one takes
        // the clicks of its own tab button, so they must all be there before the first click.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(contentId, fragments.get(i));
            if (i != 0) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
        currentTab = 0;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    /** Shows the fragment of tab index; the same tab again does nothing. */
    public void showTab(int index) {
        if (index == currentTab || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(contentId, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return currentTab >= 0 ? fragments.get(currentTab) : null;
    }

}
