/*
 * Runs a rich-text composer screen that either returns or forwards comment text, or publishes and
 * edits feed posts. The int flag extra picks the mode: 2001 and 2003 hand the text back with
 * setResult, 10086 and 10087 push it into another screen's static instance, and any other value
 * publishes a post. For a post, tv_ok collects the editor's items and starts one UploadImageAsycn
 * per picture. Each task writes its result into the shared result list and imagesUri, and the last
 * one calls publishContent, which flattens the items and sends them on a worker thread; the reply
 * comes back through publicHandler as message 1088 or 1135. Drafts go to SharedPreferences on text
 * change, pause and back, and showCacheText restores them. An emoji panel, a ViewPager of GridView
 * pages, takes turns with the soft keyboard.
 */
package com.elsavik.garvavex.publish;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBPublicBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBMapToUrlUtils;
import com.garvavex.jyb.beans.utils.JYBHttpUtils;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.garvavex.jyb.event.RefreshEvent;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBBaseActivity;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.JYBSearchUserAndFundActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.imageselector.ImageSelectorActivity;
import com.elsavik.garvavex.publish.emoj.CenterImg;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.elsavik.garvavex.publish.emoj.EmojGridViewAdapter;
import com.elsavik.garvavex.publish.emoj.EmojiIndicatorView;
import com.elsavik.garvavex.publish.emoj.EmotionPagerAdapter;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;
import com.elsavik.garvavex.publish.richeditor.RichTextEditor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles every clickable view itself through onClick, which switches on the view id.
 */
public class JYBPubActivity extends JYBBaseActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;
    /**
     * Preferences file for post drafts: saveContentText writes Status_size and Status_0, Status_1
     * and so on, showCacheText reads them back, and cleanContentText wipes them.
     */
    private static final String dynamic_cache = "cache_dynamic";// 动态缓存
    /**
     * Preferences file for comment drafts, holding Status_hint and Status_content; it is written
     * and cleared in this class but never read back here.
     */
    private static final String comment_cache = "cache_comment";// 评论缓存
    /**
     * onCreate assigns it before init(), so initWidget and initData can already use it for dp2px;
     * saveContentText and showCacheText also open their preferences through it.
     */
    public static JYBPubActivity instance;

    // 输入面板部分
    protected View mEmotionPanel;
    // viewpage
    private ViewPager vp_complate_emotion_layout;
    /**
     * Replaced with a new adapter each time initEmotion switches emoji sets.
     */
    private EmotionPagerAdapter emotionPagerGvAdapter;
    TextView tv_back;
    private TextView jyb_jijin_title;
    private TextView tv_ok;
    private TextView tv_zancun;
    private LinearLayout jyb_jingdian;
    private LinearLayout jyb_custom;
    RelativeLayout tab_line;
    /**
     * Its icon is swapped between the keyboard and the emoji image to show which input a tap will
     * bring up next.
     */
    private ImageView add_emoj;
    private ImageView jyb_add_fund;
    private ImageView jyb_rl_images;
    RichTextEditor richText;
    /**
     * Static flag set to true after a successful new post (not a message) or edit, for other
     * screens to read.
     */
    public static boolean refreshFriend = false;// 是否刷新关注
    private JYBCommentBean commentBean;
    /**
     * Each upload task started for a publish is added here; the list is created in onCreate.
     */
    private ArrayList<UploadImageAsycn> threads;
    /**
     * Last reply bean parsed from the server; publicHandler sets it on the thread that owns the
     * handler.
     */
    JYBPublicBean jhCircleGetstate; // 动态
    /**
     * True when an existing post is being edited: drafts are neither saved nor restored, the draft
     * button is hidden, and publishContent sends an update instead of a new post.
     */
    boolean isEditHotTopic;
    /**
     * Loaded in initData from JYBConversionUtils.getContent(), then overwritten by commitContent
     * or updateCommentDongTai with the text that is actually sent.
     */
    String showcontent;
    /**
     * Visible title text cut out of an anchor in onCreate; updateCommentDongTai swaps it back for
     * oldstr.
     */
    String newstr;
    /**
     * The full anchor markup that onCreate replaced with newstr.
     */
    String oldstr;
    /**
     * Id of the post being edited, sent along with the update request.
     */
    String msg_id; // 动态id
    public static SearchAllBean.Content.Value item = null;
    private HashMap<String, SearchAllBean.Content.Value> values;
    /**
     * Editor used only by cleanContentText, opened on whichever draft file matches operatType.
     */
    private SharedPreferences.Editor editor; // 保存草稿
    /**
     * Value of the flag extra, 0 when absent; both initData and the tv_ok branch switch on it.
     */
    private int flag = 0;
    /**
     * 1 means a post draft and 0 a comment draft; initData sets 0 for flags 2001, 2003, 10086 and
     * 10087, which steers saveContentText, showCacheText and cleanContentText.
     */
    private int operatType = 1;// 1 动态，0 评论
    private String hint;
    private String type;
    String a_username;
    /**
     * 1 or 2, set by initEmotion; it picks the emoji map for the pages and the grid adapters, and
     * the click handler looks up images in the same map.
     */
    int emotion_map_type = 1;
    public static boolean skitToMain = false;
    /**
     * Scratch folder where compressed copies of pictures are written before upload; it is deleted
     * after a successful post or edit.
     */
    String uppath = Environment.getExternalStorageDirectory() + "/jyb/uploads/dyna/";
    /**
     * The editor items being published. Upload tasks write into it by index, so it must stay the
     * same list until the last upload has finished.
     */
    List<ContentItem> result = new ArrayList<ContentItem>();
    EmojiIndicatorView ll_point_group;// 指示器
    /**
     * Id of the user a message is addressed to; it is sent only when a_username is set.
     */
    String user_id_at;
    /**
     * Number of pictures the current publish waits for; together with completenum it decides when
     * every upload has finished.
     */
    int imgNum = 0;// 图片数量
    /**
     * Bumped once per finished upload, whether it succeeded or not. For example, with 3 pictures
     * the third onPostExecute sees 3 == imgNum and publishes.
     */
    int completenum = 0;// 已处理完成的图片数量
    /**
     * Comma-joined uploaded paths with a trailing comma, such as "p1,p2,", reset to "" before each
     * publish.
     */
    String imagesUri = "";
    /**
     * Read once, when the activity object is constructed.
     */
    String userid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
    /**
     * Set by cleanContentText once a post or comment has been sent, so that later saves (text
     * change, onPause during finish) do not write back the draft that was just cleared.
     */
    boolean fabiaochenggong = false;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so the worker threads below hand their parsed replies to the UI through it.
     */
    Handler publicHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to a new post or message; a null obj means the request, the reading or the
                // parse threw.
                case 1088:// 发表动态
                    if (msg.obj != null) {
                        jhCircleGetstate = (JYBPublicBean) msg.obj;
                        // Code 0 is success; any other code shows the server's msg text as a
                        // toast.
                        if (jhCircleGetstate.code == 0) {
                            // The wrap-up runs 2000 ms later, and the loading view stays up until
                            // then.
                            publicHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // When a topic title is set, its topicurl is handed to
                                    // copylink before the screen closes.
                                    if (JYBConversionUtils.topictitle != null
                                            && JYBConversionUtils.topictitle.length() != 0) {
                                        JYBConversionUtils.copylink(JYBConversionUtils.topicurl, JYBPubActivity.this);
                                    }
                                    // Clearing the draft also sets fabiaochenggong, so the onPause
                                    // save triggered by finish() below does not recreate it.
                                    cleanContentText();
                                    cancelLoading();
                                    // Removes the compressed copies that were made for upload.
                                    FileUtils.deleteFile(new File(uppath));
                                    JYBDynamicDetailsActivity.refreshHotFragment = true;
                                    JYBPubDiscussActivity.refreshHotTopicFragment = true;
                                    JYBFriendFragment.isEditDynamic = false;
                                    // Tells EventBus subscribers of RefreshEvent(3) to reload.
                                    EventBus.getDefault().post(new RefreshEvent(3));
                                    // peekDecorView returns null if the window has no decor yet,
                                    // so the keyboard is hidden only when there is one.
                                    View view = getWindow().peekDecorView();
                                    if (view != null) {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                                Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    hideInputMethod(tv_back);
                                    // A non-empty a_username means this was a message to that user
                                    // rather than a post.
                                    if (a_username != null && a_username.length() > 0) {
                                        JYBConversionUtils.showToast("留言成功");
                                    } else {
                                        refreshFriend = true;
                                        JYBConversionUtils.showToast("发表动态成功");
                                    }
                                    finish();
                                    overridePendingTransition(0, R.anim.activity_close);
                                }
                            }, 2000);
                        } else {
                            cancelLoading();
                            JYBConversionUtils.showToast("" + jhCircleGetstate.msg);
                        }
                    } else {
                        JYBConversionUtils.showToast("发表失败，请重新发送");
                        cancelLoading();
                    }
                    break;
                // Reply to an edit, sent by updateCommentDongTai.
                case 1135:// 修改动态
                    if (msg.obj != null) {
                        jhCircleGetstate = (JYBPublicBean) msg.obj;
                        if (jhCircleGetstate.code == 0) {
                            publicHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (JYBConversionUtils.topictitle != null
                                            && JYBConversionUtils.topictitle.length() != 0) {
                                        JYBConversionUtils.copylink(JYBConversionUtils.topicurl, JYBPubActivity.this);
                                    }
                                    cancelLoading();
                                    // Unlike 1088 there is no cleanContentText here: in edit mode
                                    // no draft was ever saved.
                                    refreshFriend = true;
                                    JYBFriendFragment.isEditDynamic = true;
                                    JYBPubDiscussActivity.refreshHotTopicFragment = true;
                                    JYBDynamicDetailsActivity.refreshHotFragment = true;
                                    JYBConversionUtils.showToast("编辑动态成功");
                                    EventBus.getDefault().post(new RefreshEvent(3));
                                    FileUtils.deleteFile(new File(uppath));
                                    hideInputMethod(tv_back);
                                    finish();
                                    overridePendingTransition(0, R.anim.activity_close);
                                }
                            }, 2000);
                        } else {
                            cancelLoading();
                            JYBConversionUtils.showToast("" + jhCircleGetstate.msg);
                        }
                    } else {
                        JYBConversionUtils.showToast("发表失败，请重新发送");
                        cancelLoading();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // because it is not overridden.
            return false;
        }
    });

    /**
     * 发布动态
     */
    private void commitContent(String showcontent2) {
        // The text travels to the worker through the field, which the worker then rewrites in
        // place before sending.
        this.showcontent = showcontent2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Every occurrence of the visible topic title is swapped for
                    // JYBConversionUtils.topicmsg before sending.
                    if (JYBConversionUtils.topictitle != null) {
                        showcontent = showcontent
                                .replace(JYBConversionUtils.topictitle, JYBConversionUtils.topicmsg);// 替换
                    }
                    String result = "";
                    // In message mode the text must mention the user: with a_username "li" and
                    // text "hi" it becomes "@li hi", and a text that already contains "@li"
                    // anywhere stays as it is.
                    if (a_username != null && a_username.length() > 0) {// 留言
                        if (!showcontent.contains("@" + a_username)) {
                            showcontent = "@" + a_username + " " + showcontent;
                        }
                        URL urll = new URL(JYBMapToUrlUtils.getBaseUrl());
                        // Messages are sent with type "21" and user_id_at; ordinary posts go with
                        // an empty target and type "1".
                        result = JYBHttpUtils.sendPostMessage(urll, JYBAllMethodUrl.getPublicMapUrl(user_id_at,
                                JYBConversionUtils.getDataFromSharedPrefer("user_id"), "21", showcontent, imagesUri,
                                "", ""), "utf-8");
                    } else {
                        URL urll = new URL(JYBMapToUrlUtils.getBaseUrl());
                        result = JYBHttpUtils.sendPostMessage(urll, JYBAllMethodUrl.getPublicMapUrl("",
                                JYBConversionUtils.getDataFromSharedPrefer("user_id"), "1", showcontent, imagesUri, "",
                                ""), "utf-8");
                    }

                    // Any exception here (bad URL, failed request, null reply or bad JSON) falls
                    // into the catch below, which still notifies the handler with a null obj so
                    // that loading stops.
                    String jsonString = JYBConversionUtils.getJsonString(result);
                    Gson gson = new Gson();
                    JYBPublicBean fromJson = gson.fromJson(jsonString.trim(), JYBPublicBean.class);
                    // The parsed bean reaches the main thread as message 1088.
                    Message obtainMessage = publicHandler.obtainMessage(1088, fromJson);
                    publicHandler.sendMessage(obtainMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    publicHandler.sendMessage(publicHandler.obtainMessage(1088, null));
                }
            }
        }).start();
    }

    /**
     * Builds one emoji page of seven columns that inserts into whichever editor field has focus.
     */
    private GridView createEmotionGridView(final List<String> emojiList, int width, int padding, int itemWidth, int height) {
        GridView gv = new GridView(this);
        gv.setSelector(android.R.color.transparent);
        // 设置7列
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        // Rows are spaced twice as far apart as columns.
        gv.setVerticalSpacing(padding * 2);
        gv.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        EmojGridViewAdapter gridViewAdapter = new EmojGridViewAdapter(this, emojiList, itemWidth, emotion_map_type);
        gv.setAdapter(gridViewAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmojGridViewAdapter) {
                    // Position getCount()-1 acts as a delete key, so the adapter's count must
                    // include one cell beyond the emoji; otherwise the last emoji on a page would
                    // delete instead of insert.
                    if (position == ((EmojGridViewAdapter) adapter).getCount() - 1) {
                        // The delete is a synthesized KEYCODE_DEL down event sent to the editor,
                        // as if the key had been pressed.
                        richText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        String emoji = emojiList.get(position);
                        // The image is looked up by name in the same map type that built the page.
                        int curId = EmotionUtils.getImgByName(emotion_map_type, emoji);
                        insertFace(curId, emojiList.get(position));
                    }
                }
            }
        });
        return gv;
    }

    /**
     * 初始化表情面板内容
     */
    private void initEmotion(int type) {
        // Type 2 selects the custom set and anything else the classic set; the two tabs' selected
        // states follow it.
        if (type == 2) {
            emotion_map_type = 2;
            jyb_jingdian.setSelected(false);
            jyb_custom.setSelected(true);
        } else {
            emotion_map_type = 1;
            jyb_jingdian.setSelected(true);
            jyb_custom.setSelected(false);
        }

        int columsWidth = DisplayUtils.getScreenWidthPixels(this);
        int h_Spacing = 0;
        if (type == 2) {
            h_Spacing = DisplayUtils.dp2px(this, 7);
        } else {
            h_Spacing = DisplayUtils.dp2px(this, 12);
        }
        int columnCount = 7;// 每行显示个数
        // Seven items and eight gaps fill the screen width. For example, 1080 px with 12 dp at
        // density 3 (36 px) gives (1080 - 288) / 7 = 113 px after integer division.
        int itemWidth = (columsWidth - h_Spacing * (columnCount + 1)) / columnCount;
        // Three rows plus six spacings; with the numbers above, 113 * 3 + 36 * 6 = 555 px.
        int gvHeight = itemWidth * 3 + h_Spacing * 6;
        List<GridView> gvList = new ArrayList<>();
        List<String> emojiList = new ArrayList<>();

        // 分为多个页
        for (String emojiName : EmotionUtils.getEmojiMap(emotion_map_type).keySet()) {
            emojiList.add(emojiName);
            if (emojiList.size() == 20) {
                GridView gv = createEmotionGridView(emojiList, columsWidth, h_Spacing, itemWidth, gvHeight);
                gvList.add(gv);
                // 添加一个gridview后清空已保存的表情
                emojiList = new ArrayList<>();
            }
        }
        if (emojiList.size() > 0) {
            GridView gv = createEmotionGridView(emojiList, columsWidth, h_Spacing, itemWidth, gvHeight);
            gvList.add(gv);
        }
        // One indicator dot per page.
        ll_point_group.initIndicator(gvList.size());// 对应的点的个数

        emotionPagerGvAdapter = new EmotionPagerAdapter(gvList);
        vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columsWidth, gvHeight);
        // The pager is fixed to the grid height so every page gets the same area.
        vp_complate_emotion_layout.setLayoutParams(params);
    }

    private void initRichEdit() {
        richText.setLayoutClickListener(new RichTextEditor.LayoutClickListener() {
            @Override
            public void layoutClick() {
                // After a 200 ms delay, a tap on the editor's layout shows the toolbar and brings
                // up the keyboard, which also hides the emoji panel.
                richText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tab_line.setVisibility(View.VISIBLE);
                        toggleSoftInput(richText);
                    }
                }, 200);
            }
        });
    }

    /**
     * 显示内容
     */
    private void showList(List<ContentItem> allcontent) {
        // Rebuilds the editor from restored draft items; focus is asked for again after each
        // insert so that the editor keeps it.
        richText.requestFoc();
        if (allcontent != null && allcontent.size() > 0) {
            for (ContentItem item : allcontent) {
                // Picture items with empty content are skipped; a failed upload leaves exactly
                // that.
                if (item.getType().equals("img")) {
                    if (item.getContent() != null && !item.getContent().isEmpty()) {
                        // Items without an http or https prefix are local files; the rest are
                        // loaded from the network.
                        if (!item.getContent().startsWith("https://")
                                && !item.getContent().startsWith("http://")) {
                            richText.insertImage(item.getContent());
                            richText.requestFoc();
                        } else {// 来自网络
                            richText.insertImageByURL(item.getContent());
                            richText.requestFoc();
                        }
                    }

                } else if (item.getType().equals("text")) {
                    // Text items that are blank after trimming are skipped.
                    if (item.getContent() != null && !item.getContent().trim().isEmpty()) {
                        richText.insertText(item.getContent());
                        richText.requestFoc();
                    }
                }

            }
        }
    }

    /**
     * 添加@
     */
    public void addFound(String content) {
        // Inserts at the cursor of the child EditText that has focus, plus a trailing space: "@li"
        // becomes "@li " there. If no child has focus, nothing is inserted.
        int childCount = richText.getChildCount();
        for (int k = 0; k < childCount; k++) {
            View view = richText.getChildAt(k);
            if (view instanceof EditText && view.hasFocus()) {
                EditText child = (EditText) view;
                int selectionStart = child.getSelectionStart();
                ((EditText) view).getText().insert(selectionStart, content + " ");
            }
        }
    }

    /**
     * 添加图片
     */
    public void addPic() {
        // The limit is 20 pictures. The selector is told how many already exist, and its answer
        // comes back to onActivityResult under request code 66.
        imgNum = richText.getImageNum();
        if (imgNum < 20) {// 控制数量
            hideInputMethod(tv_back);
            Intent intent = new Intent(this, ImageSelectorActivity.class);
            intent.putExtra("exist", imgNum);
            intent.putExtra("mode", 1);
            startActivityForResult(intent, 66);
            overridePendingTransition(R.anim.activity_open, 0);
        } else {
            JYBConversionUtils.showToast("最多添加20张图片哦");
        }
    }


    public void cleanContentText() {
        // Message mode never saves a draft, so there is nothing to clear. Otherwise
        // fabiaochenggong is set first, then the draft file for the current mode is emptied.
        if (a_username == null || a_username.length() <= 0) {
            fabiaochenggong = true;
            if (operatType == 1) {// 动态
                editor = JYBPubActivity.this.getSharedPreferences(dynamic_cache, 0).edit();
            } else {
                editor = JYBPubActivity.this.getSharedPreferences(comment_cache, 0).edit();
            }
            editor.clear();// 清空数据缓存
            editor.apply();
        }
    }


    @Override
    public void doHttp() {
        super.doHttp();
    }

    public JYBCommentBean getCommentBean() {
        return commentBean;
    }

    public JYBPublicBean getJhCircleGetstate() {
        return jhCircleGetstate;
    }

    @Override
    protected void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideKeyboard(final View view) {
        // Shows the emoji panel in place of the keyboard. ADJUST_NOTHING keeps the window from
        // resizing when the keyboard goes away, and the keyboard is hidden 100 ms later.
        mEmotionPanel.setVisibility(View.VISIBLE);
        add_emoj.setImageResource(R.drawable.icon_input_keybroad);
        updateSoftInputMethod(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (view != null) {
            final IBinder windowToken = view.getWindowToken();
            // The token is captured now; a view without a window has none, and then the keyboard
            // is left as it is.
            if (windowToken != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(
                                INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(windowToken, 0);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the launch extras; the text for edit mode comes from
        // JYBConversionUtils.getContent() rather than from the intent.
        showcontent = JYBConversionUtils.getContent();
        flag = getIntent().getIntExtra("flag", 0);
        msg_id = getIntent().getStringExtra("msg_id");
        type = getIntent().getStringExtra("type");
        hint = getIntent().getStringExtra("hint");
        a_username = getIntent().getStringExtra("a_username");
        // Messages never get a draft (saveContentText ignores them), so the draft button is
        // hidden.
        if (a_username != null && a_username.length() > 0) {
            tv_zancun.setVisibility(View.GONE);
        } else {
            tv_zancun.setVisibility(View.VISIBLE);
        }
        user_id_at = getIntent().getStringExtra("user_id_at");
        isEditHotTopic = getIntent().getBooleanExtra("isEditHotTopic", false);
        jyb_jijin_title.setText("编辑动态");
        if (isEditHotTopic) {
            tv_zancun.setVisibility(View.GONE);
        }
        initEmotion(1);
        initListener();
        initRichEdit();

        if (flag == 2001 && showcontent != null
                && showcontent.length() > 0) {
            richText.clearText();
        }
        // Every comment flag hides the picture button, uses the hint as the title and switches to
        // operatType 0. showCacheText then runs after 400 ms under the loading view; in comment
        // mode it only stops the loading, or inserts the @mention.
        switch (flag) {
            case 2001:
            case 2003:
            case 10086:
            case 10087:
                // 获取缓存
            {
                richText.clearText();
                jyb_rl_images.setVisibility(View.GONE);
                jyb_jijin_title.setText("" + hint);
                // 评论
                operatType = 0;
                tv_zancun.setVisibility(View.GONE);
                showLoading();
                richText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCacheText();
                    }
                }, 400);
            }
            break;
            default:
                // A new post restores its draft after 400 ms; in edit mode onCreate fills the
                // editor with the post's text instead.
                if (!isEditHotTopic) {

                    // Shifts the title 40 dp to the right in post mode.
                    jyb_jijin_title.setPadding(DisplayUtils.dp2px(instance, 40), 0, 0, 0);

                    showLoading();
                    richText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showCacheText();
                        }
                    }, 400);
                }
                break;
        }

    }

    protected void initListener() {
        vp_complate_emotion_layout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Each listener keeps its own last page so the indicator can animate from the old dot
            // to the new one.
            int oldPagerPos = 0;

            @Override
            public void onPageSelected(int position) {
                // 每次滑动后将指示器与vp的页面对应，ll_point_group即是我们自定义的指示器
                ll_point_group.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tab_line = (RelativeLayout) findViewById(R.id.tab_line);
        jyb_add_fund = (ImageView) findViewById(R.id.jyb_add_fund);
        jyb_add_fund.setOnClickListener(this);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        tv_zancun = (TextView) findViewById(R.id.tv_zancun);
        tv_zancun.setOnClickListener(this);
        jyb_jijin_title = (TextView) findViewById(R.id.jyb_jijin_title);
        richText = (RichTextEditor) findViewById(R.id.richText);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The editor is told the display width minus 30 dp.
        int width = display.getWidth();
        width = width - DisplayUtils.dp2px(instance, 30);
        // The editor's addFriend callback opens the search under request code 2005, whose result
        // is inserted without an added "@".
        richText.setCallback(new RichTextEditor.Editcallback() {
            @Override
            public void addFriend() {
                Intent intent = new Intent(JYBPubActivity.this, JYBSearchUserAndFundActivity.class);
                startActivityForResult(intent, 2005);
                overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        richText.setFocusCallback(new RichTextEditor.Focuscallback() {
            @Override
            public void getFocus() {
                richText.requestFoc();
                tab_line.setVisibility(View.VISIBLE);
                toggleSoftInput(richText);
            }
        });
        // Every text change rewrites the draft, except in edit mode or after a successful send.
        richText.setTextchangeCallback(new RichTextEditor.TextChangedcallback() {
            @Override
            public void textChange() {
                if (!isEditHotTopic && !fabiaochenggong) {
                    saveContentText(false);// 保存内容
                }
            }
        });
        richText.setViewWidth(width);
        richText.setType(1);
        richText.setHint("和大家分享此刻的想法吧~");
        mEmotionPanel = findViewById(R.id.ll_complate_emotion);
        vp_complate_emotion_layout = (ViewPager) findViewById(R.id.vp_complate_emotion_layout);
        jyb_jingdian = (LinearLayout) findViewById(R.id.jyb_jingdian);
        jyb_custom = (LinearLayout) findViewById(R.id.jyb_custom);
        // The classic tab starts selected, matching initData's initEmotion(1).
        jyb_jingdian.setSelected(true);
        jyb_custom.setSelected(false);
        jyb_jingdian.setOnClickListener(this);
        jyb_custom.setOnClickListener(this);
        ll_point_group = (EmojiIndicatorView) findViewById(R.id.ll_point_group);
        jyb_rl_images = (ImageView) tab_line.findViewById(R.id.jyb_rl_images);
        jyb_rl_images.setOnClickListener(this);
        add_emoj = (ImageView) tab_line.findViewById(R.id.add_emoj);
        add_emoj.setOnClickListener(this);
        values = new HashMap<>();
    }

    public void insertFace(int id, String name) {
        // The emoji name is inserted as text at the cursor, and a CenterImg span then covers
        // exactly those characters, so the editor's text (which is what gets saved and sent) keeps
        // the name while showing the picture.
        int childCount = richText.getChildCount();
        for (int k = 0; k < childCount; k++) {
            View view = richText.getChildAt(k);
            if (view instanceof EditText && view.hasFocus()) {

                EditText child = (EditText) view;
                int selectionStart = child.getSelectionStart();
                ((EditText) view).getText().insert(selectionStart, name);
                Drawable drawable = getResources().getDrawable(id);
                float pt;
                // Names starting with "[*" or containing Chinese characters are drawn at 25 dp,
                // the others at 21 dp; at density 3 that is 75 px against 63 px squares.
                if (name.startsWith("[*") || isContainChinese(name)) {// 大表情
                    // 调整下表情大小
                    pt = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                            getResources().getDisplayMetrics());
                } else {// 小表情
                    pt = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21,
                            getResources().getDisplayMetrics());
                }
                drawable.setBounds(0, 0, (int) pt, (int) pt);
                CenterImg span = new CenterImg(drawable, name);
                ((EditText) view).getEditableText().setSpan(span, selectionStart, selectionStart + name.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picture results (request 66) carry the chosen paths in outputList, and each one is
        // inserted in order; data is assumed present when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 66) {
                ArrayList<String> path = (ArrayList<String>) data.getSerializableExtra("outputList");
                for (String s : path) {
                    richText.insertImage(s);
                }
            }
        }

        // Both searches answer with resultCode 2004. The fund button (2004) prefixes "@" and the
        // editor's mention callback (2005) does not: the content "li" becomes "@li " and "li "
        // respectively.
        switch (requestCode) {
            case 2004:
                if (resultCode == 2004) {
                    if (data != null && data.getStringExtra("content") != null) {
                        String content = "@" + data.getStringExtra("content") + " ";
                        addFound(content);
                    }
                }
                break;

            case 2005:
                if (resultCode == 2004) {
                    if (data != null && data.getStringExtra("content") != null) {
                        String content = data.getStringExtra("content") + " ";
                        addFound(content);
                    }
                }
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // With the emoji panel open, back only closes the panel and restores the emoji icon.
        if (mEmotionPanel != null && mEmotionPanel.getVisibility() == View.VISIBLE) {
            mEmotionPanel.setVisibility(View.GONE);
            add_emoj.setImageResource(R.drawable.icon_emoj);
        } else {
            hideInputMethod(tv_back);
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: // 返回
                // Saves the draft before leaving unless this is an edit or the text was already
                // sent.
                if (!isEditHotTopic && !fabiaochenggong) {
                    saveContentText(false);// 保存内容
                }
                hideInputMethod(tv_back);
                this.finish();
                overridePendingTransition(0, R.anim.activity_close);
                break;
            case R.id.jyb_add_fund: // 增加基金
                startActivityForResult(new Intent(this, JYBSearchUserAndFundActivity.class), 2004);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_zancun: // 暂存
                // An explicit save that also shows a toast.
                saveContentText(true);
                break;
            case R.id.tv_ok: // 发表确定
                if (JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
                    // A post needs at least some text; pictures alone are refused.
                    if (richText.isEmpty() || richText.getText().trim().isEmpty()) {
                        JYBConversionUtils.showToast("请填写文字内容");
                    } else {
                        hideInputMethod(tv_back);
                        // Flags 2001 and 2003 return the text with a result code equal to the
                        // flag. Flags 10087 and 10086 hand it to the live JYBCenterActivity or
                        // JYBFriendFragment instance, if there is one. All of them clear the
                        // comment draft and close.
                        switch (flag) {
                            case 2001:
                                Intent intent2 = new Intent();
                                intent2.putExtra("content", richText.getText().toString());
                                setResult(2001, intent2);
                                cleanContentText();
                                hideInputMethod(tv_back);
                                finish();
                                overridePendingTransition(0, R.anim.activity_close);
                                break;
                            case 2003:
                                Intent intent = new Intent();
                                intent.putExtra("content", richText.getText().toString());
                                setResult(2003, intent);
                                cleanContentText();
                                hideInputMethod(tv_back);
                                finish();
                                overridePendingTransition(0, R.anim.activity_close);
                                break;
                            case 10087:
                                //评论
                                if (JYBCenterActivity.instance != null) {
                                    JYBCenterActivity.instance.sendContent = richText.getText().toString();
                                    JYBCenterActivity.instance.comment(richText.getText().toString());
                                }
                                cleanContentText();
                                hideInputMethod(tv_back);
                                finish();
                                overridePendingTransition(0, R.anim.activity_close);
                                break;
                            case 10086:
                                if (JYBFriendFragment.instance != null) {
                                    JYBFriendFragment.instance.cacheKey = richText
                                            .getText().toString();
                                    JYBFriendFragment.instance.sendComment(richText
                                            .getText().toString());
                                }
                                cleanContentText();
                                hideInputMethod(tv_back);
                                finish();
                                overridePendingTransition(0, R.anim.activity_close);
                                break;

                            default: {
                                // 发布动态
                                showLoading();
                                // The counters and imagesUri are reset so that a second attempt
                                // starts from zero.
                                imgNum = richText.getImageNum();
                                imagesUri = "";
                                completenum = 0;
                                result = richText.getRichEditData();
                                if (result != null && result.size() > 0) {
                                    if (imgNum > 0) {
                                        // Each task gets its item index, so its result lands on
                                        // the right item whatever order the uploads finish in.
                                        // execute() uses AsyncTask's default executor, which runs
                                        // tasks one at a time from API 11 on.
                                        for (int i = 0; i < result.size(); i++) {
                                            if (result.get(i).getType().equals("img")) {// 图片
                                                // 压缩、上传
                                                UploadImageAsycn task = new UploadImageAsycn(result
                                                        .get(i).getContent(), i);
                                                task.execute();
                                                threads.add(task);
                                            }
                                        }
                                    } else {
                                        // With no pictures there is nothing to wait for, so the
                                        // post is sent at once.
                                        publishContent(result);
                                    }
                                } else {
                                    // With no editor data at all, only the loading view is
                                    // removed.
                                    this.cancelLoading();
                                }
                            }
                            break;
                        }

                    }
                } else {
                    JYBConversionUtils.showToast("请先连接网络");
                }
                break;
            case R.id.add_emoj:
                // Toggles the panel: if it is showing, switch to the keyboard, otherwise show the
                // panel.
                if (mEmotionPanel.getVisibility() == View.VISIBLE) {
                    tab_line.setVisibility(View.VISIBLE);
                    toggleSoftInput(richText);
                } else {
                    hideKeyboard(richText);
                }
                break;
            case R.id.jyb_jingdian:// 经典
                initEmotion(1);
                break;
            case R.id.jyb_custom:// 自定义
                initEmotion(2);
                break;
            case R.id.jyb_rl_images:// 动态增加图片
                // Below Android M storage access needs no runtime request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    addPic();
                } else {
                    requestPermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the keyboard hidden and the window resizing for it; hideKeyboard and
        // toggleSoftInput later switch the adjust mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_jyb_pub_text);
        // Assigned before init() because initWidget and initData read instance.
        instance = this;
        threads = new ArrayList<UploadImageAsycn>();
        this.init();

        // isEditHotTopic and showcontent are read here after init(); only initData sets them.
        if (isEditHotTopic) {
            if (showcontent != null && showcontent.length() > 0) {
                if (showcontent.contains("<a>")) {
                    // oldstr runs from the "<a" before "&title=" to the end of the last "<a>" (+3 is its
                    // length). newstr is the text between "&title=" (+7 skips it) and "'>". "x <a
                    // href='u&title=T'>T<a> y" becomes "x T y". This requires both markers to be
                    // present whenever "<a>" is.
                    oldstr = showcontent.substring(showcontent.lastIndexOf("<a", showcontent.indexOf("&title=")),
                            showcontent.lastIndexOf("<a>") + 3);
                    newstr = showcontent.substring(showcontent.indexOf("&title=") + 7,
                            showcontent.indexOf("'>"));
                    showcontent = showcontent.replace(oldstr, newstr);
                }

                // The rewritten text is split into text and picture pieces and loaded into the
                // editor.
                showReEditText(showcontent);
            }
        }

        // 200 ms after creation the editor takes focus and the keyboard comes up.
        richText.postDelayed(new Runnable() {
            @Override
            public void run() {
                richText.requestFoc();
                tab_line.setVisibility(View.VISIBLE);
                toggleSoftInput(richText);
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the window goes away.
        hideInputMethod(tv_back);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves the draft on the back key press before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isEditHotTopic && !fabiaochenggong) {
                saveContentText(false);// 保存内容
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Runs every time the screen leaves the foreground, including during finish(), which is
        // why a send sets fabiaochenggong first.
        if (!isEditHotTopic && !fabiaochenggong) {
            saveContentText(false);// 保存内容
        }
        super.onPause();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE:
                // Only a grant opens the picker; a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addPic();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 发布动态
     */
    public void publishContent(List<ContentItem> result) {
        // Flattens the editor items into one string. Text keeps its content with "\n" turned into
        // "<br>", and pictures are included only once they hold an uploaded anchor (starting
        // "<a"), framed by "<br>". For example, text "hi\nyo" followed by anchor A gives
        // "hi<br>yo<br>A<br>".
        String allcontent = "";
        for (ContentItem item : result) {
            // Failed uploads have empty content and are dropped here.
            if (item.getContent() != null && !item.getContent().isEmpty()) {
                if (item.getType().equals("img")) {
                    if (item.getContent().startsWith("<a")) {
                        allcontent = allcontent + "<br>" + item.getContent() + "<br>";
                    }
                } else {
                    allcontent = allcontent + item.getContent().replaceAll("\n", "<br>");
                }
            }
        }

        // Edit mode sends an update; otherwise a new post or message is sent.
        if (isEditHotTopic) {// 修改动态
            updateCommentDongTai(allcontent);
        } else {// 发表
            commitContent(allcontent);
        }
    }

    @Override
    @TargetApi(23)
    public void requestPermission() {
        // checkSelfPermission failing with a RuntimeException shows a toast and stops. Without the
        // permission it is requested, and the answer arrives in onRequestPermissionsResult; with
        // it, the picker opens directly.
        int hasWriteContactsPermission;
        try {
            hasWriteContactsPermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (RuntimeException e) {
            Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE);
            return;
        } else {
            addPic();
        }
    }

    /**
     * 保存编辑文本
     */
    public void saveContentText(boolean needshow) {
        // Messages save nothing; edit mode returns early.
        if (a_username == null || a_username.length() <= 0) {
            // 暂存
            if (operatType == 1) {// 动态
                if (isEditHotTopic) {
                    return;
                }
                List<ContentItem> result = richText.getRichEditData();
                SharedPreferences sharedPreferences = JYBPubActivity.instance.getSharedPreferences(
                        dynamic_cache, Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Status_size counts every item, but blank items get no key, and showCacheText
                // skips missing keys. For [text "a", img "/p.jpg", text " "] the saved keys are
                // Status_size 3, Status_0 "a" and Status_1 "img=/p.jpg". With no items nothing is
                // cleared, so an older draft stays.
                if (result != null && result.size() > 0) {
                    editor.clear();// 清空数据缓存
                    editor.putInt("Status_size", result.size()); // 保存数组大小
                    for (int i = 0; i < result.size(); i++) {
                        editor.remove("Status_" + i);
                        if (result.get(i).getContent() != null
                                && !result.get(i).getContent().trim().isEmpty()) {
                            if (result.get(i).getType().equals("img")) {
                                // The "img=" prefix is what tells showCacheText this entry is a
                                // picture.
                                editor.putString("Status_" + i, "img=" + result.get(i).getContent()); // 保存图片
                            } else {
                                editor.putString("Status_" + i, result.get(i).getContent());// 保存文字
                            }
                        }
                    }

                }
                editor.apply();// 保存数据
            } else {
                // Comment drafts keep only the hint and the plain text.
                SharedPreferences.Editor editor = JYBPubActivity.instance.getSharedPreferences(comment_cache, 0).edit();
                if (richText != null) {
                    editor.clear();// 清空数据缓存
                    editor.putString("Status_hint", hint);
                    editor.putString("Status_content", richText.getText());// 保存文字
                }
                editor.apply();
            }

            if (needshow) {
                JYBConversionUtils.showToast("暂存成功！");
            }
        }

    }

    public void setCommentBean(JYBCommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setJhCircleGetstate(JYBPublicBean jhCircleGetstate) {
        this.jhCircleGetstate = jhCircleGetstate;
    }

    /**
     * 显示缓存文本
     */
    public void showCacheText() {
        // Message mode inserts the @mention instead of a draft, and comment mode restores nothing.
        if (a_username != null && a_username.length() > 0) {
            addFound("@" + a_username);
            cancelLoading();
        } else {
            List<ContentItem> result = new ArrayList<ContentItem>();
            if (operatType == 1) {// 动态
                SharedPreferences sharedPreferences = JYBPubActivity.instance.getSharedPreferences(
                        dynamic_cache, Activity.MODE_PRIVATE);
                result.clear();
                if (sharedPreferences != null) {
                    int size = sharedPreferences.getInt("Status_size", 0);
                    for (int i = 0; i < size; i++) {
                        String itemText = sharedPreferences.getString("Status_" + i, "");
                        if (itemText != null && !itemText.isEmpty()) {
                            // Entries with the "img=" prefix become picture items without it; all
                            // others become text.
                            if (itemText.startsWith("img=")) {
                                result.add(new ContentItem("img", itemText.replace("img=", "")));
                            } else {
                                result.add(new ContentItem("text", itemText));
                            }
                        }
                    }
                }
                showList(result);
            }
            this.cancelLoading();
        }
    }

    /**
     * matchStrFromContent splits the post; any piece starting with "http" is loaded as a network
     * picture, and non-blank pieces are inserted as text.
     */
    public void showReEditText(String content) {
        richText.requestFoc();
        ArrayList<String> texts = matchStrFromContent(content);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith("http") || texts.get(i).startsWith("https")) {
                richText.insertImageByURL(texts.get(i));
                richText.requestFoc();
            } else {
                if (texts.get(i) != null && !texts.get(i).trim().isEmpty()) {
                    richText.insertText(texts.get(i));
                    richText.requestFoc();
                }
            }
        }
    }

    public void toggleSoftInput(final View view) {
        // Hides the emoji panel and lets the window resize again. 100 ms later the keyboard is
        // forced up, first with showSoftInput and then with toggleSoftInput.
        mEmotionPanel.setVisibility(View.GONE);
        add_emoj.setImageResource(R.drawable.icon_emoj);
        updateSoftInputMethod(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 100);
    }

    /**
     * 点击修改动态
     */
    public void updateCommentDongTai(String showcontent2) {
        // Works like commitContent but sends an update for msg_id, with the reply arriving as
        // message 1135.
        this.showcontent = showcontent2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A set topic title is swapped as in commitContent. Otherwise, if onCreate cut
                    // an anchor down to its title, the title is put back as the full anchor, so "x
                    // T y" becomes the original markup again.
                    if (JYBConversionUtils.topictitle != null) {
                        showcontent = showcontent
                                .replace(JYBConversionUtils.topictitle, JYBConversionUtils.topicmsg);// 替换
                    } else if (newstr != null && newstr.length() > 0) {
                        showcontent = showcontent.replace(newstr, oldstr);
                    }

                    URL urll = new URL(JYBMapToUrlUtils.getBaseUrl());
                    String result = JYBHttpUtils.sendPostMessage(urll, JYBAllMethodUrl
                                    .getUpdatePublicTopicMap("0", JYBConversionUtils
                                                    .getDataFromSharedPrefer("user_id"), "1", showcontent, ""
                                                    + imagesUri, "", "", "2",
                                            msg_id), "utf-8"
                    );
                    String jsonString = JYBConversionUtils.getJsonString(result);
                    Gson gson = new Gson();
                    JYBPublicBean fromJson = gson.fromJson(jsonString.trim(), JYBPublicBean.class);
                    Message obtainMessage = publicHandler.obtainMessage(1135,
                            fromJson);
                    publicHandler.sendMessage(obtainMessage);

                } catch (Exception e) {
                    e.printStackTrace();
                    publicHandler.sendMessage(publicHandler.obtainMessage(1135, null));
                }
            }
        }).start();
    }

    public void updateSoftInputMethod(int method) {
        // Writes the window attributes only while the activity is not finishing and only when the
        // mode actually changes.
        if (!isFinishing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (params.softInputMode != method) {
                params.softInputMode = method;
                getWindow().setAttributes(params);
            }
        }
    }

    /**
     * 上传图片
     */
    class UploadImageAsycn extends AsyncTask<Void, Void, String> {
        /**
         * Local path, or network address, of the picture this task uploads.
         */
        private String imgPath = "";
        /**
         * ".gif" or ".JPEG", decided by styleOf from imgPath.
         */
        String style = ".JPEG";
        /**
         * Index of the picture's item in the activity's result list.
         */
        private int position;

        public UploadImageAsycn(String imgPath, int position) {
            super();
            this.imgPath = imgPath;
            this.position = position;
            style = styleOf(imgPath);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread; the activity's scratch folder and user id are passed in.
            return uploadImage(imgPath, style, JYBPubActivity.this.uppath, JYBPubActivity.this.userid);
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the tasks' updates to imagesUri and
            // completenum never interleave. The task that brings completenum to imgNum publishes.
            JYBPubActivity.this.imagesUri = JYBPubActivity.this.imagesUri
                    + putUploaded(JYBPubActivity.this.result, position, result);
            JYBPubActivity.this.completenum++;
            if (JYBPubActivity.this.completenum == JYBPubActivity.this.imgNum) {
                JYBPubActivity.this.publishContent(JYBPubActivity.this.result);
            }

        }
    }

    /**
     * ".gif" or ".JPEG": only the extension decides this. GIFs skip the Bitmap path of uploadImage,
     * which would decode and save a single frame.
     */
    static String styleOf(String imgPath) {
        // The check is case-sensitive: "a.gif" and "a.GIF" give ".gif", but "a.Gif" gives ".JPEG".
        if (imgPath.endsWith(".gif") || imgPath.endsWith(".GIF")) {
            return ".gif";
        }
        return ".JPEG";
    }

    /**
     * Uploads one picture of the editor for userid, a compressed copy going through uppath, and
     * returns its path on the image host ("" when it failed). Blocks: call it off the main thread.
     */
    static String uploadImage(String imgPath, String style, String uppath, String userid) {
        String uploadImage = "";
        // An image already on the image host is not uploaded again. Stripping the prefix
        // leaves the same form an upload returns, and putUploaded adds the prefix back.
        if (imgPath.startsWith("https://img.example")) {// 来源网络
            uploadImage = imgPath.replace("https://img.example", "");
        } else if (style.endsWith(".gif")) {
            uploadImage = JYBUploadImage.uploadImage(imgPath,
                    userid);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            File file = new File(imgPath);
            // The orientation is read from the original file, the scaled bitmap is rotated to
            // match, and it is saved into uppath as the current millis plus the style, for example
            // "<millis>.JPEG". That same path is then uploaded.
            int readPictureDegree = FileUtils.readPictureDegree(file.getAbsolutePath());
            Bitmap bitmap = FileUtils.getScaledBitmap(imgPath);
            long currentTimeMillis = System.currentTimeMillis();
            if (null != bitmap) {
                bitmap = FileUtils.rotaingImageView(readPictureDegree, bitmap);
                FileUtils.saveBitmap(uppath, bitmap, currentTimeMillis + style);
            }
            uploadImage = JYBUploadImage.uploadImage(uppath
                    + currentTimeMillis + style, userid);
        }
        return uploadImage;
    }

    /**
     * Puts an upload's result into item position of the editor's data (an anchor to the picture,
     * or "" when the upload failed) and returns what the post's image list gains ("path," or "").
     */
    static String putUploaded(List<ContentItem> items, int position, String result) {
        // A non-empty result replaces the item with an anchor wrapping an img tag, both pointing
        // at the host prefix plus result, and returns result plus ",". For result "/a.jpg" it
        // returns "/a.jpg,".
        if (result != null && !result.isEmpty()) {
            // An index past the end of the list leaves the items unchanged.
            if (position < items.size()) {// 防止数组越界
                items.get(position).setContent(
                        "<a href=\"https://img.example" + result + "&jyblcimg\">" + "<img src=\"https://img.example" + result + "\">"
                                + "</a>");
            }
            return result + ",";
        } else {
            if (position < items.size()) {// 防止数组越界
                // An empty or null result blanks the item, so publishContent drops it, and nothing
                // is added to imagesUri.
                items.get(position).setContent("");
            }
        }
        return "";
    }

}
