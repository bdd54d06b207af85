/*
 * Shows a paged, pull-to-refresh feed of posts with their likes, comments and attached fund,
 * trade, question or article cards, and lets the user filter it, comment, reply, like and delete.
 * Network calls go through sendRequest with a message code. The handler callback merges each reply
 * into the cached circleIndex, saved under "friendbean", and then refreshes FriendListAdapter,
 * whose getView binds each row through the shared viewHolder and bindStateItem. User actions first
 * store their target in shared fields such as selectedState, zanState, targetComment, commentType,
 * replyUserId and commentMsgId, and the reply handlers read those same fields back, so they must
 * stay unchanged until the reply arrives. The filter toggles set three filter codes that
 * loadStates joins into the request tag, and the nested listener classes pass clicks into the
 * fragment's fields and methods.
 */
package com.garvavex.jyb.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.GetfundId;
import com.garvavex.jyb.beans.GroupListData;
import com.garvavex.jyb.beans.JYBClickDataBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.event.GroupChatEvent;
import com.garvavex.jyb.event.GroupListRefreshEvent;
import com.garvavex.jyb.event.RefreshEvent;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.Floatingbutton;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBInputRelativeLayout;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.ConversationActivity;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.JYBGroupData;
import com.elsavik.garvavex.JYBImageGrideviewActivity;
import com.elsavik.garvavex.JYBMainScreenActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.JYBPubActivity;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBFundDetailsActivity;
import com.elsavik.garvavex.JYBApplication;
import android.view.animation.Animation;
import com.elsavik.garvavex.JYBPassageActivity;
import com.elsavik.garvavex.JYBSheQuPeopleActivity;
import com.elsavik.garvavex.JYBShouYiBangActivity;

/**
 * Handles its own clicks in onClick, which dispatches by view id for the group chat button, the
 * send button, the floating button, the feed tab and the three entries of the publish menu;
 * initViews and initData set this fragment as the listener on each of those views.
 */
public class JYBFriendFragment extends JYBBaseFragment implements View.OnClickListener {
	/**
	 * When set, the next onResume reloads the feed from page 1 and clears the flag again, so one
	 * set causes exactly one reload.
	 */
	public static boolean needRefresh = false;
	/**
	 * Points at the fragment whose view was created last; onCreateView assigns it and nothing here
	 * clears it.
	 */
	public static JYBFriendFragment instance = null;
	PopupWindow commentPopup;
	private String groupId;
	private String groupName;
	Floatingbutton floatingButton;
	PullToRefreshListView listView;
	private View footerView;
	LinearLayout footerContainer;
	TextView footerText;
	ProgressBar footerProgress;
	GroupListData groupList;
	private View rootView;
	ImageView headerImage;
	private View headerView;
	JYBTextView tipView;
	private ImageView gridImageView;
	/**
	 * The feed shown by the adapter: getCount and getView read circleIndex.data.list, a page-1
	 * reply replaces the whole object and is saved under "friendbean", and later pages are
	 * appended to the same list.
	 */
	JYBJhCircleIndexBean.Item circleIndex;
	FriendListAdapter adapter;
	/**
	 * One holder shared by all rows: getView stores the row's own holder here right before calling
	 * bindStateItem, which writes every view through this field, so binding with any other holder
	 * in place would fill the wrong row.
	 */
	StatesViewHolder viewHolder;
	String userId;
	/**
	 * Post whose comment list syncCommentList copies into the cache after a 1028 reply;
	 * CommentClickListener also sets it to the tapped post.
	 */
	JYBJhCircleIndexBean.StatesItem updatedState;
	TextView menuPublish;
	TextView menuDiscuss;
	TextView menuTopic;
	private PopupWindow plusMenu;
	View dimView;
	/**
	 * Comment that deleteComment sends and removeComment later takes out of the cache, so it must
	 * still point at the same comment when the 1029 reply arrives.
	 */
	JYBJhCircleIndexBean.Comment targetComment;
	JYBJhCircleIndexBean.Comment pendingComment;
	private int commentCount;
	/**
	 * Id sent with the next comment: the post's msg_id for a comment on a post, or the tapped
	 * comment's comment_id for a reply.
	 */
	String commentMsgId;
	/**
	 * User being replied to; sendComment replaces it with "0" unless commentType is "2".
	 */
	String replyUserId;
	ImageView groupChatButton;
	PopupWindow filterPopup;
	private LinearLayout fundFilterLayout;
	private LinearLayout titleFilterLayout;
	private LinearLayout commentFilterLayout;
	private LinearLayout allFilterLayout;
	EndlessScrollListener scrollListener;
	private View.OnTouchListener touchListener;
	String replyName;
	String transferUserId;
	String sourceTag;
	String filterTag;
	public RadioButton friendTab;
	public String cacheKey;
	public SharedPreferences readRecordPrefs;
	/**
	 * One-based page of the next feed request; page 1 makes the 1024 handler replace the cache
	 * instead of appending to it.
	 */
	int pageIndex = 1;
	/**
	 * Starts true and is cleared by onResume. A feed tab tap while it is true only scrolls to the
	 * top; otherwise the tap may load the feed, and then sets it back to true.
	 */
	private boolean skipRefresh = true;
	/**
	 * Gate for paging: OnLoadMore clears it before asking for the next page, and a 1024 reply or
	 * the scroll listener's onScroll sets it again, so another end-of-list event while a page is
	 * loading does nothing. FilterClickListener also flips it as its open or closed state.
	 */
	boolean canLoadMore = true;
	JYBJhCircleIndexBean.StatesItem selectedState = null;
	JYBJhCircleIndexBean.StatesItem zanState = null;
	/**
	 * "1" sends a comment on a post, "2" a reply to a comment; clearReplyState and the comment
	 * button reset it to "1".
	 */
	String commentType = "1";
	boolean isReplyMode = false;
	private String photoUrl = "";
	/**
	 * Set by any filter toggle change. When the filter popup closes with it set, it is cleared and
	 * the feed reloads from page 1, so closing the popup without a change sends no request.
	 */
	boolean hasCommentTarget = false;
	String showType = "1";
	/**
	 * Position of the last finger-down on the list, stored by touchListener.
	 */
	float touchDownX = 0.0F;
	float touchDownY = 0.0F;
	/**
	 * Filter codes, each either empty or a fixed digit: "1" for fund, "2" for title, "3" for
	 * comment. loadStates joins them in that order, so fund and comment on gives the tag "13" and
	 * all off gives an empty tag.
	 */
	String fundFilter = "";
	String titleFilter = "";
	String commentFilter = "";
	/**
	 * Raised when a filter change starts a reload, and cleared 500 ms later by
	 * FilterResetRunnable.
	 */
	boolean filterChanged = false;
	/**
	 * Receives every reply sent through sendRequest. Each message first ends any pull-to-refresh
	 * animation and is then dispatched on its what code, which is the code the sending method
	 * passed to sendRequest. Returning false lets the Handler's own handleMessage run as well.
	 */
	public Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (listView != null) {
				listView.onRefreshComplete();
			}
			switch (msg.what) {
				case 1024:
					// 动态列表返回，第一页替换缓存，之后的页追加
					if (msg.obj instanceof JYBJhCircleIndexBean.Item) {
						JYBJhCircleIndexBean.Item item = (JYBJhCircleIndexBean.Item) msg.obj;
						// The reply replaces the cache on page 1 or when nothing is cached yet,
						// and only then is it saved; later pages only append their items. With 20
						// posts cached, a page 2 of 10 posts leaves 30 rows on screen, while the
						// saved copy still holds the first 20.
						if (pageIndex == 1 || circleIndex == null || circleIndex.data == null
								|| circleIndex.data.list == null) {
							circleIndex = item;
							JYBConversionUtils.saveObject(circleIndex, getActivity(), "friendbean");
						} else if (item.data != null && item.data.list != null) {
							circleIndex.data.list.addAll(item.data.list);
						}
						// Paging is switched back on only here, so the next end-of-list event can
						// ask for the following page.
						canLoadMore = true;
						refreshAdapter();
					}
					break;
				case 1028:
					// The reply to sendComment carries the updated post; its comment list replaces
					// the cached one for the post with the same msg_id before the list is redrawn.
					if (msg.obj instanceof JYBJhCircleIndexBean.StatesItem) {
						updatedState = (JYBJhCircleIndexBean.StatesItem) msg.obj;
						syncCommentList();
						refreshAdapter();
					}
					break;
				// Reply to deleteComment: removeComment reads selectedState and targetComment,
				// which were set before the request was sent.
				case 1029:
					removeComment();
					refreshAdapter();
					break;
				// Reply to toggleZan: updateZanList reads zanState and the cached post's user_zan
				// to decide whether to add or remove the current user.
				case 1047:
					updateZanList();
					refreshAdapter();
					break;
				// Reply to deleteState: the post in selectedState is removed from the cache and
				// the cache is saved.
				case 1072:
					removeStateFromList();
					refreshAdapter();
					break;
				// Keeps the group list for the group chat button; a payload of any other type
				// leaves the previous list in place.
				case 1159:
					if (msg.obj instanceof GroupListData) {
						groupList = (GroupListData) msg.obj;
					}
					break;
				// Reply to loadFundTransfer: only a null payload shows the no-match tip, and any
				// other payload is ignored here.
				case 1307:
					if (msg.obj == null) {
						showNoMatchTip();
					}
					break;
				default:
					break;
			}
			return false;
		}
	});

	// 列表触摸与滚动加载的监听
	private void initListeners() {
		// Returns false, so the list still scrolls and handles clicks after the down position has
		// been stored.
		touchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchDownX = event.getX();
					touchDownY = event.getY();
				}
				return false;
			}
		};
		scrollListener = new EndlessScrollListener(getActivity(), 0) {
			public void setScroll(boolean isScrolling) {
				// Hides the floating button while the list scrolls (code 2) and shows it again
				// when scrolling stops (code 1).
				setFloatingVisible(isScrolling ? 2 : 1);
			}

			public void onScroll(boolean hasMore) {
				// Also shows the loading footer while more pages exist and hides it otherwise.
				canLoadMore = hasMore;
				if (footerContainer != null) {
					footerContainer.setVisibility(hasMore ? View.VISIBLE : View.GONE);
				}
			}

			// 加载更多
			public void OnLoadMore() {
				// Clearing canLoadMore before the page number goes up keeps repeated end-of-list
				// calls from skipping pages. A page that never gets a 1024 reply leaves paging off
				// until onScroll sets the flag again.
				if (canLoadMore) {
					canLoadMore = false;
					pageIndex++;
					loadStates();
				}
			}

			public void ShowTop(int count) {
			}
		};
	}

	/**
	 * Asks for the funds that the fund in transferUserId can be converted into;
	 * TransferClickListener fills that field first, and the reply arrives as message 1307.
	 */
	final void loadFundTransfer() {
		showProgress();
		String getCqgData = JYBAllMethodUrl.jijintransferData("" + transferUserId);
		JYBConversionUtils.outputLog("huihui", "" + getCqgData, "jiJinTransferData");
		sendRequest(getCqgData, handler, 1307, false, "cqgData");
	}

	/**
	 * Hides the grid and then, for a non-empty list, shows up to nine square thumbnails in rows of
	 * three. Tapping any thumbnail opens the gallery with every image of the post and the tapped
	 * index. The caller must clear imageGrid first, because rows are only ever added here.
	 */
	private void showImageGrid(final List<JYBJhCircleIndexBean.Img> images,
							   LinearLayout imageGrid) {
		imageGrid.setVisibility(View.GONE);
		int[] screenWidth = JYBConversionUtils.screenWidth();
		if ((images != null) && (images.size() > 0)) {
			imageGrid.setVisibility(View.VISIBLE);
			// Caps the grid at nine cells: a post with 12 images shows 9 thumbnails, while the
			// gallery intent still carries all 12.
			int count = images.size() < 9 ? images.size() : 9;
			LinearLayout imageRow = null;
			for (int index = 0; index < count; index++) {
				// 每行三张图
				if (index % 3 == 0) {
					imageRow = new LinearLayout(getActivity());
					imageRow.setOrientation(LinearLayout.HORIZONTAL);
					imageRow.removeAllViews();
					imageRow.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				gridImageView = new ImageView(getActivity());
				gridImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				final int position = index;
				gridImageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(JYBFriendFragment.this.getActivity(),
								JYBImageGrideviewActivity.class);
						// Extras are numbered per image, simgarr0 and bimgarr0 for the first one
						// and so on, for every image in the list, not only the nine shown.
						for (int i = 0; i < images.size(); i++) {
							intent.putExtra("simgarr" + i, images.get(i).simg);
							intent.putExtra("bimgarr" + i, images.get(i).bimg);
						}
						intent.putExtra("position", position);
						JYBFriendFragment.this.getActivity().startActivity(intent);
					}
				});
				// Each cell side is a third of the screen width less 40dp. With 40dp converted to
				// 120px, a 1080px-wide screen gives (1080 - 120) / 3 = 320px.
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						(screenWidth[0] - JYBConversionUtils.dp2px(getActivity(), 40.0F)) / 3,
						(screenWidth[0] - JYBConversionUtils.dp2px(getActivity(), 40.0F)) / 3);

				int padd2 = JYBConversionUtils.dp2px(getActivity(), 2.5F);

				// Padding trims the outer edges: the first column has no left padding, and cells
				// of the third row after its first (indexes 7 and 8) have no bottom padding. Index
				// 6 takes the first branch, so it keeps its bottom padding.
				if (index % 3 == 0)
					gridImageView.setPadding(0, padd2, padd2, padd2);
				else if (index / 3 == 2) {
					gridImageView.setPadding(padd2, padd2, padd2, 0);
				} else {
					gridImageView.setPadding(padd2, padd2, padd2, padd2);
				}
				gridImageView.setLayoutParams(imageParams);

				// Loads the small image and passes the same placeholder drawable for both image
				// arguments.
				GlideImgManager.glideLoader(getActivity(), images.get(index).simg,
						R.drawable.img_holder_color, R.drawable.img_holder_color, gridImageView);

				// imageRow is never null here, since index 0 always creates it before any cell is
				// added.
				imageRow.addView(gridImageView);
				if (index % 3 == 0) {
					imageGrid.addView(imageRow);
				}
			}
		}
	}

	/**
	 * Opens the details screen of the post whose msg_id is token, with a slide animation.
	 */
	final void openDynamicDetail(String token, String userId) {
		Intent intent = new Intent(getActivity(), JYBDynamicDetailsActivity.class);
		intent.putExtra("msg_id", token);
		intent.putExtra("user_id", userId);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	}

	// 根据基金代码查询基金Id
	final void requestFundId(String fundCode) {
		// Sends a GET (Volley method 0) for the fund id of a fund code. FundIdListener opens the
		// fund's details when the reply holds an id, and errors go to the shared error listener
		// with this fragment's handler.
		String url = JYBAllMethodUrl.getGetFundIdByCode(fundCode);

		JYBGsonRequest req = new JYBGsonRequest(0, url, GetfundId.class, null, new FundIdListener(this), JYBErrorListener.getRespnseErrorListener(this.baseContext, handler));

		requestQueue.add(req);
	}

	/**
	 * Builds the list header once: later calls do nothing while headerView is set, so the header
	 * is never added twice. listView must already exist, because the header is attached to it at
	 * the end.
	 */
	private void initHeaderView() {
		if (headerView == null) {
			headerView = layoutInflater.inflate(R.layout.jyb_daren_item_first_title, null);
			headerImage = (ImageView) headerView.findViewById(R.id.headerImage);
			((LinearLayout) headerView.findViewById(R.id.id_j_y_b_friend_fragment_2fc)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The header block acts like the group chat button by handing that button to
					// onClick, which dispatches on its id.
					JYBFriendFragment.this.onClick(groupChatButton);
				}
			});
			fundFilterLayout = ((LinearLayout) headerView.findViewById(R.id.fundFilterLayout));
			titleFilterLayout = ((LinearLayout) headerView.findViewById(R.id.titleFilterLayout));
			commentFilterLayout = ((LinearLayout) headerView.findViewById(R.id.commentFilterLayout));
			allFilterLayout = ((LinearLayout) headerView.findViewById(R.id.allFilterLayout));

			// Each filter block records its source and the preference key of its toggle, then
			// opens the filter popup under itself.
			fundFilterLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sourceTag = "fund";
					filterTag = "chose_fund_toggle_btn";
					JYBFriendFragment.this.showFilterPopup(fundFilterLayout);
				}
			});
			titleFilterLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					JYBFriendFragment.this.sourceTag = "title";
					JYBFriendFragment.this.filterTag = "chose_title_toggle_btn";
					JYBFriendFragment.this.showFilterPopup(JYBFriendFragment.this.titleFilterLayout);
				}
			});
			commentFilterLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					JYBFriendFragment.this.sourceTag = "comment";
					JYBFriendFragment.this.filterTag = "chose_comment_toggle_btn";
					JYBFriendFragment.this.showFilterPopup(JYBFriendFragment.this.commentFilterLayout);
				}
			});
			// The "all" block opens no popup: it clears all three filter codes and reloads from
			// page 1 at once.
			allFilterLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					JYBFriendFragment.this.sourceTag = "all";
					JYBFriendFragment.this.filterTag = "";
					JYBFriendFragment.this.fundFilter = "";
					JYBFriendFragment.this.titleFilter = "";
					JYBFriendFragment.this.commentFilter = "";
					JYBFriendFragment.this.filterChanged = true;
					JYBFriendFragment.this.pageIndex = 1;
					JYBFriendFragment.this.loadStates();
				}
			});
			listView.getRefreshableView().addHeaderView(headerView);
		}
	}

	final void loadStates() {
		String url;
		String loginSession;
		String tag = fundFilter + titleFilter + commentFilter;
		loginSession = JYBConversionUtils.getDataFromSharedPrefer("sess_id");
		if (loginSession.length() == 0) {
			url = JYBAllMethodUrl.getGetStates("801016", pageIndex, "1", tag);
		} else {
			url = JYBAllMethodUrl.getGetStates(JYBConversionUtils.getDataFromSharedPrefer("user_id"),
					pageIndex, "2", tag);
		}
		JYBConversionUtils.outputLog("huihui", "showsource---" + tag + "url==" + url, "showsource");
		sendRequest(url, this.handler, 1024, true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id") + pageIndex + "@" + "2");
	}

	/**
	 * Requests the "hot" group list as message 1159, keyed by the stored user_id.
	 */
	private void loadGroupList() {
		String url;
		url = JYBAllMethodUrl.getGroupListdata("hot");
		JYBConversionUtils.outputLog("huihui", "" + url, "qunzu");
		sendRequest(url, this.handler, 1159, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Deletes the post in selectedState, which the caller must set first. is_qa is sent when
	 * present and an empty string otherwise, and the 1072 reply removes the post from the cache.
	 */
	final void deleteState() {
		String isQa = "";
		if ((selectedState.questionsinfo != null) && (selectedState.questionsinfo.is_qa != null)) {
			isQa = selectedState.questionsinfo.is_qa;
		}
		String url = JYBAllMethodUrl.getDelstate(userId, selectedState.msg_id, isQa);
		JYBConversionUtils.outputLog("huihui", "" + url, "deletemsg");
		sendRequest(url, handler, 1072, false, userId);
	}

	/** Forgets the comment being replied to: the next comment goes to the post itself. */
	final void clearReplyState() {
		isReplyMode = false;
		commentType = "1";
		// "0" is the same value sendComment sends for a comment that is not a reply.
		replyUserId = "0";
		replyName = "";
	}

	/**
	 * Needs both selectedState and targetComment set; the 1029 reply calls removeComment, which
	 * reads the same two fields.
	 */
	final void deleteComment() {
		String url = JYBAllMethodUrl.getDeleteComment(selectedState.msg_id, targetComment.comment_id);

		sendRequest(url, handler, 1029, false, userId);
	}

	/**
	 * Sends action 2 when the post is already liked (user_zan 1) and action 1 otherwise.
	 * bindStateItem sets user_zan from the liker list, so a post with no likers keeps the value
	 * from the server.
	 */
	final void toggleZan() {
		int zanAction = (zanState.user_zan == 1) ? 2 : 1;
		String url = JYBAllMethodUrl.getGetMineZan(zanAction, zanState.msg_id);
		sendRequest(url, handler, 1047, false, userId);
	}

	/**
	 * Removes the first cached post whose msg_id matches selectedState and saves the cache. The
	 * break is needed because a for-each that keeps iterating after a removal throws
	 * ConcurrentModificationException.
	 */
	final void removeStateFromList() {
		if ((circleIndex != null) && (circleIndex.data != null) && (circleIndex.data.list != null)) {
			for (JYBJhCircleIndexBean.StatesItem state : circleIndex.data.list) {
				if (state.msg_id.equals(selectedState.msg_id)) {
					circleIndex.data.list.remove(state);
					JYBConversionUtils.saveObject(circleIndex, getActivity(), "friendbean");
					break;
				}
			}
		}
	}

	/**
	 * Runs only with a session: the reply content is not read, and a successful reply just redraws
	 * the list.
	 */
	private void loadUserInfo() {
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
			String url = JYBAllMethodUrl.getGetInfo();
			JYBGsonRequest req = new JYBGsonRequest<>(0, url, MsgBean.class, null,
					new Response.Listener<MsgBean>() {
						public void onResponse(MsgBean response) {
							refreshAdapter();
						}
					}, JYBErrorListener.getRespnseErrorListener(baseContext, handler));

			requestQueue.add(req);
		}
	}

	/**
	 * Code 1 shows the floating button and code 2 hides it; any other value leaves it as it is.
	 */
	public void setFloatingVisible(int visible) {
		if (visible == 1) {
			floatingButton.show();
		} else if (visible == 2) {
			floatingButton.hide();
		}
	}

	/**
	 * Shows the three filter toggles anchored below view, with the window dimmed to 0.8 while the
	 * popup is open.
	 */
	protected void showFilterPopup(View view) {
		View popupView = layoutInflater.inflate(R.layout.jyb_pop_chose_view, null);
		filterPopup = new PopupWindow(popupView, -2, -2, false);
		final ToggleButton fundTogglBtn = (ToggleButton) popupView.findViewById(R.id.fundTogglBtn);
		final ToggleButton titleTogglBtn = (ToggleButton) popupView.findViewById(R.id.titleTogglBtn);
		final ToggleButton commentTogglBtn = (ToggleButton) popupView.findViewById(R.id.commentTogglBtn);
		// Toggles are pre-checked before their listeners are attached, so restoring the current
		// filters does not count as a change.
		if (!fundFilter.equals("")) {
			fundTogglBtn.setChecked(true);
		}
		if (!titleFilter.equals("")) {
			titleTogglBtn.setChecked(true);
		}
		if (!commentFilter.equals("")) {
			commentTogglBtn.setChecked(true);
		}
		// The last argument of each listener is its own toggle, and the other two are the ones it
		// checks before it allows its own to be turned off.
		fundTogglBtn.setOnCheckedChangeListener(new FundToggleListener(this, titleTogglBtn, commentTogglBtn, fundTogglBtn));
		titleTogglBtn.setOnCheckedChangeListener(new TitleToggleListener(this, fundTogglBtn, commentTogglBtn, titleTogglBtn));
		commentTogglBtn.setOnCheckedChangeListener(new CommentToggleListener(this, fundTogglBtn, titleTogglBtn, commentTogglBtn));

		filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				// 关闭弹出窗口时恢复背景透明度
				WindowManager.LayoutParams layoutParams = JYBFriendFragment.this.getActivity().getWindow().getAttributes();
				layoutParams.alpha = 1.0F;
				JYBFriendFragment.this.getActivity().getWindow().setAttributes(layoutParams);
				// A changed filter reloads the list from its first page.
				if (hasCommentTarget) {
					hasCommentTarget = false;
					filterChanged = true;
					pageIndex = 1;
					loadStates();
					// filterChanged stays raised for 500 ms after the reload starts, then
					// FilterResetRunnable clears it.
					handler.postDelayed(new FilterResetRunnable(JYBFriendFragment.this), 500L);
				}
			}
		});
		WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
		layoutParams.alpha = 0.8F;
		getActivity().getWindow().setAttributes(layoutParams);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(true);
		filterPopup.setFocusable(true);

		int[] anchorUp = new int[2];
		view.getLocationOnScreen(anchorUp);
		int patentHeight = view.getHeight();
		int parentWidth = view.getWidth();
		// Gravity 0 places the popup by screen position: x is the anchor's left minus 1.58 widths
		// and y its top plus 0.81 heights. An anchor at (400, 600) sized 200 by 100 gives (400 -
		// 316, 600 + 81) = (84, 681).
		filterPopup.showAtLocation(view, 0, (int) (anchorUp[0] - parentWidth * 1.58), (int) ((patentHeight * 0.81) + anchorUp[1]));
	}

	/**
	 * Shows a full-screen reply sheet for a tapped comment. It has a reply entry and, when
	 * replyName is set, a line with the quoted comment that just closes the sheet. A touch on the
	 * sheet or closing it hides the keyboard through dismissPopups.
	 */
	public void showCommentPopup(final JYBJhCircleIndexBean.Comment itemData, View view, String authuserid) {
		View popupView = getActivity().getLayoutInflater().inflate(R.layout.dynamicdetails_verfybox, null);
		// Restores full window opacity, which the other popups set to 0.8 while they are open.
		WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
		layoutParams.alpha = 1.0F;
		getActivity().getWindow().setAttributes(layoutParams);
		// -1 is MATCH_PARENT for both sides, so the sheet covers the whole window.
		commentPopup = new PopupWindow(popupView, -1, -1, false);
		commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		View commentPopupView = commentPopup.getContentView();
		commentPopupView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				JYBFriendFragment.this.dismissPopups();
				return false;
			}
		});
		TextView myComment = (TextView) popupView.findViewById(R.id.myComment);
		final TextView hisComment = (TextView) popupView.findViewById(R.id.hisComment);
		myComment.setVisibility(View.GONE);
		popupView.findViewById(R.id.id_j_y_b_friend_fragment_1cb).setVisibility(View.GONE);
		hisComment.setText("回复");
		hisComment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Choosing reply requires login; it sets the reply target, closes the popup and
				// opens the input bar for the reply.
				if (!JYBConversionUtils.checkLogined(hisComment.getContext())) {
					JYBConversionUtils.showToast("请先登录");
					return;
				}
				targetComment = itemData;
				commentType = "2";
				replyUserId = itemData.user_id;
				JYBFriendFragment.this.commentPopup.dismiss();
				commentMsgId = itemData.comment_id;
				inputBar.setVisibility(View.VISIBLE);
				commentEdit.requestFocus();
			}
		});

		TextView jubao = (TextView) popupView.findViewById(R.id.jubao);
		jubao.setTextColor(Color.BLUE);
		if (replyName != null && !replyName.trim().isEmpty()) {
			jubao.setVisibility(View.VISIBLE);
			// "&amp;" in the quoted text is shown as "&".
			jubao.setText(replyName.replaceAll("&amp;", "&") + " ");
			popupView.findViewById(R.id.id_j_y_b_friend_fragment_1cc).setVisibility(View.VISIBLE);
		} else {
			jubao.setVisibility(View.GONE);
			popupView.findViewById(R.id.id_j_y_b_friend_fragment_1cc).setVisibility(View.GONE);
		}
		jubao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JYBFriendFragment.this.commentPopup.dismiss();
			}
		});
		commentPopup.setAnimationStyle(R.style.friend_comment_popup_anim);
		commentPopup.setOutsideTouchable(true);
		commentPopup.setFocusable(true);

		commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				// dismissPopups also calls dismiss on this popup, but only while it is showing, so
				// this listener does not set itself off again.
				JYBFriendFragment.this.dismissPopups();
			}
		});
		view.getLocationOnScreen(new int[2]);
		// Gravity 17 is CENTER, so the sheet is centred on the screen with no offset.
		commentPopup.showAtLocation(view, 17, 0, 0);
	}

	/**
	 * Fills the views of the current viewHolder from one post: header, text, liker avatars, at
	 * most one attached card, image grid, up to five comments and the action buttons. elapsedTime
	 * is the post's read time from read_record_sp, 0 when unread, and any non-zero value greys the
	 * title and text. Each container is cleared before it is filled, because rows are recycled.
	 */
	public void bindStateItem(final JYBJhCircleIndexBean.StatesItem dataItem, long elapsedTime) {
		if (dataItem == null) {
			return;
		}
		if ((dataItem.is_daren != null) && (dataItem.is_daren.equals("1"))) {
			viewHolder.darenIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.darenIcon.setVisibility(View.GONE);
		}
		if (elapsedTime != 0L)
			viewHolder.contentText.setTextColor(getResources().getColor(R.color.top_gray));
		else {
			viewHolder.contentText.setTextColor(getResources().getColor(R.color.jyb_little_black));
		}
		// Delete is offered only on the user's own posts, and INVISIBLE keeps its space in the
		// row. A question with is_qa "1" hides it even for its own author.
		if (dataItem.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
			viewHolder.deleteText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.deleteText.setVisibility(View.INVISIBLE);
		}

		if ((dataItem.questionsinfo != null) && (dataItem.questionsinfo.is_qa != null)
				&& (!dataItem.questionsinfo.is_qa.isEmpty()) && (dataItem.questionsinfo.is_qa.equals("1"))) {
			viewHolder.deleteText.setVisibility(View.INVISIBLE);
		}

		// A source "19" post with gtmsginfo replaces the title with two clickable spans;
		// LinkMovementMethod is what lets the spans receive taps.
		if (dataItem.source.equals("19") && dataItem.gtmsginfo != null) {
			viewHolder.titleText.setVisibility(View.VISIBLE);
			viewHolder.titleText.setMovementMethod(LinkMovementMethod.getInstance());
			SpannableStringBuilder textSpan = new SpannableStringBuilder();

			textSpan.append(JYBLinkTextViewClickUtils.getClickableSpan("我关注了基金跟投号", "",
					R.color.jyb_little_black, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
						public void onClick(View arg0) {
						}
					})));

			textSpan.append(" ");

			textSpan.append(JYBLinkTextViewClickUtils.getClickableSpan("@" + dataItem.gtmsginfo.nick_name, "", R.color.bluefont_pinglun,
					new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
						public void onClick(View arg0) {
						}
					})));
			viewHolder.titleText.setText(textSpan);
		} else {
			if ((dataItem.msg_title != null) && (dataItem.msg_title.length() > 0)) {
				viewHolder.titleText.setVisibility(View.VISIBLE);
				if (elapsedTime != 0L)
					viewHolder.titleText.setTextColor(getResources().getColor(R.color.top_gray));
				else {
					viewHolder.titleText.setTextColor(getResources().getColor(R.color.jyb_little_black));
				}
				viewHolder.titleText.setText(dataItem.msg_title);
			} else {
				viewHolder.titleText.setVisibility(View.GONE);
			}
		}

		// photoUrl is a shared field, overwritten for each avatar loaded below.
		photoUrl = dataItem.photo;
		loadImage(getActivity(), photoUrl, viewHolder.avatar, R.drawable.touxiang);

		// Names that are phone numbers are shown masked; other names of 15 characters or more are
		// shortened by getProtectedName.
		if (!JYBConversionUtils.isPhoneNumber("" + dataItem.nick_name)) {
			if (dataItem.nick_name.length() < 15)
				viewHolder.nickName.setText(dataItem.nick_name);
			else {
				viewHolder.nickName.setText("" + JYBConversionUtils.getProtectedName(dataItem.nick_name));
			}
		} else {
			String phoneNumber = JYBConversionUtils.getProtectedMobile("" + dataItem.nick_name);
			viewHolder.nickName.setText("" + phoneNumber);
		}

		viewHolder.timeText.setText(JYBConversionUtils.dateFormat(dataItem.create_time));
		// Reset to five lines on each bind, because the emoji callback below raises the limit to
		// 1000 on a view that may be recycled.
		viewHolder.contentText.setMaxLines(5);

		String statusText;
		// Question posts show operate; other posts show content, or operate when content is empty.
		if (dataItem.questionsinfo != null) {
			viewHolder.titleText.setVisibility(View.GONE);
			statusText = "" + dataItem.operate;
		} else {
			if (JYBConversionUtils.isNullOrEmpter(dataItem.content))
				statusText = "" + dataItem.operate;
			else {
				statusText = "" + dataItem.content;
			}
		}

		// A source "19" post with gtmsginfo shows its one-month and total yield, each coloured
		// from its value after "%" is removed, in place of the plain text.
		if (dataItem.source.equals("19") && dataItem.gtmsginfo != null) {
			SpannableStringBuilder textSpan = new SpannableStringBuilder();

			textSpan.append(JYBLinkTextViewClickUtils.getClickableSpan("近一月收益率", "", R.color.jyb_little_black,
					new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
						public void onClick(View arg0) {
						}
					})));
			textSpan.append(" ");

			textSpan.append(JYBLinkTextViewClickUtils.getClickableSpan("" + dataItem.gtmsginfo.yield_1m, "",
					JYBConversionUtils.getColorIDByRateFloat((dataItem.gtmsginfo.yield_1m + "").replaceAll("%", "")),
					new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
						public void onClick(View arg0) {
						}
					})));
			textSpan.append("  ");

			textSpan.append(JYBLinkTextViewClickUtils.getClickableSpan("累计收益率", "", R.color.jyb_little_black,
					new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
						public void onClick(View arg0) {
						}
					})));
			textSpan.append(" ");

			textSpan.append(JYBLinkTextViewClickUtils.getClickableSpan("" + dataItem.gtmsginfo.yield_all, "",
					JYBConversionUtils.getColorIDByRateFloat((dataItem.gtmsginfo.yield_all + "").replaceAll("%", "")),
					new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
						public void onClick(View arg0) {
						}
					})));
			viewHolder.contentText.setText(textSpan);
		} else {
			viewHolder.contentText.setText(
					EmotionUtils.addSmileySpans(getActivity(), formatText(statusText), new EmotionUtils.ClickEmoj() {
						public void onClickEmoj() {
							viewHolder.contentText.setMaxLines(1000);
						}
					}));
		}

		viewHolder.titleText.setOnClickListener(new TitleClickListener(this, dataItem));
		viewHolder.contentText.setOnClickListener(new ContentClickListener(this, dataItem));

		loadImage(getActivity(), dataItem.level_icon, viewHolder.levelIcon, R.drawable.v1);

		// Shows at most three liker avatars (indexes 0 to 2), then a footer with the total count:
		// seven likers give three avatars and "7".
		viewHolder.zanAvatars.removeAllViews();
		viewHolder.zanLayout.setVisibility(View.GONE);
		if ((dataItem.zandata != null) && (dataItem.zandata.size() > 0)) {
			viewHolder.zanLayout.setVisibility(View.VISIBLE);
			viewHolder.zanAvatars.removeAllViews();
			viewHolder.zanAvatars.setOrientation(LinearLayout.HORIZONTAL);
			List<JYBJhCircleIndexBean.Zan> zanList = dataItem.zandata;
			for (int index = 0; (index < zanList.size()) && (index <= 2); index++) {
				final JYBJhCircleIndexBean.Zan zanEntry = zanList.get(index);
				View zanView = this.layoutInflater.inflate(R.layout.jyb_circle_view, null);
				JYBCircleImageView zanAvatar = (JYBCircleImageView) zanView.findViewById(R.id.zanAvatar);
				photoUrl = zanEntry.photo;
				loadImage(getActivity(), photoUrl, zanAvatar, R.drawable.touxiang);
				zanAvatar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						JYBClickDataBean zanClickData = new JYBClickDataBean();
						zanClickData.statesItem = dataItem;
						zanClickData.userId = zanEntry.user_id;
						zanClickData.flag = 0;
						new ClickUserListener(JYBFriendFragment.this, zanClickData).onClick(v);
					}
				});
				viewHolder.zanAvatars.addView(zanView);
			}

			if ((zanList != null) && (zanList.size() > 0)) {
				View zanFooter = this.layoutInflater.inflate(R.layout.jyb_circle_view_end, null);
				JYBTextView zanCount = (JYBTextView) zanFooter.findViewById(R.id.zanCount);
				String countText = "" + zanList.size();
				// The count shrinks with its digits: below 1080 by 1920 it uses dp2px of 9 minus
				// the digit count, otherwise of 4 minus it, so "7" asks for 8 or 3 and "120" for 6
				// or 1.
				if ((JYBConversionUtils.screenWidth()[0] < 1080) || (JYBConversionUtils.screenWidth()[1] < 1920)) {
					zanCount.setTextSize(JYBConversionUtils.dp2px(getActivity(), 9 - countText.length()));
					zanCount.setText(countText);
				} else {
					zanCount.setTextSize(JYBConversionUtils.dp2px(getActivity(), 4 - countText.length()));
					zanCount.setText(countText);
				}

				zanCount.setLineSpacing(0.0F, 1.0F);
				viewHolder.zanAvatars.addView(zanFooter);
			}
		}

		viewHolder.attachLayout.removeAllViews();

		// A source "20" post with transmsginfo gets a two-fund card with each fund's position
		// change, and its text becomes operate.
		if (dataItem.source.equals("20") && dataItem.transmsginfo != null) {
			View fundTransferView = this.layoutInflater.inflate(R.layout.jyb_item_center_trans_gentou, null);
			JYBTextView sourceFundName = (JYBTextView) fundTransferView.findViewById(R.id.sourceFundName);
			TextView sourceFundTag = (TextView) fundTransferView.findViewById(R.id.sourceFundTag);
			TextView sourcePosFrom = (TextView) fundTransferView.findViewById(R.id.sourcePosFrom);
			TextView sourcePosTo = (TextView) fundTransferView.findViewById(R.id.sourcePosTo);
			JYBTextView targetFundName = (JYBTextView) fundTransferView.findViewById(R.id.targetFundName);
			TextView targetFundTag = (TextView) fundTransferView.findViewById(R.id.targetFundTag);
			TextView targetPosFrom = (TextView) fundTransferView.findViewById(R.id.targetPosFrom);
			TextView targetPosTo = (TextView) fundTransferView.findViewById(R.id.targetPosTo);

			sourceFundName.setText("" + dataItem.transmsginfo.orfundname);
			sourceFundTag.setText("基");

			// 仓位变化，形如 50%-0%
			String[] orPosArray = dataItem.transmsginfo.orposition_change.split("-");
			if (orPosArray.length != 2) {
				orPosArray = dataItem.transmsginfo.orposition_change.split("--");
			}
			if (orPosArray.length == 2) {
				sourcePosFrom.setText(orPosArray[0]);
				sourcePosTo.setText(orPosArray[1]);
			} else {
				sourcePosFrom.setText("-");
				sourcePosTo.setText("-");
			}

			targetFundName.setText("" + dataItem.transmsginfo.fundname);
			targetFundTag.setText("基");
			String[] positionArray = dataItem.transmsginfo.position_change.split("-");
			if (positionArray.length != 2) {
				positionArray = dataItem.transmsginfo.position_change.split("--");
			}

			if (positionArray.length == 2) {
				targetPosFrom.setText(positionArray[0]);
				targetPosTo.setText(positionArray[1]);
			} else {
				targetPosFrom.setText("-");
				targetPosTo.setText("-");
			}

			fundTransferView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					JYBFriendFragment.this.openDynamicDetail(dataItem.msg_id, dataItem.user_id);
				}
			});
			viewHolder.contentText.setText(dataItem.operate);
			viewHolder.attachLayout.addView(fundTransferView);

		} else {
			if (dataItem.note != null) {
				View tradeTag;
				// The plain note card is used unless all of these hold: is_fs 1, investment_type
				// under 100, a fund_id other than one fixed id, and source "5" or "6". Posts
				// meeting all of them get the trade card below.
				if ((dataItem.is_fs != 1) || (dataItem.note.investment_type >= 100)
						|| (dataItem.note.fund_id.equals("82632205")) || (dataItem.source == null)
						|| ((!dataItem.source.equals("5")) && (!dataItem.source.equals("6")))) {
					tradeTag = this.layoutInflater.inflate(R.layout.jyb_item_center_note, null);
					((JYBTextView) tradeTag.findViewById(R.id.sourceFundName))
							.setText("" + dataItem.note.fund_name);
					TextView tradeProductTag = (TextView) tradeTag.findViewById(R.id.sourceFundTag);
					JYBTextView firstYield = (JYBTextView) tradeTag.findViewById(R.id.firstYield);
					JYBTextView secondYield = (JYBTextView) tradeTag.findViewById(R.id.secondYield);
					JYBTextView fundCommentView = (JYBTextView) tradeTag.findViewById(R.id.fundCommentView);
					JYBTextView fundPurchaseView = (JYBTextView) tradeTag.findViewById(R.id.fundPurchaseView);
					fundCommentView.setText("   评论" + dataItem.note.comment_num);
					fundPurchaseView.setText("   购买" + dataItem.note.buy_count);
					// Types under 100 are funds. Type 4 shows seven-day yield and income per ten
					// thousand, other types show yesterday's and one-month yield when both values
					// exist. Values go through Float.valueOf after "%" is removed, which throws
					// NumberFormatException for text that is not a number.
					if (dataItem.note.investment_type < 100) {
						tradeProductTag.setText("基");

						if (dataItem.note.investment_type == 4) {
							if ((dataItem.note.percent_seven_days != null)
									&& (dataItem.note.income_per_ten_thousand != null)) {
								String sevenDaysText = JYBConversionUtils.getStringByFloat(
										Float.valueOf(
												dataItem.note.percent_seven_days.replaceAll("%", ""))
												.floatValue(), 2);
								String shqvalue = "七日年化 " + sevenDaysText + "%";
								// The coloured range starts after the 5-character label and
								// includes the "%": "2.35" gives "七日年化 2.35%", coloured from 5 to
								// 10.
								int parStart = "七日年化 ".length();
								int parEnd = "七日年化 ".length() + sevenDaysText.length() + 1;
								firstYield.setText(JYBConversionUtils.getAssignColorString(shqvalue,
										parStart, parEnd, JYBConversionUtils.getColorByRateFloat(
												dataItem.note.percent_seven_days.replaceAll("%", ""))));

								String mystyield = JYBConversionUtils.getStringByFloat(
										Float.valueOf(dataItem.note.income_per_ten_thousand
												.replaceAll("%", "")).floatValue(), 2);
								String tenText = "万份收益" + mystyield;
								// This label has no space in the text, so the start is 5 - 1 = 4
								// and the range covers only the number: "1.23" gives "万份收益1.23",
								// coloured from 4 to 8.
								int parStartTen = "万份收益 ".length() - 1;
								int parEndTen = "万份收益 ".length() + mystyield.length() - 1;
								secondYield.setText(JYBConversionUtils.getAssignColorString(tenText,
										parStartTen, parEndTen, JYBConversionUtils.getColorByRateFloat(
												dataItem.note.income_per_ten_thousand.replaceAll(
														"%", ""))));
							}

						} else if ((dataItem.note.yield_1m != null) && (dataItem.note.percent != null)) {
							String dayText = JYBConversionUtils.getStringByFloat(
									Float.valueOf(dataItem.note.percent.replaceAll("%", ""))
											.floatValue(), 2);
							String dayString = "昨日收益 " + dayText + "%";
							// Same rule as the seven-day line: a 5-character label, then the
							// number and its "%".
							int dayStart = "昨日收益 ".length();
							int dayEnd = "昨日收益 ".length() + dayText.length() + 1;
							firstYield.setText(JYBConversionUtils.getAssignColorString(dayString, dayStart,
									dayEnd, JYBConversionUtils.getColorByRateFloat(
											dataItem.note.percent.replaceAll("%", ""))));

							String monText = JYBConversionUtils.getStringByFloat(Float
									.valueOf(dataItem.note.yield_1m.replaceAll("%", "")).floatValue(), 2);
							String monthText = "近一月 " + monText + "%";
							// The one-month label is 4 characters, so "3.10" gives "近一月 3.10%",
							// coloured from 4 to 9.
							int monStart = "近一月 ".length();
							int monEnd = "近一月 ".length() + monText.length() + 1;
							secondYield.setText(JYBConversionUtils.getAssignColorString(monthText, monStart,
									monEnd, JYBConversionUtils.getColorByRateFloat(
											dataItem.note.yield_1m.replaceAll("%", ""))));
						}

					} else {
						// Types of 100 and above get a one-character tag: 102 and 103 each have
						// their own, any other type gets the default, and oldinvestmenttype "105"
						// overrides all three.
						if (dataItem.note.investment_type == 102) {
							tradeProductTag.setText("私");
						} else if (dataItem.note.investment_type == 103) {
							tradeProductTag.setText("活");
						} else {
							tradeProductTag.setText("定");
						}
						if (dataItem.note.oldinvestmenttype != null && dataItem.note.oldinvestmenttype.equals("105")) {
							tradeProductTag.setText("交");
						}
						if ((dataItem.note.anticipated_income != null)
								&& (dataItem.note.investment_horizon != null)) {
							String tenearn = "年化 " + dataItem.note.anticipated_income + "\t "
									+ dataItem.note.investment_horizon + "天  ";
							// Only anticipated_income is coloured: "5.2%" gives a range from 3 to
							// 7 after the 3-character label.
							int earnstart = "年化 ".length();
							int earnend = "年化 ".length() + dataItem.note.anticipated_income.length();
							int color = JYBConversionUtils.getColorById(R.color.property_yesterday_value);
							firstYield.setText(JYBConversionUtils.getAssignColorString(tenearn, earnstart,
									earnend, color));
							secondYield.setText("起售" + dataItem.note.sold_time);
						}
					}

				} else {
					// The trade card shows operate as the text, plus amount, net value and
					// position change. Source "6" labels the amount as redeemed shares, and other
					// sources label it as money bought.
					viewHolder.contentText.setText(dataItem.operate);
					tradeTag = this.layoutInflater.inflate(R.layout.jyb_item_center_note_gentou, null);
					JYBTextView tradeFundName = (JYBTextView) tradeTag.findViewById(R.id.sourceFundName);
					TextView tradeFundTag = (TextView) tradeTag.findViewById(R.id.sourceFundTag);
					JYBTextView tradeFundBuy = (JYBTextView) tradeTag.findViewById(R.id.fundCommentView);
					JYBTextView tradeFundComment = (JYBTextView) tradeTag.findViewById(R.id.fundPurchaseView);
					TextView tradeMoneyValue = (TextView) tradeTag.findViewById(R.id.tradeMoneyValue);
					TextView tradeMoneyTag = (TextView) tradeTag.findViewById(R.id.tradeMoneyTag);
					TextView tradeNetValue = (TextView) tradeTag.findViewById(R.id.tradeNetValue);
					TextView tradePositionFrom = (TextView) tradeTag.findViewById(R.id.sourcePosFrom);
					TextView tradePositionTo = (TextView) tradeTag.findViewById(R.id.sourcePosTo);

					if (dataItem.source.equals("6"))
						tradeMoneyTag.setText("赎回份额");
					else {
						tradeMoneyTag.setText("买入金额(元)");
					}

					tradeFundName.setText("" + dataItem.note.fund_name);
					tradeFundTag.setText("基");
					tradeFundComment.setText("   评论" + dataItem.note.comment_num);
					tradeFundBuy.setText("   购买" + dataItem.note.buy_count);
					tradeMoneyValue.setText(dataItem.note.money);
					tradeNetValue.setText(dataItem.note.netvalue);

					// Split the same way as the two-fund card: first on "-", then on "--", and "-"
					// on both sides otherwise.
					String[] tradePositionArray = dataItem.note.position_change.split("-");
					if (tradePositionArray.length != 2) {
						tradePositionArray = dataItem.note.position_change.split("--");
					}

					if (tradePositionArray.length == 2) {
						tradePositionFrom.setText(tradePositionArray[0]);
						tradePositionTo.setText(tradePositionArray[1]);
					} else {
						tradePositionFrom.setText("-");
						tradePositionTo.setText("-");
					}
				}

				tradeTag.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						JYBFriendFragment.this.openDynamicDetail(dataItem.msg_id, dataItem.user_id);
					}
				});
				viewHolder.attachLayout.addView(tradeTag);
			} else {
				// Only is_qa "1" or "2" gets a card: "1" shows answer and follow counts, and "2"
				// shows the content with emoji.
				if (dataItem.questionsinfo != null) {
					if ((dataItem.questionsinfo.is_qa != null) && (!dataItem.questionsinfo.is_qa.isEmpty())) {
						if ((dataItem.questionsinfo.is_qa.equals("2"))
								|| (dataItem.questionsinfo.is_qa.equals("1"))) {
							View questionView = this.layoutInflater.inflate(R.layout.jyb_item_center_wenda, null);
							TextView questionText = (TextView) questionView.findViewById(R.id.questionText);
							TextView questionDetail = (TextView) questionView.findViewById(R.id.questionDetail);
							TextView questionFollow = (TextView) questionView.findViewById(R.id.questionFollow);
							questionText.setText("　　 " + dataItem.questionsinfo.title);
							if (dataItem.questionsinfo.is_qa.equals("1")) {
								questionDetail.setVisibility(View.GONE);
								questionFollow.setVisibility(View.VISIBLE);
								questionFollow.setText(
										"回答" + dataItem.questionsinfo.answered_num + "  关注" + dataItem.questionsinfo.foucs_num);
							} else {
								questionDetail.setVisibility(View.VISIBLE);
								questionFollow.setVisibility(View.GONE);
								questionDetail.setText(EmotionUtils.addSmileySpans(getActivity(),
										formatText(dataItem.questionsinfo.dynamic_content), new EmotionUtils.ClickEmoj() {
											public void onClickEmoj() {
											}
										}));
							}
							questionText.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									JYBFriendFragment.this.openDynamicDetail(dataItem.msg_id,
											dataItem.user_id);
								}
							});
							questionView.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									JYBFriendFragment.this.openDynamicDetail(dataItem.msg_id,
											dataItem.user_id);
								}
							});
							viewHolder.attachLayout.addView(questionView);
						}
					}

				} else {
					// A post with notemsginfo gets an article card unless its source is "19".
					if ((dataItem.notemsginfo != null) && (!dataItem.source.equals("19"))) { // 用户的文章分享
						View noteView = LayoutInflater.from(getActivity()).inflate(
								R.layout.jyb_item_center_titlenote, null);
						JYBTextView noteTitle = (JYBTextView) noteView.findViewById(R.id.noteTitle);
						JYBTextView noteNickName = (JYBTextView) noteView.findViewById(R.id.noteNickName);
						JYBTextView noteSubTitle = (JYBTextView) noteView.findViewById(R.id.fundPurchaseView);
						JYBTextView noteCommentCount = (JYBTextView) noteView.findViewById(R.id.noteCommentCount);
						JYBTextView notePvCount = (JYBTextView) noteView.findViewById(R.id.notePvCount);
						ImageView noteLevelIcon = (ImageView) noteView.findViewById(R.id.noteLevelIcon);
						JYBCircleImageView noteAuthorAvatar = (JYBCircleImageView) noteView
								.findViewById(R.id.noteAuthorAvatar);

						loadImage(getActivity(), dataItem.notemsginfo.photo, noteAuthorAvatar,
								R.drawable.touxiang);
						loadImage(getActivity(), dataItem.notemsginfo.level_icon, noteLevelIcon,
								R.drawable.v1);

						noteTitle.setText(EmotionUtils.addSmileySpans(getActivity(),
								formatText(dataItem.notemsginfo.title), new EmotionUtils.ClickEmoj() {
									public void onClickEmoj() {
									}
								}));
						noteNickName.setText(dataItem.notemsginfo.nick_name);
						noteSubTitle.setText(EmotionUtils.addSmileySpans(getActivity(),
								formatText(dataItem.notemsginfo.dynamic_content), new EmotionUtils.ClickEmoj() {
									public void onClickEmoj() {
									}
								}));
						noteCommentCount.setText("   评论" + dataItem.notemsginfo.comment_num);
						notePvCount.setText("   阅读" + dataItem.notemsginfo.pv);

						noteView.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								JYBFriendFragment.this.openDynamicDetail(dataItem.msg_id, dataItem.user_id);
							}
						});
						viewHolder.attachLayout.addView(noteView);
					}
				}
			}
		}
		List<JYBJhCircleIndexBean.Img> imgList = dataItem.imgs;
		viewHolder.imageGrid.removeAllViews();

		// Question posts with is_qa "1" or "2" skip the image grid; all other posts call
		// showImageGrid, which hides the grid when there are no images.
		if ((dataItem.questionsinfo == null) || (dataItem.questionsinfo.is_qa == null)
				|| ((!dataItem.questionsinfo.is_qa.equals("1"))
				&& (!dataItem.questionsinfo.is_qa.equals("2")))) {
			showImageGrid(imgList, viewHolder.imageGrid);
		}
		viewHolder.commentList.removeAllViews();
		if ((dataItem.comment_list != null) && (dataItem.comment_list.size() > 0)) {
			viewHolder.commentList.setVisibility(View.VISIBLE);
			viewHolder.commentArea.setVisibility(View.VISIBLE);
			// 最多显示 5 条评论
			if (dataItem.comment_list.size() >= 5)
				commentCount = 5;
			else {
				commentCount = dataItem.comment_list.size();
			}
			// Shows at most five comments, while the count line uses the server's comment_num, so
			// a post with 12 comments shows five and "共12条评论".
			for (int index = 0; index < commentCount; index++) {
				final JYBJhCircleIndexBean.Comment commentData = dataItem.comment_list.get(index);
				final View commentItemView = this.layoutInflater.inflate(R.layout.jyb_fund_comment_list_item_item2, null);
				JYBTextView commentTextView = (JYBTextView) commentItemView.findViewById(R.id.commentTextView);

				JYBClickDataBean profileClickData = new JYBClickDataBean();
				profileClickData.statesItem = dataItem;
				profileClickData.userId = commentData.user_id;
				profileClickData.flag = 0;

				SpannableStringBuilder commentContent = new SpannableStringBuilder();
				String nickName = "" + commentData.nick_name;
				// A comment reads "name：text" when comment_uid is the post's author. Otherwise it
				// reads "name 回复 other：text", or "name：text" when both names are equal. The second
				// name opens comment_uid's page (flag 1), and the first opens the commenter's page
				// (flag 0).
				if (commentData.comment_uid.equals(dataItem.user_id)) {
					nickName = nickName + "：";
				}

				commentContent.append(JYBLinkTextViewClickUtils.getClickableSpan(nickName,
						commentData.user_id, R.color.bluefont_pinglun,
						new JYBLinkTextViewClickUtils.Clickable(
								new ClickUserListener(this, profileClickData))));

				if (!commentData.comment_uid.equals(dataItem.user_id)) {
					String commentName;
					if (!commentData.nick_name.equals(commentData.comment_name)) {
						commentContent.append(JYBLinkTextViewClickUtils.getClickableSpan(" 回复 ",
								commentData.user_id, R.color.jyb_little_black,
								new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
									public void onClick(View arg0) {
									}
								})));
						commentName = commentData.comment_name + "：";
					} else {
						commentName = "：";
					}

					JYBClickDataBean commentReplyProfileClickData = new JYBClickDataBean();
					commentReplyProfileClickData.statesItem = dataItem;
					commentReplyProfileClickData.commentUserId = commentData.comment_uid;
					commentReplyProfileClickData.flag = 1;
					commentContent.append(JYBLinkTextViewClickUtils.getClickableSpan(commentName,
							commentData.user_id, R.color.bluefont_pinglun, new JYBLinkTextViewClickUtils.Clickable(
									new ClickUserListener(this, commentReplyProfileClickData))));
				}

				// The text has "&amp;" shown as "&", emoji parsed, and a trailing space.
				commentContent.append(JYBLinkTextViewClickUtils.getClickableSpan(
						EmotionUtils.parseEmoji(commentData.content.replaceAll("&amp;", "&"), getActivity()) + " ",
						"", R.color.jyb_little_black, new JYBLinkTextViewClickUtils.Clickable(
								new View.OnClickListener() {
									public void onClick(View v) {
									}
								})));
				JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(commentTextView,
						formatSpan(commentContent, getActivity()));

				// A tap only records the reply target (type "2" plus the commenter's user_id) for
				// the next sendComment; a long tap opens the reply popup.
				// A tap starts a reply to the comment, a long tap on one's own comment offers to
				// delete it.
				commentTextView.setOnClickListener(new CommentClickListener(this, commentData, dataItem));
				// For comments by other users the long press returns false, so the tap handler
				// still runs when the finger lifts.
				commentTextView.setOnLongClickListener(new CommentLongClickListener(this, commentData, commentItemView, dataItem, commentTextView));
				viewHolder.commentList.addView(commentItemView);
			}
			viewHolder.commentCountText.setText("共" + dataItem.comment_num + "条评论");
		}

		// A null or empty list hides the comment area, count and list together; any comments show
		// all three.
		if (((dataItem.comment_list != null) && (dataItem.comment_list.size() == 0))
				|| (dataItem.comment_list == null)) {
			viewHolder.commentArea.setVisibility(View.GONE);
			viewHolder.commentCountText.setVisibility(View.GONE);
			viewHolder.commentList.setVisibility(View.GONE);
		} else {
			viewHolder.commentArea.setVisibility(View.VISIBLE);
			viewHolder.commentCountText.setVisibility(View.VISIBLE);
			viewHolder.commentList.setVisibility(View.VISIBLE);
		}

		// The button starts unliked on every bind. user_zan ends at 1 when the stored user_id is
		// among the likers and at 2 otherwise: likers "9" then "42" with user "42" give 2 after
		// the first entry and 1 after the second.
		viewHolder.zanButton.setImageResource(R.drawable.good);
		if ((dataItem.zandata != null) && (dataItem.zandata.size() > 0)) {
			List<JYBJhCircleIndexBean.Zan> zanList = dataItem.zandata;
			for (int i = 0; i < zanList.size(); ++i) {
				if (JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(zanList.get(i).user_id)) {
					dataItem.user_zan = 1;
					viewHolder.zanButton.setImageResource(R.drawable.good_ok);
					break;
				}
				dataItem.user_zan = 2;
			}
		}

		// One listener per post serves delete, comment, like and avatar, and tells them apart by
		// view id.
		StateActionListener stateActionClickListener = new StateActionListener(this, dataItem);

		viewHolder.deleteText.setOnClickListener(stateActionClickListener);
		viewHolder.commentButton.setOnClickListener(stateActionClickListener);
		viewHolder.zanButton.setOnClickListener(stateActionClickListener);
		viewHolder.avatar.setOnClickListener(stateActionClickListener);
	}

	/**
	 * Restores the three filter codes saved under the toggle keys, then wires the list: adapter,
	 * touch and scroll listeners, pull mode tracking and pull-to-refresh. initViews must have run
	 * first, since listView, sendButton and groupChatButton come from it.
	 */
	@Override
	public void initData() {
		super.initData();
		fundFilter = "" + JYBConversionUtils.getDataFromSharedPrefer("chose_fund_toggle_btn");
		titleFilter = "" + JYBConversionUtils.getDataFromSharedPrefer("chose_title_toggle_btn");
		commentFilter = "" + JYBConversionUtils.getDataFromSharedPrefer("chose_comment_toggle_btn");
		sendButton.setOnClickListener(this);
		groupChatButton.setOnClickListener(this);
		adapter = new FriendListAdapter(this);
		if (adapter != null && listView != null) {
			listView.setAdapter(adapter);
		}
		// This holder only fills the field until the first getView replaces it with a row's own
		// holder.
		viewHolder = new StatesViewHolder(this);
		initListeners();
		listView.getRefreshableView().setOnTouchListener(touchListener);
		listView.setOnScrollListener(scrollListener);
		listView.setOnPullEventListener(new PullEventListener(this));
		listView.setOnRefreshListener(new FeedRefreshListener(this));
	}

	/**
	 * Looks up a row's views into the current viewHolder, so getView creates and assigns the
	 * holder before calling it.
	 */
	public void initViewHolder(View view) {
		viewHolder.avatar = (JYBCircleImageView) view.findViewById(R.id.noteAuthorAvatar);
		viewHolder.darenIcon = (ImageView) view.findViewById(R.id.darenIcon);
		viewHolder.portrait = (AspectRatioImageView) view.findViewById(R.id.portrait_2);
		viewHolder.titleText = (JYBTextView) view.findViewById(R.id.titleText);
		viewHolder.nickName = (JYBTextView) view.findViewById(R.id.nickName);
		viewHolder.timeText = (JYBTextView) view.findViewById(R.id.timeText);
		viewHolder.contentText = (JYBTextView) view.findViewById(R.id.contentText);
		viewHolder.attachLayout = (LinearLayout) view.findViewById(R.id.attachLayout);
		viewHolder.commentArea = (LinearLayout) view.findViewById(R.id.commentArea);
		viewHolder.zanLayout = (LinearLayout) view.findViewById(R.id.zanLayout);
		viewHolder.commentList = (LinearLayout) view.findViewById(R.id.commentList);
		viewHolder.commentButton = (ImageView) view.findViewById(R.id.commentButton);
		viewHolder.zanButton = (ImageView) view.findViewById(R.id.zanButton);
		viewHolder.zanAvatars = (LinearLayout) view.findViewById(R.id.zanAvatars);
		viewHolder.deleteText = (JYBTextView) view.findViewById(R.id.deleteText);
		viewHolder.commentCountText = (JYBTextView) view.findViewById(R.id.commentCountText);
		viewHolder.levelIcon = (ImageView) view.findViewById(R.id.levelIcon);
		viewHolder.imageGrid = (LinearLayout) view.findViewById(R.id.imageGrid);
		viewHolder.numLayout = (RelativeLayout) view.findViewById(R.id.numLayout);
	}

	/**
	 * Builds the publish menu popup (60 by 170 dp) and finds the tab, floating button, tip, list,
	 * footer and comment input views; the footer starts hidden until the scroll listener reports
	 * more pages.
	 */
	@Override
	public void initViews() {
		super.initViews();

		View popupView = getActivity().getLayoutInflater().inflate(R.layout.jyb_pub_pop_layout, null);
		int width = JYBConversionUtils.dp2px(getActivity(), 60.0F);
		int height = JYBConversionUtils.dp2px(getActivity(), 170.0F);
		plusMenu = new PopupWindow(popupView, width, height);
		plusMenu.setAnimationStyle(R.style.friend_plus_menu_anim);
		menuPublish = (TextView) popupView.findViewById(R.id.menuPublish);
		menuDiscuss = (TextView) popupView.findViewById(R.id.menuDiscuss);
		menuTopic = (TextView) popupView.findViewById(R.id.menuTopic);
		menuPublish.setOnClickListener(this);
		menuDiscuss.setOnClickListener(this);
		menuTopic.setOnClickListener(this);

		friendTab = ((RadioButton) getActivity().findViewById(R.id.friendTab));
		friendTab.setOnClickListener(this);

		floatingButton = ((Floatingbutton) rootView.findViewById(R.id.floatingButton));
		floatingButton.setOnClickListener(this);
		tipView = ((JYBTextView) rootView.findViewById(R.id.tipView));

		listView = ((PullToRefreshListView) rootView.findViewById(R.id.listView));
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.jyb_pull_foot, null);
		footerContainer = (LinearLayout) footerView
				.findViewById(R.id.footerContainer);
		footerContainer.setVisibility(View.GONE);
		footerText = (TextView) footerView.findViewById(R.id.footerText_2);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footerProgress);
		// The footer must be in place before initData sets the adapter, since older ListView
		// versions accept footers only before setAdapter.
		listView.getRefreshableView().addFooterView(footerView);

		groupChatButton = (ImageView) rootView.findViewById(R.id.groupChatButton);

		inputBar = ((RelativeLayout) rootView.findViewById(R.id.inputBar));
		sendButton = ((JYBTextView) rootView.findViewById(R.id.sendButton));
		commentEdit = ((JYBEditText) rootView.findViewById(R.id.commentEdit));
		inputLayout = ((JYBInputRelativeLayout) rootView.findViewById(R.id.inputLayout));
		inputLayout.setOnSizeChangedListener(getOnSizeChangedListener());
	}

	// 显示发布、讨论、投票菜单
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void showPlusMenu(View anchor) {
		// Grows the three menu entries from their centre over 250 ms with a 100 ms fade, covers
		// the tabs and dims the page. The menu sits right above the anchor: an anchor top of
		// 1500px with a 510px-high menu gives y = 990.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
		scaleAnimation.setDuration(250L);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1F, 1.0F);
		alphaAnimation.setDuration(100L);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		menuPublish.startAnimation(animationSet);
		menuDiscuss.startAnimation(animationSet);
		menuTopic.startAnimation(animationSet);
		plusMenu.setBackgroundDrawable(new BitmapDrawable());
		plusMenu.setFocusable(true);
		plusMenu.setOutsideTouchable(true);
		int[] arrayOfInt = new int[2];
		anchor.getLocationOnScreen(arrayOfInt);
		JYBMainScreenActivity.getInstance().tab_trans_cover.setVisibility(View.VISIBLE);
		dimView.setVisibility(View.VISIBLE);
		plusMenu.showAtLocation(anchor, 0, arrayOfInt[0], arrayOfInt[1] - plusMenu.getHeight());
		plusMenu.setOnDismissListener(new PlusMenuDismissListener(this));
	}

	/**
	 * Empty or null text sends nothing. Otherwise it shows progress and posts the text for
	 * commentMsgId with the current type and reply target, and the reply comes back as message
	 * 1028.
	 */
	public void sendComment(String content) {
		if (content != null && content.length() != 0) {
			showProgress();
			if (!commentType.equals("2")) {
				replyUserId = "0";
			}
			String url = JYBAllMethodUrl.getSendComment(commentMsgId, commentType, content, "" + replyUserId);
			JYBConversionUtils.outputLog("huihui", "" + url, "comment");
			sendRequest(url, handler, 1028, false, userId);
		}
	}

	// 页面初始化
	@Override
	public void loadInitialData() {
		// Loads the group list and adds the list header; listView must exist by then.
		super.loadInitialData();
		loadGroupList();
		initHeaderView();
	}

	// 从缓存列表中移除已删除的评论
	protected void removeComment() {
		// For each cached post matching selectedState, removes the first comment whose id equals
		// targetComment's; the break avoids ConcurrentModificationException from the for-each.
		if ((circleIndex != null) && (circleIndex.data != null) && (circleIndex.data.list != null)
				&& (circleIndex.data.list.size() > 0) && (selectedState != null)) {
			for (int i = 0; i < circleIndex.data.list.size(); ++i) {
				if (circleIndex.data.list.get(i).msg_id.equals(selectedState.msg_id)) {
					List<JYBJhCircleIndexBean.Comment> commentList = circleIndex.data.list.get(i).comment_list;
					if ((commentList != null) && (commentList.size() > 0)) {
						for (JYBJhCircleIndexBean.Comment comment : commentList) {
							if (targetComment.comment_id.equals(comment.comment_id)) {
								commentList.remove(comment);
								break;
							}
						}
						circleIndex.data.list.get(i).comment_list = commentList;
					}
				}
			}
		}
	}

	// 同步赞数据
	protected void updateZanList() {
		int zanIndex = 0;
		if ((circleIndex != null) && (circleIndex.data != null) && (circleIndex.data.list != null)) {
			for (int itemIndex = 0; itemIndex < circleIndex.data.list.size(); ++itemIndex) {
				JYBJhCircleIndexBean.StatesItem item = circleIndex.data.list.get(itemIndex);
				if (!item.msg_id.equals(zanState.msg_id)) {
					continue;
				}
				// A post with no likers gets an empty list here, so a new like has a list to go
				// into.
				if (item.zandata == null) {
					circleIndex.data.list.get(itemIndex).zandata = new ArrayList<>();
				}
				List<JYBJhCircleIndexBean.Zan> dst = circleIndex.data.list.get(itemIndex).zandata;
				// Switches on the list item's user_zan as it was when toggleZan sent the action: 1
				// (an unlike was sent) drops entries with the current user_id, any other value (a
				// like) appends the current user from preferences. Only the first matching msg_id
				// is handled because every branch returns.
				switch (item.user_zan) {
					case 1:
						for (; zanIndex < dst.size(); ++zanIndex) {
							if (JYBConversionUtils.getDataFromSharedPrefer("user_id")
									.equals(dst.get(zanIndex).user_id)) {
								circleIndex.data.list.get(itemIndex).zandata.remove(zanIndex);
							}
						}
						// the row resets user_zan only from a non-empty liker list: the next tap likes
						item.user_zan = 2;
						return;
					default:
						circleIndex.data.list.get(itemIndex).zandata
								.add(new JYBJhCircleIndexBean.Zan(
										JYBConversionUtils.getDataFromSharedPrefer("user_name"),
										JYBConversionUtils.getDataFromSharedPrefer("photo"),
										JYBConversionUtils.getDataFromSharedPrefer("user_id")));
						return;
				}
			}
		}
	}

	// 同步评论列表
	protected void syncCommentList() {
		// Copies updatedState's comment list into every cached post with the same msg_id; the 1028
		// handler sets updatedState just before this runs.
		if ((circleIndex != null) && (circleIndex.data != null) && (circleIndex.data.list != null)) {
			for (int i = 0; i < circleIndex.data.list.size(); ++i)
				if (circleIndex.data.list.get(i).msg_id.equals(updatedState.msg_id))
					circleIndex.data.list.get(i).comment_list = updatedState.comment_list;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.groupChatButton: // 跟投群组
				if (JYBConversionUtils.checkLogined(getActivity())) {
					tipView.setVisibility(View.GONE);
					// Only the first group of the list is used. A joined group (isadd 1) opens its
					// chat and flags ConversationActivity.isrefesh when it has unread messages;
					// any other group opens JYBGroupData.
					if (groupList != null && groupList.data != null && groupList.data.list != null && groupList.data.list.size() > 0) {
						if (groupList.data.list.get(0).isadd == 1) { // 1 为已经加入
							if (RongIM.getInstance().getRongIMClient()
									.getUnreadCount(Conversation.ConversationType.GROUP, groupList.data.list.get(0).id) > 0) {
								ConversationActivity.isrefesh = true;
							}
							String s = groupList.data.list.get(0).name;
							String id = groupList.data.list.get(0).id;
							groupName = s;
							groupId = id;
							// Below API 23 the chat opens here directly. From API 23 on, a
							// GroupChatEvent of type 1 is posted instead, and this fragment's own
							// event handler ignores type 1.
							if (Build.VERSION.SDK_INT < 23) {
								if (RongIM.getInstance() != null) {
									RongIM.getInstance().startGroupChat(getActivity(), id, s);
								}
								break;
							}
							EventBus.getDefault().post(new GroupChatEvent(1));
							break;
						}
						Intent intent = new Intent(getActivity(), JYBGroupData.class);
						intent.putExtra("groupId", groupList.data.list.get(0).id);
						intent.putExtra("groupName", groupList.data.list.get(0).name);
						startActivity(intent);
					}
				}
				break;
			case R.id.sendButton: // 发送评论
				// The input is cleared and hidden whether or not sendComment sent anything.
				sendComment(commentEdit.getText().toString());
				commentEdit.setText("");
				inputBar.setVisibility(View.GONE);
				break;
			case R.id.floatingButton:
				// The icon changes while the menu is open, and PlusMenuDismissListener sets it
				// back.
				floatingButton.setImageDrawable(getResources().getDrawable(R.drawable.jyb_xuanfu_btn2));
				showPlusMenu(view);
				break;
			case R.id.friendTab:
				LoginSession.prefsEnabled = true;
				// Right after onResume a tap may load; later taps only scroll to the top. With no
				// feed in memory, it first shows the saved "friendbean" copy and then loads,
				// showing progress unless the "istiyanjin_tankuan" preference is "false".
				if (skipRefresh) {
					listView.getRefreshableView().setSelection(0);
					break;
				}
				if (this.circleIndex == null) {
					if (JYBConversionUtils.readobject(getActivity(), "friendbean") != null) {
						this.circleIndex = ((JYBJhCircleIndexBean.Item) JYBConversionUtils.readobject(getActivity(), "friendbean"));
						this.adapter.notifyDataSetInvalidated();
						this.adapter.notifyDataSetChanged();
					}
					if (!JYBConversionUtils.getDataFromSharedPrefer("istiyanjin_tankuan").equals("false")) {
						showProgress();
					}
					loadStates();
				}
				skipRefresh = true;
				break;
			case R.id.menuDiscuss: {
				// Each publish entry needs a login; without one a toast shows and the menu stays
				// open. Discuss sends publishtype "0", the topic entry sends publishtype "1" with
				// cat_id 5, and both send flag 2000.
				if (!JYBConversionUtils.checkLogined(getActivity())) {
					JYBConversionUtils.showToast("请先登录");
					break;
				}
				Intent intent = new Intent(getActivity(), JYBPubDiscussActivity.class);
				intent.putExtra("flag", 2000);
				intent.putExtra("publishtype", "0");
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.share_page_in, 0);
				plusMenu.dismiss();
				break;
			}
			case R.id.menuPublish:
				if (!JYBConversionUtils.checkLogined(getActivity())) {
					JYBConversionUtils.showToast("请先登录");
					break;
				}
				// A non-empty topictitle is passed to copylink before the publish screen opens.
				if ((JYBConversionUtils.topictitle != null) && (JYBConversionUtils.topictitle.length() != 0)) {
					JYBConversionUtils.copylink(JYBConversionUtils.topictitle, getActivity());
				}
				startActivity(new Intent(getActivity(), JYBPubActivity.class));
				getActivity().overridePendingTransition(R.anim.share_page_in, 0);
				plusMenu.dismiss();
				break;
			case R.id.menuTopic: {
				if (!JYBConversionUtils.checkLogined(getActivity())) {
					JYBConversionUtils.showToast("请先登录");
					break;
				}
				Intent intent = new Intent(getActivity(), JYBPubDiscussActivity.class);
				intent.putExtra("publishtype", "1");
				intent.putExtra("cat_id", 5);
				intent.putExtra("flag", 2000);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.share_page_in, 0);
				plusMenu.dismiss();
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	/**
	 * Inflates the page, hides the dim layer and registers with EventBus only once, because the
	 * view can be created again while the fragment lives on; onDestroy unregisters. listView is
	 * used right after initFragment, so it must be assigned by then.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		rootView = inflater.inflate(R.layout.jyb_friend_fragment_4_2, null);
		dimView = rootView.findViewById(R.id.dimView);
		dimView.setVisibility(View.GONE);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initFragment();
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		instance = this;
		// Mode 0 is MODE_PRIVATE; these preferences hold each post's read time keyed by msg_id.
		readRecordPrefs = getActivity().getSharedPreferences("read_record_sp", 0);
		return rootView;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	// EventBus 事件接收
	public void onEventMainThread(RefreshEvent refreshEvent) {
		// Types 1 and 3 reload page 1 after two seconds; other types do nothing.
		int i = refreshEvent.getType();
		if ((i == 1) || (i == 3)) {
			// 两秒后刷新列表
			new Handler().postDelayed(new Runnable() {
				public void run() {
					JYBFriendFragment.this.pageIndex = 1;
					JYBFriendFragment.this.loadStates();
				}
			}, 2000L);
		}
	}

	public void onEventMainThread(GroupListRefreshEvent groupListRefreshEvent) {
		loadGroupList();
	}

	/**
	 * Opens the group that the group chat button picked last, for any type other than 1.
	 */
	public void onEventMainThread(GroupChatEvent groupChatEvent) {
		if (groupChatEvent != null && groupChatEvent.getType() != 1 && RongIM.getInstance() != null) {
			RongIM.getInstance().startGroupChat(getActivity(), groupId, groupName);
		}
	}

	/**
	 * Redraws the list, lets the feed tab load again and caches user_id for the request keys. It
	 * then handles, in this order, a post just published, a pending needRefresh reload, and unread
	 * messages in one fixed group, which reload the group list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshAdapter();
		skipRefresh = false;
		JYBConversionUtils.setShapeColor(tipView, R.color.color_color_title_tips);
		userId = JYBConversionUtils.getDataFromSharedPrefer("user_id");
		String loginSession = JYBConversionUtils.getDataFromSharedPrefer("sess_id");
		if (loginSession.length() != 0)
			loadUserInfo();

		if (JYBPubActivity.refreshFriend) {
			pageIndex = 1;
			JYBPubActivity.refreshFriend = false;
			// The new post is added at the top and saved only if no cached post has its msg_id;
			// the scan covers the whole list.
			boolean exists = false;
			if ((circleIndex != null) && (circleIndex.data != null) && (circleIndex.data.list != null)
					&& (JYBPubActivity.instance != null)
					&& (JYBPubActivity.instance.getJhCircleGetstate() != null)
					&& (JYBPubActivity.instance.getJhCircleGetstate().data != null)) {

				for (JYBJhCircleIndexBean.StatesItem createdItem : circleIndex.data.list) {
					exists = createdItem.msg_id.equals(JYBPubActivity.instance.getJhCircleGetstate().data.msg_id) ? true : exists;
				}

				// 新发布的动态插入到列表顶部
				if (!exists) {
					circleIndex.data.list.add(0, JYBPubActivity.instance.getJhCircleGetstate().data);
					JYBConversionUtils.saveObject(circleIndex, getActivity(), "friendbean");
				}
			}

			// Setting the adapter again redraws the list from the top.
			if ((adapter != null) && (this.listView != null)) {
				listView.setAdapter(adapter);
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
			}
		}

		if (needRefresh) {
			pageIndex = 1;
			loadStates();
			needRefresh = false;
		}

		if (RongIM.getInstance().getRongIMClient()
				.getUnreadCount(Conversation.ConversationType.GROUP, "7") > 0) {
			loadGroupList();
		}
	}

	/**
	 * Invalidated and then changed, so the list drops its views and binds every row again.
	 */
	public void refreshAdapter() {
		if (this.adapter != null) {
			adapter.notifyDataSetInvalidated();
			adapter.notifyDataSetChanged();
		}
	}

	// 隐藏评论弹窗和软键盘
	public void dismissPopups() {
		// Hides the keyboard after 200 ms, checking again that the activity and the focused view
		// still exist. It then closes the reply sheet when the sheet is showing and the activity
		// is not finishing.
		if (getActivity().getCurrentFocus() != null) {
			getActivity().getCurrentFocus().postDelayed(new Runnable() {
				public void run() {
					if (getActivity() == null || getActivity().getCurrentFocus() == null) {
						return;
					}
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				}
			}, 200L);
		}

		if ((commentPopup != null) && (commentPopup.isShowing()) && (getActivity() != null) && (!getActivity().isFinishing()))
			commentPopup.dismiss();
	}

	// 没有可转换基金时的提示
	public void showNoMatchTip() {
		// Shows a centred notice, dims the window to 0.8 and closes the notice after three
		// seconds. Closing it earlier removes the pending task, and any close restores full
		// opacity. headerView must exist, because the popup is shown on it.
		View popupView = layoutInflater.inflate(R.layout.common_pop, null);
		((TextView) popupView.findViewById(R.id.id_j_y_b_friend_fragment_103)).setText("您没有符合转换条件的基金");
		final PopupWindow popup = new PopupWindow(popupView, -2, -2, false);
		WindowManager.LayoutParams wlBackground = getActivity().getWindow().getAttributes();
		wlBackground.alpha = 0.8F;
		getActivity().getWindow().setAttributes(wlBackground);

		popup.setAnimationStyle(R.style.friend_popup_anim);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		final Runnable task = new Runnable() {
			public void run() {
				popup.dismiss();
			}
		};
		this.handler.postDelayed(task, 3000L);

		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				JYBFriendFragment.this.handler.removeCallbacks(task);
				WindowManager.LayoutParams wlBackground = JYBFriendFragment.this.getActivity().getWindow()
						.getAttributes();
				wlBackground.alpha = 1.0F;
				JYBFriendFragment.this.getActivity().getWindow().setAttributes(wlBackground);
			}
		});
		popup.showAtLocation(headerView, 17, 0, 0);
	}

	/**
	 * Keeps the mode of the latest pull in refreshMode, which FeedRefreshListener checks.
	 */
	static class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
	    final JYBFriendFragment fragment;

	    PullEventListener(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onPullEvent(final PullToRefreshBase<ListView> pullToRefreshBase, final PullToRefreshBase.State state, final PullToRefreshBase.Mode refreshMode) {
	        fragment.refreshMode = refreshMode;
	    }
	}

	/**
	 * Sets comment filter code "3" when its toggle is on and clears it when off. Turning it off
	 * while the other two are off shows a toast and checks it again, so at least one filter stays
	 * on. Each change sets hasCommentTarget, so closing the popup reloads.
	 */
	static class CommentToggleListener implements CompoundButton.OnCheckedChangeListener {
	    final JYBFriendFragment fragment;
	    final ToggleButton firstToggle;
	    final ToggleButton secondToggle;
	    final ToggleButton thirdToggle;

	    CommentToggleListener(final JYBFriendFragment fragment, final ToggleButton firstToggle, final ToggleButton secondToggle, final ToggleButton thirdToggle) {
	        this.fragment = fragment;
	        this.firstToggle = firstToggle;
	        this.secondToggle = secondToggle;
	        this.thirdToggle = thirdToggle;
	    }

	    @Override
	    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
	        fragment.hasCommentTarget = true;
	        if (isChecked) {
	            fragment.commentFilter = "3";
	        }
	        else {
	            fragment.commentFilter = "";
	            // Turning every toggle off is not allowed, so this one is switched back on.
	            if (!firstToggle.isChecked() && !secondToggle.isChecked()) {
	                JYBConversionUtils.showToast(fragment.getActivity(), "\u6682\u4e0d\u652f\u6301,\u5168\u90e8\u5173\u95ed");
	                thirdToggle.setChecked(true);
	                fragment.commentFilter = "3";
	            }
	        }
	    }
	}

	static class FollowTextSpanClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			FollowTextSpanClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
			}
		}

	static class FollowNickSpanClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			FollowNickSpanClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
			}
		}

	static class MonthYieldLabelSpanClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			MonthYieldLabelSpanClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
			}
		}

	static class MonthYieldSpanClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			MonthYieldSpanClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
			}
		}

	static class TotalYieldLabelSpanClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			TotalYieldLabelSpanClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
			}
		}

	static class TotalYieldSpanClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;

	    TotalYieldSpanClickListener(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(final View view) {
	    }
	}

	static class ContentMentionJumpCallback implements EmotionUtils.JumpCallback {
	    final JYBFriendFragment fragment;

	    ContentMentionJumpCallback(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void jupmCenter(final String s) {
	    }
	}

	/**
	 * A pull from the top resets the scroll listener's end state, shows the loading footer text
	 * and reloads page 1; pulls in other modes do nothing.
	 */
	static class FeedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	    final JYBFriendFragment fragment;

	    FeedRefreshListener(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
	        if (fragment.refreshMode.name().equals("PULL_FROM_START")) {
	            fragment.scrollListener.onLoadAllComplete(false);
	            fragment.footerText.setText("正在努力加载...");
	            fragment.footerProgress.setVisibility(View.VISIBLE);
	            fragment.pageIndex = 1;
	            fragment.loadStates();
	        }
	    }
	}

	/**
	 * On a source "19" post with gtmsginfo a tap opens that user's page, and only when logged in;
	 * any other post opens its details.
	 */
	static class TitleClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    TitleClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        if (item.source.equals("19") && item.gtmsginfo != null) {
	            if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
	                final Intent intent = new Intent(fragment.getActivity(), JYBCenterActivity.class);
	                intent.putExtra("user_id", item.gtmsginfo.user_id);
	                fragment.getActivity().startActivity(intent);
	                fragment.getActivity().overridePendingTransition(R.anim.share_page_in, 0);
	            }
	            return;
	        }
	        fragment.openDynamicDetail(item.msg_id, item.user_id);
	    }
	}

	/**
	 * Same rule as TitleClickListener, applied to the post's text.
	 */
	static class ContentClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    ContentClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        if (item.source.equals("19") && item.gtmsginfo != null) {
	            if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
	                final Intent intent = new Intent(fragment.getActivity(), JYBCenterActivity.class);
	                intent.putExtra("user_id", item.gtmsginfo.user_id);
	                fragment.getActivity().startActivity(intent);
	                fragment.getActivity().overridePendingTransition(R.anim.share_page_in, 0);
	            }
	            return;
	        }
	        fragment.openDynamicDetail(item.msg_id, item.user_id);
	    }
	}

	/**
	 * Opens the liker's page when logged in.
	 */
	static class ZanUserClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.Zan zan;

	    ZanUserClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.Zan zan) {
	        this.fragment = fragment;
	        this.zan = zan;
	    }

	    @Override
	    public void onClick(final View view) {
	        if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
	            final Intent intent = new Intent(fragment.getActivity(), JYBCenterActivity.class);
	            intent.putExtra("user_id", zan.user_id);
	            fragment.startActivity(intent);
	            fragment.getActivity().overridePendingTransition(R.anim.share_page_in, 0);
	        }
	    }
	}

	/**
	 * Needs a login. It stores orfundcode in transferUserId and the target fund code and name in
	 * sourceTag and filterTag, then asks for the conversion funds.
	 */
	static class TransferClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    TransferClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        if (!JYBConversionUtils.checkLogined(fragment.getActivity())) {
	            JYBConversionUtils.showToast("请先登录");
	            return;
	        }
	        fragment.transferUserId = item.transmsginfo.orfundcode;
	        fragment.sourceTag = item.transmsginfo.fundcode;
	        fragment.filterTag = item.transmsginfo.fundname;
	        fragment.loadFundTransfer();
	    }
	}

	/**
	 * Opens fund details with fund_id sent as both fundId and fundCode; type is 2 for investment
	 * types under 100 and 0 otherwise.
	 */
	static class NoteFundClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    NoteFundClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        final Intent intent = new Intent(fragment.getActivity(), JYBFundDetailsActivity.class);
	        intent.putExtra("fundId", item.note.fund_id);
	        intent.putExtra("fundCode", item.note.fund_id);
	        intent.putExtra("fundName", item.note.fund_name);
	        if (item.note.investment_type < 100) {
	            intent.putExtra("type", 2);
	        }
	        else {
	            intent.putExtra("type", 0);
	        }
	        fragment.startActivity(intent);
	        fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	static class QuestionMentionJumpCallback implements EmotionUtils.JumpCallback {
	    final JYBFriendFragment fragment;

	    QuestionMentionJumpCallback(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void jupmCenter(final String s) {
	    }
	}

	/**
	 * Opens the question behind the post, with the question's own msg_id and user_id.
	 */
	static class QuestionClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    QuestionClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        final Intent intent = new Intent(fragment.getActivity(), JYBDynamicDetailsActivity.class);
	        intent.putExtra("msg_id", item.questionsinfo.msg_id);
	        intent.putExtra("user_id", item.questionsinfo.user_id);
	        fragment.startActivity(intent);
	        fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	/**
	 * Opens details with the question's user_id; is_qa "1" uses the question's msg_id, and any
	 * other value uses the post's.
	 */
	static class AnswerClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    AnswerClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        final Intent intent = new Intent(fragment.getActivity(), JYBDynamicDetailsActivity.class);
	        intent.putExtra("user_id", item.questionsinfo.user_id);
	        if (item.questionsinfo.is_qa.equals("1")) {
	            intent.putExtra("msg_id", item.questionsinfo.msg_id);
	        }
	        else {
	            intent.putExtra("msg_id", item.msg_id);
	        }
	        fragment.startActivity(intent);
	        fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	static class NoteTitleMentionJumpCallback implements EmotionUtils.JumpCallback {
	    final JYBFriendFragment fragment;

	    NoteTitleMentionJumpCallback(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void jupmCenter(final String s) {
	    }
	}

	static class NoteContentMentionJumpCallback implements EmotionUtils.JumpCallback {
	    final JYBFriendFragment fragment;

	    NoteContentMentionJumpCallback(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void jupmCenter(final String s) {
	    }
	}

	/**
	 * Opens or closes the filter popup and flips the arrow icon, using canLoadMore as its open or
	 * closed state; paging checks the same flag.
	 */
	static class FilterClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;

	    FilterClickListener(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(final View view) {
	        // Toggles the filter popup and flips the arrow icon.
	        if (fragment.canLoadMore) {
	            fragment.headerImage.setImageResource(R.drawable.jiantou_up);
	            fragment.showFilterPopup(view);
	            fragment.canLoadMore = false;
	        }
	        else {
	            fragment.canLoadMore = true;
	            fragment.headerImage.setImageResource(R.drawable.jiantou_down);
	            if (fragment.filterPopup != null && fragment.filterPopup.isShowing()) {
	                fragment.filterPopup.dismiss();
	            }
	        }
	    }
	}

	/**
	 * Opens the shared article's details with the article's own msg_id and user_id.
	 */
	static class NoteClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    NoteClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        final Intent intent = new Intent(fragment.getActivity(), JYBDynamicDetailsActivity.class);
	        intent.putExtra("msg_id", item.notemsginfo.msg_id);
	        intent.putExtra("user_id", item.notemsginfo.user_id);
	        fragment.startActivity(intent);
	        fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	static class CommentSpanClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;

	    CommentSpanClickListener(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(final View view) {
	    }
	}

	/**
	 * Prepares a reply to the tapped comment and, when logged in, shows the reply sheet. Without a
	 * login nothing opens, but commentType is left at "2".
	 */
	static class CommentClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.Comment comment;
	    final JYBJhCircleIndexBean.StatesItem item;

	    CommentClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.Comment comment, final JYBJhCircleIndexBean.StatesItem item) {
	        this.fragment = fragment;
	        this.comment = comment;
	        this.item = item;
	    }

	    @Override
	    public void onClick(final View view) {
	        fragment.replyName = fragment.formatText(comment.content + " ");
	        fragment.isReplyMode = false;
	        fragment.updatedState = item;
	        fragment.commentType = "2";
	        if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
	            // A null or non-empty replyName opens the sheet. An empty one opens the publish
	            // screen with flag 10086 for the reply instead, and does nothing for the user's
	            // own comment.
	            if (fragment.replyName == null || !fragment.replyName.isEmpty()) {
	                fragment.showCommentPopup(comment, view, comment.nick_name);
	            }
	            else if (!JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(comment.user_id) && comment != null) {
	                fragment.pendingComment = comment;
	                fragment.commentMsgId = comment.comment_id;
	                fragment.replyUserId = comment.user_id;
	                final Intent intent = new Intent(fragment.getActivity(), JYBPubActivity.class);
	                intent.putExtra("flag", 10086);
	                intent.putExtra("hint", "\u56de\u590d" + comment.nick_name);
	                fragment.getActivity().startActivity(intent);
	                fragment.getActivity().overridePendingTransition(R.anim.share_page_in, 0);
	            }
	        }
	    }
	}

	/**
	 * Click form of the delete popup for the user's own comment: it highlights the row, shows a
	 * delete entry above the text, and restores the background when the popup closes.
	 */
	static class CommentDeleteClickListener implements View.OnClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.Comment comment;
	    final JYBJhCircleIndexBean.StatesItem item;
	    final JYBTextView textView;
	    final View view;

	    CommentDeleteClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.Comment comment, final View view, final JYBJhCircleIndexBean.StatesItem item, final JYBTextView textView) {
	        this.fragment = fragment;
	        this.comment = comment;
	        this.view = view;
	        this.item = item;
	        this.textView = textView;
	    }

	    @Override
	    public void onClick(final View view) {
	        // Only the author of a comment gets the popup for deleting it.
	        if (!JYBConversionUtils.isNullOrEmpter(comment.user_id) && comment.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
	            this.view.setBackgroundColor(JYBConversionUtils.getColorById(R.color.circle_bg));
	            final View inflate = LayoutInflater.from(JYBApplication.getContext()).inflate(R.layout.jyb_pop_view, null);
	            final PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, false);
	            ((JYBTextView) inflate.findViewById(R.id.deleteText)).setOnClickListener(new DeletePopupClickListener(this, popupWindow));
	            popupWindow.setBackgroundDrawable(new BitmapDrawable());
	            popupWindow.setOutsideTouchable(true);
	            popupWindow.setFocusable(true);
	            final int[] array = new int[2];
	            textView.getLocationOnScreen(array);
	            final float dp2px = JYBConversionUtils.dp2px(fragment.getActivity(), JYBConversionUtils.getDimenById(R.dimen.property_yesterday_text_value) + 10.0f);
	            final float dp2px2 = JYBConversionUtils.dp2px(fragment.getActivity(), 20.0f);
	            // Gravity 51 is TOP | LEFT, so x and y are screen positions. On a 1080px screen
	            // with 20dp as 60px, x = 480, and y sits the dimension plus 10dp above the text's
	            // top.
	            popupWindow.showAtLocation(textView, 51, (int) (JYBConversionUtils.screenWidth()[0] / 2 - dp2px2), (int) (array[1] - dp2px));
	            popupWindow.setOnDismissListener(new DeletePopupDismissListener(this));
	        }
	    }
	}

	static class DeletePopupClickListener implements View.OnClickListener {
	    final CommentDeleteClickListener outer;
	    final PopupWindow window;

	    DeletePopupClickListener(final CommentDeleteClickListener outer, final PopupWindow window) {
	        this.outer = outer;
	        this.window = window;
	    }

	    /**
	     * selectedState and targetComment must be set before deleteComment, which reads them, and
	     * they must stay set until its 1029 reply runs removeComment.
	     */
	    @Override
	    public void onClick(final View view) {
	        outer.fragment.clearReplyState();
	        window.dismiss();
	        outer.fragment.selectedState = outer.item;
	        outer.fragment.targetComment = outer.comment;
	        outer.fragment.deleteComment();
	    }
	}

	static class DeletePopupDismissListener implements PopupWindow.OnDismissListener {
	    final CommentDeleteClickListener outer;

	    DeletePopupDismissListener(final CommentDeleteClickListener outer) {
	        this.outer = outer;
	    }

	    @Override
	    public void onDismiss() {
	        // Restores the white background that replaced the highlight colour while the popup was
	        // open.
	        outer.view.setBackgroundColor(JYBConversionUtils.getColorById(R.color.white));
	    }
	}

	static class CommentLongClickListener implements View.OnLongClickListener {
	    final JYBFriendFragment fragment;
	    final JYBJhCircleIndexBean.Comment comment;
	    final JYBJhCircleIndexBean.StatesItem item;
	    final JYBTextView textView;
	    final View view;

	    CommentLongClickListener(final JYBFriendFragment fragment, final JYBJhCircleIndexBean.Comment comment, final View view, final JYBJhCircleIndexBean.StatesItem item, final JYBTextView textView) {
	        this.fragment = fragment;
	        this.comment = comment;
	        this.view = view;
	        this.item = item;
	        this.textView = textView;
	    }

	    /**
	     * Returns true only when the delete popup opens, which consumes the long press.
	     */
	    @Override
	    public boolean onLongClick(final View view) {
	        // Only the author of a comment gets the popup for deleting it.
	        if (!JYBConversionUtils.isNullOrEmpter(comment.user_id) && comment.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
	            this.view.setBackgroundColor(JYBConversionUtils.getColorById(R.color.circle_bg));
	            final View inflate = LayoutInflater.from(JYBApplication.getContext()).inflate(R.layout.jyb_pop_view, null);
	            final PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, false);
	            ((JYBTextView) inflate.findViewById(R.id.deleteText)).setOnClickListener(new LongClickDeletePopupClickListener(this, popupWindow));
	            popupWindow.setBackgroundDrawable(new BitmapDrawable());
	            popupWindow.setOutsideTouchable(true);
	            popupWindow.setFocusable(true);
	            final int[] array = new int[2];
	            textView.getLocationOnScreen(array);
	            final float dp2px = JYBConversionUtils.dp2px(fragment.getActivity(), JYBConversionUtils.getDimenById(R.dimen.property_yesterday_text_value) + 10.0f);
	            final float dp2px2 = JYBConversionUtils.dp2px(fragment.getActivity(), 20.0f);
	            popupWindow.showAtLocation(textView, 51, (int) (JYBConversionUtils.screenWidth()[0] / 2 - dp2px2), (int) (array[1] - dp2px));
	            popupWindow.setOnDismissListener(new LongClickDeletePopupDismissListener(this));
	            return true;
	        }
	        return false;
	    }
	}

	static class LongClickDeletePopupClickListener implements View.OnClickListener {
	    final CommentLongClickListener outer;
	    final PopupWindow window;

	    LongClickDeletePopupClickListener(final CommentLongClickListener outer, final PopupWindow window) {
	        this.outer = outer;
	        this.window = window;
	    }

	    /**
	     * Same order as DeletePopupClickListener: reply state cleared, popup closed, targets set,
	     * then the delete sent.
	     */
	    @Override
	    public void onClick(final View view) {
	        outer.fragment.clearReplyState();
	        window.dismiss();
	        outer.fragment.selectedState = outer.item;
	        outer.fragment.targetComment = outer.comment;
	        outer.fragment.deleteComment();
	    }
	}

	static class LongClickDeletePopupDismissListener implements PopupWindow.OnDismissListener {
	    final CommentLongClickListener outer;

	    LongClickDeletePopupDismissListener(final CommentLongClickListener outer) {
	        this.outer = outer;
	    }

	    @Override
	    public void onDismiss() {
	        outer.view.setBackgroundColor(JYBConversionUtils.getColorById(R.color.white));
	    }
	}

	/**
	 * Clears filterChanged; it is posted 500 ms after a filter reload starts.
	 */
	static class FilterResetRunnable implements Runnable {
	    final JYBFriendFragment fragment;

	    FilterResetRunnable(final JYBFriendFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void run() {
	        fragment.filterChanged = false;
	    }
	}

	static class FundIdListener implements Response.Listener<Object> {
			final JYBFriendFragment fragment;

			FundIdListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onResponse(Object response) {
				// Opens the fund details only when the reply holds a fund id; otherwise nothing
				// happens.
				final GetfundId fundId = (GetfundId) response;
				if (fundId != null && fundId.data != null
						&& fundId.data.fund_id != null) {
					Intent intent = new Intent(fragment.getActivity(),
							JYBFundDetailsActivity.class);
					intent.putExtra("fundId", fundId.data.fund_id);

					if (intent != null) {
						fragment.startActivity(intent);
						fragment.getActivity().overridePendingTransition(
								R.anim.note_details_in, R.anim.note_details_hold);
					}
				}
			}
		}

	static class PopupDismissRunnable implements Runnable {
			final JYBFriendFragment fragment;
			final PopupWindow popupWindow;

			PopupDismissRunnable(JYBFriendFragment fragment,
					PopupWindow popupWindow) {
				this.fragment = fragment;
				this.popupWindow = popupWindow;
			}

			@Override
			public void run() {
				// Closes the popup only if it is still showing.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		}

	static class PopupDismissListener implements PopupWindow.OnDismissListener {
			final JYBFriendFragment fragment;
			final Runnable dismissCallback;

			PopupDismissListener(JYBFriendFragment fragment,
					Runnable dismissCallback) {
				this.fragment = fragment;
				this.dismissCallback = dismissCallback;
			}

			@Override
			public void onDismiss() {
				// Restores full window opacity and cancels the pending dismiss task, if one was
				// given.
				WindowManager.LayoutParams wl = fragment.getActivity().getWindow()
						.getAttributes();
				wl.alpha = 1.0f;
				fragment.getActivity().getWindow().setAttributes(wl);

				if (dismissCallback != null) {
					fragment.handler.removeCallbacks(dismissCallback);
				}
			}
		}

	static class PlusMenuDismissListener implements PopupWindow.OnDismissListener {
			final JYBFriendFragment fragment;

			PlusMenuDismissListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onDismiss() {
				// Undoes showPlusMenu: hides the dim layer and the tab cover, shrinks the entries
				// to their centre over 150 ms, and restores the floating button's icon.
				fragment.dimView.setVisibility(View.GONE);
				JYBMainScreenActivity.getInstance().tab_trans_cover
						.setVisibility(View.GONE);
				AnimationSet rotateDown = new AnimationSet(true);
				// shrink the menu items towards their centre
				Animation rotate = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotate.setDuration(150);
				rotateDown.addAnimation(rotate);
				fragment.menuPublish.startAnimation(rotateDown);
				fragment.menuDiscuss.startAnimation(rotateDown);
				fragment.menuTopic.startAnimation(rotateDown);
				fragment.floatingButton.setImageDrawable(fragment.getResources()
						.getDrawable(R.drawable.jyb_xuanfu_btn));

			}
		}

	static class PassageClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			PassageClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				// Opens JYBPassageActivity with the details animation.
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(), JYBPassageActivity.class);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(
						R.anim.note_details_in, R.anim.note_details_hold);
			}
		}

	static class PeopleClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			PeopleClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				// Opens JYBSheQuPeopleActivity with the details animation.
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(),
						JYBSheQuPeopleActivity.class);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(
						R.anim.note_details_in, R.anim.note_details_hold);
			}
		}

	static class RankClickListener implements View.OnClickListener {
			final JYBFriendFragment fragment;

			RankClickListener(JYBFriendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				// Opens JYBShouYiBangActivity with type "1" and the details animation.
				Intent intent = new Intent();
				intent.putExtra("type", "1");
				intent.setClass(fragment.getActivity(), JYBShouYiBangActivity.class);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(
						R.anim.note_details_in, R.anim.note_details_hold);
			}
		}

	/**
	 * Sets fund filter code "1" when its toggle is on, following the same keep-one-on rule as
	 * CommentToggleListener, with its own toggle passed last.
	 */
	static class FundToggleListener implements
				CompoundButton.OnCheckedChangeListener {
			final JYBFriendFragment fragment;
			final ToggleButton toggleButton_gengxin;
			final ToggleButton toggleButton_hot;
			final ToggleButton toggleButton_all;

			FundToggleListener(JYBFriendFragment fragment,
					ToggleButton toggleButton_gengxin,
					ToggleButton toggleButton_hot, ToggleButton toggleButton_all) {
				this.fragment = fragment;
				this.toggleButton_gengxin = toggleButton_gengxin;
				this.toggleButton_hot = toggleButton_hot;
				this.toggleButton_all = toggleButton_all;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				fragment.hasCommentTarget = true;
				if (isChecked) {
					fragment.fundFilter = "1";
				} else {
					fragment.fundFilter = "";
					if (!toggleButton_gengxin.isChecked()
							&& !toggleButton_hot.isChecked()) {
						JYBConversionUtils.showToast(fragment.getActivity(),
								"暂不支持,全部关闭");
						toggleButton_all.setChecked(true);
						fragment.fundFilter = "1";
					}
				}
			}
		}

	/**
	 * Sets title filter code "2" when its toggle is on, following the same keep-one-on rule, with
	 * its own toggle passed last.
	 */
	static class TitleToggleListener implements
				CompoundButton.OnCheckedChangeListener {
			final JYBFriendFragment fragment;
			final ToggleButton toggleButton_gengxin;
			final ToggleButton toggleButton_hot;
			final ToggleButton toggleButton_all;

			TitleToggleListener(JYBFriendFragment fragment,
					ToggleButton toggleButton_gengxin,
					ToggleButton toggleButton_hot, ToggleButton toggleButton_all) {
				this.fragment = fragment;
				this.toggleButton_gengxin = toggleButton_gengxin;
				this.toggleButton_hot = toggleButton_hot;
				this.toggleButton_all = toggleButton_all;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				fragment.hasCommentTarget = true;
				if (isChecked) {
					fragment.titleFilter = "2";
				} else {
					fragment.titleFilter = "";
					if (!toggleButton_gengxin.isChecked()
							&& !toggleButton_hot.isChecked()) {
						JYBConversionUtils.showToast(fragment.getActivity(),
								"暂不支持,全部关闭");
						toggleButton_all.setChecked(true);
						fragment.titleFilter = "2";
					}
				}
			}
		}

	/** The views of one post of the feed (filled by initViewHolder). */
	static class StatesViewHolder {
		final JYBFriendFragment fragment;
		JYBCircleImageView avatar;
		ImageView darenIcon;
		AspectRatioImageView portrait;
		JYBTextView titleText;
		JYBTextView nickName;
		JYBTextView timeText;
		JYBTextView contentText;
		LinearLayout attachLayout;
		LinearLayout commentArea;
		LinearLayout zanLayout;
		LinearLayout commentList;
		ImageView commentButton;
		ImageView zanButton;
		LinearLayout zanAvatars;
		JYBTextView deleteText;
		JYBTextView commentCountText;
		ImageView levelIcon;
		LinearLayout imageGrid;
		RelativeLayout numLayout;

		StatesViewHolder(JYBFriendFragment fragment) {
			this.fragment = fragment;
		}
	}

	/** The feed: one row a post of circleIndex, read posts greyed (read_record_sp). */
	static class FriendListAdapter extends BaseAdapter {
		final JYBFriendFragment fragment;

		FriendListAdapter(JYBFriendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			JYBJhCircleIndexBean.Item index = fragment.circleIndex;
			return index != null && index.data != null && index.data.list != null ? index.data.list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Reads the cache without null checks; the list asks only for positions below
			// getCount.
			return fragment.circleIndex.data.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row and its holder only when no recycled view is given. In both cases
			// fragment.viewHolder is set to this row's holder before bindStateItem runs, with the
			// read time from read_record_sp, or 0 when it is missing.
			if (convertView == null) {
				convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.jyb_friend_state_item, null);
				fragment.viewHolder = new StatesViewHolder(fragment);
				fragment.initViewHolder(convertView);
				convertView.setTag(fragment.viewHolder);
			} else {
				fragment.viewHolder = (StatesViewHolder) convertView.getTag();
			}
			JYBJhCircleIndexBean.StatesItem item = fragment.circleIndex.data.list.get(position);
			long readTime = fragment.readRecordPrefs != null ? fragment.readRecordPrefs.getLong("" + item.msg_id, 0L) : 0L;
			fragment.bindStateItem(item, readTime);
			return convertView;
		}
	}

	/** Delete, comment, like and author of one post. */
	static class StateActionListener implements View.OnClickListener {
		final JYBFriendFragment fragment;
		final JYBJhCircleIndexBean.StatesItem item;

		StateActionListener(JYBFriendFragment fragment, JYBJhCircleIndexBean.StatesItem item) {
			this.fragment = fragment;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// Delete sends at once, without a login check. The comment button opens the input for
			// a comment on this post with type "1" and no reply target. Like stores the post in
			// zanState and toggles it, and the avatar opens the author's page. The last three need
			// a login.
			switch (v.getId()) {
			case R.id.deleteText: // 删除
				fragment.selectedState = item;
				fragment.deleteState();
				break;
			case R.id.commentButton: // 评论
				if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
					fragment.selectedState = item;
					fragment.commentMsgId = item.msg_id;
					fragment.commentType = "1";
					fragment.replyUserId = "0";
					fragment.inputBar.setVisibility(View.VISIBLE);
					fragment.commentEdit.setHint("");
					fragment.commentEdit.requestFocus();
				}
				break;
			case R.id.zanButton: // 赞
				if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
					fragment.zanState = item;
					fragment.toggleZan();
				}
				break;
			case R.id.noteAuthorAvatar: // 头像
				if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
					Intent intent = new Intent(fragment.getActivity(), JYBCenterActivity.class);
					intent.putExtra("user_id", item.user_id);
					fragment.startActivity(intent);
					fragment.getActivity().overridePendingTransition(R.anim.share_page_in, 0);
				}
				break;
			default:
				break;
			}
		}
	}

	/** A user's name in a comment: flag 0 opens the commenter, flag 1 the user replied to. */
	static class ClickUserListener implements View.OnClickListener {
		final JYBFriendFragment fragment;
		final JYBClickDataBean clickData;

		ClickUserListener(JYBFriendFragment fragment, JYBClickDataBean clickData) {
			this.fragment = fragment;
			this.clickData = clickData;
		}

		@Override
		public void onClick(View v) {
			// Flag 1 opens commentUserId and any other flag opens userId; a null target does
			// nothing.
			String target = clickData.flag == 1 ? clickData.commentUserId : clickData.userId;
			if (target != null && JYBConversionUtils.checkLogined(fragment.getActivity())) {
				Intent intent = new Intent(fragment.getActivity(), JYBCenterActivity.class);
				intent.putExtra("user_id", target);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(R.anim.share_page_in, 0);
			}
		}
	}
}
