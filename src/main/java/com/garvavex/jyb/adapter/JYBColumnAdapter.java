/*
 * Binds a list of column posts from a ColumnsAddBaseData bean into rows, each showing the title
 * with emoji spans, an avatar, an author-and-counts line, an optional cover image and a content
 * preview. The read_record_sp preferences, keyed by msg_id, decide each title's colour. The row
 * whose position equals the value given to setLastRefreshPosition also shows a footer with the
 * last refresh time, and tapping that footer posts RefreshEvent3 on the default EventBus. Tapping
 * a row opens JYBDynamicDetailsActivity for that post. The context must be an Activity, since
 * getView casts it for focus handling and transitions.
 */
package com.garvavex.jyb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.ColumnsAddBaseData;
import com.garvavex.jyb.beans.ColumnsAddBaseData.ColumnsAddBaseData_ListData;
import com.garvavex.jyb.beans.utils.JYBCalendarTime;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.RefreshEvent3;
import com.garvavex.jyb.lookup.ImageSizes;
import com.garvavex.jyb.view.JYBAutoSplitTextView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.squareup.picasso.Picasso;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import de.greenrobot.event.EventBus;

public class JYBColumnAdapter extends BaseAdapter {

	private AdViewHolder adviewholder;
	/**
	 * Holder of the row being bound; it is reassigned on every getView call, so it only means
	 * something inside that call.
	 */
	private ColumnHolder viewHolderHot;
	Context context;
	public ColumnsAddBaseData allRenSayBean;
	public SharedPreferences login_sp, read_record_sp;
	private int type = 1;
	/**
	 * Position that carries the refresh footer; the default of -1 matches no row because list
	 * positions start at 0.
	 */
	private int lastRefreshPosition = -1;


	/**
	 * With a null context, both context and read_record_sp stay null, and getView then returns
	 * null for every row.
	 */
	public JYBColumnAdapter(Context context, ColumnsAddBaseData allRenSayBean) {
		if (context != null) {
			this.context = context;
		}
		this.allRenSayBean = allRenSayBean;
		if (context != null) {
			read_record_sp = context.getSharedPreferences("read_record_sp", 0);
		}
	}

	@Override
	public int getCount() {

		// Each level of the nested bean is checked, so a bean missing data, list or the inner data
		// list counts as empty.
		if (allRenSayBean == null || allRenSayBean.data == null
				|| allRenSayBean.data.list == null
				|| allRenSayBean.data.list.data == null) {
			return 0;
		}
		return allRenSayBean.data.list.data.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public int getLastRefreshPosition() {
		return lastRefreshPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		if (context != null) {

			// Clears focus from whichever view holds it in the Activity before each row is bound.
			if (((Activity) context).getCurrentFocus() != null) {
				((Activity) context).getCurrentFocus().clearFocus();
			}
			final ColumnsAddBaseData_ListData data = allRenSayBean.data.list.data
					.get(position);
			long read_id = 0;

			// A stored value of 0, or no entry at all, means the post is unread; any other value
			// marks it as read and gives the title the text_desc colour below.
			if (read_record_sp != null && data != null) {
				read_id = read_record_sp.getLong(data.msg_id, 0);
			}

			// A new row inflates the layout and caches its views in a holder stored as the tag; a
			// recycled row reuses that holder, so every view touched below must be set again on
			// each bind.
			if (convertView == null) {
				viewHolderHot = new ColumnHolder(this);
				view = LayoutInflater.from(context).inflate(
						R.layout.my_article_list_item, null);
				viewHolderHot.avatarView = (JYBCircleImageView) view
						.findViewById(R.id.ivAvatar);
				viewHolderHot.container = (LinearLayout) view
						.findViewById(R.id.llRoot);
				viewHolderHot.footerLayout = (LinearLayout) view
						.findViewById(R.id.llFooter);
				viewHolderHot.footerText = (TextView) view
						.findViewById(R.id.tvLoadMore);
				viewHolderHot.badgeView = (ImageView) view
						.findViewById(R.id.ivBadge);
				viewHolderHot.titleView = (TextView) view
						.findViewById(R.id.tvTitle);
				viewHolderHot.subtitleView = (TextView) view
						.findViewById(R.id.tvSubtitle);
				viewHolderHot.coverView = (AspectRatioImageView) view
						.findViewById(R.id.ivCover);
				viewHolderHot.coverView2 = (AspectRatioImageView) view
						.findViewById(R.id.ivCover2);
				viewHolderHot.coverView3 = (AspectRatioImageView) view
						.findViewById(R.id.ivCover3);
				viewHolderHot.coverView4 = (AspectRatioImageView) view
						.findViewById(R.id.ivCover4);
				viewHolderHot.summaryView = (JYBAutoSplitTextView) view
						.findViewById(R.id.tvSummary);
				viewHolderHot.tagView = (JYBTextView) view
						.findViewById(R.id.tvStatus);
				viewHolderHot.countView = (JYBTextView) view
						.findViewById(R.id.link_name);
				view.setTag(viewHolderHot);
			} else {
				viewHolderHot = (ColumnHolder) convertView.getTag();
				view = convertView;
			}

			// A null item keeps its slot in the count but is hidden with GONE instead of being
			// skipped.
			if (data == null) {
				view.setVisibility(View.GONE);
				return view;
			} else {
				view.setVisibility(View.VISIBLE);
			}

			viewHolderHot.summaryView.setText(EmotionUtils.addSmileySpans(
					context, data.title));
			String avatarURL = "" + data.img_url;
			setBitmapPicassoSample(context, avatarURL,
					viewHolderHot.avatarView, R.drawable.ic_launcher);
			// Built from nick_name, the pv count and comment_num, separated by fixed labels; pv
			// shows as "0" when it is null or empty.
			viewHolderHot.tagView.setText(data.nick_name + "　 阅读 "
					+ (data.pv == null || data.pv.isEmpty() ? "0" : data.pv)
					+ "   评论 " + data.comment_num);

			if (read_id != 0) {
				viewHolderHot.summaryView.setTextColor(context.getResources()
						.getColor(R.color.text_desc));
			} else {
				viewHolderHot.summaryView.setTextColor(context.getResources()
						.getColor(R.color.text_title));
			}

			String dynamic_title = "";
			if (!JYBConversionUtils.isNullOrEmpter(data.title)) {
				dynamic_title = data.title + "";
				dynamic_title = dynamic_title.replaceAll("\\r", "")
						.replaceAll("\\n", "").replaceAll("\\r\\n\\r\\n", "");
			}

			if (dynamic_title.startsWith("【") || dynamic_title.startsWith("《")
					|| dynamic_title.startsWith("（")) {
			}

			// A cover is shown only when img_url has text; type 10 uses coverView3, any other type
			// uses coverView, and the other cover views are hidden so a recycled row keeps no
			// stale cover.
			if (!JYBConversionUtils.isNullOrEmpter(data.img_url)) {
				if (type == 10) {
					viewHolderHot.coverView.setVisibility(View.GONE);
					viewHolderHot.coverView2.setVisibility(View.GONE);
					viewHolderHot.coverView3.setVisibility(View.VISIBLE);
					// Clearing the image first stops a recycled row from showing the previous
					// post's cover while Glide loads.
					viewHolderHot.coverView3.setImageResource(0);
					GlideImgManager
							.glideLoader(
									context,
									JYBConversionUtils.formatImageUrl(
											data.img_url, "!600x210"),
									R.drawable.store_photo_bg,
									R.drawable.store_photo_bg,
									viewHolderHot.coverView3);
				} else {
					// Removes each suffix in ImageSizes.sizes from img_url on the bean itself, so
					// the stripped URL persists for later binds, before the URL is passed with
					// "!600x210" to formatImageUrl.
					for (String sufix : ImageSizes.sizes) {
						data.img_url = data.img_url.replace(sufix, "");
					}
					viewHolderHot.coverView3.setVisibility(View.GONE);
					viewHolderHot.coverView4.setVisibility(View.GONE);
					viewHolderHot.coverView.setVisibility(View.VISIBLE);
					viewHolderHot.coverView.setImageResource(0);
					GlideImgManager.glideLoader(context,
							JYBConversionUtils.formatImageUrl(data.img_url,
									"!600x210"), R.drawable.store_photo_bg,
							R.drawable.store_photo_bg, viewHolderHot.coverView);
				}
			} else {
				viewHolderHot.coverView.setVisibility(View.GONE);
				viewHolderHot.coverView2.setVisibility(View.GONE);
				viewHolderHot.coverView3.setVisibility(View.GONE);
				viewHolderHot.coverView4.setVisibility(View.GONE);
			}

			// tagView text was already built above with the same default; this stores it on the
			// item for later binds.
			if (data.pv == null || data.pv.isEmpty()) {
				data.pv = "0";
			}

			if (!JYBConversionUtils.isNullOrEmpter(data.dynamic_content)) {
				String summary = data.dynamic_content + "";

				// A blank line written as a double CRLF becomes a tab and a newline before emoji
				// spans are added.
				summary = summary.replaceAll("\\r\\n\\r\\n", "\t\n");
				viewHolderHot.countView.setText(EmotionUtils.addSmileySpans(
						context, summary));
			} else {
				viewHolderHot.countView.setText("");
			}

			viewHolderHot.container
					.setBackgroundResource(R.drawable.borderless_button);
			// The listener is replaced on every bind and captures this row's data, so a recycled
			// row opens the post it currently shows.
			viewHolderHot.container.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							JYBDynamicDetailsActivity.class);
					intent.putExtra("msg_id", data.msg_id);
					intent.putExtra("user_id", data.user_id);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(
							R.anim.slide_right_in, R.anim.slide_right_out);
				}
			});

			// Only the matching row shows the footer; every other row hides it, so recycled rows
			// do not carry it.
			if (position == getLastRefreshPosition()) {
				login_sp = context.getSharedPreferences("login_4.0", 0);
				String lastRefreshTime = JYBCalendarTime
						.formatDateTime(login_sp.getString(
								"last_refresh_time", ""));
				// When formatDateTime returns an empty string, a fixed fallback word takes the
				// place of the time in the footer text.
				lastRefreshTime = lastRefreshTime.isEmpty() ? "上一次" : lastRefreshTime;
				viewHolderHot.footerLayout.setVisibility(View.VISIBLE);
				viewHolderHot.footerText.setText(lastRefreshTime
						+ " 更新到此 点击刷新");
			} else {
				viewHolderHot.footerLayout.setVisibility(View.GONE);
			}
			// Tapping the footer only posts RefreshEvent3; subscribers on the default EventBus
			// carry out the refresh.
			viewHolderHot.footerLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							EventBus.getDefault().post(new RefreshEvent3());
						}
					});
		}
		return view;
	}

	/**
	 * Sets the drawable directly for a null or empty url or a null context; otherwise Picasso
	 * loads the url and shows the same drawable on error.
	 */
	public void setBitmapPicassoSample(Context mContext, String url,
			ImageView view, int idDrawable) {
		if (url == null || url.length() <= 0 || mContext == null) {
			view.setImageResource(idDrawable);
		} else {
			Picasso.with(mContext).load("" + url)
					.error(mContext.getResources().getDrawable(idDrawable))
					.into(view);
		}
	}

	/**
	 * Takes effect on the next getView calls, so the list has to be redrawn (for example through
	 * notifyDataSetChanged) before the footer moves.
	 */
	public void setLastRefreshPosition(int lastRefreshPosition) {
		this.lastRefreshPosition = lastRefreshPosition;
	}

	/** The views of an advert row (none are bound yet). */
	static class AdViewHolder {
	}
}
