/*
 * Lists exchangeable gifts, opens a form popup for the chosen gift, and submits an exchange order.
 * doHttp calls exchangeList, whose reply comes back to exchangeHandler under code 1004. That reply
 * is stored in exchangeIndex, which ExchangeAdapter reads to build the rows. Each row's button
 * calls onPopWindow, which builds one input per field of the item, collects them in etl and, on
 * confirm, sends them as JSON through exchange. That reply comes back under code 1075, which opens
 * the award details screen on success. exchangeIndex, etl, isShow and pw are shared between the
 * popup code and the listeners.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.Addorder;
import com.garvavex.jyb.beans.ExchangeIndex;
import com.garvavex.jyb.beans.ExchangeIndex.DataInner;
import com.garvavex.jyb.beans.ExchangeIndex.ExtendsInner;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 礼品兑换
 * */
public class JYBAwardExchangeActivity extends JYBBaseActivity implements OnClickListener {
	/**
	 * Closes the screen when tapped; it is also the anchor view passed to showAtLocation for the
	 * bank list popup.
	 */
	private ImageView jyb_iv_back;
	ExchangeAdapter exchangeAdapter;
	/**
	 * Stays null until the first 1004 reply arrives, so getCount reports 0 rows until then.
	 */
	ExchangeIndex exchangeIndex;
	// 弹出的窗口
	PopupWindow pw;
	// 存放EditText的集合
	List<EditText> etl = new ArrayList<EditText>();
	// 大字体账户是否显示
	boolean isShow = false;

    /**
     * Dispatches on the codes passed to getDataByUrl: 1004 carries an ExchangeIndex and 1075
     * carries an Addorder. Returning false leaves the message unconsumed.
     */
    private Handler exchangeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
          switch (msg.what) {
			case 1004:	
				if(msg.obj != null){
					if((ExchangeIndex)msg.obj != null){
						// A null reply keeps the previous data, but the list below is still
						// refreshed.
						exchangeIndex =(ExchangeIndex)msg.obj;
					}
				}
				// Both notifications are sent so that the list rebuilds its rows from the new
				// getCount.
				exchangeAdapter.notifyDataSetInvalidated();
				exchangeAdapter.notifyDataSetChanged();
				break;

			case 1075:
				// Hides the loading indicator that the confirm button shows, for every 1075 reply,
				// including one with no object.
				cancelLoading();
				if(msg.obj != null){
					if((Addorder)msg.obj != null){
						Addorder add = (Addorder)msg.obj;
						// Code 0 means success and opens the details screen with AwardType 2. Any
						// other code shows msg; a null msg is shown as "null" because of the
						// concatenation.
						if(add.code == 0){
							JYBConversionUtils.showToast("兑换成功!");
							Intent intent = new Intent(
									JYBAwardExchangeActivity.this,
									JYBMyAwardDetailsActivity.class);
							intent.putExtra("AwardType", 2);
							startActivity(intent);
							overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						}else{
							JYBConversionUtils.showToast(add.msg+"");
						}
					}
				}
				break;
		}
          return false;
        }

    });
 
	// 兑换商品
    final void exchange(String item_id,String integral,String extends_form){
    	getDataByUrl(JYBAllMethodUrl.getAddOrder(item_id, integral, extends_form),exchangeHandler,1075,false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }
	
	private void exchangeList(){
		getDataByUrl(JYBAllMethodUrl.getGetExchangeMethod(),exchangeHandler,1004,true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * Builds one row per bank card. Tapping a row closes the popup and writes that card's bank_no
	 * into both the visible text and input, the hidden EditText held in etl, so the choice is what
	 * gets submitted. Nothing is shown if the list or banklist is null.
	 */
	final void showBankList(final JYBTextView awardName,final EditText input,View parentView){
		// 找到布局文件
		View view = layoutInflater.inflate(R.layout.jyb_add_card_list, null);
		// 找到布局文件中的内嵌布局
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bankcard_layout);
		if(exchangeIndex != null){
			if(exchangeIndex.data != null){
				if(exchangeIndex.data.banklist != null){
					// 采用循环创建银行数目的LinearLayout(根据银行账户数目情况生成弹框气泡层级动态变化)
					for (int i = 0; i < exchangeIndex.data.banklist.size(); i++) {
						// 生成布局文件
						View v = layoutInflater.inflate(R.layout.jyb_add_card_list_item,null);
						// 创建TextView对象
						JYBTextView cardTv = (JYBTextView) v.findViewById(R.id.bankcard_title);
						// The row index is kept as the tag and read back in the click handler to
						// pick the card.
						cardTv.setTag(i);
						cardTv.setText(exchangeIndex.data.banklist.get(i).bankname+":"+exchangeIndex.data.banklist.get(i).bank_no);
						// 给TextView设置点击事件
						cardTv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								// 让气泡消失
								pw.dismiss();
								// 获取tag
								int tag = (Integer) view.getTag();
								// 赋给文本值
								awardName.setText(""+exchangeIndex.data.banklist.get(tag).bank_no);
								input.setText(""+exchangeIndex.data.banklist.get(tag).bank_no);
							}
						});
						// 将TextView添加到linearLayout内嵌布局中
						linearLayout.addView(v);
					}
					// 构建PopupWindow(第一个获取的是填充屏);
					pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, false);
					// 设置动画
					pw.setAnimationStyle(R.style.friend_comment_popup_anim);
					// Outside taps do not close the popup; being focusable lets it receive key
					// events such as back.
					pw.setOutsideTouchable(false);
					pw.setFocusable(true);
					  // 获取控件所在屏幕上的位置
	                int[] location = new int[2];
	                // 获取位置
	                jyb_iv_back.getLocationOnScreen(location);
					// 显示气泡
	                pw.showAtLocation(jyb_iv_back,Gravity.CENTER, 0,0);
				}
			}
		}
	}
	
	@Override
	public void doHttp() {
		super.doHttp();
		exchangeList();
	}
	
	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		
		exchangeAdapter = new ExchangeAdapter(this);
		pullToRefreshListView.setAdapter(exchangeAdapter);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.exchange_listview);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
				finish();
				overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_award_exchang_activity);
		init();
	}
	
	/**
	 * 展示弹框
	 * */
	public void onPopWindow(View v ,final int position){
		// 得到点击的item项
		final ExchangeIndex.DataInner dataInner = exchangeIndex.data.list.get(position);
		// 获取布局(就是在点击兑换的时候显示出来的弹框对象)
		View view = getLayoutInflater().inflate(R.layout.jyb_award_pop_window, null);
		// 得到屏幕的alpha
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// *0.7来达到想要的背景半透明
		params.alpha = (float) 0.7;
		// Dims the whole activity window to 0.7 alpha while the form is open; onDismiss restores
		// it to 1.
		getWindow().setAttributes(params);
		// 获得弹窗实例
		final PopupWindow pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		// Resizes for the soft keyboard so the inputs stay visible while typing.
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 加载兑换项目名称
		JYBTextView exName = (JYBTextView) view.findViewById(R.id.exchange_popupwindow_name);
		exName.setText(dataInner.name);
		
		// 大字体账户号
		final JYBTextView accountBigTv = (JYBTextView) view.findViewById(R.id.exchange_popupwindow_accountnumber_big);
		final LinearLayout accountBigLayout = (LinearLayout) view.findViewById(R.id.bigaccount_layout);
		accountBigLayout.setVisibility(View.GONE);
		// Runs on every layout pass of the activity window. If the watcher set isShow and
		// accountBigTv has text, the layout is made visible, then hidden again, and isShow is
		// cleared. If isShow is false, the layout is simply hidden.
		final OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener() {  
            @Override  
            public void onGlobalLayout() {  
                if(isShow){
                	accountBigLayout.setVisibility(View.VISIBLE);
                	isShow = false;
                	if(accountBigTv.getText().toString().length() > 0){
                		accountBigLayout.setVisibility(View.GONE);
                	}
                }else{
                	accountBigLayout.setVisibility(View.GONE);
                }
            }  
        };
		// The listener is removed in onDismiss; otherwise it would keep firing on the activity's
		// decor view after the popup closes.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		// 兑换数量(需多少支付元宝)
		final JYBTextView exNumber = (JYBTextView) view.findViewById(R.id.exchange_popupwindow_number);
		// For example, an integral of 500 gives "需支付500元宝".
		exNumber.setText("需支付"+dataInner.integral+"元宝");
		// 兑换信息
		final LinearLayout inputLayout = (LinearLayout) view.findViewById(R.id.exchange_popupwindow_layout);
		if(dataInner != null){
			if(dataInner.exts != null){
				List<ExtendsInner> eIl = dataInner.exts.fields;
				// Clearing first keeps etl aligned with the fields of this item only.
				etl.clear();
				// 循环添加表单信息
				for(int i = 0;i < eIl.size();i++){
					// Copied to a final local so the watcher below can look up its own field.
					final int xx = i;
					View view2 = getLayoutInflater().inflate(R.layout.jyb_award_pop_item, null);
					// 表单项名称
					JYBTextView name = (JYBTextView) view2.findViewById(R.id.name);
					// 兑换名称
					name.setText(dataInner.exts.fields.get(i).label_name);
					// 只读显示的内容
					final JYBTextView noePd = (JYBTextView) view2.findViewById(R.id.exchange_popupwindow_account_last16);

					// 补充账户和一卡通姓名
					final EditText edit = (EditText) view2.findViewById(R.id.exchange_popupwindow_names);
					// The cardholder name is read-only and comes from the "realName" preference.
					// It is also copied into the hidden EditText so that submit includes it.
					if("持卡人姓名".equals(dataInner.exts.fields.get(i).label_name)){
						// 隐藏可输入框
						edit.setVisibility(View.GONE);
						noePd.setVisibility(View.VISIBLE);
						// 填充
						noePd.setText(""+JYBConversionUtils.getDataFromSharedPrefer("realName"));
						edit.setText(""+JYBConversionUtils.getDataFromSharedPrefer("realName"));
					}else if("已绑定的卡号".equals(dataInner.exts.fields.get(i).label_name)){
						// 隐藏可输入框
						edit.setVisibility(View.GONE);
						// The first bound card is prefilled; tapping the text opens showBankList
						// to pick another card.
						noePd.setVisibility(View.VISIBLE);
						// 填充
						if(exchangeIndex.data.banklist != null){
							if(exchangeIndex.data.banklist.size() > 0){
								noePd.setText(""+exchangeIndex.data.banklist.get(0).bank_no);
								edit.setText(""+exchangeIndex.data.banklist.get(0).bank_no);
							}
						}
						// 点击选择银行卡
						noePd.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showBankList(noePd,edit,v);
							}
						});
					}else{
						// 显示可输入框
						edit.setVisibility(View.VISIBLE);
						// Any other label gets an editable input box.
						noePd.setVisibility(View.GONE);
					}
					
					// Attached to every EditText, including hidden ones, so the setText calls
					// above also fire it.
					edit.addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,
								int after) {
						}
						
						@Override
						public void afterTextChanged(Editable s) {
							// 判定字段中是否存在支付宝账号
							if(dataInner.exts.fields.get(xx).label_name.trim().equals("支付宝帐号")){
								// 判定补充账户下方是否有内容，有的话显示大字账号，否则隐藏起来
								if(edit.getText().toString().length() > 0){
									accountBigTv.setText(edit.getText().toString());
									accountBigLayout.setVisibility(View.VISIBLE);
									isShow = true;
								}else{
									accountBigLayout.setVisibility(View.GONE);
								}
							}else{
								accountBigLayout.setVisibility(View.GONE);
								isShow = false;
							}
						}
					});
					// 输入框存放在集合里
					etl.add(edit);
					// 将view添加到pupewindow中
					inputLayout.addView(view2);
				}
			}
		}
		// 领取按钮
		view.findViewById(R.id.exchange_popupwindow_click).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Maps each label to its trimmed text. The first empty field shows a toast naming
				// its label and stops without sending. If two fields share a label, the later
				// value overwrites the earlier one.
				Map<String,String> map = new HashMap<String,String>();
				// 查询输入框中的值
				if(dataInner != null){
					if(dataInner.exts != null){
						for(int i = 0; i < etl.size();i++){
							// 得到各个输入框信息
							EditText et = etl.get(i);
							String account = et.getText().toString().trim();
							// 提示
							if(TextUtils.isEmpty(account)){
								Toast.makeText(getApplicationContext(), "请输入"+dataInner.exts.fields.get(i).label_name, Toast.LENGTH_SHORT).show();
								return;
							}
							map.put(dataInner.exts.fields.get(i).label_name, account);
						}
					}
				}
				// For example, a single field gives {"支付宝帐号":"abc"}; an item with no fields sends
				// "".
				String extends_form = "";
				// 若集合中有值，解析每个集合元素
				if(dataInner != null){
					if(map.size() > 0){
						JSONObject jo = new JSONObject(map);
						extends_form = jo.toString();
					}
				}
				// 显示Loding
				showLoading();
				// 调用领取接口:(item_id,integral,exts:{name})
				exchange(""+exchangeIndex.data.list.get(position).item_id, ""+exchangeIndex.data.list.get(position).integral, extends_form);		
				// The popup closes after the request is sent, and onDismiss then undoes the
				// dimming and removes the listener.
				pw.dismiss();
			}
		});
		// 取消
		view.findViewById(R.id.exchange_popupwindow_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing here also triggers onDismiss, which restores the window.
				pw.dismiss();
			}
		});
		// 设置动画
		pw.setAnimationStyle(R.style.friend_comment_popup_anim);
		// 设置背景,要给宿主设置一个背景色，否则不显示动画效果
		pw.setBackgroundDrawable(new BitmapDrawable());
		// 不允许点击外部消失
		pw.setOutsideTouchable(false);
		// 获取焦点
		pw.setFocusable(true);
		// 关闭监听
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Undoes the setup from onPopWindow: removes the layout listener and restores full
				// window alpha.
				JYBAwardExchangeActivity.this.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
				// 恢复屏幕透明度
				WindowManager.LayoutParams params = JYBAwardExchangeActivity.this.getWindow().getAttributes();
				params.alpha = 1f;
				JYBAwardExchangeActivity.this.getWindow().setAttributes(params);			
			}
		});
		// 获取控件所在屏幕上的位置
		int[] location = new int[2];
		// 获取位置
		v.getLocationOnScreen(location);
		// 居中显示
		pw.showAtLocation(v,Gravity.CENTER, 0,0);
	}
	
	/**
	 * Reads the activity's exchangeIndex on every call. It inflates a new row each time rather
	 * than using convertView.
	 */
	class ExchangeAdapter extends BaseAdapter{

		final JYBAwardExchangeActivity activity;
		ExchangeAdapter(JYBAwardExchangeActivity activity) {
			this.activity = activity;
		}

		
		@Override
		public int getCount() {
			if(activity.exchangeIndex != null){
				if(activity.exchangeIndex.data != null){
					if(activity.exchangeIndex.data.list != null){
						return activity.exchangeIndex.data.list.size();
					}
				}
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// The position itself serves as both the item and its id.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 找到item文件
			View item = activity.layoutInflater.inflate(R.layout.jyb_award_exchange_list_item, null);
			// 找到显示标题
			DataInner dataInner = activity.exchangeIndex.data.list.get(position);
			// 标题
			JYBTextView title = (JYBTextView) item.findViewById(R.id.exchange_item_title);
			title.setText(""+dataInner.name);
			// 价格
			JYBTextView price = (JYBTextView) item.findViewById(R.id.exchange_item_number);
			price.setText(""+dataInner.integral);
			// 兑换
			JYBTextView exchange = (JYBTextView) item.findViewById(R.id.exchange_textview);
			exchange.setLineSpacing(0, 1);
			exchange.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position indexes data.list both in onPopWindow and in the exchange call.
					activity.onPopWindow(v,position);
				}
			});
			// 圆圈(最后一条数据显示圆圈)
			final JYBTextView line = (JYBTextView) item.findViewById(R.id.exchange_view_last);
			// 如果是集合的最后一行则显示
			if(position == activity.exchangeIndex.data.list.size()-1){
				// Only the last row shows the circle; with 3 items that is position 2.
				line.setVisibility(View.VISIBLE);
			}
			final ImageView icon0 = (ImageView) item.findViewById(R.id.exchange_item_icon_0);
			final String icon_020 = dataInner.img_url;
			// Loads img_url into the icon, passing R.drawable.touxiang along with it.
			activity.setBitmapPicassoSample(JYBAwardExchangeActivity.this, icon_020, icon0, R.drawable.touxiang);
			return item;
		}
		
		
	}
}
