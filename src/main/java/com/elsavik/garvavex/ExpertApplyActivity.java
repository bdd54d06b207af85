/*
 * Shows and submits the user's expert-certification application, made of a signature, a brief
 * description and a column name. doHttp requests the saved application, and the reply reaches
 * centerHandler as message 1324: status "0" locks the form and shows the review state, while
 * status "3" refills the fields and leaves them editable. Tapping jyb_agree checks the three
 * fields and posts them; the reply arrives as message 1325, which locks the form the same way,
 * posts a ContentEvent and sets static flags on JYBCenterActivity. initWidget must bind the views
 * before initData or either handler case touches them.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.ExperInfo;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.ContentEvent;

import de.greenrobot.event.EventBus;

/**
 * 我要申请达人认证
 */
public class ExpertApplyActivity  extends  JYBBaseActivity implements View.OnClickListener{
    private ImageView jyb_iv_back;

    private TextView exper_name;// 用户名字

    /**
     * Filled from the "user_name" intent extra; when the extra is absent it stays null and
     * exper_name keeps its layout text.
     */
    private String user_name;

    private TextView   daren_shuoming; // 达人认证说明

    /**
     * Shown only after the form is locked, by either the 1324 status "0" path or a successful 1325
     * reply.
     */
    TextView show_state;  // 显示审核状态

    EditText exper_ColumnName;

    EditText column_Description;

    EditText column_expand;

    /**
     * Submit button; it is hidden whenever the form is locked.
     */
    TextView jyb_agree;
    /**
     * Receives both network replies, told apart by message.what: 1324 for loading the application
     * and 1325 for submitting it. Any other code is ignored. Returning false also lets the
     * Handler's own handleMessage see the message.
     */
    public  Handler centerHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1324:
                    // A null reply skips all UI changes, but cancelLoading below still runs, so
                    // the loading indicator is always cleared.
                    if(message.obj!=null){
                        ExperInfo exper=(ExperInfo)message.obj;
                        // Code 0 means success; any other code only shows the server's msg as a
                        // toast and leaves the form as it is.
                        if(exper.code==0){
                            // With no saved application, the form stays editable with the sizes
                            // and hints set in initData.
                            if(exper.data.data!=null){
                                // 已提交的申请：锁定表单并显示审核状态
                                if(exper.data.data.status.equals("0")){
                                    // Shrinks the editors from the 50 dp and 110 dp minimum
                                    // heights that initData set to 20 dp and 100 dp, to suit
                                    // read-only display.
                                    column_Description.setMinHeight(JYBConversionUtils.dp2px(ExpertApplyActivity.this,20));
                                    column_expand.setMinHeight(JYBConversionUtils.dp2px(ExpertApplyActivity.this, 100));
                                    qianming_tv.setVisibility(View.GONE);
                                    column_Description.setBackgroundResource(R.drawable.daren_bg1);
                                    column_expand.setBackgroundResource(R.drawable.daren_bg1);
                                    exper_ColumnName.setBackgroundResource(R.drawable.daren_bg1);
                                    show_state.setVisibility(View.VISIBLE);
                                    jyb_agree.setVisibility(View.GONE);
                                    view_line.setVisibility(View.GONE);
                                    // Disabling all three editors stops further edits. The
                                    // jyb_agree button is hidden above, so nothing on this screen
                                    // can resubmit.
                                    column_Description.setEnabled(false);
                                    exper_ColumnName.setEnabled(false);
                                    column_expand.setEnabled(false);
                                    // String concatenation turns a null sign_name or mark into the
                                    // text "null" rather than throwing.
                                    column_Description.setText(""+exper.data.data.sign_name);
                                    column_expand.setText(""+exper.data.data.mark);
                                    // The column name is overwritten only when the server sends a
                                    // non-empty value, so the name restored from the "specolumn"
                                    // preference is otherwise kept.
                                    if(exper.data.data.spec_col!=null&&exper.data.data.spec_col.length()>0){
                                        exper_ColumnName.setText(""+exper.data.data.spec_col);
                                    }
                                    // Runs 400 ms later on this same handler, after the fields are
                                    // disabled, to hide the soft keyboard. Each step checks for a
                                    // focused view and a window token first, because
                                    // hideSoftInputFromWindow needs a token.
                                    centerHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (inputMethodManager.isActive()&& getCurrentFocus() != null) {
                                                if (getCurrentFocus().getWindowToken() != null) {
                                                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                                                }
                                            }
                                        }
                                    }, 400);
                                }else if(exper.data.data.status.equals("3")){   // 回填以前提交的内容，表单仍可编辑
                                    column_Description.setText(""+exper.data.data.sign_name);
                                    column_expand.setText(""+exper.data.data.mark);
                                    if(exper.data.data.spec_col!=null&&exper.data.data.spec_col.length()>0){
                                        exper_ColumnName.setText(""+exper.data.data.spec_col);
                                    }
                                }
                            }
                        }else{
                            JYBConversionUtils.showToast(exper.msg);
                        }
                    }
                    // Runs for success, failure and null replies alike.
                    cancelLoading();
                    break;
                case 1325:
                    if(message.obj!=null){
                        BaseData baseData1=(BaseData)message.obj;
                        if(baseData1.code==0){
                            // The event carries the signature read from the field at the moment
                            // the reply arrives, and is posted to every EventBus subscriber of
                            // ContentEvent.
                            ContentEvent eventBus=new ContentEvent(""+column_Description.getText().toString());
                            EventBus.getDefault().post(eventBus);
                            JYBConversionUtils.showToast("达人认证申请已提交，请等待审核。");
                            // Applies the same locked layout as the status "0" path of message
                            // 1324.
                            qianming_tv.setVisibility(View.GONE);
                            column_Description.setMinHeight(JYBConversionUtils.dp2px(ExpertApplyActivity.this,20));
                            column_expand.setMinHeight(JYBConversionUtils.dp2px(ExpertApplyActivity.this, 100));
                            column_Description.setBackgroundResource(R.drawable.daren_bg1);
                            column_expand.setBackgroundResource(R.drawable.daren_bg1);
                            exper_ColumnName.setBackgroundResource(R.drawable.daren_bg1);
                            show_state.setVisibility(View.VISIBLE);
                            jyb_agree.setVisibility(View.GONE);
                            column_Description.setEnabled(false);
                            column_expand.setEnabled(false);
                            exper_ColumnName.setEnabled(false);
                            view_line.setVisibility(View.GONE);
                            // Writes static fields on JYBCenterActivity, the only state this
                            // screen shares with that class in the code here.
                            JYBCenterActivity.is_daren="2";
                            JYBCenterActivity.darenReflsh =true;
                        }else{
                            JYBConversionUtils.showToast(baseData1.msg);
                        }
                    }
                    cancelLoading();
                    break;

            }
            return false;
        }
    });

    /**
     * Shows the loading indicator, then builds the request from the "user_id" preference; the
     * reply is delivered to centerHandler under code 1324.
     */
    private void getExperInfo(){
        showLoading();
        String url= JYBAllMethodUrl.getExperInfo(JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        JYBConversionUtils.outputLog("zts", "" + url, "getExperInfo");
        getDataByUrl(url,centerHandler,1324,true,""+JYBConversionUtils.getDataFromSharedPrefer("user_id"));

    }

    /**
     * Does not show the loading indicator itself; onClick shows it before calling. The reply comes
     * back to centerHandler as code 1325.
     */
    private void postExperInfo(String signName,String mark,String specCol){
        String  url= JYBAllMethodUrl.postExperInfo(JYBConversionUtils.getDataFromSharedPrefer("user_id"),signName,mark,specCol);
        JYBConversionUtils.outputLog("zts", "" + url, "postExperInfo");
        getDataByUrl(url,centerHandler,1325,true,""+JYBConversionUtils.getDataFromSharedPrefer("user_id"));

    }




    /**
     * Opens the rules page through JYBDynamicDetailsActivity.
     */
    private TextView rule; //点击查看规则



    /**
     * Hidden together with view_line in both locked states.
     */
    TextView qianming_tv;//签名建议
    View view_line;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_exper_apply);
        init();

    }

    /**
     * Triggers the initial load of any saved application; the form is filled in asynchronously
     * when message 1324 arrives.
     */
    @Override
    public void doHttp() {
        super.doHttp();
        getExperInfo();

    }

    @Override
    public void initData() {
        super.initData();

       // Pre-fills the column name from the "specolumn" preference; a missing or empty value shows
       // a hint instead.
       if(JYBConversionUtils.getDataFromSharedPrefer("specolumn")!=null&&JYBConversionUtils.getDataFromSharedPrefer("specolumn").length()>0){
           exper_ColumnName.setText("" + JYBConversionUtils.getDataFromSharedPrefer("specolumn"));   // 取出以前已经提交的专栏名称  无 就提示用户填写
       }else{
           exper_ColumnName.setHint("给专栏取个名");
       }
        // Moves the cursor to the end of any pre-filled text; for example, "abc" puts the cursor
        // at index 3.
        if(exper_ColumnName.getText().toString()!=null&&exper_ColumnName.getText().toString().length()>0){
            exper_ColumnName.setSelection(exper_ColumnName.getText().toString().length());
        }
        user_name=getIntent().getStringExtra("user_name");
        if(user_name!=null){
            exper_name.setText(""+user_name);
        }
        // Starting sizes for the editable form; both locked paths later shrink them.
        column_Description.setMinHeight(JYBConversionUtils.dp2px(this,50));
        column_expand.setMinHeight(JYBConversionUtils.dp2px(this, 110));
        // append adds to whatever text the layout already gives daren_shuoming rather than
        // replacing it.
        daren_shuoming.append("　 达人认证是星河对在某些领域特长的达人进行的验证，除了拥有专属的身份标识外，更能享受达人的特权。");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        exper_ColumnName=(EditText)findViewById(R.id.exper_ColumnName);

        daren_shuoming=(TextView)findViewById(R.id.daren_shuoming);
        view_line=findViewById(R.id.view_line);
        show_state=(TextView)findViewById(R.id.show_state);


        qianming_tv=(TextView)findViewById(R.id.qianming_tv);
        rule=(TextView)findViewById(R.id.rule);
        rule.setOnClickListener(this);

        column_Description=(EditText)findViewById(R.id.column_Description);   //个人签名描述
        column_expand=(EditText)findViewById(R.id.column_expand);
        exper_name=(TextView)findViewById(R.id.exper_name);
        jyb_agree=(TextView)findViewById(R.id.jyb_agree);
        jyb_agree.setOnClickListener(this);

        jyb_iv_back=(ImageView) findViewById(R.id.jyb_iv_back);
        jyb_iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All three clickable views (back, rule and jyb_agree) route here by view id.
        switch (view.getId()){
            case R.id.jyb_iv_back:   // 返回
                finish();
                overridePendingTransition(R.anim.activity_no_alpha, R.anim.main_alpha_out);
                break;

            case R.id.rule:   // 点击查看规则
                Intent rule = new Intent(ExpertApplyActivity.this, JYBDynamicDetailsActivity.class);
                // The rules page is chosen by this fixed msg_id extra.
                rule.putExtra("msg_id", "4239512");
                startActivity(rule);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;

            case R.id.jyb_agree:  // 申请时
                // Fields are checked in a fixed order: signature, description, then column name.
                // The first empty one produces a toast and nothing is sent. Only length is
                // checked, so text made only of spaces passes.
                if(column_Description.getText().toString().length()==0){
                    JYBConversionUtils.showToast("签名不能为空");
                }else if(column_expand.getText().toString().length()==0){
                    JYBConversionUtils.showToast("简要说明不能为空");
                }else if(exper_ColumnName.getText().toString().length()==0){
                    JYBConversionUtils.showToast("专栏名称不能为空");
                } else{
                    showLoading();
                    postExperInfo("" + column_Description.getText().toString(), "" + column_expand.getText().toString(), "" + exper_ColumnName.getText().toString());
                }
                break;

            default:
                break;
        }

    }


}
