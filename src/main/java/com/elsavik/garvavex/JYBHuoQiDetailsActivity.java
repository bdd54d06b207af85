/*
 * Shows a current-account detail screen: three header totals from the launching intent, plus a
 * ViewPager of three pages (held funds, in-process orders, finished orders) whose rows come from
 * server responses. onCreate inflates the three page views into viewList, in the order the pager
 * and tabs use, and doHttp requests the held list. Each request goes through dingQi with a message
 * code, and huoQiHandler uses that code to store the JYBDingQiBean and rebuild the matching page.
 * onPageSelected either fetches a page's list or resizes the pager if the list is already cached.
 * resetViewPagerHeight sizes the pager to the page content, or to a fixed height with the
 * empty-record view shown when a list is empty.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Also the click listener for the back icon, the details link and the three tab labels;
 * getInstance exposes the live instance between onCreate and onDestroy.
 */
public class JYBHuoQiDetailsActivity extends JYBBaseActivity implements View.OnClickListener
{
    /** 货币详情页*/
    private TextView huiqi_deatils_tv;
    /** 返回 */
    private ImageView jyb_iv_back;
    /** 账户市值*/
    private TextView huoqi_totaloney;
    /** 货币当前收益*/
    private TextView huoqi_shouyi;
    /** 昨日收益 */
    private TextView huoqi_yetshouyi;
    /** 持有 */
    TextView huoqi_hode_tv;
    /** 到期 */
    TextView huoqi_daoqi_tv;
    /**处理中*/
    TextView huoqi_chuli_tv;
    /** 到期 */
    View huoqi_daoqi_view;
    /**持有 */
    View huoqi_hode_view;
    /**处理中*/
    View huoqi_chuli_view;
    /**
     * Reads viewList from this activity on every call, so page count and page views always follow
     * that list.
     */
    private DiscoverFragmentPageAdapter pageadapter;
    private ViewPager dingqi_viewpager;
    /**
     * Positions 0, 1 and 2 are the held, in-process and finished pages; onClick, onPageSelected
     * and resetViewPagerHeight all rely on this order.
     */
    ArrayList<View> viewList;
    /**
     * The left page uses the held layout, while the middle and right pages inflate the same list
     * layout separately, so id lookups in each return distinct views.
     */
    private View huoqi_left;
    private View huoqi_midle;
    private View huoqi_right;
    /** 总资产 */
    private String totalMoney;
    /** 累计收益 */
    private String totalShouyi;
    // 当前页
    int index;
    /**
     * Set only from a successful 1270 response with non-null data; onPageSelected refetches page 0
     * while this is null or its list is empty.
     */
    JYBDingQiBean huoQiBean;
    /** 记录 */
    LinearLayout record_ll;
    /**获取持有收益*/
    private double yetShouYi =0;
    /**
     * Filled by 1273 responses for the middle page; huoQiShuHuiBean below is filled by 1267
     * responses for the right page.
     */
    JYBDingQiBean chuLiBean;
    JYBDingQiBean huoQiShuHuiBean;
    
    /**
     * Created during construction, so it runs on the activity's thread. msg.what is the code given
     * to dingQi and msg.obj is expected to be a JYBDingQiBean. Returning false lets Handler's own
     * handleMessage run as well.
     */
    private Handler huoQiHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            JYBDingQiBean bean;
            switch (msg.what)
            {
            // 持有
            case 1270:
                // Loading is dismissed before any check, so a null or failed response still
                // removes the spinner.
                cancelLoading();
                if (msg.obj == null)
                    return false;
                else
                {
                    bean = (JYBDingQiBean) msg.obj;
                    if(null == bean)break;
                    // Code 0 means success; the stored bean is only replaced when data is
                    // non-null, so an empty-data success keeps the previous rows.
                    if (bean.code == 0)
                    {
                        onLoadStart();
                        if(bean.data!=null){
                            huoQiBean = bean;
                            updateHodeList();
                        }
                        onLoadStart();
                    }
                    else if (bean != null)
                    {
                        // Prefixing with "" makes a null msg show as the text "null" rather than
                        // passing null to the toast.
                        JYBConversionUtils.showToast(""+bean.msg);
                    }
                }
                break;
            // 处理中
            case 1273:
                cancelLoading();
                // Only the 1273 and 1267 branches end the pull-to-refresh animation; the 1270
                // branch leaves it as it is.
                pullToRefreshScrollView.onRefreshComplete();
                if (msg.obj == null)
                    return false;
                else
                {
                    bean = (JYBDingQiBean) msg.obj;
                    if(null == bean)break;
                    if (bean.code == 0)
                    {
                        if(bean.data!=null){
                            chuLiBean = bean;
                            updateChuLiList();
                            onLoadStart();
                        }
                    }
                    else if (bean != null)
                    {
                        JYBConversionUtils.showToast(""+bean.msg);
                    }
                }
                break;
            // 到期
            case 1267:
                // Same flow as the in-process branch, except that any non-zero code shows the
                // server message.
                pullToRefreshScrollView.onRefreshComplete();
                cancelLoading();
                if(msg.obj==null)return false;
                else{
                    bean = (JYBDingQiBean) msg.obj;
                    if(null == bean)break;
                    if (bean.code == 0)
                    {
                        if(bean.data!=null){
                            huoQiShuHuiBean = bean;
                            updateDaoQiList();
                            onLoadStart();
                        }
                }
                else
                {
                    JYBConversionUtils.showToast(""+bean.msg);
                }
                }
                break;
            default:
                break;
            }
            return false;
        }
    });
    /**
     * Set in onCreate. It is cleared in onDestroy only if it still points to the instance being
     * destroyed, so an older instance finishing later cannot clear a newer one.
     */
    private static JYBHuoQiDetailsActivity JYBHuoQiDetailsActivity;
  
    public static JYBHuoQiDetailsActivity getInstance()
    {
        return JYBHuoQiDetailsActivity;
    }

    /**
     * Serves the three prebuilt page views instead of creating new ones; the count is 0 until
     * onCreate fills viewList.
     */
    static class DiscoverFragmentPageAdapter extends android.support.v4.view.PagerAdapter
    {

        final JYBHuoQiDetailsActivity activity;

        DiscoverFragmentPageAdapter(JYBHuoQiDetailsActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the stored view for this position; pages are kept in viewList and never
            // recreated.
            if (activity.viewList != null && activity.viewList.size() > 0)
                ((ViewPager) container).removeView(activity.viewList.get(position));
        }

        @Override
        public int getCount()
        {
            return activity.viewList != null && activity.viewList.size() > 0 ? activity.viewList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            if (activity.viewList != null && activity.viewList.size() > 0)
            {
                try
                {
                    // A view may still have a parent from an earlier attach. ViewGroup.addView
                    // throws IllegalStateException for a child that already has a parent, so it is
                    // detached first. Any exception is printed and the view is still returned.
                    if ((activity.viewList.get(position)).getParent() == null)
                    {
                        container.addView(activity.viewList.get(position));
                    }
                    else
                    {
                        ((ViewGroup) activity.viewList.get(position).getParent())
                                .removeView(activity.viewList.get(position));
                        container.addView(activity.viewList.get(position));

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return activity.viewList.get(position);
            }
            else
                return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Identity check works because instantiateItem returns the page view itself as the
            // key.
            return view == object;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_details_huoqi);
        // Inflated with a null root so the views have no parent until the adapter adds them to the
        // pager.
        viewList = new ArrayList<View>();
        huoqi_left = LayoutInflater.from(this).inflate(R.layout.jyb_details_huoqi_hode, null);
        huoqi_right = LayoutInflater.from(this).inflate(R.layout.jyb_details_huoqi_details_listview, null);
        huoqi_midle = LayoutInflater.from(this).inflate(R.layout.jyb_details_huoqi_details_listview, null);
        viewList.add(huoqi_left);
        viewList.add(huoqi_midle);
        viewList.add(huoqi_right);
        // Published before init() so anything reached during init can already use getInstance.
        JYBHuoQiDetailsActivity = this;
        init();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (JYBHuoQiDetailsActivity == this)
            JYBHuoQiDetailsActivity = null;
    }

    @Override
    public void doHttp()
    {
        super.doHttp();
        showLoading();
        // Requests the held list (message code 1270, category "0", page 1, account type
        // "current"); the reply arrives in huoQiHandler's 1270 branch.
        dingQi(1270, "0", 1, "current");
    }

    @Override
    public void initWidget()
    {
        super.initWidget();
        huoqi_yetshouyi = (TextView) findViewById(R.id.huoqi_yetshouyi);
        huoqi_shouyi = (TextView) findViewById(R.id.huoqi_shouyi);
        huoqi_totaloney = (TextView) findViewById(R.id.huoqi_totaloney);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Only pulling down from the top is enabled.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        huiqi_deatils_tv = (TextView) findViewById(R.id.huiqi_deatils_tv);
        huiqi_deatils_tv.setOnClickListener(this);
        jyb_iv_back = (ImageView) findViewById(R.id.iv_back);
        jyb_iv_back.setOnClickListener(this);
        huoqi_hode_tv = (TextView) findViewById(R.id.huoqi_hode_tv);
        huoqi_hode_tv.setOnClickListener(this);
        huoqi_daoqi_tv = (TextView) findViewById(R.id.huoqi_daoqi_tv);
        huoqi_daoqi_tv.setOnClickListener(this);
        huoqi_chuli_tv = (TextView) findViewById(R.id.huoqi_chuli_tv);
        huoqi_chuli_tv.setOnClickListener(this);
        huoqi_hode_view = findViewById(R.id.huoqi_hode_view);
        huoqi_daoqi_view = findViewById(R.id.huoqi_daoqi_view);
        huoqi_chuli_view = findViewById(R.id.huoqi_chuli_view);
        dingqi_viewpager = (ViewPager) findViewById(R.id.huoqi_viewpager);
        // Each page's record_ll is looked up inside its own inflated page, not in the activity
        // layout. These three fields are what onPageSelected hides and resetViewPagerHeight shows
        // again.
        record_ll = (LinearLayout) huoqi_left.findViewById(R.id.record_ll);
        record_ll_huoqi_midle = (LinearLayout) huoqi_midle.findViewById(R.id.record_ll);
        record_ll_huoqi_right = (LinearLayout) huoqi_right.findViewById(R.id.record_ll);
    }

    /** 到期listview*/
    LinearLayout record_ll_huoqi_right;
    /** 处理中listview*/
    LinearLayout record_ll_huoqi_midle;
    /**
     * Rebuilds the held page from huoQiBean: sets yesterday's date label, creates one row per list
     * item, adds each row's TodayIncome into the header total, then sizes the pager. A null or
     * empty list leads instead to the fixed half-value height, which shows the empty view.
     */
    final void updateHodeList()
    {
        JYBTextView hodemoney=(JYBTextView) huoqi_left.findViewById(R.id.huoqi_hode_money);
        LinearLayout huoQiContent = (LinearLayout) huoqi_left.findViewById(R.id.huoqi_hode_content);
        LinearLayout record_ll = (LinearLayout) huoqi_left.findViewById(R.id.record_ll);
        // Subtracts 86,400,000 ms (one day) from now; the int product 1000*60*60*24 equals
        // 86,400,000 and fits in an int. The result is formatted as yy-MM-dd.
        Date date = new Date(new Date().getTime() + (1000 * 60 * 60 * 24 * (-1)));// 减一天的时
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd");
        // 前一天的时间
        String time = simpleDateFormat.format(date);
        hodemoney.setText(time);
        if(huoQiBean!=null&&huoQiBean.data!=null&&huoQiBean.data.list!=null&&huoQiBean.data.list.size()>0){
            record_ll.setVisibility(View.GONE);
            // Clearing first keeps repeated responses from stacking duplicate rows.
            huoQiContent.removeAllViews();
            for (int i = 0; i < huoQiBean.data.list.size(); i++)
            {
                View view = LayoutInflater.from(this).inflate(R.layout.jyb_details_huoqi_hode_item, null);
                 JYBTextView jyb_item_code_number = (JYBTextView) view.findViewById(R.id.jyb_item_code_number);
                 JYBTextView jyb_item_name = (JYBTextView) view.findViewById(R.id.jyb_item_name);
                 JYBTextView jyb_item_rght_top = (JYBTextView) view.findViewById(R.id.jyb_item_rght_top);
                 JYBTextView jyb_item_marketvalue = (JYBTextView) view.findViewById(R.id.jyb_item_marketvalue);
                 JYBTextView jyb_item_actdate = (JYBTextView) view.findViewById(R.id.jyb_item_actdate);
                 ImageView twop = (ImageView) view.findViewById(R.id.twop);
                 // The row index is stored as the tag and read back on click to find the matching
                 // list item.
                 view.setTag(i);
                 view.setOnClickListener(new View.OnClickListener()
                 {
                     
                     @Override
                     public void onClick(View v)
                     {
                         {
                             Intent intent = new Intent(JYBHuoQiDetailsActivity.this, JYBPropertyItemDetailsActivity.class);
                             intent.putExtra("flag", 4);
                             // The item is handed to the next screen through its static dingQiItem
                             // field, together with the intent extra flag 4.
                             JYBPropertyItemDetailsActivity.dingQiItem = huoQiBean.data.list.get((Integer)view.getTag());
                             startActivity(intent);
                             overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);

                         }
                     }
                 });
            if(huoQiBean!=null&&huoQiBean.data!=null&&huoQiBean.data.list!=null&&huoQiBean.data.list.size()>0){
                JYBDingQiBean.Value.Value2 info = huoQiBean.data.list.get(i);
                jyb_item_code_number.setText(""+info.FundCode);
               // Only a transfer_on value of exactly "3" shows the twop image; null or any other
               // value hides it.
               if(info.transfer_on!=null&&info.transfer_on.equals("3"))
                    twop.setVisibility(View.VISIBLE);
                else
                    twop.setVisibility(View.GONE);
                jyb_item_name.setText(info.FundName);
                // accruedincome must be a numeric string, because Float.valueOf throws
                // NumberFormatException on null or non-numeric text. Zero or positive income is
                // shown in red and negative income in green.
                if(Float.valueOf(info.accruedincome)>=0)
                    jyb_item_rght_top.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                else
                    jyb_item_rght_top.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_green));
                jyb_item_rght_top.setText(JYBConversionUtils.formatTosepara(""+info.accruedincome, "#,##0.00"));
                jyb_item_marketvalue.setText(JYBConversionUtils.formatTosepara(""+info.CityValue, "#,##0.00"));
                // Background colour follows the sign of the rate; a null rate takes the green
                // branch.
                if(info.TodayHoldIncomeRate!=null&&Float.valueOf(info.TodayHoldIncomeRate)>=0)
                    jyb_item_actdate.setBackgroundResource(R.color.jyb_red);
                else
                    jyb_item_actdate.setBackgroundResource(R.color.jyb_green);
                // TodayHoldIncomeRate is a fraction shown as a percentage with two decimals, so
                // "0.0123" becomes 1.23%. A missing rate shows as 0.00%.
                jyb_item_actdate.setText((info.TodayHoldIncomeRate!=null?JYBConversionUtils.getStringByFloat(Float.valueOf(info.TodayHoldIncomeRate)*100, 2):"0.00")+"%"+"\n"+
                JYBConversionUtils.formatTosepara(""+info.TodayIncome, " #,##0.00"));
                // Small vertical padding for the two-line rate and income text.
                jyb_item_actdate.setPadding(0, 2, 0, 2);
                huoQiContent.addView(view);
                // TodayIncome is summed into yetShouYi as a double. The field starts at 0 and this
                // is the only place that changes it.
                if(info.TodayIncome!=null)
                    yetShouYi = yetShouYi+ Double.valueOf(info.TodayIncome);
            }
                // After the last row, the sum is written to the yesterday-income header, using the
                // same pattern as the totals.
                if(i==huoQiBean.data.list.size()-1)
                    huoqi_yetshouyi.setText(""+JYBConversionUtils.formatTosepara(""+yetShouYi, " #,##0.00"));
            }
                //动态设置高度
            resetViewPagerHeight(index,1,0);
            }else{
                //动态设置高度
                resetViewPagerHeight(index,1,JYBConversionUtils.screenWidth()[1]/2);
            }
        }
    /**
     * Tab labels only move the pager; tab styling and data fetching happen in onPageSelected.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.huiqi_deatils_tv)
        {
            Intent intent = new Intent(JYBHuoQiDetailsActivity.this, JYBDealAllDetailsActivity.class);
            // Opens the full transaction-detail screen with the extra flag 2.
            intent.putExtra("flag", 2);
            startActivity(intent);
            overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
        }
        else if (id == R.id.iv_back)
        {
            finish();
            // The reversed slide animation mirrors the one used when opening screens from here.
            overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
        }
        else if (id == R.id.huoqi_hode_tv)
        {
            dingqi_viewpager.setCurrentItem(0);
        }
        else if (id == R.id.huoqi_chuli_tv)
        {
            dingqi_viewpager.setCurrentItem(1);
        }
        else if (id == R.id.huoqi_daoqi_tv)
        {
            dingqi_viewpager.setCurrentItem(2);
        }

    }
    
    /**
     * Reads the total value and income strings from the launching intent and shows "0.00" when
     * either is missing. It then attaches the adapter and the page listener that drives tab
     * switching.
     */
    @Override
    public void initData()
    {
        super.initData();
        totalMoney = getIntent().getStringExtra("huoqi_totaloney");
        totalShouyi = getIntent().getStringExtra("huoqi_shouyi");
        if (totalMoney != null)
            huoqi_totaloney.setText(JYBConversionUtils.formatTosepara(""+totalMoney, " #,##0.00"));
        else
            huoqi_totaloney.setText("0.00");
        if (totalShouyi != null)
            huoqi_shouyi.setText(JYBConversionUtils.formatTosepara(""+totalShouyi, " #,##0.00"));
        else
            huoqi_shouyi.setText("0.00");
        pageadapter = new DiscoverFragmentPageAdapter(JYBHuoQiDetailsActivity.this);
        dingqi_viewpager.setAdapter(pageadapter);
        dingqi_viewpager.setCurrentItem(0);
        // A limit of 3 with three pages keeps every page attached while switching, so its rows and
        // measured size stay available.
        dingqi_viewpager.setOffscreenPageLimit(3); 
        dingqi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrollStateChanged(int pos)
            {
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2)
            {
            }

            @Override
            public void onPageSelected(int pos)
            {
                // index is updated first because the resize and any later response handling read
                // it.
                index = pos;
                huoqi_hode_tv.setTextColor(Color.parseColor("#676767"));
                huoqi_daoqi_tv.setTextColor(Color.parseColor("#676767"));
                huoqi_chuli_tv.setTextColor(Color.parseColor("#676767"));
                huoqi_hode_view.setBackgroundResource(R.color.jyb_grey2);
                huoqi_chuli_view.setBackgroundResource(R.color.jyb_grey2);
                huoqi_daoqi_view.setBackgroundResource(R.color.jyb_grey2);
                huoqi_hode_view.setVisibility(View.INVISIBLE);
                huoqi_chuli_view.setVisibility(View.INVISIBLE);
                huoqi_daoqi_view.setVisibility(View.INVISIBLE);
                // All empty-record views are hidden here; resetViewPagerHeight shows the selected
                // page's empty view again when its list is empty.
                record_ll.setVisibility(View.GONE);
                record_ll_huoqi_midle.setVisibility(View.GONE);
                record_ll_huoqi_right.setVisibility(View.GONE);
                if (pos == 0)
                {
                    // For each page, a cached non-empty list only triggers a resize; otherwise
                    // that page is fetched (page 0: 1270/"0", page 1: 1273/"1", page 2: 1267/"2").
                    if(huoQiBean!=null&&huoQiBean.data!=null&&huoQiBean.data.list!=null&&huoQiBean.data.list.size()>0)
                        resetViewPagerHeight(index,1,0);
                    else   dingQi(1270, "0", 1, "current");
                    huoqi_hode_tv.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                    huoqi_hode_view.setBackgroundResource(R.color.jyb_red);
                    huoqi_hode_view.setVisibility(View.VISIBLE);
                }
                else if(pos==1)
                {
                    if(chuLiBean!=null&&chuLiBean.data!=null&&chuLiBean.data.list!=null&&chuLiBean.data.list.size()>0)
                        resetViewPagerHeight(index,1,0);
                    else   dingQi(1273, "1", 1, "current");
                    huoqi_chuli_tv.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                    huoqi_chuli_view.setBackgroundResource(R.color.jyb_red);
                    huoqi_chuli_view.setVisibility(View.VISIBLE);
                }
                else
                {
                    if(huoQiShuHuiBean!=null&&huoQiShuHuiBean.data!=null&&huoQiShuHuiBean.data.list!=null&&huoQiShuHuiBean.data.list.size()>0)
                        resetViewPagerHeight(index,1,0);
                    else   dingQi(1267, "2", 1, "current");
                    huoqi_daoqi_tv.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                    huoqi_daoqi_view.setBackgroundResource(R.color.jyb_red);
                    huoqi_daoqi_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the account URL from account type, category and page, and sends it with huoQiHandler
     * and the given code, so the reply arrives as msg.what equal to handler. The user id is read
     * from shared preferences on each call.
     */
    final void dingQi(int handler, String categ, int page, String accounttype)
    {
       
        // 活期
        getDataByUrl(JYBAllMethodUrl.getDingQiAccount(accounttype, categ, page), huoQiHandler,
                handler, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));

    }
    /** 到期listview*/
    final void updateDaoQiList()
    {
        // These locals shadow the fields of the same names: here record_ll_huoqi_right is the
        // right page's huoqi_content row container and record_ll is its empty view.
        LinearLayout record_ll_huoqi_right = (LinearLayout) huoqi_right.findViewById(R.id.huoqi_content);
        LinearLayout record_ll = (LinearLayout) huoqi_right.findViewById(R.id.record_ll);
        if(huoQiShuHuiBean!=null&&huoQiShuHuiBean.data!=null&&huoQiShuHuiBean.data.list!=null&&huoQiShuHuiBean.data.list.size()>0){
            record_ll.setVisibility(View.GONE);
            record_ll_huoqi_right.removeAllViews();
            for (int i = 0; i < huoQiShuHuiBean.data.list.size(); i++)
            {
                View view = LayoutInflater.from(this).inflate(R.layout.jyb_recycle_purse_exchange_item, null);
                 JYBTextView jyb_item_code_number = (JYBTextView) view.findViewById(R.id.jyb_item_code_number);
                 JYBTextView jyb_item_name = (JYBTextView) view.findViewById(R.id.jyb_item_name);
                 JYBTextView jyb_item_rght_top = (JYBTextView) view.findViewById(R.id.jyb_item_rght_top);
                 JYBTextView jyb_item_marketvalue = (JYBTextView) view.findViewById(R.id.jyb_item_marketvalue);
                 JYBTextView jyb_item_actdate = (JYBTextView) view.findViewById(R.id.jyb_item_actdate);
                 // Like the held rows, the index tag links a click back to its list item.
                 view.setTag(i);
                 view.setOnClickListener(new View.OnClickListener()
                 {
                     
                     @Override
                     public void onClick(View v)
                     {
                         int position =(Integer) v.getTag();
                         Intent intent = new Intent(JYBHuoQiDetailsActivity.this, JYBHuoQiShuHuiDealDetailsActivity.class);
                         // The extras copy fields from the clicked item; ApplyDateTime carries the
                         // raw add_time string and Amount carries CityValue.
                         intent.putExtra("FundCode", huoQiShuHuiBean.data.list.get(position).FundCode);
                         intent.putExtra("FundName", huoQiShuHuiBean.data.list.get(position).FundName);
                         intent.putExtra("anticipated_income", huoQiShuHuiBean.data.list.get(position).anticipated_income);
                         intent.putExtra("ApplyDateTime", huoQiShuHuiBean.data.list.get(position).add_time);
                         intent.putExtra("poundage", huoQiShuHuiBean.data.list.get(position).poundage);
                         intent.putExtra("Amount", huoQiShuHuiBean.data.list.get(position).CityValue);
                         intent.putExtra("accruedincome", huoQiShuHuiBean.data.list.get(position).accruedincome);
                         startActivity(intent);
                         overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
                     }
                 });
            if(huoQiShuHuiBean!=null&&huoQiShuHuiBean.data!=null&&huoQiShuHuiBean.data.list!=null&&huoQiShuHuiBean.data.list.size()>0){
                JYBDingQiBean.Value.Value2 info = huoQiShuHuiBean.data.list.get(i);
                jyb_item_code_number.setText(""+info.FundCode);
                jyb_item_name.setText(info.FundName);
                // Colour follows the sign of accruedincome, while the text shows CityValue. Both
                // need numeric strings.
                if(Float.valueOf(info.accruedincome)>=0)
                    jyb_item_rght_top.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                else
                    jyb_item_rght_top.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_green));
                jyb_item_rght_top.setText(JYBConversionUtils.formatTosepara(""+info.CityValue, "#,##0.00"));
                jyb_item_marketvalue.setText(""+info.sate);
                // Finished rows use a grey badge instead of the red or green one used for held
                // rows.
                jyb_item_actdate.setBackgroundResource(R.color.jyb_grey3);
                jyb_item_actdate.setTextColor(Color.parseColor("#999999"));
                // add_time is a seconds timestamp as a string, multiplied by 1000 to get
                // milliseconds and formatted in the default time zone. A null or non-numeric value
                // makes Long.valueOf throw.
                String time = info.add_time;
                //时间戳转化为日期
                SimpleDateFormat simple = new SimpleDateFormat("yy-MM-dd HH:mm");
                String str = simple.format(new Date(Long.valueOf(time)*1000L));
                // Splits at the first space: "yy-MM-dd" on the first line and " HH:mm" on the
                // second, which keeps its leading space because the substring starts at the space.
                jyb_item_actdate.setText(str.substring(0, str.indexOf(" "))+"\n"+str.substring(str.indexOf(" "), str.length()));
                record_ll_huoqi_right.addView(view);
            }
            }
            //动态设置高度
            resetViewPagerHeight(index,1,0);
            }else{
                //动态设置高度
                resetViewPagerHeight(index,1,JYBConversionUtils.screenWidth()[1]/2);
        }
    }
    /** 处理中listview*/
    final void updateChuLiList()
    {
        // Same shadowing as the finished list, but on the middle page. From here the method
        // mirrors updateDaoQiList using chuLiBean.
        LinearLayout record_ll_huoqi_right = (LinearLayout) huoqi_midle.findViewById(R.id.huoqi_content);
        LinearLayout record_ll = (LinearLayout) huoqi_midle.findViewById(R.id.record_ll);
        if(chuLiBean!=null&&chuLiBean.data!=null&&chuLiBean.data.list!=null&&chuLiBean.data.list.size()>0){
            record_ll.setVisibility(View.GONE);
            record_ll_huoqi_right.removeAllViews();
            for (int i = 0; i < chuLiBean.data.list.size(); i++)
            {
                View view = LayoutInflater.from(this).inflate(R.layout.jyb_recycle_purse_exchange_item, null);
                 JYBTextView jyb_item_code_number = (JYBTextView) view.findViewById(R.id.jyb_item_code_number);
                 JYBTextView jyb_item_name = (JYBTextView) view.findViewById(R.id.jyb_item_name);
                 JYBTextView jyb_item_rght_top = (JYBTextView) view.findViewById(R.id.jyb_item_rght_top);
                 JYBTextView jyb_item_marketvalue = (JYBTextView) view.findViewById(R.id.jyb_item_marketvalue);
                 JYBTextView jyb_item_actdate = (JYBTextView) view.findViewById(R.id.jyb_item_actdate);
                 view.setTag(i);
                 view.setOnClickListener(new View.OnClickListener()
                 {
                     
                     @Override
                     public void onClick(View v)
                     {
                         int position =(Integer) v.getTag();
                         Intent intent = new Intent(JYBHuoQiDetailsActivity.this, JYBHuoQiShuHuiDealDetailsActivity.class);
                         intent.putExtra("FundCode", chuLiBean.data.list.get(position).FundCode);
                         intent.putExtra("FundName", chuLiBean.data.list.get(position).FundName);
                         intent.putExtra("anticipated_income", chuLiBean.data.list.get(position).anticipated_income);
                         intent.putExtra("ApplyDateTime", chuLiBean.data.list.get(position).add_time);
                         intent.putExtra("poundage", chuLiBean.data.list.get(position).poundage);
                         intent.putExtra("Amount", chuLiBean.data.list.get(position).CityValue);
                         intent.putExtra("accruedincome", chuLiBean.data.list.get(position).accruedincome);
                         startActivity(intent);
                         overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
                     }
                 });
            // Always true inside the loop, since the outer check on the same bean already passed.
            if(chuLiBean!=null&&chuLiBean.data!=null&&chuLiBean.data.list!=null&&chuLiBean.data.list.size()>0){
                JYBDingQiBean.Value.Value2 info = chuLiBean.data.list.get(i);
                jyb_item_code_number.setText(""+info.FundCode);
                jyb_item_name.setText(info.FundName);
                if(Float.valueOf(info.accruedincome)>=0)
                    jyb_item_rght_top.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                else
                    jyb_item_rght_top.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_green));
                jyb_item_rght_top.setText(JYBConversionUtils.formatTosepara(""+info.CityValue, "#,##0.00"));
                jyb_item_marketvalue.setText(""+info.sate);
                jyb_item_actdate.setBackgroundResource(R.color.jyb_grey3);
                jyb_item_actdate.setTextColor(Color.parseColor("#999999"));
                String time = info.add_time;
                //时间戳转化为日期
                SimpleDateFormat simple = new SimpleDateFormat("yy-MM-dd HH:mm");
                // Same seconds-to-milliseconds conversion and date/time split as the finished
                // rows.
                String str = simple.format(new Date(Long.valueOf(time)*1000L));
                jyb_item_actdate.setText(str.substring(0, str.indexOf(" "))+"\n"+str.substring(str.indexOf(" "), str.length()));
                record_ll_huoqi_right.addView(view);
            }
            }
            //动态设置高度
            resetViewPagerHeight(index,1,0);
        }else{
                //动态设置高度
                resetViewPagerHeight(index,1,JYBConversionUtils.screenWidth()[1]/2);
        }
    }
    /**
     * Not assigned anywhere in this class, so it stays 0, and with flag1 passed as 1 its term in
     * the height sum is 0.
     */
    private int heigh;
    /** 动态设置高度
     * @param pageIndex 哪一个 
     * @param flag1 一项的个数 
     * @param flag2 显示的高度*/
    public void resetViewPagerHeight(int pageIndex,int flag1,int flag2){
        // Takes the pager child at pageIndex. If that child does not exist yet, getChildAt returns
        // null and nothing changes.
        View view = null;
        view =dingqi_viewpager.getChildAt(pageIndex);
        if(view!=null){
            // Passing 0 for both specs means UNSPECIFIED, so the page reports its full natural
            // height.
            view.measure(0, 0);
            int mHeight=0;
            mHeight=view.getMeasuredHeight();
            // The cast requires the pager's parent to be a LinearLayout.
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) dingqi_viewpager.getLayoutParams();
            // Adds 50 px to the measured content height; for example, content measuring 800 px
            // gives a pager height of 850 px.
            int h =mHeight+heigh*(flag1-1)+(50);
            if(flag2==0)
                para.height =h;
            else
                para.height=flag2;
            dingqi_viewpager.setLayoutParams(para);
            // A non-zero flag2 is how callers signal an empty list, so the selected page's
            // empty-record view is shown under the fixed height.
            if(flag2!=0){
              if(pageIndex==0){
                  if(record_ll!=null)
                      record_ll.setVisibility(View.VISIBLE);
              }else if(pageIndex==1){
                  if(record_ll_huoqi_midle!=null)
                      record_ll_huoqi_midle.setVisibility(View.VISIBLE);
              }else{
                  if(record_ll_huoqi_right!=null)
                      record_ll_huoqi_right.setVisibility(View.VISIBLE);
              }
            }
        }
    }
}
