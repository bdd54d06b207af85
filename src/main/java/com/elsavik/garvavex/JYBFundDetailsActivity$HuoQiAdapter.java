package com.elsavik.garvavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvavex.jyb.view.JYBTextView;

import java.util.Map;

/**
 * Lists key/value rows from huoqiList; each item is a map with "key" and "value" entries.
 */
class JYBFundDetailsActivity$HuoQiAdapter extends BaseAdapter {
    final /* synthetic */ JYBFundDetailsActivity this$0;

    JYBFundDetailsActivity$HuoQiAdapter(JYBFundDetailsActivity this$0) {
        this.this$0 = this$0;
    }

    public int getCount() {
        // A null list shows as empty rather than throwing.
        return this.this$0.huoqiList != null ? this.this$0.huoqiList.size() : 0;
    }

    /**
     * Items and ids are not exposed; callers must not rely on getItem or getItemId.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> map = (Map) this.this$0.huoqiList.get(position);
        // A new row is inflated on every call; convertView is never reused.
        convertView = View.inflate(this.this$0.getApplicationContext(), R.layout.jyb_fund_details_huoqi, null);
        JYBTextView textKey = (JYBTextView) convertView.findViewById(R.id.fund_details_text_key);
        JYBTextView textValue = (JYBTextView) convertView.findViewById(R.id.fund_details_text_value);
        textKey.setText(map.get("key"));
        textValue.setText(map.get("value"));
        return convertView;
    }
}
