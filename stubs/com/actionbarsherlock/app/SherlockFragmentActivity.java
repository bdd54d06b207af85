/*
 * Stand-in for ActionBarSherlock's SherlockFragmentActivity (com.actionbarsherlock.app), which no
 * registry serves as a jar. Written from the app's calls: a support-library FragmentActivity whose
 * action bar is the platform's.
 */
package com.actionbarsherlock.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class SherlockFragmentActivity extends FragmentActivity {

}
