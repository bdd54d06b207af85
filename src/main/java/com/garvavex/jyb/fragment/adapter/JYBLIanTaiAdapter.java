/*
 * Lists the fund holdings in LianTaiBeans.data, one row per entry, with the row count fixed when
 * the adapter is built. getView parses a row's strings into the shared float fields inco, investS
 * and costM and colours income and rate by their sign. Funds with fundTypeCode 2 take their
 * figures from income and profit, and all others from floatProfit and rate. Every bind also sums
 * cost and income over all entries into the total texts, and only row 0 shows the header layout.
 * All parsing runs in one try block, so a failure stops binding the row at that point.
 */
package com.garvavex.jyb.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JYBPropertyBean;
import com.garvavex.jyb.beans.LianTaiBeans;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.JYBDaoQiActivity;
import com.elsavik.garvavex.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JYBLIanTaiAdapter extends BaseAdapter {
	private JYBPropertyBean propertyBean;
	private LayoutInflater inflater;
	/**
	 * Scratch values rewritten by each getView call; they carry nothing from one row to the next.
	 */
	private float costM;
	private float investS;
	private float rat;
	private float inco = 0; // 当前条目的收益
	/**
	 * Set once in the constructor, so later changes to liantaiBean.data do not change the count.
	 */
	private int liantaiSize = 0; // 链太理财的基金数量
	/**
	 * Holder of the row currently being bound, replaced on every getView call.
	 */
	private LianTaiViewHolder viewHolder;
	private LianTaiBeans liantaiBean;
	Context context;  //声明上下文对象

	public JYBLIanTaiAdapter(Context context, LianTaiBeans liantaiBean) {
		inflater = LayoutInflater.from(context);
		this.liantaiBean = liantaiBean;
		this.context=context;
		// A null bean or null data leaves the count at zero, so getItem returns null.
		if (this.liantaiBean != null && this.liantaiBean.data != null) {
			liantaiSize = liantaiBean.data.size();
		}
	}

	@Override
	public int getCount() {
		return liantaiSize;
	}

	@Override
	public Object getItem(int position) {
		return liantaiSize > 0 ? liantaiBean.data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new LianTaiViewHolder(this);
			convertView = inflater.inflate(R.layout.jyb_property_fragment_liantai_list_item, null);
			viewHolder.titleText = (JYBTextView) convertView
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
			viewHolder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.property_left_layout);
			viewHolder.middleLayout = (LinearLayout) convertView
					.findViewById(R.id.property_middle_layout);
			viewHolder.rightLayout = (LinearLayout) convertView
					.findViewById(R.id.property_right_layout);
			viewHolder.arrowImage = (ImageView) convertView
					.findViewById(R.id.property_head_error_image);
			viewHolder.totalIncomeText = (JYBTextView) convertView
					.findViewById(R.id.property_total_income_text);
			viewHolder.totalCostText = (JYBTextView) convertView
					.findViewById(R.id.property_total_cost_text);
			viewHolder.dateText = (JYBTextView) convertView
					.findViewById(R.id.property_date_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LianTaiViewHolder) convertView.getTag();
		}

		if (liantaiSize > 0) {
			// Row 0 carries the header. Other rows hide it explicitly because a recycled view may
			// have been row 0.
			if (position == 0) {
				viewHolder.headerLayout.setVisibility(View.VISIBLE);
				viewHolder.sumLabelText
						.setText("合计");
			}else {
				viewHolder.headerLayout.setVisibility(View.GONE);
			}
			viewHolder.arrowImage.setVisibility(View.GONE);
			try {
				LianTaiBeans.LianTaiFundHoldGather beanContent = liantaiBean.data
						.get(position);

				viewHolder.fundNameText.setText(beanContent.fundName);
				viewHolder.changeLabelText.setText("日涨幅/日收益");
				// Shows yesterday's date: 24*60*60*1000 is 86,400,000 ms, subtracted from now and
				// formatted in the default time zone.
				viewHolder.dateText.setText(new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date(new Date().getTime() - 24 * 60 * 60
								* 1000)));

				// Any parse failure or null field below jumps straight to the empty catch. Fields
				// not yet set for this row stay blank.
				viewHolder.incomeText.setText("");
				viewHolder.costText.setText("");
				viewHolder.rateText.setText("");
				viewHolder.totalIncomeText.setText("");
				viewHolder.totalCostText.setText("");
				rat = 0;
				// A non-numeric or null fundTypeCode throws here. The row then shows only its
				// name, its labels and the date.
				if (Integer.parseInt(beanContent.fundTypeCode) == 2) {
					if (beanContent.income.length() > 0) {
						inco = Float.parseFloat(beanContent.income);
					}else {
						inco = 0;
					}
					
					if (beanContent.profit.length() > 0) {
						// profit is divided by 10000 and then multiplied by 100, so "25" gives
						// 0.25 for the rate text.
						investS = Float.parseFloat(beanContent.profit) / 10000 * 100;
					}else {
						investS = 0;
					}
				} else {
					if (beanContent.floatProfit.length() > 0) {
						inco = Float.parseFloat(beanContent.floatProfit);
					}else {
						inco = 0;
					}
					
					if (beanContent.rate.length() > 0) {
						// For other fund types, rate is used as given, without scaling.
						investS = Float.parseFloat(beanContent.rate);
					}
					else {
						investS = 0;
					}
				}
				// Zero counts as non-negative, so it gets the same green background as a gain.
				if (investS >= 0) {
					viewHolder.rateText
							.setBackgroundResource(R.color.jyb_green_backgroud);
				} else {
					viewHolder.rateText
							.setBackgroundResource(R.color.jyb_red_backgroud);
				}
				if (inco >= 0) {
					viewHolder.incomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_green_backgroud));
				} else {
					viewHolder.incomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_red_backgroud));
				}
				viewHolder.incomeText.setText(JYBConversionUtils
						.getStringByFloat(inco, 2));
				
				if (beanContent.costMoney.length() > 0) {
					costM = Float.parseFloat(beanContent.costMoney);
				}else {
					costM = 0;
				}
				
				viewHolder.costText.setText(JYBConversionUtils
						.getStringByFloat(costM, 2));
				// An empty investShare shows as 0.00 on the second line, below the rate and its
				// percent sign.
				String incomeStr = "0.00";
				if (beanContent.investShare.length() > 0) {
					incomeStr = beanContent.investShare;
				}
				viewHolder.rateText.setText(JYBConversionUtils
						.getStringByFloat(investS, 2) + "%\n" + incomeStr);

				// The totals are rebuilt from every entry on every bind, so each row costs a pass
				// over the whole list. A bad value in any entry throws and leaves this row's
				// totals blank.
				float totalIncome = 0;
				float totalCost = 0;
				if (liantaiBean != null && liantaiBean.data != null) {
					for (LianTaiBeans.LianTaiFundHoldGather bean : liantaiBean.data) {
						if (bean.costMoney.length() > 0) {
							totalCost = totalCost + Float.parseFloat(bean.costMoney);
						}
						// The same fundTypeCode split decides whether income or floatProfit is
						// added; cost counts for every type, and empty strings add nothing.
						if (Integer.valueOf(bean.fundTypeCode) == 2) {
							if (bean.income.length() > 0) {
								totalIncome = totalIncome + Float.parseFloat(bean.income);
							}
						} else {
							if (bean.floatProfit.length() > 0) {
								totalIncome = totalIncome + Float.parseFloat(bean.floatProfit);
							}
						}
					}
				}
				if (totalIncome >= 0) {
					viewHolder.totalIncomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_green_backgroud));
				} else {
					viewHolder.totalIncomeText.setTextColor(JYBConversionUtils
							.getColorById(R.color.jyb_red_backgroud));
				}
				
				NumberFormat nf = NumberFormat.getInstance(Locale.CHINA); 
				java.text.DecimalFormat format = new java.text.DecimalFormat("###,###,##0.00");
				// The income total is shown as getStringByFloat returns it, without the grouping
				// applied to the cost total.
				viewHolder.totalIncomeText.setText(JYBConversionUtils
						.getStringByFloat(totalIncome, 2));
				// The text is round-tripped through a Chinese-locale parse so it can be regrouped.
				// For example, 1234567.5 gives "1,234,567.50". With this pattern 0.5 gives "0.50".
				viewHolder.totalCostText.setText(format.format(nf.parse(JYBConversionUtils
						.getStringByFloat(totalCost, 2))));

			} catch (Exception e) {
			}
		}
		
		// The listener is replaced on each bind. The click casts context to Activity, so the
		// adapter must be built with an Activity or a click throws ClassCastException.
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
	static class LianTaiViewHolder {
		final JYBLIanTaiAdapter adapter;
		JYBTextView titleText;
		JYBTextView fundNameText;
		JYBTextView incomeText;
		JYBTextView costText;
		LinearLayout headerLayout;
		JYBTextView rateText;
		JYBTextView sumLabelText;
		JYBTextView changeLabelText;
		LinearLayout leftLayout;
		LinearLayout middleLayout;
		LinearLayout rightLayout;
		ImageView arrowImage;
		JYBTextView totalIncomeText;
		JYBTextView totalCostText;
		JYBTextView dateText;

		LianTaiViewHolder(JYBLIanTaiAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
