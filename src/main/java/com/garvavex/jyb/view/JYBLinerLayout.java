/*
 * Draws one horizontal asset bar: the date text at the left, a coloured bar whose length grows
 * with money between minMoney and maxMoney, and the amount text placed just inside the bar's end.
 * The setters only store values; onDraw works out every width at draw time from the measured text
 * widths and the canvas clip bounds. The bar is green for a negative amount and red otherwise.
 */
package com.garvavex.jyb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garvavex.jyb.basedata.Fonts;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.R;

/**
 * 资产条形图.
 */
@SuppressLint("DrawAllocation")
public class JYBLinerLayout extends View {
    /** 时间 **/
    private String data = "2015-02-13";
    /** 资产 **/
    private float money = 1000;
    /** 界面左侧间距 **/
    private float paddingLeft = JYBConversionUtils.getDimenById(R.dimen._14dp);
    /** 界面右侧间距 **/
    private float paddingRight = JYBConversionUtils.getDimenById(R.dimen._14dp);
    /** 字体画笔 **/
    private Paint textPaint;
    /** 颜色画笔 **/
    private Paint colorPaint;
    /** 资产轴最大值,默认100 **/
    public static final int MAX_MONEY = 100;
    /** 最大资产 **/
    private float maxMoney = MAX_MONEY;
    /** 最小资产 **/
    private float minMoney = 1;

    /***
     * 改变资产值
     * 
     * @param floatValue
     *            资产值
     */
    public void setMoney(float floatValue) {
        // Only stores the value; the bar changes at the view's next draw.
        this.money = floatValue;
    }

    /***
     * 改变日期值
     * 
     * @param value
     *            日期值
     */
    public void setData(String value) {
        this.data = value;
    }

    /**
     * 设置资产轴最大值,小于{@link JYBLinerLayout#MAX_MONEY},则取默认值
     * 
     * @param value
     *            轴最大值
     */
    public void setMaxMoney(float value) {
        // Example: 50 becomes 100, while 250 stays 250.
        this.maxMoney = (value < MAX_MONEY) ? MAX_MONEY : value;
    }

    /**
     * 设置资产轴最小值
     * 
     * @param value
     *            最小值
     */
    public void setMinMoney(float value) {
        // Must stay below maxMoney, because onDraw divides by their difference to get the width
        // per unit.
        this.minMoney = value;
    }

    public JYBLinerLayout(Context context) {
        super(context);
        initPaint();
    }

    public JYBLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initPaint();
    }

    public JYBLinerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttrs(context, attrs);
        initPaint();
    }

    /**
     * 获取布局中设置的属性
     * 
     * @param context
     * @param attrs
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        // Index 0 is the date and keeps its default when absent; index 1 is the amount, which
        // becomes 0 when absent and replaces the 1000 default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.jyb_linerlayout);
        String value = typedArray.getString(0);
        data = (value != null) ? value : data;
        money = typedArray.getFloat(1, 0.0f);
        typedArray.recycle();
    }

    /**
     * 初始化画笔属性
     */
    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(JYBConversionUtils.getColorById(R.color.property_title_color));
        textPaint.setTextSize(JYBConversionUtils.getDimenById(R.dimen._18dp));
        textPaint.setTypeface(Fonts.primaryTypeface);
        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);
        colorPaint.setColor(JYBConversionUtils.getColorById(R.color.red_1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 时间宽度
        float datalen = textPaint.measureText(data);
        // 时间右侧间距
        float dataPadding = (float) 1.5 * paddingLeft;
        // 时间所占的总的间距
        float tottalWidth = datalen + dataPadding;
        // 资产的宽度
        float moneyLen = textPaint.measureText(JYBConversionUtils.getStringByFloat(money, 2));
        // 每单位资产对应的条形宽度
        float len = (canvas.getClipBounds().right - tottalWidth - moneyLen - paddingLeft - paddingRight)
                / (maxMoney - minMoney);
        // 资产所得到的宽度
        float getWidth = (money - minMoney) * len;
        // 控件高度的一半作为文字的y轴
        float textY = canvas.getClipBounds().bottom / 2 + 10;
        // An amount below minMoney gives a negative bar part, so the bar ends before the date and
        // amount widths add up.
        if (money < 0) {
            colorPaint.setColor(Color.parseColor("#61ac58"));
        } else {
            colorPaint.setColor(Color.parseColor("#ff5959"));
        }
        // 总宽度，已经包括上表资产的宽度
        float getWidthActual = tottalWidth + getWidth + moneyLen;
        // Example: clip right 1000, date width 200 and paddings of 40 give a 260 px date area. An
        // amount width of 100 leaves 560 px for 99 units, about 5.66 px each, so an amount of 50
        // ends the bar near 637.
        canvas.drawRect(0, 0, getWidthActual, canvas.getClipBounds().bottom, colorPaint);
        // The date starts at half the left padding; textY is half the clip height,
        // integer-divided, plus 10.
        canvas.drawText(data, paddingLeft / 2, textY, textPaint);
        // The amount text ends a quarter of the left padding before the bar's end.
        canvas.drawText(JYBConversionUtils.getStringByFloat(money, 2), getWidthActual
                - textPaint.measureText(JYBConversionUtils.getStringByFloat(money, 2)) - paddingLeft / 4,
                textY, textPaint);
    }

}
