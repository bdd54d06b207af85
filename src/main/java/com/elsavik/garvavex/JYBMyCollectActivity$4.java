package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvavex.jyb.beans.Collection$Collection_Data_List;
import com.garvavex.jyb.fragment.adapter.DiscoverViewHolder;

class JYBMyCollectActivity$4 implements AdapterView.OnItemClickListener {
    final JYBMyCollectActivity activity;
    JYBMyCollectActivity$4(JYBMyCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // In edit mode a tap toggles this row's check box. Otherwise the tap opens fund details
        // for collect3.
        if (activity.noHuoBiFundEdit) {// 编辑
            DiscoverViewHolder vh = (DiscoverViewHolder) view.getTag();
            if (vh.checkBox.isChecked()) {
                vh.checkBox.setChecked(false);
                vh.checkBox.setBackgroundResource(R.drawable.jyb_no_select);
                // Both maps are keyed by list position. Deselecting stores false and "0" rather
                // than removing the key.
                activity.isNoHuoBiSelected.put(position, false);
                activity.nohuobifundlist.put(position, "0");
            } else {
                vh.checkBox.setChecked(true);
                vh.checkBox.setBackgroundResource(R.drawable.jyb_selector_yes);
                activity.isNoHuoBiSelected.put(position, true);
                activity.nohuobifundlist.put(position, ((Collection$Collection_Data_List) activity.collect3.get(position)).fund_id);

            }
            // The non-money-fund group box is checked only if no entry is false and the last
            // position has an entry. Missing positions are skipped. For example, with 3 rows and
            // entries {0:true, 2:true}, it ends checked.
            for (int i = 0; i < activity.collect3.size(); i++) {
                if (activity.isNoHuoBiSelected.get(i) != null) {
                    if (!activity.isNoHuoBiSelected.get(i)) {
                        activity.jyb_nohuobi_check
                                .setBackgroundResource(R.drawable.jyb_no_select);
                        activity.jyb_nohuobi_check.setChecked(false);

                        break;
                    }
                    if (i == activity.collect3.size() - 1) {
                        activity.jyb_nohuobi_check
                                .setBackgroundResource(R.drawable.jyb_selector_yes);
                        activity.jyb_nohuobi_check.setChecked(true);

                    }
                }
            }

            // The all-products box is checked only when the dingqi, huoqi, nohuobi and huobi boxes
            // are all checked.
            if (activity.jyb_dingqi_check.isChecked()
                    && activity.jyb_huoqi_check.isChecked()
                    && activity.jyb_nohuobi_check.isChecked()
                    && activity.jyb_huobi_check.isChecked()) {
                activity
                        .jyb_all_product
                        .setBackgroundResource(R.drawable.jyb_selector_yes);
                activity.jyb_all_product.setChecked(true);

            } else {
                activity.jyb_all_product
                        .setBackgroundResource(R.drawable.jyb_no_select);
                activity.jyb_all_product.setChecked(false);

            }

        } else {
            Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
            intent.putExtra("fundId", ((Collection$Collection_Data_List) activity.collect3.get(position)).fund_id);
            intent.putExtra("fundCode", ((Collection$Collection_Data_List) activity.collect3.get(position)).fund_code);
            intent.putExtra("fundName", ((Collection$Collection_Data_List) activity.collect3.get(position)).fund_name);
            // An investment_type below 100 sends type 2. A value of 100 or more sends type 0.
            if (((Collection$Collection_Data_List) activity.collect3.get(position)).investment_type < 100) {
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("type", 0);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in,
                    2130968610);
        }
    }
}
