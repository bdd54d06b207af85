package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMyCollectActivity$5 implements AdapterView.OnItemClickListener {
    final JYBMyCollectActivity activity;
    JYBMyCollectActivity$5(JYBMyCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapped rows are one ahead of the data index, so position - 1 is used for isSelected and
        // the data list.
        if (activity.isMycollect_edit == true) {// 编辑
            JYBMyCollectActivity$Viewhodler vh = (JYBMyCollectActivity$Viewhodler) view
                    .getTag();
            if (vh.checkBox != null && vh.checkBox.isChecked()) {
                vh.checkBox.setChecked(false);
                vh.checkBox.setBackgroundResource(R.drawable.jyb_no_select);
                activity.isSelected.put(position - 1, false);
            } else {
                vh.checkBox.setChecked(true);
                vh.checkBox.setBackgroundResource(R.drawable.jyb_selector_yes);
                activity.isSelected.put(position - 1, true);

            }
            // Here the loop drives jyb_all_product directly. The first false entry unchecks it and
            // stops. Missing entries are skipped, and the box is checked only when the last index
            // has an entry.
            for (int i = 0; i < activity.collectBean.data.list.data.size(); i++) {
                if (activity.isSelected.get(i) != null) {
                    if (activity.isSelected.get(i) == false) {
                        activity.jyb_all_product
                                .setBackgroundResource(R.drawable.jyb_no_select);
                        activity.jyb_all_product.setChecked(false);
                        break;
                    }
                    if (i == activity.collectBean.data.list.data.size() - 1) {
                        activity.jyb_all_product
                                .setBackgroundResource(R.drawable.jyb_selector_yes);
                        activity.jyb_all_product.setChecked(true);

                    }

                }
            }
        } else {
            // Taps whose position - 1 is at or beyond the item count do nothing.
            if (position - 1 < activity.collectBean.data.list.data.size()) {
                // If is_del is "1", a toast is shown instead of opening details. is_del must not
                // be null here.
                if (!activity.collectBean.data.list.data.get(position - 1).is_del
                        .equals("1")) {
                    Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
                    intent.putExtra("msg_id", activity.collectBean.data.list.data.get(
                            position - 1).msg_id);
                    intent.putExtra("user_id", activity.collectBean.data.list.data.get(
                            position - 1).user_id);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_right_in,
                            2130968610);
                } else {
                    JYBConversionUtils.showToast("该文章已被原作者删除");
                }

            }
        }
    }
}
