/*
 * Lists the fixed-term holdings in propertyBean.dingQi.data.list. Numbers are read directly from
 * each NewFundHoldGather rather than parsed from strings. Each row shows the name, accrued income,
 * CityValue as cost, and today's rate and income. Row 0 also shows the header, whose totals are
 * the sums of CityValue and accruedincome over the whole list. The row count is fixed in the
 * constructor, and getView resets each shown field of a recycled row on every bind while the list
 * is present.
 */
package com.garvavex.jyb.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JYBPropertyBean;
import com.garvavex.jyb.beans.RetJhUserAccount;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.JYBDaoQiActivity;
import com.elsavik.garvavex.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description:资产模块定期的适配器类
 * @File:JYBPropertyFragmentAdapter.java
 */
public class JYBPropertyFragmentAdapter extends BaseAdapter {
	private JYBPropertyBean propertyBean;
	private LayoutInflater inflater;
	/**
	 * Set once in the constructor; it is zero when any link of dingQi.data.list is null or the
	 * list is empty.
	 */
	private int dingQiSize = 0; // 定期理财的基金数量
	private PropertyViewHolder viewHolder;
	Context context;  //声明上下文对象

	public JYBPropertyFragmentAdapter(Context context, JYBPropertyBean propertyBean) {
		inflater = LayoutInflater.from(context);
		this.propertyBean = propertyBean;
		this.context=context;
		// propertyBean itself must be non-null, since its dingQi field is read without a check.
		if (this.propertyBean.dingQi != null
				&& this.propertyBean.dingQi.data != null
				&& this.propertyBean.dingQi.data.list != null
				&& this.propertyBean.dingQi.data.list.size() > 0) {
			dingQiSize = this.propertyBean.dingQi.data.list.size();
		}
	}

	@Override
	public int getCount() {
		return dingQiSize;
	}

	@Override
	public Object getItem(int position) {
		return dingQiSize > 0 ? propertyBean.dingQi.data.list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new PropertyViewHolder(this);
			convertView = inflater.inflate(R.layout.jyb_property_listview, null);
			viewHolder.hintText = (JYBTextView) convertView
					.findViewById(R.id.property_title_text);
			viewHolder.fundNameText = (JYBTextView) convertView
					.findViewById(R.id.property_fund_name_text);
			viewHolder.incomeText = (JYBTextView) convertView
					.findViewById(R.id.property_income_text);
			viewHolder.costText = (JYBTextView) convertView
					.findViewById(R.id.property_cost_text);
			viewHolder.headerLayout = (LinearLayout) convertView
					.findViewById(R.id.property_header_layout);
			viewHolder.rateText = (JYBTextView) convertView
					.findViewById(R.id.property_rate_text);
			viewHolder.sumLabelText = (JYBTextView) convertView
					.findViewById(R.id.property_sum);
			viewHolder.changeLabelText = (JYBTextView) convertView
					.findViewById(R.id.property_fund_value_change);
			viewHolder.totalIncomeText = (JYBTextView) convertView
					.findViewById(R.id.property_total_income_text);
			viewHolder.totalCostText = (JYBTextView) convertView
					.findViewById(R.id.property_total_cost_text);
			viewHolder.dateText = (JYBTextView) convertView
					.findViewById(R.id.property_date_text);
			// Setting a listener, even one that does nothing, makes the header clickable, so taps
			// on it are consumed there.
			viewHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			viewHolder.arrowImage = (ImageView) convertView
					.findViewById(R.id.property_head_error_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PropertyViewHolder) convertView.getTag();
		}

			// The sum label gets the same fixed background on every bind.
			viewHolder.sumLabelText.setBackgroundColor(Color.parseColor("#D00000"));
			// Only row 0 shows the header. hintText is hidden on both branches, although its text
			// is still set below.
			if(position==0) {
				viewHolder.headerLayout.setVisibility(View.VISIBLE); 
				viewHolder.sumLabelText
						.setText("合计");
				viewHolder.hintText.setVisibility(View.GONE); //隐藏 
			}else {
				viewHolder.headerLayout.setVisibility(View.GONE);
				viewHolder.hintText.setVisibility(View.GONE); //隐藏
			}
			viewHolder.arrowImage.setVisibility(View.GONE);
			viewHolder.hintText.setText(R.string.property_left_hint);
			// If the list is missing, a recycled row keeps what it showed before. With dingQiSize
			// at zero the list has no rows to bind.
			if (propertyBean != null && propertyBean.dingQi != null
					&& propertyBean.dingQi.data != null
					&& propertyBean.dingQi.data.list != null) {
				// position must be below the list size, which holds while the list still has the
				// size counted in the constructor.
				RetJhUserAccount.NewFundHoldGather beanContent = propertyBean.dingQi.data.list
						.get(position);
				viewHolder.changeLabelText.setText("日涨幅/日收益");
				viewHolder.dateText.setText(new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date(new Date().getTime() - 24 * 60 * 60
								* 1000)));
				viewHolder.fundNameText.setText(beanContent.FundName);
				// Zero accrued income counts as non-negative and is drawn in green.
				if (beanContent.accruedincome >= 0) {
					viewHolder.incomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_green_backgroud));
				} else {
					viewHolder.incomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_red_backgroud));
				}
				viewHolder.incomeText.setText(JYBConversionUtils
						.getStringByFloat(beanContent.accruedincome, 2));
				
				viewHolder.costText.setText(JYBConversionUtils
						.getStringByFloat(beanContent.CityValue, 2));
				if (beanContent.TodayHoldIncomeRate >= 0) {
					viewHolder.rateText
							.setBackgroundResource(R.color.jyb_green_backgroud);
				} else {
					viewHolder.rateText
							.setBackgroundResource(R.color.jyb_red_backgroud);
				}
				// TodayHoldIncomeRate is multiplied by 100 before the percent sign, so 0.0123
				// gives 1.23%. TodayIncome goes on the second line.
				viewHolder.rateText.setText(JYBConversionUtils
						.getStringByFloat(beanContent.TodayHoldIncomeRate * 100, 2) + "%"
								+ "\n" + JYBConversionUtils.getStringByFloat(beanContent.TodayIncome, 2));
				float totalIncome = 0;
				float totalCost = 0;
				if (propertyBean.dingQi != null
						&& propertyBean.dingQi.data != null
						&& propertyBean.dingQi.data.list != null) {
					for (RetJhUserAccount.NewFundHoldGather bean : propertyBean.dingQi.data.list) {
						// Each running sum is narrowed to float after every addition, so large
						// totals can lose their lower digits.
						totalCost = (float) (totalCost + bean.CityValue);
						totalIncome = (float) (totalIncome + bean.accruedincome);
					}
				}
				if (totalIncome >= 0) {
					viewHolder.totalIncomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_green_backgroud));
				} else {
					viewHolder.totalIncomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_red_backgroud));
				}
				
				// Both totals are parsed in the Chinese locale and then regrouped. If
				// getStringByFloat gives -2500.00 for the income total, the text becomes
				// -2,500.00.
				NumberFormat nf = NumberFormat.getInstance(Locale.CHINA); 
				try {
					java.text.DecimalFormat format = new java.text.DecimalFormat("###,###,##0.00");
					viewHolder.totalIncomeText.setText(format.format(nf.parse(JYBConversionUtils
							.getStringByFloat(totalIncome, 2))));
					viewHolder.totalCostText.setText(format.format(nf.parse(JYBConversionUtils
							.getStringByFloat(totalCost, 2))));
				} catch (ParseException e) {
					// On a parse failure only the stack trace is printed, and any total not yet
					// set keeps its earlier text.
					e.printStackTrace();
				}
			}
			

		
		// Replaced on each bind. The click casts context to Activity, so the adapter must be built
		// with an Activity.
		viewHolder.arrowImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, JYBDaoQiActivity.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.anim_fade_slide_in_from_right,
						R.anim.anim_fade_slide_out_to_left);
			}
		});
		return convertView;
	}

	/** The views of one row. */
	static class PropertyViewHolder {
		final JYBPropertyFragmentAdapter adapter;
		JYBTextView hintText;
		JYBTextView fundNameText;
		JYBTextView incomeText;
		JYBTextView costText;
		LinearLayout headerLayout;
		JYBTextView rateText;
		JYBTextView sumLabelText;
		JYBTextView changeLabelText;
		JYBTextView totalIncomeText;
		JYBTextView totalCostText;
		JYBTextView dateText;
		ImageView arrowImage;

		PropertyViewHolder(JYBPropertyFragmentAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
