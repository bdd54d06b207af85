package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.garvavex.jyb.beans.JYBCircleCatBean;
import com.garvavex.jyb.beans.Retbasicdochannel;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.VersionCheckListener;
import com.garvavex.jyb.event.GroupChatEvent;
import com.garvavex.jyb.fragment.JYBDiscoverFragment;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.fragment.JYBSelfFragment;
import com.garvavex.jyb.fragment.JYBTopicFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBInputRelativeLayout;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a row of tab buttons at the bottom (discover, friends, property, topics, self)
 * and above it the tab fragment of the checked button; the topics tab's fragment sends what is
 * typed in the comment bar. Other screens reach it through instance /
 * getInstance() to switch its tab (fragmentTabAdapter.onCheckedChanged(tabGroup, id) and
 * checking the button), to open its comment bar (showInputEdit) or to dim its tab row
 * (tab_trans_cover).
 */
public class JYBMainScreenActivity extends JYBBaseFramentActivity implements View.OnClickListener {

    public static JYBMainScreenActivity instance;
    /** Set by the find-friends screen of the sign-up flow when the user leaves it ("退出"). */
    public static boolean isSkip = false;
    /** The user's chosen topic channels, read by JYBChildTopicActivity. */
    public static List<JYBCircleCatBean.Data> myChannelList;
    /** Request code of the chat's permissions (0 is the base screen's storage request). */
    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 1;

    public RadioGroup tabGroup;
    /** Cover over the tab row, shown while a fragment dims the screen behind a menu. */
    public View tab_trans_cover;
    public FragmentTabAdapter fragmentTabAdapter;
    /** Screens of the beginner guide that are closed together when it ends. */
    public List<Activity> activityList = new ArrayList<Activity>();
    public List<Fragment> fragments = new ArrayList<Fragment>();

    public static JYBMainScreenActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.jyb_main_screen_activity);
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        tab_trans_cover = findViewById(R.id.tab_trans_cover);
        tab_trans_cover.setVisibility(View.GONE);
        rl_input = (RelativeLayout) findViewById(R.id.rl_input);
        jyb_input_rl = (JYBInputRelativeLayout) findViewById(R.id.jyb_input_rl);
        et_comment = (JYBEditText) findViewById(R.id.et_comment);
        send_comment = (JYBTextView) findViewById(R.id.send_comment);
        jyb_input_rl.setOnSizeChangedListener(getOnSizeChangedListener());
        jyb_input_rl.setOnClickListener(this);
        send_comment.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        fragments.add(new JYBDiscoverFragment());
        fragments.add(new JYBFriendFragment());
        fragments.add(new JYBPropertyFragment());
        fragments.add(new JYBTopicFragment());
        fragments.add(new JYBSelfFragment());
        fragmentTabAdapter = new FragmentTabAdapter(this, fragments, R.id.main_content, tabGroup);
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // the version check, once at start-up: it stores the server's settings and offers the update
        addToRequestQueue(new JYBGsonRequest<Retbasicdochannel>(Request.Method.GET, JYBAllMethodUrl.getGetSettingPageMethod(),
                Retbasicdochannel.class, null, new VersionCheckListener(this),
                JYBErrorListener.getRespnseErrorListener(baseHandler, baseHandler)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        // Back from the sign-up flow: start again on the first tab.
        if (isSkip) {
            isSkip = false;
            ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_input_rl:
                hideInputEdit();
                break;
            case R.id.send_comment:
                hideInputEdit();
                if (JYBTopicFragment.instance != null) {
                    JYBTopicFragment.instance.sendContent = et_comment.getText().toString();
                    JYBTopicFragment.instance.comment(JYBTopicFragment.instance.sendContent);
                }
                et_comment.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * The friends tab posts type 1 to open its group chat on API 23 and above: the permissions the
     * chat needs are asked for here, and type 2 then opens it.
     */
    @TargetApi(23)
    public void onEventMainThread(GroupChatEvent groupChatEvent) {
        if (groupChatEvent.getType() != 1) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new GroupChatEvent(2));
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_AUDIO);
        }
    }

    /** As the other chats do, the group chat opens once the request is answered, either way. */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_AUDIO) {
            EventBus.getDefault().post(new GroupChatEvent(2));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
