/*
 * A message's title, author nickname, avatar and level icon arrive as intent extras and are shown
 * straight away. The list of users who gave a reward is then fetched from the server. doHttp
 * requests it with msg_id, which initData reads, so the extras must be read before the request
 * goes out. The reply reaches mHandler as what 1117. On success the bean is kept and initItemZans
 * lays out the users' avatars in rows that fit the screen width. Tapping an avatar opens that
 * user's page when checkLogined passes.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.HotDetailBean;
import com.garvavex.jyb.beans.JYBDaShangDetailsBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

import java.util.List;

/**
 * 我要打赏的 详情页面
 */
public class JYBDaShangDetailsActivity extends JYBBaseActivity implements OnClickListener {

    private ImageView jyb_iv_back;

    private JYBTextView jyb_msg_title;
    private JYBTextView jyb_nick_name;
    private JYBCircleImageView jyb_touxiang;
    private ImageView jyb_v;
    private LinearLayout jyb_circle_views;


    private String msg_title;
    private String nick_name;
    private String photo;
    private String level_icon;
    /**
     * Holds the most recent successful reply, which is replaced on each code-0 response.
     */
    JYBDaShangDetailsBean daShangDetailsBean;

    /**
     * Read from the "msg_id" extra in initData and sent in the request URL.
     */
    private String msg_id;


    @Override
    public void doHttp() {
        super.doHttp();
        getMsgPrize();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.hold);

                break;

            default:
                break;
        }

    }

    /**
     * 获取打赏详情
     */
    private void getMsgPrize() {
        // The request is tagged "getMsgPrize", and its reply is routed to mHandler with what 1117.
        getDataByUrl(JYBAllMethodUrl.getMsgPrize(msg_id), mHandler, 1117, false, "getMsgPrize");


    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            JYBDaShangDetailsBean jb;
            switch (msg.what) {
                case 1117:
                    // Dismisses the loading dialog shown in onCreate, whether the request
                    // succeeded or not.
                    cancelLoading();
                    if (msg.obj != null) {
                        jb = (JYBDaShangDetailsBean) msg.obj;
                        if (jb != null) {
                            if (jb.code == 0) {
                                daShangDetailsBean = jb;
                                // The data list holds the users to show as avatars.
                                initItemZans(daShangDetailsBean.data);
                            } else {
                                JYBConversionUtils.showToast("" + jb.msg);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * 初始化 打赏的名单
     *
     * @param zandataList
     */
    final void initItemZans(final List<HotDetailBean.Data.Zandata> zandataList) {
        // Clearing the container and hiding it first means a repeated call never duplicates rows.
        // An empty or null list leaves the area hidden.
        jyb_circle_views.removeAllViews();
        jyb_circle_views.setVisibility(View.GONE);
        if (zandataList != null && zandataList.size() > 0) {
            jyb_circle_views.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = null;
            // Avatars per row: the screen width minus 70dp, divided by 30dp per avatar, using
            // integer division. For example, on a 1080-pixel screen where dp2px gives 210 and 90,
            // (1080 - 210) / 90 = 9.
            int ct = ((JYBConversionUtils.screenWidth()[0] - JYBConversionUtils.dp2px(this, 70)) / JYBConversionUtils.dp2px(this, 30));
            for (int i = 0; i < zandataList.size(); i++) {
                // A new row starts at every multiple of ct, and the row just filled is added
                // first. With ct = 9 and 20 users, rows start at i = 0, 9 and 18, giving rows of
                // 9, 9 and 2.
                if (i % ct == 0) {
                    if (i != 0) {
                        jyb_circle_views.addView(linearLayout);
                    }
                    linearLayout = new LinearLayout(this);
                    linearLayout.removeAllViews();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every row after the first gets a 10dp top margin.
                    if (i >= ct) {
                        lp.topMargin = JYBConversionUtils.dp2px(this, 10);
                    }
                    linearLayout.setLayoutParams(lp);

                }
                View view = layoutInflater.inflate(R.layout.jyb_include_hotquan_big_zan_circle_views, null);
                JYBCircleImageView iv = (JYBCircleImageView) view.findViewById(R.id.jyb_rc_user_img);
                // This is a final local so that each click listener opens the page of its own
                // user.
                final HotDetailBean.Data.Zandata zandata = zandataList.get(i);
                setBitmapPicassoSample(this, zandata.photo, iv, R.drawable.jyb_nomoren_userimg);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user page opens only when checkLogined returns true, and the user id
                        // is passed as the "user_id" extra.
                        if (JYBConversionUtils.checkLogined(JYBDaShangDetailsActivity.this)) {
                            Intent intent = new Intent(JYBDaShangDetailsActivity.this, JYBCenterActivity.class);
                            intent.putExtra("user_id", zandata.user_id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.share_page_in, 0);

                        }


                    }
                });
                linearLayout.addView(view);

            }
            // 最后一行还未加入容器
            if (linearLayout != null) {
                // The loop adds a row only when the next row starts, so the final row, full or
                // partial, is added here.
                jyb_circle_views.addView(linearLayout);

            }

        }
    }


    @Override
    public void initData() {
        super.initData();
        jyb_iv_back.setOnClickListener(this);

        // A missing extra gives null, and the + "" below then shows the text "null".
        nick_name = getIntent().getStringExtra("nick_name");
        msg_title = getIntent().getStringExtra("msg_title");
        photo = getIntent().getStringExtra("photo");
        level_icon = getIntent().getStringExtra("level_icon");
        msg_id = getIntent().getStringExtra("msg_id");

        jyb_msg_title.setText(msg_title + "");
        jyb_nick_name.setText(nick_name + "");
        // While loading, or if loading fails, the default user and image drawables stand in for
        // the avatar and level icon.
        setBitmapPicassoSample(this, photo, jyb_touxiang, R.drawable.jyb_nomoren_userimg);
        setBitmapPicassoSample(this, level_icon, jyb_v, R.drawable.jyb_nomoren_image);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_msg_title = (JYBTextView) findViewById(R.id.jyb_msg_title);
        jyb_nick_name = (JYBTextView) findViewById(R.id.jyb_nick_name);
        jyb_touxiang = (JYBCircleImageView) findViewById(R.id.jyb_touxiang);
        jyb_v = (ImageView) findViewById(R.id.jyb_v);
        jyb_circle_views = (LinearLayout) findViewById(R.id.jyb_circle_views);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_daashang_details);
        // The loading dialog is shown before init and the request. The reply to message 1117 in
        // mHandler dismisses it.
        showLoading();
        init();

    }


}
