/*
 * Shows a fund's returns for four periods (one month, three months, half a year, one year), each
 * with a second comparison figure, fetched from the server for the fund code passed in the
 * launching Intent. onCreate sets the layout and calls the base class's init(). initWidget must
 * have run before initData, which sets a listener on the back button, and initData must run before
 * doHttp, which sends the fund code it stores. The reply comes back through focusAndFansHandler
 * with what 1279, and ReturnPeriodsCallback writes the values into the eight text views. Leaving
 * the screen flags the fund details screen through its static instance.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import android.os.Message;
import com.garvavex.jyb.beans.JiJinTuListBean;

/**
 * 新的页面
 *
 */
public class JYBGroupByListActivity extends JYBBaseActivity implements View.OnClickListener {
    /**
     * Read from the "fundcode" extra in initData; it is null if the Intent lacks that extra, and
     * it is passed as is to the URL builder.
     */
    private String fundcode;

    /**
     * Increase values for list entries 3, 2, 1 and 0 of the reply, in that order; they are
     * coloured by sign.
     */
    TextView netwotrh_oneyear;
    TextView netwotrh_banyear;
    TextView netwotrh_threemonth;
    TextView netwotrh_onemonth;

    /**
     * The similar_r values from the same four list entries, shown uncoloured.
     */
    TextView netwotrh_roung_oneyear;
    TextView netwotrh_roung_banyear;
    TextView netwotrh_roung_threemonth;
    TextView netwotrh_roung_onemonth;
    private ImageView jyb_iv_back;

    /**
     * Replies from getDataByUrl arrive here; ReturnPeriodsCallback fills the return fields.
     */
    private Handler focusAndFansHandler = new Handler(new ReturnPeriodsCallback(this));

    private void jiJinGroupMethed(String fundCode) {
        // The request code 1279 must match the case in ReturnPeriodsCallback, or the reply is
        // ignored; the stored user id goes along with the request.
        getDataByUrl(JYBAllMethodUrl.getJiJInList(fundCode), focusAndFansHandler, 1279, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * 初始化数据
     */
    @Override
    public void doHttp() {
        super.doHttp();
        // The base work runs first, then the fund request is sent.
        jiJinGroupMethed(fundcode);
    }


    @Override
    public void finish() {
        // The static instance may be null when the details screen no longer exists, so the flag is
        // set only when it is present.
        if (JYBFundDetailsActivity.instance != null) {
            JYBFundDetailsActivity.instance.isreflsh = true;
        }
        super.finish();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        // getStringExtra returns null when the extra is missing.
        fundcode = getIntent().getStringExtra("fundcode");
        // jyb_iv_back is found in initWidget, so calling this before initWidget would throw a
        // NullPointerException.
        jyb_iv_back.setOnClickListener(this);
    }

    /**
     * 初始化布局
     */
    @Override
    public void initWidget() {
        super.initWidget();

        netwotrh_onemonth = (TextView) findViewById(R.id.netwotrh_onemonth);
        netwotrh_roung_onemonth = (TextView) findViewById(R.id.netwotrh_roung_onemonth);

        netwotrh_threemonth = (TextView) findViewById(R.id.netwotrh_threemonth);
        netwotrh_roung_threemonth = (TextView) findViewById(R.id.netwotrh_roung_threemonth);

        netwotrh_banyear = (TextView) findViewById(R.id.netwotrh_banyear);
        netwotrh_roung_banyear = (TextView) findViewById(R.id.netwotrh_roung_banyear);

        netwotrh_oneyear = (TextView) findViewById(R.id.netwotrh_oneyear);
        netwotrh_roung_oneyear = (TextView) findViewById(R.id.netwotrh_roung_oneyear);

        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                // Runs after finish() so the slide-out animation replaces the default transition
                // for this exit.
                overridePendingTransition(R.anim.jyb_in_from_left, R.anim.jyb_out_to_right);

                break;
            case R.id.jyb_lay_attentions:
                startActivity(new Intent(this, JYBMyFriendActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.jyb_fund_main);
        // The base class's init() drives the initWidget, initData and doHttp hooks overridden
        // here.
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A static nested class, so it holds the activity only through the reference passed to its
     * constructor.
     */
    static class ReturnPeriodsCallback implements Handler.Callback {
        final JYBGroupByListActivity activity;

        ReturnPeriodsCallback(JYBGroupByListActivity activity) {
            this.activity = activity;
        }

        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1279:
                    // Replies without a payload leave the views unchanged.
                    if (!(msg == null || msg.obj == null)) {
                        JiJinTuListBean jiJinListBean = (JiJinTuListBean) msg.obj;
                        if (jiJinListBean != null) {
                            // A non-zero code shows the server's message as a toast; the "" +
                            // prefix turns a null message into the text "null".
                            if (jiJinListBean.code != 0) {
                                JYBConversionUtils.showToast("" + jiJinListBean.msg);
                                break;
                            } else if (jiJinListBean.data.list != null && jiJinListBean.data.list.size() > 3) {
                                this.activity.netwotrh_onemonth.setText("" + jiJinListBean.data.list.get(0).increase);
                                this.activity.netwotrh_roung_onemonth.setText("" + jiJinListBean.data.list.get(0).similar_r);
                                this.activity.netwotrh_threemonth.setText("" + jiJinListBean.data.list.get(1).increase);
                                this.activity.netwotrh_roung_threemonth.setText("" + jiJinListBean.data.list.get(1).similar_r);
                                this.activity.netwotrh_banyear.setText("" + jiJinListBean.data.list.get(2).increase);
                                this.activity.netwotrh_roung_banyear.setText("" + jiJinListBean.data.list.get(2).similar_r);
                                this.activity.netwotrh_oneyear.setText("" + jiJinListBean.data.list.get(3).increase);
                                this.activity.netwotrh_roung_oneyear.setText("" + jiJinListBean.data.list.get(3).similar_r);
                                // A minus sign anywhere in increase turns the text green and
                                // anything else turns it red. For example, "-1.25" is shown green,
                                // while "3.40" and "0.00" are shown red.
                                if (jiJinListBean.data.list.get(0).increase.contains("-")) {
                                    this.activity.netwotrh_onemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                                } else {
                                    this.activity.netwotrh_onemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                                }
                                if (jiJinListBean.data.list.get(1).increase.contains("-")) {
                                    this.activity.netwotrh_threemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                                } else {
                                    this.activity.netwotrh_threemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                                }
                                if (jiJinListBean.data.list.get(2).increase.contains("-")) {
                                    this.activity.netwotrh_banyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                                } else {
                                    this.activity.netwotrh_banyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                                }
                                if (jiJinListBean.data.list.get(3).increase.contains("-")) {
                                    this.activity.netwotrh_oneyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                                    break;
                                } else {
                                    this.activity.netwotrh_oneyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
            // Returning false lets the Handler go on to call its own handleMessage after this
            // callback.
            return false;
        }
    }
}
