/*
 * Lets the user search topic tags and hands a chosen tag back to the activity that opened this
 * screen. Tags are fetched for the current search text, which starts empty. searchTagHandler
 * receives the reply under what-code 1209 and shows the tag list through a new adapter. A text
 * watcher keeps searchName in step with the field and switches the right-hand button between a
 * cancel role and a search role. A TopicTagEvent arriving on the EventBus, registered in onCreate
 * and unregistered in onDestroy, closes the screen with the tag as its result.
 */
package com.elsavik.garvavex.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavex.jyb.adapter.JYBTopicTagAdapter;
import com.garvavex.jyb.beans.SearchTagBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.TopicTagEvent;
import com.elsavik.garvavex.JYBBaseActivity;
import com.elsavik.garvavex.R;

import de.greenrobot.event.EventBus;

public class JYBAddTopicTagActivity  extends JYBBaseActivity implements android.view.View.OnClickListener{

    /**
     * These widget fields are assigned in initWidget, and the listeners that use them are attached
     * there too.
     */
    EditText jyb_search_name;
    ImageView serch_iv_delete;
    ImageView jyb_iv_back;
    TextView jyb_search;
    ListView search_tag_listView;
    private LinearLayout linear;
    private TextView footText;
    private View footView;
    private ProgressBar progressbar;

    JYBTopicTagAdapter tagAdapter;
    /**
     * Holds the last reply with code 0 and a non-null list; a later code-0 reply without a list
     * leaves it in place, so the previous list is shown again.
     */
    SearchTagBean searchTags;

    /**
     * Starts empty, so the first fetch asks for tags with an empty name; it changes on every edit,
     * on the send or Enter key, and when the delete icon is pressed.
     */
    String searchName = "";

    @Override
    public void doHttp() {
        super.doHttp();
        showLoading();
        getOriginalTags(searchName);
    }
    /**
     * Builds the request URL from name, logs it, and sends it with the stored user_id; the 1209
     * passed here must match the case label in searchTagHandler.
     */
    public void getOriginalTags(String name) {
        String url = JYBAllMethodUrl.getOriginalTags(name);

        JYBConversionUtils.outputLog("huihui" , url , "gettag");
        getDataByUrl( url, searchTagHandler, 1209, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));

    }

    /**
     * Every path returns false, so the Handler's own handleMessage still runs after this callback.
     */
    private Handler searchTagHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            case 1209:
                // Loading is cancelled before any check, so the spinner is dismissed even when the
                // reply is null.
                cancelLoading();
                if(msg.obj == null){
                	return false;
                }
                SearchTagBean tags = (SearchTagBean) msg.obj;
                if (tags == null)
                {
                    return false;
                }
                // Code 0 counts as success; any other code shows the reply's msg as a toast and
                // leaves the list unchanged.
                if(tags.code == 0)
                {
                    if(tags != null && tags.data != null && tags.data.list != null)
                    {
                        searchTags = tags;
                    }
                    // An empty list leaves the adapter untouched. For example, if the first search
                    // returns 3 tags and the next returns 0, the list still shows the 3 tags.
                    if(searchTags != null && searchTags.data != null && searchTags.data.list != null && searchTags.data.list.size() > 0)
                    {
                        // The adapter is built from the first non-empty list; later responses
                        // rebuild it from the new list.
                        if (tagAdapter == null) {
                            tagAdapter = new JYBTopicTagAdapter(JYBAddTopicTagActivity.this, searchTags.data.list);

                            search_tag_listView.setAdapter(tagAdapter);
                        } else {

                            tagAdapter = new JYBTopicTagAdapter(JYBAddTopicTagActivity.this, searchTags.data.list);
                            search_tag_listView.setAdapter(tagAdapter);
                        }

                    }

                }
                else
                {
                    JYBConversionUtils.showToast(""+tags.msg);
                }
                break;
            default:
                break;
            }
            return false;
        }
    });

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_search_name = (EditText) findViewById(R.id.jyb_search_name);
        serch_iv_delete = (ImageView) findViewById(R.id.serch_iv_delete);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_search = (TextView) findViewById(R.id.jyb_search);
        search_tag_listView = (ListView) findViewById(R.id.search_tag_listView);
        // 从布局文件中获取脚布局
        footView = LayoutInflater.from(this).inflate(
                R.layout.jyb_common_listview_footer, null);
        // 从脚布局中获取该布局的父节点
        linear = (LinearLayout) footView
                .findViewById(R.id.jyb_linearlayout);
        // 先设其为GONE
        linear.setVisibility(View.GONE);

        // 从脚布局中获取文本框和进度条
        footText = (TextView) footView.findViewById(R.id.jyb_footText);
        progressbar = (ProgressBar) footView
                .findViewById(R.id.jyb_progressBar);

        // The footer is added here, before the handler first calls setAdapter; older ListView
        // versions require footers to be added before the adapter is set.
        search_tag_listView.addFooterView(footView);

        serch_iv_delete.setOnClickListener(this);
        jyb_search.setOnClickListener(this);


        jyb_iv_back.setOnClickListener(this);

        jyb_search_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // An empty text hides the delete icon with INVISIBLE, so the icon keeps its space, and
            // turns the button into a cancel button; onClick uses the same emptiness test to
            // decide between closing and searching.
            @Override
            public void afterTextChanged(Editable editable) {
                searchName = editable.toString();
                if (JYBConversionUtils.isNullOrEmpter(editable.toString())) {
                    serch_iv_delete.setVisibility(View.INVISIBLE);
                    jyb_search.setText("取消");
                } else {
                    serch_iv_delete.setVisibility(View.VISIBLE);
                    jyb_search.setText("搜索");

                }

            }
        });

        jyb_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Both the IME send action and the Enter key hide the keyboard and record the
                // text, and return true to consume the action; the fetch itself is started from
                // the search button.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode())) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(jyb_search_name
                                    .getWindowToken(),
                                    0);
                    searchName = jyb_search_name.getText().toString();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.jyb_iv_back:
                JYBAddTopicTagActivity.this.finish();
                JYBAddTopicTagActivity.this.overridePendingTransition(0, R.anim.jyb_slide_out_right);
                break;
            case R.id.jyb_search:
                if (JYBConversionUtils.isNullOrEmpter(searchName)) {
                    JYBAddTopicTagActivity.this.finish();
                    JYBAddTopicTagActivity.this.overridePendingTransition(0, R.anim.jyb_slide_out_right);
                    break;
                }
                showLoading();
                getOriginalTags(searchName);
                break;
            case R.id.serch_iv_delete:
                // setText("") also fires the TextWatcher, which hides the icon and relabels the
                // button; this fetch does not call showLoading.
                jyb_search_name.setText("");
                searchName = "";
                getOriginalTags(searchName);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_addtopictag);

        // EventBus keeps a reference to each registered subscriber, so the matching unregister in
        // onDestroy is needed to release the finished activity.
        EventBus.getDefault().register(this);

        init();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * The onEventMainThread naming makes EventBus deliver on the main thread; a null or empty tag
     * is ignored, otherwise result code 2004 and the extra key content carry the tag to the
     * starting activity.
     */
    public void onEventMainThread(TopicTagEvent event) {
        if(event!=null && event.getTag()!=null && !event.getTag().isEmpty()){
            Intent intent = new Intent();
            intent.putExtra("content",event.getTag());
            setResult(2004, intent);
            finish();
            overridePendingTransition(0, R.anim.jyb_slide_out_right);
        }
    }


    /**
     * The back key closes the screen with slide-in and slide-out animations; false is returned for
     * every key, so the default key handling still runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (keyCode == KeyEvent.KEYCODE_BACK ) {
                    finish();
                    overridePendingTransition(R.anim.jyb_slide_in_right, R.anim.jyb_slide_out_right);
                }
                break;
        }
        return false;
    }
}
