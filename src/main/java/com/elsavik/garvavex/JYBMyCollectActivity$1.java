package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvavex.jyb.beans.Collection;
import com.garvavex.jyb.fragment.adapter.DiscoverViewHolder;

/**
 * Row click handler for the dingqi list. In edit mode it toggles the row's selection; otherwise it
 * opens the fund's detail screen.
 */
class JYBMyCollectActivity$1 implements AdapterView.OnItemClickListener {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$1(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both maps are keyed by list position. A deselected fund stays in dingqifundlist as "0"
        // instead of being removed.
        if(this.this$0.dingQiFundEdit) {
            DiscoverViewHolder holder = (DiscoverViewHolder)view.getTag();
            if(holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
                // Each setChecked call is paired with its own background resource, so always
                // change the two together.
                holder.checkBox.setBackgroundResource(2130838764);
                this.this$0.isDingQiSelected.put(position, Boolean.valueOf(false));
                this.this$0.dingqifundlist.put(position, "0");
            } else {
                holder.checkBox.setChecked(true);
                holder.checkBox.setBackgroundResource(2130838788);
                this.this$0.isDingQiSelected.put(position, Boolean.valueOf(true));
                this.this$0.dingqifundlist.put(position, ((Collection.Collection_Data_List)this.this$0.collect1.get(position)).fund_id);
            }

            // Recomputes the group box. The first false entry clears it. Untapped positions (null)
            // are skipped, and the box is set only when the last position has an entry.
            for(int i = 0; i < this.this$0.collect1.size(); ++i) {
                if(this.this$0.isDingQiSelected.get(i) != null) {
                    if(!((Boolean)this.this$0.isDingQiSelected.get(i)).booleanValue()) {
                        this.this$0.jyb_dingqi_check.setBackgroundResource(2130838764);
                        this.this$0.jyb_dingqi_check.setChecked(false);
                        break;
                    }

                    if(i == this.this$0.collect1.size() - 1) {
                        this.this$0.jyb_dingqi_check.setBackgroundResource(2130838788);
                        this.this$0.jyb_dingqi_check.setChecked(true);
                    }
                }
            }

            // The all-products box is checked only when all four group boxes are checked.
            if(this.this$0.jyb_dingqi_check.isChecked() && this.this$0.jyb_huoqi_check.isChecked() && this.this$0.jyb_nohuobi_check.isChecked() && this.this$0.jyb_huobi_check.isChecked()) {
                this.this$0.jyb_all_product.setBackgroundResource(2130838788);
                this.this$0.jyb_all_product.setChecked(true);
            } else {
                this.this$0.jyb_all_product.setBackgroundResource(2130838764);
                this.this$0.jyb_all_product.setChecked(false);
            }
        } else {
            Intent intent = new Intent(this.this$0, JYBFundDetailsActivity.class);
            intent.putExtra("fundId", ((Collection.Collection_Data_List)this.this$0.collect1.get(position)).fund_id);
            intent.putExtra("fundCode", ((Collection.Collection_Data_List)this.this$0.collect1.get(position)).fund_code);
            intent.putExtra("fundName", ((Collection.Collection_Data_List)this.this$0.collect1.get(position)).fund_name);
            // type is 0 when investment_type is at least 100, otherwise 2. For example, 100 gives
            // 0 and 99 gives 2.
            if(((Collection.Collection_Data_List)this.this$0.collect1.get(position)).investment_type >= 100) {
                intent.putExtra("type", 0);
            } else {
                intent.putExtra("type", 2);
            }

            this.this$0.startActivity(intent);
            this.this$0.overridePendingTransition(2130968597, 2130968610);
        }

    }
}
