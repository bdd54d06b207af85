/*
 * Backs a list of collected question items, where each row either opens the item's detail screen
 * or, in checkbox mode, toggles that item in a selection map keyed by msg_id. getView binds one
 * Item into a holder-tagged row view. A row click updates the selection map, recomputes the
 * isSelectAll state (1 all, 0 none, 2 partial), posts that state as a SelectAllEvent on the
 * default EventBus, and refreshes the list. setShowCheckbox, setSelectAll and setList reset or
 * rebuild that shared state from outside. getView reads collectBean.data.list.data with no null
 * checks, so rows must only be drawn once data is present.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.UserMsgCollectBean;
import com.garvavex.jyb.beans.UserMsgCollectBean.Item;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.SelectAllEvent;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.squareup.picasso.Picasso;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class JYBWenDaCollectAdapter extends BaseAdapter {
	Context context;
	UserMsgCollectBean collectBean;
	boolean showCheckbox=false;
	/**
	 * Selection summary: 1 means every row is checked, 0 means none is, and 2 means rows look up
	 * their own msg_id in selectedWenda.
	 */
	int isSelectAll=2;
	/**
	 * Keyed by msg_id, so two items sharing an id count as one selection.
	 */
	Map<String, Item> selectedWenda=new HashMap<String, Item>();
	public JYBWenDaCollectAdapter(Context context,
			UserMsgCollectBean collectBean) {
		super();
		this.context = context;
		this.collectBean = collectBean;
	}

	@Override
	public int getCount() {
		// Each link of the bean chain may be null; any missing link makes the list empty.
		if (collectBean != null && collectBean.data != null
				&& collectBean.data.list != null
				&& collectBean.data.list.data != null) {
			return collectBean.data.list.data.size();
		} else {
			return 0;
		}
	}

	@Override
	public Item getItem(int position) {
		if (collectBean != null && collectBean.data != null
				&& collectBean.data.list != null
				&& collectBean.data.list.data != null) {
			return collectBean.data.list.data.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Returns the live map, so callers see and change the adapter's own selection.
	 */
	public Map<String, Item> getSelectedWenda() {
		return selectedWenda;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its holder in the view tag, which saves the findViewById calls.
		if (convertView == null) {
			hodler = new QaCollectHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jyb_my_collect_ask_item, null);
			hodler.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.root_layout);
			hodler.avatarView = (JYBCircleImageView) convertView.findViewById(R.id.avatar_imageview);
			hodler.coverView = (AspectRatioImageView) convertView.findViewById(R.id.cover_imageview);
			hodler.titleView = (TextView) convertView.findViewById(R.id.collect_name_textview);
			hodler.nameView = (TextView) convertView.findViewById(R.id.article_name_textview);
			hodler.timeView = (TextView) convertView.findViewById(R.id.collect_time_textview);
			hodler.countView = (TextView) convertView.findViewById(R.id.wenda_info_textview);
			hodler.checkView = (ImageView) convertView.findViewById(R.id.level_icon_imageview);
			hodler.iconView = (ImageView) convertView.findViewById(R.id.iv_is_check);
			convertView.setTag(hodler);
		} else {
			hodler = (QaCollectHolder) convertView.getTag();
		}

		// Final so both click listeners below capture this row's item rather than whatever the
		// holder shows later.
		final Item item = collectBean.data.list.data.get(position);
		hodler.rootLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (showCheckbox) {//选中动作
					// Toggles: a second click on the same item removes it.
					if (selectedWenda.containsKey(item.msg_id)) {
						selectedWenda.remove(item.msg_id);
					}else {
						selectedWenda.put(item.msg_id, item);
					}
					// With 5 items, 3 selected gives state 2, 5 selected gives 1, and 0 selected
					// gives 0; the event carries the same value.
					if (selectedWenda.size()>0&&selectedWenda.size()<collectBean.data.list.data.size()) {
						isSelectAll=2;
						EventBus.getDefault().post(new SelectAllEvent(2)); 
					}else if (selectedWenda.size()==collectBean.data.list.data.size()) {
						EventBus.getDefault().post(new SelectAllEvent(1)); //全选
						isSelectAll=1;
					}else {
						isSelectAll=0;
						EventBus.getDefault().post(new SelectAllEvent(0)); 
					}
					notifyDataSetInvalidated();
					notifyDataSetChanged();
					
				}else {//进入主题
					// Items marked deleted only show a toast and never open the detail screen.
					if (item.is_del.equals("1")) {
						JYBConversionUtils.showToast("该文章已被原作者删除");
						return;
					}
					Intent intent = new Intent(context,
							JYBDynamicDetailsActivity.class);
					intent.putExtra("msg_id", item.msg_id);
					intent.putExtra("user_id", item.user_id);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	
				}
			}
		});
		if (showCheckbox) {
			hodler.iconView.setVisibility(View.VISIBLE);
		}else {
			hodler.iconView.setVisibility(View.GONE);
		}
		// States 1 and 0 override the map; only state 2 checks this row's msg_id.
		if (isSelectAll==1) {//全部选择
			hodler.iconView.setSelected(true);
		}else if (isSelectAll==0) {//全部没选择
			hodler.iconView.setSelected(false);	
		}else {//有部分选择
			if (selectedWenda==null||selectedWenda.size()==0||!selectedWenda.containsKey(item.msg_id)) {
				hodler.iconView.setSelected(false);	
			}else {
				hodler.iconView.setSelected(true);
			}
		}
		
		setBitmapPicassoSample(context, item.photo, hodler.avatarView,
				R.drawable.default_avatar120);
		hodler.avatarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The profile screen opens only when checkLogined reports a login.
				if (JYBConversionUtils.checkLogined(context)) {
					Intent intent = new Intent(context, JYBCenterActivity.class);
					intent.putExtra("user_id", item.user_id);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
				}
			}
		});
		// Hidden first on every bind, so a recycled row does not keep another item's cover
		// visibility.
		hodler.coverView.setVisibility(View.GONE);

		if (item.is_fs == 1) {
			hodler.coverView.setVisibility(View.VISIBLE);
		}

		GlideImgManager.glideLoader(context, item.level_icon,
				R.drawable.level_one, R.drawable.level_one, hodler.checkView);

		hodler.titleView.setText(item.nick_name);
		// nameView shows the formatted collect time, and timeView below shows the title.
		hodler.nameView.setText(JYBConversionUtils.dateFormat(item.collect_time));

		if (!JYBConversionUtils.isNullOrEmpter(item.title)) {
			// Removes each blank-line pair, e.g. "a\r\n\r\nb" becomes "ab".
			hodler.timeView.setText("" + item.title.replaceAll("\\r\\n\\r\\n", ""));
		} else {
			hodler.timeView.setText("");
		}
		// Shows the answer count and the follow count.
		hodler.countView.setText("回答" + item.answered_num + "  关注"
				+ item.foucs_num);
		
		return convertView;
	}

	/**
	 * One holder field shared by all getView calls and overwritten on each bind.
	 */
	private QaCollectHolder hodler;

	/**
	 * Loads uri into imageview with errorImage as fallback. With an empty or null uri, or a null
	 * context, it cancels any pending request for that view so a recycled row cannot receive a
	 * stale image, then shows errorImage.
	 */
	public void setBitmapPicassoSample(Context context, String uri,
			ImageView imageview, int errorImage) {

		if (uri != null && uri.length() > 0 && context != null) {
			Picasso.with(context)
					.load(uri + "")
					.error(context.getResources().getDrawable(errorImage))
					.into(imageview);
		} else {
			// Uses the view's own context because the context argument may be the null that led
			// here.
			Picasso.with(imageview.getContext()).cancelRequest(imageview);
			imageview.setImageResource(errorImage);
		}

	}

	public boolean isShowCheckbox() {
		return showCheckbox;
	}
	/**
	 * Switching mode either way clears the selection and sets state 0, so no row starts checked.
	 */
	public void setShowCheckbox(boolean showCheckbox) {
		this.showCheckbox = showCheckbox;
		isSelectAll=0;
		if (selectedWenda!=null) {
			selectedWenda.clear();
		}
	}
	
	public void setSelectedWenda(Map<String, Item> selected) {
		selectedWenda = selected;
	}
	public int isSelectAll() {
		return isSelectAll;
	}
	/**
	 * Type 1 fills the map with every loaded item. Type 0 empties it. Any other value, such as 2,
	 * keeps the map and only stores the state.
	 */
	public void setSelectAll(int type) {
		if (type==0) {
			selectedWenda.clear();
		}else if (type==1) {
			selectedWenda.clear();
			if (collectBean != null && collectBean.data != null&& collectBean.data.list != null&& collectBean.data.list.data != null&&collectBean.data.list.data.size()>0) {
				for (int i = 0; i < collectBean.data.list.data.size(); i++) {
					Item item = collectBean.data.list.data.get(i);
					selectedWenda.put(collectBean.data.list.data.get(i).msg_id, item);
				}
			}
		}
		isSelectAll=type;
	}

	/**
	 * Shows list, the collected questions loaded so far (page is the page just loaded), and sets the
	 * selection the way setSelectAll(type) does.
	 */
	public void setList(List<Item> list, int page, int type) {
		// Creates any missing container level so the assignment below cannot fail on a null bean.
		if (collectBean == null) {
			collectBean = new UserMsgCollectBean();
		}
		if (collectBean.data == null) {
			collectBean.data = collectBean.new Data();
		}
		if (collectBean.data.list == null) {
			collectBean.data.list = collectBean.new DataList();
		}
		collectBean.data.list.data = list;
		setSelectAll(type);
	}
}
