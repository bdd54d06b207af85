package com.elsavik.garvavex;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 所有交易记录适配器
 */
class JYBDealAllDetailsActivity$ALlDealDetailsAdapter extends BaseAdapter {
	/**
	 * Rows follow activity.flag. After a category switch, the rows shown are the stored records of
	 * the new category, or none until they arrive.
	 */
	private LayoutInflater inflater;
	final JYBDealAllDetailsActivity activity;

	public JYBDealAllDetailsActivity$ALlDealDetailsAdapter(JYBDealAllDetailsActivity dealAllDetailsActivity) {
		this.activity = dealAllDetailsActivity;
		inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		/* 根据请求数据Count进行适配 */
		int count = 0;
		// Each case gives 0 when any level of the stored response is null, and unknown flags give
		// 0. The list stays empty until that category's first page arrives.
		switch (activity.flag) {
		case 0:/* 定期 */

			count = activity.detailsBean != null ? activity.detailsBean.wbApplyRecords != null ? activity.detailsBean.wbApplyRecords.data != null ? activity.detailsBean.wbApplyRecords.data.list != null ? activity.detailsBean.wbApplyRecords.data.list.size() : 0
					: 0
					: 0
					: 0;

			break;
		case 2:/* 活期 */

			count = activity.detailsBean != null ? activity.detailsBean.huoQiApplyRecords != null ? activity.detailsBean.huoQiApplyRecords.data != null ? activity.detailsBean.huoQiApplyRecords.data.list != null ? activity.detailsBean.huoQiApplyRecords.data.list.size() : 0
					: 0
					: 0
					: 0;

			break;

		case 3:/* 联泰申请记录 */

			count = activity.detailsBean != null ? activity.detailsBean.liantaiApplyRecords != null ? activity.detailsBean.liantaiApplyRecords.data != null ? activity.detailsBean.liantaiApplyRecords.data.list != null ? activity.detailsBean.liantaiApplyRecords.data.list.size() : 0
					: 0
					: 0
					: 0;

			break;
		case 4:/* 转托管申请 */
			count = activity.detailsBean != null ? activity.detailsBean.transferApplyRecords != null ? activity.detailsBean.transferApplyRecords.data != null ? activity.detailsBean.transferApplyRecords.data.list != null ? activity.detailsBean.transferApplyRecords.data.list.size() : 0
					: 0
					: 0
					: 0;

			break;

		case 5:/* 天天转入 */
			count = activity.detailsBean != null ? activity.detailsBean.tiantianApplyRecords != null ? activity.detailsBean.tiantianApplyRecords.data != null ? activity.detailsBean.tiantianApplyRecords.data.list != null ? activity.detailsBean.tiantianApplyRecords.data.list.size() : 0
					: 0
					: 0
					: 0;

			break;
		case 7:/* 金交所查询 */

			count = activity.detailsBean != null ? activity.detailsBean.jiaoYiSuoApplyRecords != null ? activity.detailsBean.jiaoYiSuoApplyRecords.data != null ? activity.detailsBean.jiaoYiSuoApplyRecords.data.list != null ? activity.detailsBean.jiaoYiSuoApplyRecords.data.list.size() : 0
					: 0
					: 0
					: 0;

			break;

		case 8:/* 鲍亚转托管 */
			count = activity.detailsBean != null ? activity.detailsBean.baoYaTransferApplyRecords != null ? activity.detailsBean.baoYaTransferApplyRecords.data != null ? activity.detailsBean.baoYaTransferApplyRecords.data.list != null ? activity.detailsBean.baoYaTransferApplyRecords.data.list.size() : 0
					: 0
					: 0
					: 0;

			break;

		default:
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The click handler reads records from detailsBean directly, so no item is returned here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The holder lives in a field on the activity and is replaced on every call. It refers
			// to the current row only within this getView.
			activity.viewHolder = new JYBDealAllDetailsActivity$ViewHolder(activity);
			convertView = inflater.inflate(
					R.layout.jyb_deal_all_deatils_details_layout, null);
			activity.viewHolder.jyb_fundcode = (JYBTextView) convertView
					.findViewById(R.id.jyb_fundcode);
			activity.viewHolder.jyb_deal_detals_data = (JYBTextView) convertView
					.findViewById(R.id.jyb_deal_detals_data);
			activity.viewHolder.jyb_deal_detals_money = (JYBTextView) convertView
					.findViewById(R.id.jyb_deal_detals_money);
			activity.viewHolder.jyb_deal_detals_title = (JYBTextView) convertView
					.findViewById(R.id.jyb_deal_detals_title);
			activity.viewHolder.jyb_deal_detals_type = (JYBTextView) convertView
					.findViewById(R.id.jyb_deal_detals_type);
			activity.viewHolder.jyb_cancel = (JYBTextView) convertView
					.findViewById(R.id.jyb_cancel);
			activity.viewHolder.jyb_deal_detals_data_2 = (JYBTextView) convertView
					.findViewById(R.id.jyb_deal_detals_data_2);
			convertView.setTag(activity.viewHolder);

		} else {
			activity.viewHolder = (JYBDealAllDetailsActivity$ViewHolder) convertView.getTag();
		}

		// These cases mirror getCount with the same flag, so position is below the stored list
		// size.
		switch (activity.flag) {
		case 0:/* 定期 */
		{

			com.garvavex.jyb.beans.WBApplyRecords.Record record = activity.detailsBean.wbApplyRecords.data.list
					.get(position);

			/* 判断申购or 赎回 */

			activity.viewHolder.jyb_fundcode.setText("" + record.FundCode);
			// ApplyDateTime must contain "T", because datas[1] is read directly. A time part of
			// 09:30:15 is cut to 09:30.
			String[] datas = record.ApplyDateTime.split("T");
			activity.viewHolder.jyb_deal_detals_data.setText("" + datas[0]);

			if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
				String timeStr = datas[1];
				if (datas[1].length()>5) {
					timeStr = timeStr.substring(0, 5);
				}
				activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
			}else{

				activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

			}

			/* 钱数 */
			activity.viewHolder.jyb_deal_detals_money
					.setText(JYBConversionUtils.formatTosepara(""
							+ record.Amount, "#,##0.00"));
			/* 基金名称 */
			activity.viewHolder.jyb_deal_detals_title
					.setText(record.FundName);

			// Builds the result prefix, then the kind. PayResult 100 with is_huankuan 0 gives
			// 成功买入; other PayResult values leave only the kind.
			String typeText = "";
			/* 请求结果 */
			if (record.PayResult == 100) {
				/* 支付结果 */
				typeText = "成功";
			} else if (record.PayResult == 101) {
				/* 支付结果 */
				typeText = "失败";
			}

			if (record.is_huankuan == 1) {
				typeText += "还款";
			} else if (record.is_huankuan == 0) {
				/* 买入buyin */
				typeText += "买入";
			} else if (record.is_huankuan == 2) {
				typeText += "取现";
			}

			activity.viewHolder.jyb_deal_detals_type.setText(typeText);
			// ---------------------------------------------------
			// 修改view的边距
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
					.getLayoutParams();
			// A recycled row may come from another category, so every case resets the margins: 7
			// dp on top here, 0 in cases 2 and 5.
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.bottomMargin = 0;
			params.topMargin = JYBConversionUtils.dp2px(
					activity, 7);
			activity.viewHolder.jyb_deal_detals_type
					.setLayoutParams(params);

			// jyb_cancel is used only by cases 2, 3 and 5; the other cases hide it.
			activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
			break;

		}
		case 2: {/* 活期 */
			activity.viewHolder.jyb_cancel.setVisibility(View.VISIBLE);
			com.garvavex.jyb.beans.HuoQiApplyRecords.Record reocrd = activity.detailsBean.huoQiApplyRecords.data.list
					.get(position);

			activity.viewHolder.jyb_fundcode.setText(""
					+ reocrd.FundCode);

			String[] datas = reocrd.ApplyDateTime.split("T");
			activity.viewHolder.jyb_deal_detals_data.setText(""
					+ datas[0]);

			if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
				String timeStr = datas[1];
				if (datas[1].length()>5) {
					timeStr = timeStr.substring(0, 5);
				}
				activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
			}else{

				activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

			}

			/* 赎回份额 */
			activity.viewHolder.jyb_deal_detals_money
					.setText(JYBConversionUtils.formatTosepara(""
							+ reocrd.Amount, "#,##0.00"));
			/* 基金名称 */
			activity.viewHolder.jyb_deal_detals_title
					.setText(reocrd.FundName);
			/* 赎回执行状态 */

			try {
				// Type 1 splits satename: the first two characters go to jyb_cancel and the rest
				// to the type text, so 赎回确认 becomes 赎回 and 确认. The try block catches names that
				// are null or shorter than two characters.
				if (reocrd.type == 1) {

					activity.viewHolder.jyb_cancel
							.setText(reocrd.satename.subSequence(0, 2));
					activity.viewHolder.jyb_deal_detals_type
							.setText(reocrd.satename.subSequence(2,
									reocrd.satename.length()));

					activity.viewHolder.jyb_cancel
							.setBackgroundColor(Color
									.parseColor("#ffffff"));

					activity.viewHolder.jyb_deal_detals_type
							.setBackgroundColor(Color
									.parseColor("#ffffff"));

				} else if (reocrd.type == 2) {

					// isrevoke 1 turns the type text into a 撤单 button, and clicking it reloads
					// page 1 of the flag 2 records.
					if (reocrd.isrevoke == 1) {
						/* 可撤单的话，显示撤单 */
						activity.viewHolder.jyb_deal_detals_type
								.setText("撤单");
						activity.viewHolder.jyb_deal_detals_type
								.setBackgroundResource(R.drawable.chedankbg_button);

						activity.viewHolder.jyb_deal_detals_type
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// mPage is reset first so the reply replaces the list
										// instead of appending.
										activity.mPage = 1;
										activity.huoQi(activity.mPage);
									}
								});

						activity.viewHolder.jyb_cancel
								.setText("赎回");

						activity.viewHolder.jyb_cancel
								.setBackgroundColor(Color
										.parseColor("#ffffff"));
					} else {

						/* 隐藏button */
						activity.viewHolder.jyb_cancel
								.setBackgroundColor(Color
										.parseColor("#ffffff"));

						activity.viewHolder.jyb_deal_detals_type
								.setBackgroundColor(Color
										.parseColor("#ffffff"));

						activity.viewHolder.jyb_cancel
								.setText("赎回");

						activity.viewHolder.jyb_deal_detals_type
								.setText(reocrd.satename.subSequence(2,
										reocrd.satename.length()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 修改view的边距
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
					.getLayoutParams();
			params2.leftMargin = 0;
			params2.rightMargin = 0;
			params2.bottomMargin = 0;
			params2.topMargin = JYBConversionUtils
					.dp2px(activity,
							0);
			activity.viewHolder.jyb_deal_detals_type
					.setLayoutParams(params2);

			break;
		}

		case 3: {/* 联泰 */
			activity.viewHolder.jyb_cancel.setVisibility(View.VISIBLE);
			com.garvavex.jyb.beans.LiantaiApplyRecords.Record reocrd = activity.detailsBean.liantaiApplyRecords.data.list
					.get(position);
			activity.viewHolder.jyb_fundcode
					.setText("" + reocrd.fundCode);
			/* 修改基金名称 */
			activity.viewHolder.jyb_deal_detals_title
					.setText(reocrd.fundName);

			/* 修改交易金额 */
			if (reocrd.transAmount.length() > 0) {
				// transAmount is text. An empty value shows 0; anything else is parsed as a float
				// and formatted with two decimals.
				float money = Float.parseFloat(reocrd.transAmount);
				activity.viewHolder.jyb_deal_detals_money
						.setText(JYBConversionUtils.formatTosepara(""
								+ money, "#,##0.00"));
			} else {
				activity.viewHolder.jyb_deal_detals_money
						.setText("0");
			}
			/* 请求时间格式化 */
			String date = reocrd.operdate;
			// An eight-digit operdate such as 12345678 becomes 1234-56-78. Values of seven
			// characters or fewer are shown unchanged.
			if (reocrd.operdate.length() > 7) {
				date = reocrd.operdate.substring(0, 4) + "-"
						+ reocrd.operdate.substring(4, 6) + "-"
						+ reocrd.operdate.substring(6, 8);
			}
			if (!JYBConversionUtils.isNullOrEmpter(reocrd.opertime)) {
				String timeStr = reocrd.opertime;
				if (reocrd.opertime.length()>5) {
					timeStr = timeStr.substring(0, 5);
				}
				activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
			}else{

				activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

			}

			activity.viewHolder.jyb_deal_detals_data.setText(date);
			activity.viewHolder.jyb_cancel
					.setText(reocrd.businessType);

			/* 判断申请状态 */
			int stateCode = Integer
					.valueOf(reocrd.transStatusCode);
			// transStatusCode must be numeric text, because Integer.valueOf throws
			// NumberFormatException outside any try. Codes 1 and 2 get fixed labels; other codes
			// show transStatus.
			if (stateCode == 1) {
				activity.viewHolder.jyb_deal_detals_type
						.setText("确认成功");
			} else if (stateCode == 2) {
				activity.viewHolder.jyb_deal_detals_type
						.setText("确认失败");
			} else {
				activity.viewHolder.jyb_deal_detals_type
						.setText(reocrd.transStatus);
			}

			break;
		}
		case 4: {
			/* 转托管申请 */

			com.garvavex.jyb.beans.TransFerApplyRecords.Record reocrd = activity.detailsBean.transferApplyRecords.data.list
					.get(position);

			String[] datas = reocrd.ApplyDateTime.split("T");
			activity.viewHolder.jyb_deal_detals_data
					.setText("" + datas[0]);

			activity.viewHolder.jyb_fundcode
					.setText("" + reocrd.FundCode);
			if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
				String timeStr = datas[1];
				if (datas[1].length()>5) {
					timeStr = timeStr.substring(0, 5);
				}
				activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
			}else{

				activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

			}
			/* 钱数 */
			activity.viewHolder.jyb_deal_detals_money
					.setText(JYBConversionUtils.formatTosepara(
							reocrd.tans_price, "#,##0.00"));
			/* 基金名称 */
			activity.viewHolder.jyb_deal_detals_title
					.setText(reocrd.FundName);
			activity.viewHolder.jyb_deal_detals_type
					.setText(reocrd.satename);

			// ---------------------------------------------------
			// 修改view的边距
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
					.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.bottomMargin = 0;
			params.topMargin = JYBConversionUtils.dp2px(
					activity, 7);
			activity.viewHolder.jyb_deal_detals_type
					.setLayoutParams(params);

			activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
			break;

		}
		case 5: {
			activity.viewHolder.jyb_cancel.setVisibility(View.VISIBLE);
			com.garvavex.jyb.beans.LiantaiApplyRecords.Record reocrd = activity.detailsBean.tiantianApplyRecords.data.list
					.get(position);

			activity.viewHolder.jyb_fundcode
					.setText(""+reocrd.fundCode);
			/* 修改基金名称 */
			activity.viewHolder.jyb_deal_detals_title
					.setText(reocrd.fundName);

			/* 修改交易金额 */
			if (reocrd.transAmount.length() > 0) {
				float money = Float.parseFloat(reocrd.transAmount);
				activity.viewHolder.jyb_deal_detals_money
						.setText(JYBConversionUtils.formatTosepara(""
								+ money, "#,##0.00"));
			} else {
				activity.viewHolder.jyb_deal_detals_money
						.setText("0");
			}
			/* 请求时间格式化 */
			String date = reocrd.operdate;
			if (reocrd.operdate.length() > 7) {
				date = reocrd.operdate.substring(0, 4) + "-"
						+ reocrd.operdate.substring(4, 6) + "-"
						+ reocrd.operdate.substring(6, 8);
			}
			activity.viewHolder.jyb_deal_detals_data.setText(date);

			if (!JYBConversionUtils.isNullOrEmpter(reocrd.opertime)) {
				String timeStr = reocrd.opertime;
				if (reocrd.opertime.length()>5) {
					timeStr = timeStr.substring(0, 5);
				}
				activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
			}else{

				activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

			}

			activity.viewHolder.jyb_cancel
					.setText(reocrd.businessType);
			activity.viewHolder.jyb_deal_detals_type
					.setText(reocrd.transStatus);

			// ---------------------------------------------------
			// 修改view的边距
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
					.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.bottomMargin = 0;
			params.topMargin = JYBConversionUtils.dp2px(
					activity, 0);
			activity.viewHolder.jyb_deal_detals_type
					.setLayoutParams(params);
			break;
		}
		case 7: {/* 金交所 */

			com.garvavex.jyb.beans.WBApplyRecords.Record record = activity.detailsBean.jiaoYiSuoApplyRecords.data.list
					.get(position);

			activity.viewHolder.jyb_fundcode.setText(""
					+ record.FundCode);
			/* 修改日期 */
			String[] datas = record.ApplyDateTime.split("T");
			activity.viewHolder.jyb_deal_detals_data
					.setText("" + datas[0]);

			if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
				String timeStr = datas[1];
				if (datas[1].length()>5) {
					timeStr = timeStr.substring(0, 5);
				}
				activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
			}else{

				activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

			}

			/* 修改钱数 */
			activity.viewHolder.jyb_deal_detals_money
					.setText(JYBConversionUtils.formatTosepara(""
							+ record.Amount, "#,##0.00"));

			/* 基金名称 */
			activity.viewHolder.jyb_deal_detals_title
					.setText(record.FundName);

			String typeText = "";
			/* 请求结果 */
			if (record.PayResult == 100) {
				/* 支付结果 */
				typeText = "成功";
			} else if (record.PayResult == 101) {
				/* 支付结果 */
				typeText = "失败";
			}
			if (record.is_huankuan == 1) {
				typeText += "还款";
			} else if (record.is_huankuan == 0) {
				/* 买入buyin */
				typeText += "买入";
			} else if (record.is_huankuan == 2) {
				typeText += "取现";
			}

			activity.viewHolder.jyb_deal_detals_type
					.setText(typeText);

			// ---------------------------------------------------
			// 修改view的边距
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
					.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.bottomMargin = 0;
			params.topMargin = JYBConversionUtils.dp2px(
					activity, 7);
			activity.viewHolder.jyb_deal_detals_type
					.setLayoutParams(params);

			activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
			break;
		}
		case 8: {/* 鲍亚转托管 */

			/* 类似转托管申请 */

			com.garvavex.jyb.beans.TransFerApplyRecords.Record reocrd = activity.detailsBean.baoYaTransferApplyRecords.data.list
					.get(position);

			// Same layout as case 4, read from baoYaTransferApplyRecords.
			String[] datas = reocrd.ApplyDateTime.split("T");
			activity.viewHolder.jyb_deal_detals_data
					.setText("" + datas[0]);

			activity.viewHolder.jyb_fundcode
					.setText("" + reocrd.FundCode);

			if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
				String timeStr = datas[1];
				if (datas[1].length()>5) {
					timeStr = timeStr.substring(0, 5);
				}
				activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
			}else{

				activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

			}

			/* 钱数 */
			activity.viewHolder.jyb_deal_detals_money
					.setText(JYBConversionUtils.formatTosepara(
							reocrd.tans_price, "#,##0.00"));
			/* 基金名称 */
			activity.viewHolder.jyb_deal_detals_title
					.setText(reocrd.FundName);
			activity.viewHolder.jyb_deal_detals_type
					.setText(reocrd.satename);

			// ---------------------------------------------------
			// 修改view的边距
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
					.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.bottomMargin = 0;
			params.topMargin = JYBConversionUtils.dp2px(
					activity, 7);
			activity.viewHolder.jyb_deal_detals_type
					.setLayoutParams(params);

			activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
			break;

		}
		default:
			break;
		}

		return convertView;

	}
}
