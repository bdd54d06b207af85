/*
 * Shows the user's bound bank cards in two groups, fixed-term wealth cards and fund cards, above a
 * masked real name and ID number. On every resume, doHttp sends requests through the base class,
 * and each response comes back to cardHandler under its request code (1125, 1060, 1168 or 1169).
 * The handler stores the card beans in fundItems and wbCardItems and rebuilds the card lists. The
 * add-card row starts hidden and is shown only when a response shows a missing account. Tapping it
 * opens a two-option popup whose ItemsOnClick reads the same stored beans to choose between an
 * account-opening page and a toast. initWidget must bind the views before initData or any handler
 * case touches them.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.garvavex.jyb.beans.LiantaiCardItem;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.WeiboCardItem;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.PhotoMenuPopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡管理界面
 *
 */
public class JYBMyCardsActivity extends JYBBaseActivity implements OnClickListener {
    /**
     * Created anew by popuWindow on each tap of the add-card row; ItemsOnClick dismisses it before
     * acting on the choice.
     */
    PhotoMenuPopupWindow menuWindow;
    /**
     * Latest fund-card response, assigned in the 1125 case whatever its code. It stays null until
     * that response arrives, and while it is null the fund option in the popup does nothing.
     */
    LiantaiCardItem fundItems;
    /**
     * Latest fixed-term card response, assigned in the 1060 case. It stays null until then, and
     * while it is null the fixed-term option in the popup does nothing.
     */
    WeiboCardItem wbCardItems;
    private ImageView jyb_connection_service;
    private LinearLayout shezhi_weituo;
    private LinearLayout change_weituo;

    /**
     * 添加银行卡列表
     */
    LinearLayout jyb_ll_add_card;

    private ImageView jyb_iv_back;
    /**
     * Header row of the fixed-term group; it is also clickable and opens the account web page in
     * onClick.
     */
    private RelativeLayout jyb_ll_dingqi;

    /**
     * Holds one inflated row per fixed-term card and is cleared before each rebuild.
     */
    private LinearLayout jyb_ll_dingqi_cardlist;
    private LinearLayout jyb_ll_jijin;
    private JYBTextView jyb_ll_add_card_title;
    JYBTextView jyb_name;
    JYBTextView jyb_idnum;
    /**
     * 填充银行卡列表
     *
     * @param type 1：定期理财 2：基金
     */
    final void addNewExpandableCardView(int type) {
        // Type 1 is called from the 1060 handler case and type 2 from the 1125 case; any other
        // value changes nothing.
        switch (type) {
            case 1:// 定期理财
                if (wbCardItems != null || wbCardItems.data != null) {
                    /**定期卡列表*/
                    ArrayList<WeiboCardItem.Item> wbItems = wbCardItems.data;
                    jyb_ll_dingqi.setVisibility(View.VISIBLE);
                    // doHttp runs on every onResume, so without clearing first the same cards
                    // would be appended again each time the user returns here.
                    jyb_ll_dingqi_cardlist.removeAllViews();
                    jyb_ll_dingqi_cardlist.setVisibility(View.VISIBLE);
                    for (WeiboCardItem.Item ite : wbItems) {
                        View v = layoutInflater.inflate(
                                R.layout.jyb_item_my_cards, null);
                        JYBTextView bankName = (JYBTextView) v
                                .findViewById(R.id.jyb_bank_name);
                        JYBTextView cardNo = (JYBTextView) v.findViewById(R.id.jyb_bank_card_num);
                        bankName.setText(ite.bankname + "");
                        // bank_no arrives encrypted. It is decrypted with the public key, trimmed,
                        // and then masked by getChangedString before display.
                        String midNo = ite.bank_no;
                        // 解密卡号
                        String cardNumber = JYBRsaUtils.decryptByPublic(midNo).trim();
                        cardNo.setText(JYBConversionUtils.getChangedString(cardNumber));
                        // Every fixed-term row opens the same change-card screen, and no card data
                        // is put in the intent.
                        v.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(JYBMyCardsActivity.this,
                                        JYBChangeCardActivity.class);

                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });
                        jyb_ll_dingqi_cardlist.addView(v);
                    }
                }
                break;
            case 2:// 基金
                if (fundItems != null || fundItems.data != null) {
                    jyb_ll_jijin.setVisibility(View.VISIBLE);
                    // Cleared for the same reason as the fixed-term list: each resume fetches
                    // again and would otherwise duplicate rows.
                    jyb_ll_jijin.removeAllViews();
                    for (int i = 0; i < fundItems.data.size(); i++) {
                        View v = layoutInflater.inflate(
                                R.layout.jyb_item_fund_cards, null);
                        JYBTextView tv = (JYBTextView) v
                                .findViewById(R.id.jyb_source);
                        JYBTextView bankName = (JYBTextView) v
                                .findViewById(R.id.jyb_bank_name);
                        JYBTextView cardNo = (JYBTextView) v.findViewById(R.id.jyb_bank_card_num);

                        bankName.setText(fundItems.data.get(i).bankCardName
                                + "");
                        // Fund card numbers are masked directly, with no decryption step, unlike
                        // the fixed-term numbers above.
                        cardNo.setText(JYBConversionUtils.getChangedString(fundItems.data.get(i).bankCardNo));
                        // Only channel "2" gets the first label; any other value, null included,
                        // falls to the other label.
                        if ("2".equals(fundItems.data.get(i).channel)) {
                            tv.setText("天天基金银行卡");
                        } else {
                            tv.setText("联泰基金银行卡");
                        }
                        jyb_ll_jijin.addView(v);
                    }
                }
                break;
        }
    }

    private void getFundBankCards() {
        // The code 1125 routes the reply to the matching cardHandler case, and the stored user_id
        // is sent as the parameter.
        this.getDataByUrl(JYBAllMethodUrl.getFundBankCard(), cardHandler,
                1125, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));

    }

    private void getMsg() {
        // Without a session id no request is sent, so the name and ID keep the cached values that
        // initData already showed.
        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
            String path = JYBAllMethodUrl.getGetInfo();

            JYBGsonRequest<MsgBean> gsonArgusToSpAura = new JYBGsonRequest<>(
                    Method.GET, path, MsgBean.class, null,
                    new Response.Listener<MsgBean>() {
                        @Override
                        public void onResponse(MsgBean response) {
                            if (response != null && response.data != null) {
                                // Only fields present in the response are put in the map, so a
                                // missing idNumber or realName is simply left out of what gets
                                // saved.
                                Map<String, String> valueMap = new HashMap<>();
                                if (response.data != null && response.data.tokens != null && response.data.tokens.seltadex != null && response.data.tokens.seltadex.idNumber != null) {
                                    valueMap.put("idNumber", response.data.tokens.seltadex.idNumber + "");
                                }
                                if (response.data != null && response.data.tokens != null && response.data.tokens.seltadex != null && response.data.tokens.seltadex.realName != null) {
                                    valueMap.put("realName", response.data.tokens.seltadex.realName + "");
                                }
                                JYBConversionUtils.saveToSharedPrefer(valueMap);

                                // Reads the value back from storage after saving, so the display
                                // goes through the same decision as initData.
                                String id = JYBConversionUtils.getDataFromSharedPrefer("idNumber");
                                if (id.length() > 0) {

                                    // A length other than 15 or 18 is taken as ciphertext and
                                    // decrypted. At 15 or 18 characters, a value whose characters
                                    // are digits except possibly the last is shown as is;
                                    // otherwise it is decrypted too.
                                    if (id.length() != 18 && id.length() != 15) {
                                        jyb_idnum.setText(JYBConversionUtils.getChangedString(JYBRsaUtils.decryptByPublic(id)));
                                    } else {
                                        if (isNum(id)) {
                                            jyb_idnum.setText(JYBConversionUtils.getChangedString(id));
                                        } else {
                                            jyb_idnum.setText(JYBConversionUtils.getChangedString(JYBRsaUtils.decryptByPublic(id)));
                                        }
                                    }

                                }

                                jyb_name.setText(JYBConversionUtils.getNameChangedString(JYBConversionUtils.getDataFromSharedPrefer("realName")));

                            }
                        }

                    }, JYBErrorListener.getRespnseErrorListener(baseHandler, cardHandler));
            // The request only runs once queued; the reply arrives in the listener above.
            this.gsonDataQueue.add(gsonArgusToSpAura);

        }
    }

    private void getUserWBCards() {
        this.getDataByUrl(JYBAllMethodUrl.getWeiBoBindBankCard(), cardHandler,
                1060, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    public void changerWeituo() {
        this.getDataByUrl(JYBAllMethodUrl.changerWeituo(), cardHandler,
                1169, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // A stored fund_show of "0" skips the fund request, leaving the fund list and fund-driven
        // add-card state untouched; null or any other value fetches.
        if (JYBConversionUtils.getDataFromSharedPrefer("fund_show") != null && JYBConversionUtils.getDataFromSharedPrefer("fund_show").equals("0")) {


        } else {
            getFundBankCards();
        }
        // The fixed-term cards and the profile are fetched on every call, unlike the fund cards.
        getUserWBCards();
        getMsg();
    }

    @Override
    public void initData() {
        super.initData();

        jyb_connection_service.setOnClickListener(this);
        change_weituo.setOnClickListener(this);
        shezhi_weituo.setOnClickListener(this);
        jyb_iv_back.setOnClickListener(this);
        jyb_ll_add_card.setOnClickListener(this);
        // Shows the cached ID right away, before the network reply in getMsg can refresh it; the
        // branching matches getMsg.
        String id = JYBConversionUtils.getDataFromSharedPrefer("idNumber");
        if (id.length() > 0) {

            if (id.length() != 18 && id.length() != 15) {
                jyb_idnum.setText(JYBConversionUtils.getChangedString(JYBRsaUtils.decryptByPublic(id)));
            } else {
                if (isNum(id)) {
                    jyb_idnum.setText(JYBConversionUtils.getChangedString(id));
                } else {
                    jyb_idnum.setText(JYBConversionUtils.getChangedString(JYBRsaUtils.decryptByPublic(id)));
                }
            }

        }

        // Uses the name-masking helper rather than the card-number one.
        jyb_name.setText(JYBConversionUtils.getNameChangedString(JYBConversionUtils.getDataFromSharedPrefer("realName")));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_connection_service = (ImageView) this.findViewById(R.id.jyb_connection_service);
        shezhi_weituo = (LinearLayout) this.findViewById(R.id.jyb_set_weituo);
        change_weituo = (LinearLayout) this.findViewById(R.id.jyb_change_weituo);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_name = (JYBTextView) findViewById(R.id.jyb_name);
        jyb_idnum = (JYBTextView) findViewById(R.id.jyb_idnum);
        jyb_ll_jijin = (LinearLayout) this.findViewById(R.id.jyb_ll_jijin);
        jyb_ll_dingqi = (RelativeLayout) this.
                findViewById(R.id.jyb_ll_dingqi);
        jyb_ll_dingqi.setOnClickListener(this);
        jyb_ll_dingqi_cardlist = (LinearLayout) this.findViewById(R.id.jyb_ll_dingqi_cardlist);
        jyb_ll_add_card = (LinearLayout) findViewById(R.id.jyb_ll_add_card);
        // Hidden until a card response shows that an account is missing; the 1125 and 1060 cases
        // only ever make it visible.
        jyb_ll_add_card.setVisibility(View.GONE);
        jyb_ll_add_card_title = (JYBTextView) findViewById(R.id.jyb_ll_add_card_title);
        jyb_ll_add_card_title.setLineSpacing(0, 1);
    }

    // 最后一位不做检查（可能为校验位 X）
    public boolean isNum(String s) {
        boolean isNum = false;
        for (int i = 0; i < s.length() - 1; i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9')
                return isNum;
        }
        isNum = true;
        return isNum;
    }


    /**
     * Created during field initialisation, so it is bound to the looper of the thread building the
     * activity. Returning false lets the Handler's own handleMessage run after the callback.
     */
    public Handler cardHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1125:
                    cancelLoading();
                    if (msg.obj != null) {
                        // Stored even when code is non-zero, so the popup's fund option can still
                        // act on it.
                        fundItems = (LiantaiCardItem) msg.obj;
                        // The list is rebuilt only for a successful, non-empty reply.
                        if (fundItems.code == 0 && fundItems.data != null && fundItems.data.size() > 0) {
                            addNewExpandableCardView(2);
                        }
                        // Walks the cards and stops at the first with channel "2"; reaching the
                        // last index without stopping shows the add row. For example, channels
                        // ["1","3"] show it, while ["1","2"] break at index 1 and leave it as it
                        // was. Null or empty data also shows it.
                        if (fundItems != null && fundItems.data != null && fundItems.data.size() > 0) {
                            for (int i = 0; i < fundItems.data.size(); i++) {
                                if (!"2".equals(fundItems.data.get(i).channel)) {
                                    if (i == fundItems.data.size() - 1) {
                                        jyb_ll_add_card.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            jyb_ll_add_card.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1060:
                    cancelLoading();
                    if (msg.obj != null) {
                        wbCardItems = (WeiboCardItem) msg.obj;
                        // Rebuilds the fixed-term list only for a non-empty list with code 0.
                        if (wbCardItems != null && wbCardItems.data != null && wbCardItems.data.size() > 0) {
                            if (wbCardItems.code == 0) {
                                addNewExpandableCardView(1);
                            }
                        }
                        // Only an empty list shows the add row here; null data leaves it
                        // unchanged.
                        if (wbCardItems != null && wbCardItems.data != null && wbCardItems.data.size() == 0) {
                            jyb_ll_add_card.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1168:
                    cancelLoading();
                    if (msg.obj != null) {
                        // On success the data field is used as the URL of the web page that sets
                        // up the withholding; otherwise the server message is toasted.
                        P2pTradNumberBean data = (P2pTradNumberBean) msg.obj;
                        if (data != null) {
                            if (data.code == 0) {
                                Intent intent = new Intent(JYBMyCardsActivity.this, JYBHtmlActivity.class);
                                intent.putExtra("url", data.data);
                                intent.putExtra("title", "设置委托代扣");
                                intent.putExtra("isTiaoZhuan", true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            } else {
                                JYBConversionUtils.showToast(data.msg + "");
                            }
                        }
                    }
                    break;
                case 1169:
                    cancelLoading();
                    if (msg.obj != null) {
                        // Same handling as 1168, but the web page is given the title for changing
                        // the withholding.
                        P2pTradNumberBean data = (P2pTradNumberBean) msg.obj;
                        if (data != null) {
                            if (data.code == 0) {
                                Intent intent = new Intent(JYBMyCardsActivity.this, JYBHtmlActivity.class);
                                intent.putExtra("url", data.data);
                                intent.putExtra("title", "修改委托代扣");
                                intent.putExtra("isTiaoZhuan", true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            } else {
                                JYBConversionUtils.showToast(data.msg + "");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_connection_service:
                // Below API 23 there are no runtime permissions, so the chat opens at once; on
                // newer versions requestAudioPermission decides.
                if (Build.VERSION.SDK_INT < 23) {
                    if (RongIM.getInstance() != null) {
                        // 启动在线客服会话
                        CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                        RongIM.getInstance().startCustomerServiceChat(JYBMyCardsActivity.this, "YOUR_KEFU_ID", "在线客服", csCustomServiceInfo);
                    }
                } else {
                    requestAudioPermission();
                }
                break;
            case R.id.jyb_ll_dingqi://理财帐号
                Intent intent = new Intent(JYBMyCardsActivity.this, JYBHtmlActivity.class);
                // The stored user_id and sess_id are appended as query parameters to the account
                // page URL.
                intent.putExtra("url", "https://wealth.example/pay/bankzhanshi?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id") + "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id") + "&from=&back_url=");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.jyb_ll_add_card:

                popuWindow();
                break;
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
            case R.id.jyb_set_weituo:
                // An empty stored realName counts as not verified, so the verification page opens
                // instead of sending the withholding request.
                if (JYBConversionUtils.getDataFromSharedPrefer("realName").length() == 0) {
                    JYBConversionUtils.showToast("您还没有认证，请先认证!");
                    Intent intent1 = new Intent(JYBMyCardsActivity.this, JYBHtmlActivity.class);
                    intent1.putExtra("url", "https://wealth.example/pay/mobilesinrealname?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                    startActivity(intent1);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    sheZhiWeituo();
                }
                break;

            case R.id.jyb_change_weituo:
                // Same verification gate as the set-withholding button, but it leads to
                // changerWeituo.
                if (JYBConversionUtils.getDataFromSharedPrefer("realName").length() == 0) {
                    JYBConversionUtils.showToast("您还没有认证，请先认证!");
                    Intent intent2 = new Intent(JYBMyCardsActivity.this, JYBHtmlActivity.class);
                    intent2.putExtra("url", "https://wealth.example/pay/mobilesinrealname?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                    startActivity(intent2);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    changerWeituo();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since initWidget looks its views up by id.
        setContentView(R.layout.jyb_activity_mycards);
        init();

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }

                // 无论是否授权都进入客服会话
                if (RongIM.getInstance() != null) {
                    CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                    RongIM.getInstance().startCustomerServiceChat(JYBMyCardsActivity.this, "YOUR_KEFU_ID", "在线客服", csCustomServiceInfo);
                }
                return;
            }
            default:
                // Request codes other than the audio one go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on each resume, which includes the first showing after onCreate, so cards
        // update after returning from the web pages.
        this.doHttp();

    }

    public void popuWindow() {
        // The two labels are the fixed-term and fund account options, which ItemsOnClick handles
        // by button id.
        menuWindow = new PhotoMenuPopupWindow(JYBMyCardsActivity.this,
                new ItemsOnClick(JYBMyCardsActivity.this), true, "定期理财账户", "基金账户");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha is kept at 1 both before showing and on dismiss, so the window behind is never
        // left dimmed.
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
        // A background drawable is set so that focusable, outside-touchable settings let outside
        // taps dismiss the popup.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        // Anchored to the activity's root view at the bottom centre.
        menuWindow.showAtLocation((View) findViewById(R.id.jyb_mycard_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    //为弹出窗口实现监听类
    static class ItemsOnClick implements OnClickListener {
        /**
         * Holds the activity explicitly because the class is static and reads the activity's
         * menuWindow and card beans.
         */
        final JYBMyCardsActivity activity;

        ItemsOnClick(JYBMyCardsActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            // Dismisses first, so the popup closes whichever button was hit.
            activity.menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_camera:
                    // btn_camera drives the fixed-term flow. An account page opens only when the
                    // stored list is empty; a non-empty list toasts; a null bean or null list does
                    // nothing.
                    if (activity.wbCardItems != null && activity.wbCardItems.data != null) {
                        if (activity.wbCardItems.data.size() == 0) {
                            Intent intent = new Intent(activity, JYBHtmlActivity.class);
                            intent.putExtra("url", "https://wealth.example/pay/mobilesinaddbankcard?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        } else {
                            JYBConversionUtils.showToast("定期账户已开户");
                        }
                    }
                    break;
                case R.id.btn_photo:
                    if (activity.fundItems != null && activity.fundItems.data != null) {
                        // Same channel walk as the 1125 case. The first channel "2" toasts and
                        // stops, and reaching the last card without one calls addBank. For
                        // example, ["1"] calls addBank once.
                        for (int i = 0; i < activity.fundItems.data.size(); i++) {
                            if (!"2".equals(activity.fundItems.data.get(i).channel)) {
                                if (i == activity.fundItems.data.size() - 1) {
                                    activity.addBank();
                                }
                            } else {
                                JYBConversionUtils.showToast("基金账户已开户");
                                break;
                            }
                        }
                        // An empty list skips the loop above, so addBank is called here instead.
                        if (activity.fundItems.data.size() == 0) {
                            activity.addBank();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 基金
     */
    final void addBank() {
        // Opens the fund real-name page, with the stored user_id passed as the sn parameter.
        Intent intent = new Intent(JYBMyCardsActivity.this, JYBHtmlActivity.class);
        intent.putExtra("url", "http://wealth.example/pay/ttsetrealname?fundcode=&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void sheZhiWeituo() {
        // The code 1168 routes the reply to the set-withholding case, which opens the returned
        // URL.
        this.getDataByUrl(JYBAllMethodUrl.sheZhiWeituo(), cardHandler,
                1168, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    /**
     * Matched in onRequestPermissionsResult to start the customer-service chat.
     */
    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 0;

    @TargetApi(Build.VERSION_CODES.M)
    public void requestAudioPermission() {
        int hasPermission;
        int hasPermissionPhone;
        // If either check throws, the method returns without asking and without opening the chat.
        try {
            hasPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            hasPermissionPhone = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        } catch (RuntimeException runtimeException) {
            return;
        }
        // If either permission is missing, both are requested, and the chat then opens from
        // onRequestPermissionsResult; only when both are granted does it open directly below.
        if (hasPermission != PackageManager.PERMISSION_GRANTED || hasPermissionPhone != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_AUDIO);
            return;
        }
        if (RongIM.getInstance() != null) {
            CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
            RongIM.getInstance().startCustomerServiceChat(JYBMyCardsActivity.this, "YOUR_KEFU_ID", "在线客服", csCustomServiceInfo);
        }

    }

}
