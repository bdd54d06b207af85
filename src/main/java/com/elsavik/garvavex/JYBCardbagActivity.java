/*
 * Lists the user's bound bank cards for topping up the piggy bank. initData keeps the fund extras
 * and shows the stored piggy-bank total. doHttp requests the card list, whose reply returns to
 * cardbagHandler as 1062 and is drawn by showCards. The piggy-bank entry in that list only updates
 * the balance line. Each other entry becomes a row that opens JYBCQGInActivity with the fund code
 * and name and closes this screen. When no card row results, the add-card screen opens.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 卡包: the piggy-bank balance and the bound bank cards. Opened from the buy screen when the
 * piggy bank holds too little; choosing a card opens the piggy-bank top-up (JYBCQGInActivity) for
 * the same fund, and a user without a card is sent to bind one.
 */
public class JYBCardbagActivity extends JYBBaseActivity implements OnClickListener {

	private ImageView jyb_iv_back;
	JYBTextView jyb_title, jyb_cqg_money, jyb_add_card;
	LinearLayout jyb_ll_cards;
	/**
	 * Only fundCode and fundName are passed on when a card is chosen.
	 */
	String remain_money, fundCode, fundName, user_flag, fundforcetojyblc;
	/**
	 * Holds the last code-0 card list; it is set before showCards reads it.
	 */
	JhCardListBean jhCardListBean;

	private Handler cardbagHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1062:
				cancelLoading();
				if (msg.obj != null) {
					JhCardListBean bean = (JhCardListBean) msg.obj;
					// Only a code-0 reply replaces the list and redraws; an error shows the server
					// message and leaves the existing rows.
					if (bean.code == 0) {
						jhCardListBean = bean;
						showCards();
					} else {
						JYBConversionUtils.showToast(bean.msg + "");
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_cardbag_activity);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		jyb_cqg_money = (JYBTextView) findViewById(R.id.jyb_cqg_money);
		jyb_add_card = (JYBTextView) findViewById(R.id.jyb_add_card);
		jyb_ll_cards = (LinearLayout) findViewById(R.id.jyb_ll_cards);
	}

	@Override
	public void initData() {
		super.initData();
		remain_money = getIntent().getStringExtra("remain_money");
		fundCode = getIntent().getStringExtra("fundCode");
		fundName = getIntent().getStringExtra("fundName");
		user_flag = getIntent().getStringExtra("user_flag");
		fundforcetojyblc = getIntent().getStringExtra("fundforcetojyblc");
		jyb_title.setText("卡包");
		String cqg_total = JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_total");
		// Shown until the card list arrives. An unset or empty preference shows 0.00.
		jyb_cqg_money.setText("存钱罐余额:" + (cqg_total == null || cqg_total.length() == 0 ? "0.00" : cqg_total));
		jyb_iv_back.setOnClickListener(this);
		jyb_add_card.setOnClickListener(this);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		showLoading();
		getDataByUrl(JYBAllMethodUrl.getBankCardListWeiBo(), cardbagHandler, 1062, false,
				"getBankCardList");
	}

	/**
	 * One row a bound card; the 存钱罐 entry of the list only updates the balance line.
	 */
	final void showCards() {
		// The rows are cleared first, so a repeated reply does not add a second copy of them.
		jyb_ll_cards.removeAllViews();
		int cards = 0;
		if (jhCardListBean.data != null) {
			for (int i = 0; i < jhCardListBean.data.size(); i++) {
				final JhCardListBean.Data item = jhCardListBean.data.get(i);
				// The card number arrives encrypted and is decrypted with the public key. Adding
				// "" turns a null result into text, so the checks below never see null.
				String bank_no = JYBRsaUtils.decryptByPublic(item.bank_no) + "";
				// The piggy-bank entry is matched by bank name or by decrypted number. It updates
				// the balance, is skipped as a row and is not counted.
				if ("存钱罐".equals(item.bankname) || "cunqianguan".equals(bank_no)) {
					if (item.available_balance != null) {
						jyb_cqg_money.setText("存钱罐余额:" + item.available_balance);
					}
					continue;
				}
				View view = layoutInflater.inflate(R.layout.jyb_item_cardbag, null);
				JYBTextView jyb_card_name = (JYBTextView) view.findViewById(R.id.jyb_card_name);
				JYBTextView jyb_card_num = (JYBTextView) view.findViewById(R.id.jyb_card_num);
				JYBTextView jyb_card_limit = (JYBTextView) view.findViewById(R.id.jyb_card_limit);
				jyb_card_name.setText(item.bankname + "");
				// Shows the last four characters, so 12345678 shows 5678; a number of four or
				// fewer characters shows in full.
				jyb_card_num.setText("尾号" + (bank_no.length() > 4 ? bank_no.substring(bank_no.length() - 4) : bank_no));
				jyb_card_limit.setText(item.limitdescribe == null ? "" : item.limitdescribe);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(JYBCardbagActivity.this, JYBCQGInActivity.class);
						// This is a static flag on JYBHtmlActivity, set before the top-up screen
						// starts.
						JYBHtmlActivity.isTiaoZhuanJiLu = true;
						intent.putExtra("typemethod", "sina");
						intent.putExtra("fundCode", fundCode);
						intent.putExtra("fundName", fundName);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
						// This screen closes, so going back from the top-up skips the card bag.
						finish();
					}
				});
				jyb_ll_cards.addView(view);
				cards++;
			}
		}
		// This also runs when data is null or holds only the piggy-bank entry. The add-card screen
		// then opens on top of this one, which stays open underneath.
		if (cards == 0) {
			JYBConversionUtils.showToast("请先绑定银行卡");
			Intent intent = new Intent(this, JYBAddWBCardActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			break;
		case R.id.jyb_add_card:
			Intent intent = new Intent(this, JYBAddWBCardActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			break;
		default:
			break;
		}
	}
}
