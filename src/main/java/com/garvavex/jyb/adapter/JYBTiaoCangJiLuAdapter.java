/*
 * Shows trade records grouped by day: each Item yields one row with its date, a left column of buy
 * sub-rows and a right column of sale sub-rows. For each trade, getView inflates record_sub_item
 * and fills in the fund name, amount, net value and the two halves of position_change. Tapping any
 * sub-row opens JYBFundDetailsActivity for that trade's fund with type 2. The context must be an
 * Activity because of the transition cast.
 */
package com.garvavex.jyb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBGenTouHaoRecordBean.Item;
import com.garvavex.jyb.beans.JYBGenTouHaoRecordBean.Record_Item;
import com.elsavik.garvavex.JYBFundDetailsActivity;
import com.elsavik.garvavex.R;

import java.util.List;

public class JYBTiaoCangJiLuAdapter extends BaseAdapter {

	Context context;

	/** 数据包括每一天的投资和赎回记录,因为时间不同分开显示,也就是有多少天的时间就有多少组数据 **/
	private List<Item> datas;

	public JYBTiaoCangJiLuAdapter(List<Item> datas, Context context) {

		this.datas = datas;
		this.context = context;
		// Kept for inflating the per-trade sub-rows inside getView.
		layoutInflater  = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	private LayoutInflater layoutInflater;
	/**
	 * Holder of the row built most recently; it is replaced on every getView call.
	 */
	private PositionRecordHolder hodler;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		/**
		 * 第一层,日期
		 */
		
		Item item = datas.get(position);
        
        // A fresh row is inflated even when convertView is given, so leftLayout and rightLayout
        // start empty and the addView calls below never pile up sub-rows from an earlier bind.
        convertView  = LayoutInflater.from(context).inflate(R.layout.recond_list_item, null);
        
        hodler = new PositionRecordHolder(this);
        
        hodler.titleView = (TextView) convertView.findViewById(R.id.create_time);
		hodler.leftLayout = (LinearLayout) convertView.findViewById(R.id.llLeft);
		hodler.rightLayout = (LinearLayout) convertView.findViewById(R.id.llRight);
		
		convertView.setTag(hodler);
		
		
		//设置日期
		hodler.titleView.setText(item.dtime);
		
		/**
		 * 第二层,买入和卖出: 主要做最外层的展示，是否有买入或者卖出记录
		 */
		
		/** 添加左侧买入 **/
		if (item.buy != null && item.buy.size() != 0) {
			
			// A null or empty buy list hides the left column; otherwise each buy trade adds one
			// sub-row to it.
			hodler.leftLayout.setVisibility(View.VISIBLE);
			
			
			for (Record_Item buyitem : item.buy) {
				
				/** 第三层,每笔交易 **/
				
				View again_layout = layoutInflater.inflate(R.layout.record_sub_item, null);
				
				//base layout
				LinearLayout llRoot = (LinearLayout)again_layout.findViewById(R.id.llRoot);
				//tips 买入 or 赎回
				TextView user = (TextView)again_layout.findViewById(R.id.user);
				TextView currency_tips = (TextView)again_layout.findViewById(R.id.currency_tips);
				TextView labelname = (TextView)again_layout.findViewById(R.id.labelname);
				TextView content = (TextView)again_layout.findViewById(R.id.content);
				TextView value = (TextView)again_layout.findViewById(R.id.value);
				TextView profit = (TextView)again_layout.findViewById(R.id.profit);
				
				// Only this label text differs between buy and sale sub-rows; the other fields are
				// filled the same way.
				currency_tips.setText("购买金额(元)");
				user.setText(buyitem.fundName);
				
				// transAmount goes into labelname and netvalue into content, as the strings come
				// in the record.
				labelname.setText(buyitem.transAmount);
				content.setText(buyitem.netvalue);
				
				//仓位变化
				String position_change[] = buyitem.position_change.split("-");
				
				// Splitting on "-" turns "10%-20%" into two values. "10%--20%" gives three parts,
				// so it is split again on "--" into "10%" and "20%". A value such as "5%" stays
				// one part, and both fields then show "-".
				if(position_change.length != 2){
					
					position_change  = buyitem.position_change.split("--");
					
				}
				
				if (position_change.length == 2) {
					value.setText(position_change[0]);
					profit.setText(position_change[1]);
				} else {
					value.setText("-");
					profit.setText("-");
				}
				
				
				// Copied into a final local so the click listener keeps this trade's fund id.
				final String fund_id = buyitem.fund_id; 
				
				llRoot.setBackgroundResource(R.drawable.borderless_button);
				
				llRoot.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						// Each tap starts the fund details screen with the fund id and a type of
						// 2, then applies the slide transition.
						Intent intent  = new Intent(context,JYBFundDetailsActivity.class);
						intent.putExtra("fundId", fund_id);
						intent.putExtra("type", 2);
						context.startActivity(intent);
						
						
						((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
						
					}
				});
				
				hodler.leftLayout.addView(again_layout);
			}

		}else{
			
			hodler.leftLayout.setVisibility(View.GONE);
		}
		
		
		
		
		
		/** 添加右侧卖出 **/
		
		if (item.sale != null && item.sale.size() != 0) {
			
			// Follows the same steps as the buy side, with sale trades going to the right column,
			// which is hidden when the sale list is null or empty.
			hodler.rightLayout.setVisibility(View.VISIBLE);
			
			
			for (Record_Item buyitem : item.sale) {
				
				/** 第三层,每笔交易 **/
				
				View again_layout = layoutInflater.inflate(R.layout.record_sub_item, null);
				
				//base layout
				LinearLayout llRoot = (LinearLayout)again_layout.findViewById(R.id.llRoot);
				//tips 买入 or 赎回
				TextView user = (TextView)again_layout.findViewById(R.id.user);
				TextView currency_tips = (TextView)again_layout.findViewById(R.id.currency_tips);
				TextView labelname = (TextView)again_layout.findViewById(R.id.labelname);
				TextView content = (TextView)again_layout.findViewById(R.id.content);
				TextView value = (TextView)again_layout.findViewById(R.id.value);
				TextView profit = (TextView)again_layout.findViewById(R.id.profit);
				
				currency_tips.setText("赎回份额");
				user.setText(buyitem.fundName);
				
				labelname.setText(buyitem.transAmount);
				content.setText(buyitem.netvalue);
				
				//仓位变化
				String position_change[] = buyitem.position_change.split("-");
				
				// As on the buy side, a "--" separator is split again to give two values.
				// Any other shape shows "-" in both fields.
				if(position_change.length != 2){
					
					position_change  = buyitem.position_change.split("--");
					
				}
				
				if (position_change.length == 2) {
					value.setText(position_change[0]);
					profit.setText(position_change[1]);
				} else {
					value.setText("-");
					profit.setText("-");
				}
				
	
				final String fund_id = buyitem.fund_id; 
				
				llRoot.setBackgroundResource(R.drawable.borderless_button);
				
				llRoot.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						Intent intent  = new Intent(context,JYBFundDetailsActivity.class);
						intent.putExtra("fundId", fund_id);
						intent.putExtra("type", 2);
						context.startActivity(intent);
						
						
						((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
						
					}
				});
				
				
				hodler.rightLayout.addView(again_layout);
			}

		}else{
			
			hodler.rightLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

}
