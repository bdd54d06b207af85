/*
 * Draws a ring chart: a full background circle, then one coloured arc for each entry of the values
 * map, in the map's insertion order and starting from the top. Each entry maps a type constant to
 * a fraction of the whole, so the arcs sweep clockwise and close the ring when the fractions add
 * up to 1. setValues stores the map reference without asking for a redraw. clearMap swaps in an
 * empty map and posts an invalidate, so only the background ring remains.
 */
package com.garvavex.jyb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvavex.jyb.basedata.Fonts;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.R;

import java.util.LinkedHashMap;

@SuppressLint("DrawAllocation")
public class JYBCircleView extends View
{
	public static final int HUOBI = 1;// 货币
	public static final int GUPIAO = 2;// 股票
	public static final int ZHAIQUAN = 3;// 债券
	public static final int CIRCLEBG = 4;// 圆圈背景
	public static final int WIDTH = 5;// 圆圈宽度
	public static final int DPRADIU = 50;// 圆圈半径
	public static final int DINGQI = 6;// 定期
	public static final int QINGJIN = 7;
	private Paint mPaint;
	private Paint tPaint;
	private Paint aPaint;
	private boolean isHuoBi = false;
	private LinkedHashMap<Integer, Float> values;

	public JYBCircleView(Context context)
	{
		super(context);
		initPaint();
	}

	public JYBCircleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();

	}

	public JYBCircleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * mPaint draws the ring as a 3dp stroke; tPaint and aPaint are filled text paints with
	 * different typefaces and text sizes.
	 */
	private void initPaint()
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(JYBConversionUtils.getColorById(R.color.cricleview_bak));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setTypeface(Fonts.primaryTypeface);
		mPaint.setStrokeWidth(JYBConversionUtils.dp2px(getContext(), 3));

		tPaint = new Paint();
		tPaint.setAntiAlias(true);
		tPaint.setColor(JYBConversionUtils.getColorById(R.color.white));
		tPaint.setTypeface(Fonts.primaryTypeface);
		tPaint.setStyle(Paint.Style.FILL);
		tPaint.setTextSize(JYBConversionUtils.getDimenById(R.dimen.textsizenormal));

		aPaint = new Paint();
		aPaint.setAntiAlias(true);
		aPaint.setColor(JYBConversionUtils.getColorById(R.color.white));
		aPaint.setTypeface(Fonts.secondaryTypeface);
		aPaint.setStyle(Paint.Style.FILL);
		aPaint.setTextSize(JYBConversionUtils.getDimenById(R.dimen.textsizehuge));
	}

	public void setHuoBi(boolean isHuoBi)
	{
		this.isHuoBi = isHuoBi;
	}

	public boolean isHuoBi()
	{
		return isHuoBi;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawColor(JYBConversionUtils.getColorById(R.color.transparent));

		int dp100 = JYBConversionUtils.dp2px(getContext(), 100);
		// The oval is inset 5dp from the top-left corner and ends at 100dp, so the circle is 95dp
		// across.
		int dp3 = JYBConversionUtils.dp2px(getContext(), 5);
		RectF oval = new RectF();
		oval.top = dp3;
		oval.left = dp3;
		// 这两个值，右侧和底部应该是相等的，否则变成椭圆形，所以应该以 100dp 为准
		oval.bottom = dp100;
		oval.right = dp100;
		mPaint.setStyle(Paint.Style.STROKE);
		// The colour is reset because the previous draw leaves mPaint set to the last arc's
		// colour.
		mPaint.setColor(JYBConversionUtils.getColorById(R.color.cricleview_bak));
		canvas.drawArc(oval, 0, 360, false, mPaint);
		if (values != null)
		{
			// -90 degrees is the 12 o'clock position, and Android sweeps angles clockwise from
			// there.
			float startAngle = -90f;
			for (int typeCode : values.keySet())
			{
				float percent = values.get(typeCode);
				if (percent > 0)
				{
					// A fraction of 0.25 sweeps 90 degrees, so the next arc begins at 0 degrees,
					// the 3 o'clock position.
					float sweepAngle = 360 * percent;
					// A type code that matches none of these branches keeps whatever colour the
					// paint already has.
					if (typeCode == HUOBI)
					{
						mPaint.setColor(JYBConversionUtils.getColorById(R.color.cricleview_huobi));
					}
					else if (typeCode == GUPIAO)
					{
						mPaint.setColor(JYBConversionUtils.getColorById(R.color.cricleview_gupiao));
					}
					else if (typeCode == ZHAIQUAN)
					{
						mPaint.setColor(JYBConversionUtils.getColorById(R.color.red));
					}
					else if (typeCode == DINGQI)
					{
						mPaint.setColor(JYBConversionUtils.getColorById(R.color.cricleview_dq));
					}
					else if (typeCode == QINGJIN)
					{
						mPaint.setColor(JYBConversionUtils.getColorById(R.color.cricleview_qj));
					}
					canvas.drawArc(oval, startAngle, sweepAngle, false, mPaint);
					startAngle += sweepAngle;
				}
			}
		}
	}

	public void setValues(LinkedHashMap<Integer, Float> values)
	{
		this.values = values;
	}

	public LinkedHashMap<Integer, Float> getValues()
	{
		return values;
	}

	public void clearMap()
	{
		values = new LinkedHashMap<Integer, Float>();
		postInvalidate();
	}
}
