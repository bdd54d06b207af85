package com.elsavik.garvavex;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.CouponBean$redpacketItem;

import java.util.HashMap;

class JYBBuyFundActivity$MoneyAdapter
  extends BaseAdapter
{
  final JYBBuyFundActivity this$0;

  public JYBBuyFundActivity$MoneyAdapter(JYBBuyFundActivity activity)
  {
    this$0 = activity;
    // The map is replaced on every construction. With no coupons it stays empty, and getView then
    // shows every box unchecked.
    activity.isMoneySelected = new HashMap();
    if ((activity.couponBean != null) && (activity.couponBean.data != null) && (activity.couponBean.data.redpacket != null) && (activity.couponBean.data.redpacket.size() > 0)) {
      initDate();
    }
  }
  
  private void initDate()
  {
    // Requires the activity's redpacketretid to be non-null. Only matching coupons are marked
    // selected; if several match, num2 and choose_redpacketretid keep the last one.
    for (int i = 0; i < this$0.couponBean.data.redpacket.size(); i++) {
      if (this$0.redpacketretid.equals(this$0.couponBean.data.redpacket.get(i).redpacketretid))
      {
        this$0.isMoneySelected.put(Integer.valueOf(i), Boolean.valueOf(true));
        this$0.num2 = i;
        this$0.choose_redpacketretid = this$0.couponBean.data.redpacket.get(i).redpacketretid;
      }
      else
      {
        this$0.isMoneySelected.put(Integer.valueOf(i), Boolean.valueOf(false));
      }
    }
  }
  
  final void inithuanyuanDate()
  {
    for (int i = 0; i < this$0.couponBean.data.redpacket.size(); i++) {
      // Clears every selection but keeps a false entry for each position, so getView still finds a
      // key.
      this$0.isMoneySelected.put(Integer.valueOf(i), Boolean.valueOf(false));
    }
  }
  
  public int getCount()
  {
    // Zero rows for a missing or empty list, so getItem and getView are never asked for a
    // position.
    if ((this$0.couponBean == null) || (this$0.couponBean.data == null) || (this$0.couponBean.data.redpacket == null) || (this$0.couponBean.data.redpacket.size() <= 0)) {
      return 0;
    }
    return this$0.couponBean.data.redpacket.size();
  }
  
  public Object getItem(int position)
  {
    return this$0.couponBean.data.redpacket.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View itemView = LayoutInflater.from(this$0).inflate(2130903115, null);
    CouponBean$redpacketItem item = this$0.couponBean.data.redpacket.get(position);
    TextView titleView = (TextView)itemView.findViewById(2131558887);
    TextView moneyView = (TextView)itemView.findViewById(2131558886);
    TextView conditionView = (TextView)itemView.findViewById(2131558885);
    TextView periodView = (TextView)itemView.findViewById(2131558888);
    LinearLayout itemLayout = (LinearLayout)itemView.findViewById(2131558881);
    CheckBox checkBox = (CheckBox)itemView.findViewById(2131558889);
    // Amounts of 10000 and more are shown in units of ten thousand
    if (Integer.valueOf(item.usemoney).intValue() >= 10000)
    {
      // Example: usemoney "15000" gives 1.5, shown as ≥1.5万元; "20000" gives 2.0, cast to int so it
      // reads ≥2万元 rather than ≥2.0万元.
      float f = Float.valueOf(item.usemoney).floatValue() / 10000.0F;
      if (Float.valueOf(item.usemoney).floatValue() % 10000.0F != 0.0F) {
        conditionView.setText("使用条件:≥" + f + "万元" + ";" + "≥" + item.useday + "天");
      } else {
        conditionView.setText("使用条件:≥" + (int)f + "万元" + ";" + "≥" + item.useday + "天");
      }
    }
    else
    {
      conditionView.setText("使用条件:≥" + item.usemoney + "元" + ";" + "≥" + item.useday + "天");
    }
    conditionView.setTextColor(Color.parseColor("#676767"));
    titleView.setText("" + item.title);
    String moneyString = "￥" + item.money;
    SpannableString moneyText = new SpannableString(moneyString);
    moneyText.setSpan(new TextAppearanceSpan(this$0, 2131296618), 0, moneyString.indexOf("￥"), 33);
    // Styles only the amount after the leading ￥; for "￥50" that is characters 1 to 3.
    moneyText.setSpan(new TextAppearanceSpan(this$0, 2131296617), moneyString.indexOf("￥") + 1, moneyString.length(), 33);
    moneyView.setText(moneyText, TextView.BufferType.SPANNABLE);
    if ((this$0.isMoneySelected != null) && (this$0.isMoneySelected.get(Integer.valueOf(position)) != null)) {
      checkBox.setChecked(((Boolean)this$0.isMoneySelected.get(Integer.valueOf(position))).booleanValue());
    } else {
      checkBox.setChecked(false);
    }
    periodView.setText("有限期:" + item.packetsstarttime + "-" + item.packetsendtime);
    // The click listener reads the position back from this tag.
    itemView.setTag(Integer.valueOf(position));
    itemView.setOnClickListener(new JYBBuyFundActivity$MoneyAdapter$1(this, itemView));
    // No amount entered yet: the coupon can't be chosen
    if ((this$0.jyb_buy_money.getText().toString() == null) || (this$0.jyb_buy_money.getText().toString().length() == 0))
    {
      itemView.setClickable(false);
      checkBox.setVisibility(8);
      itemLayout.setBackgroundResource(2130838252);
      conditionView.setTextColor(Color.parseColor("#d00000"));
    }
    // Amount or investment horizon below the coupon's conditions: the coupon can't be chosen
    if ((this$0.jyb_buy_money.getText().toString() != null) && (this$0.jyb_buy_money.getText().toString().length() > 0)
        && ((Integer.valueOf(this$0.jyb_buy_money.getText().toString()).intValue() < Integer.valueOf(item.usemoney).intValue())
        || (Integer.valueOf(this$0.investment_horizon).intValue() < Integer.valueOf(item.useday).intValue())))
    {
      // Reaching here means the entered amount, investment_horizon, usemoney and useday all had to
      // parse as integers, or Integer.valueOf throws.
      itemView.setClickable(false);
      checkBox.setVisibility(8);
      itemLayout.setBackgroundResource(2130838252);
      conditionView.setTextColor(Color.parseColor("#d00000"));
    }
    return itemView;
  }
}
