/*
 * Loads a topic's posts a page at a time into the items list that PostAdapter shows. load builds
 * the request from catId, page and the title's sort, and getDataByUrl hands the answer to
 * listHandler as a WHAT_LIST message. The page field is shared by all the steps: the refresh
 * listener and refresh set it before load, the handler clears items when it is 1 and steps it back
 * after an error. Each answer also stores the topic's cat_list on JYBChildTopicActivity and posts
 * a PageRefreshEvent.
 */
package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.PageRefreshEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elsavik.garvavex.JYBChildTopicActivity;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * One page of a topic (JYBChildTopicActivity): the topic's posts, newest first on the "最新" page
 * and hottest first on the "最热" page (jh.circle.getallrensay with hotsort 0 / 1). Pull down
 * reloads, pull up loads the next page, a tap opens the post.
 */
public class TabFragment extends JYBBaseFragment {

    /**
     * Passed to getDataByUrl by load and checked by the handler, so a message with another code or
     * no object is ignored.
     */
    private static final int WHAT_LIST = 1100;
    /**
     * Picks the sort: "最热" sends hotsort 1, any other title sends 0.
     */
    private String title = "";
    private int catId;
    private String catName = "";
    /**
     * Starts at 1; an answer for page 1 replaces the list, any higher page adds to it.
     */
    private int page = 1;
    /**
     * Kept as one list for the adapter's whole life; it is cleared only when a page-1 answer
     * succeeds, so a failed reload keeps the old posts.
     */
    private final List<JYBAllRenSayBean.Item> items = new ArrayList<JYBAllRenSayBean.Item>();
    private PostAdapter adapter;

    /**
     * Stores the values in the fragment's arguments Bundle, which Android keeps when it re-creates
     * the fragment; onCreateView reads them back.
     */
    public static TabFragment newInstance(String title, int catId, String catName) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("cat_id", catId);
        args.putString("cat_name", catName);
        fragment.setArguments(args);
        return fragment;
    }

    final Handler listHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_LIST && msg.obj != null) {
                JYBAllRenSayBean bean = (JYBAllRenSayBean) msg.obj;
                // Code 0 with no data or no list falls through both branches and only ends the
                // refresh below.
                if (bean.code == 0 && bean.data != null && bean.data.list != null) {
                    // E.g. after pages 1 to 3 are shown, a pull down sets page to 1, so this
                    // answer replaces all three pages instead of adding a fourth.
                    if (page == 1) {
                        items.clear();
                    }
                    JYBChildTopicActivity.cat_list = bean.data.cat_list;
                    if (bean.data.list.data != null) {
                        items.addAll(bean.data.list.data);
                    }
                    adapter.notifyDataSetChanged();
                    // has_next 0 means this was the last page, so only pull down stays on;
                    // otherwise pull up is on again to ask for page + 1.
                    pullToRefreshListView.setMode(bean.data.list.has_next == 0
                            ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                } else if (bean.code != 0) {
                    // Undoes the step of a failed pull up: at page 3 it goes back to 2, so the
                    // next pull up asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                    // Joining with "" turns a null msg into the text "null".
                    JYBConversionUtils.showToast("" + bean.msg);
                }
                // Runs for every matching answer, good or bad, so the pull indicator and the
                // loading view close either way.
                pullToRefreshListView.onRefreshComplete();
                dismissLoading();
                EventBus.getDefault().post(new PageRefreshEvent(0));
            }
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults, and an empty title means hotsort 0.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            catId = args.getInt("cat_id");
            catName = args.getString("cat_name");
        }
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.tab_fragment_list);
        initSDK();
        adapter = new PostAdapter();
        pullToRefreshListView.setAdapter(adapter);
        // Both directions are open until the first answer sets the mode from has_next.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull up asks for the next page; any other mode reloads from page 1.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    page++;
                } else {
                    page = 1;
                }
                load();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the list's header rows, so the item is asked from the list
                // itself; a header gives no Item and the tap is ignored.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof JYBAllRenSayBean.Item) {
                    JYBAllRenSayBean.Item post = (JYBAllRenSayBean.Item) item;
                    Intent intent = new Intent(getActivity(), JYBDynamicDetailsActivity.class);
                    intent.putExtra("msg_id", post.msg_id);
                    intent.putExtra("user_id", post.user_id);
                    startActivity(intent);
                }
            }
        });
        // dismissLoading in the handler closes this once the first answer arrives.
        showLoading();
        load();
        return rootView;
    }

    private void load() {
        String url = JYBAllMethodUrl.getAllRenSay(JYBConversionUtils.getDataFromSharedPrefer("user_id"),
                "" + catId, "" + page, "最热".equals(title) ? 1 : 0);
        // The last argument joins the category name, title and page, e.g. Fund@最热@2 for the second
        // hot page of a category named Fund.
        getDataByUrl(url, listHandler, WHAT_LIST, false, catName + "@" + title + "@" + page);
    }

    /** Reloads the first page. */
    public void refresh() {
        // Page 1 makes the handler clear items before adding the answer.
        page = 1;
        load();
    }

    /** A double tap on the title: back to the top and reload. */
    public void doubleClick() {
        // The list exists only after onCreateView, so an earlier call just reloads.
        if (pullToRefreshListView != null) {
            pullToRefreshListView.getRefreshableView().setSelection(0);
        }
        refresh();
    }

    /**
     * Reads items directly; changes show only after the handler calls notifyDataSetChanged.
     */
    private class PostAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and only inflates when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_item, parent, false);
            }
            JYBAllRenSayBean.Item item = items.get(position);
            ((TextView) convertView.findViewById(R.id.tab_item_name)).setText("" + item.nick_name);
            // When the title is null or empty the post's content is shown, e.g. title "" and
            // content "hello" shows hello.
            String text = JYBConversionUtils.isNullOrEmpter(item.title) ? item.dynamic_content : item.title;
            ((TextView) convertView.findViewById(R.id.tab_item_text)).setText(formatText(text));
            return convertView;
        }
    }
}
