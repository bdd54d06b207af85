/*
 * Draws a line chart as a custom View. It paints a grey title, five horizontal grid lines labeled
 * from max_money down to min_money, the values as dots joined by segments, and start and end dates
 * under the bottom line. Setters only store state, and onDraw reads all of it along with three
 * Paints built in initPaint. onDraw reconfigures lineAndText in place between steps, so the order
 * of those Paint changes matters. Vertical positions all derive from a row unit of paddingTop*3/4,
 * and right-hand positions derive from the screen width.
 */
package com.garvavex.jyb.basedata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DrawAllocation")
public class JYBPointLine extends View {

	/**
	 * Number of grid lines: their 4 gaps split the min_money to max_money range, and the
	 * +MAX_LINE_NUM-2 offsets in onDraw put them on rows 3 through 7 of the row unit.
	 */
	private static final int MAX_LINE_NUM = 5;

	/** 点数量 */
	private int pointCount = 10;

	/** 标题 */
	private String title = "";

	/** 左距离 */
	private float paddingLeft = JYBConversionUtils.getDimenById(R.dimen.j106);

	/** 右距离 */
	private float paddingRight = JYBConversionUtils.getDimenById(R.dimen.j107);

	/** 上距离 */
	private float paddingTop = JYBConversionUtils.getDimenById(R.dimen.j108);

	/** 屏幕宽高 */
	private int[] screen = JYBConversionUtils.screenWidth();

	/** 最大值 */
	private float max_money = 5.0f;

	/** 最小值 */
	private float min_money = 0.0f;

	/** 值保留位数 */
	private int limit = 2;

	/** 日期开始 */
	private String dateStart = "2014-11-01";

	/** 日期结束 */
	private String dateEnd = "2014-02-01";

	/** 画折线的画笔 */
	private Paint detailLine;

	/**
	 * 画折线上点的画笔
	 */
	private Paint detailPoint;

	/** 线和日期文字的画笔 */
	private Paint lineAndText;

	/** 值 */
	private float[] values = new float[] {};

	/**
	 * Every constructor calls initPaint, so the three Paint fields are set before onDraw runs.
	 */
	public JYBPointLine(Context context) {
		super(context);
		initPaint();
	}

	public JYBPointLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public JYBPointLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {

		/** 画折线的画笔 */
		detailLine = new Paint();
		detailLine.setAntiAlias(true);
		detailLine.setTypeface(Fonts.primaryTypeface);
		detailLine.setColor(JYBConversionUtils.getColorById(R.color.jf2403a));
		detailLine.setStrokeWidth(JYBConversionUtils.getDimenById(R.dimen.j10232));

		/**
		 * 画折线上点的画笔 。
		 */
		detailPoint = new Paint();
		// Dots share the segment color; this Paint keeps Paint's default FILL style, so the
		// radius-6 circles in onDraw are solid.
		detailPoint.setAntiAlias(true);
		detailPoint.setColor(JYBConversionUtils.getColorById(R.color.jf2403a));
		detailPoint.setStrokeWidth(JYBConversionUtils.getDimenById(R.dimen.j10225));
		detailPoint.setTypeface(Fonts.primaryTypeface);

		/** 线和日期文字的画笔 */
		lineAndText = new Paint();
		lineAndText.setAntiAlias(true);
		lineAndText.setColor(JYBConversionUtils.getColorById(R.color.jff9900));
		lineAndText.setStrokeWidth(JYBConversionUtils.getDimenById(R.dimen.j10225));
		lineAndText.setTypeface(Fonts.primaryTypeface);
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public String getDateStart() {
		return dateStart;
	}

	public float getMax_money() {
		return max_money;
	}

	public float getMin_money() {
		return min_money;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		/** 画标题的设置 */
		lineAndText.setTextSize(JYBConversionUtils.getDimenById(R.dimen.j123));
		lineAndText.setStrokeWidth(JYBConversionUtils.getDimenById(R.dimen.j10225));
		lineAndText.setColor(Color.parseColor("#999999"));
		/** 画标题 */
		canvas.drawText(title, paddingLeft, paddingTop, lineAndText);
		// Restores the label color after the grey title, because the same Paint draws the grid
		// labels and lines next.
		lineAndText.setColor(JYBConversionUtils.getColorById(R.color.jff9900));

		float strokeWidth = JYBConversionUtils.getDimenById(R.dimen.j10212);

		// Value step between adjacent grid lines: with the defaults 5 and 0 it is (5-0)/4 = 1.25,
		// so labels read 5, 3.75, 2.5, 1.25, 0 from top to bottom; equal max and min give 0, which
		// is handled below.
		float spaceH = (max_money - min_money) / (MAX_LINE_NUM - 1);
		float maxMoneyLength = 0;
		float textX, textY;
		for (int i = 0; i < MAX_LINE_NUM; i++) {
			// 画y坐标值
			String leftText = "" + JYBConversionUtils.getStringByFloat((max_money - spaceH * i), limit);
			float length = lineAndText.measureText(leftText);
			lineAndText.setAntiAlias(true);
			lineAndText.setStyle(Style.FILL);
			// Right-aligns each label so it ends where the grid line ends, at screen[0] -
			// paddingRight, which uses the screen width rather than the view's width.
			textX = screen[0] - paddingRight - length;
			// Baseline sits 8 stroke widths above grid line i, which lies at paddingTop*3/4*(i+3).
			textY = paddingTop * 3 / 4 * (i + MAX_LINE_NUM - 2 + 0) - 8 * strokeWidth;
			canvas.drawText(leftText, textX, textY, lineAndText);

			// Switches the shared Paint to an un-antialiased stroke for the line; the next pass
			// turns FILL and antialiasing back on before its text, but the stroke width stays
			// strokeWidth until after the loop.
			lineAndText.setStrokeWidth(strokeWidth);
			lineAndText.setAntiAlias(false);
			lineAndText.setStyle(Style.STROKE);
			// 画y坐标线
			float lineStartX = paddingLeft;
			float lineStartY = paddingTop * (i + MAX_LINE_NUM - 2 + 0) * 3 / 4;
			float lineEndX = screen[0] - paddingRight;
			float lineEndY = (i + MAX_LINE_NUM - 2 + 0) * (paddingTop * 3 / 4);
			canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, lineAndText);

			// Widest label; it shrinks the x spacing below and keeps dateEnd clear of the label
			// column.
			if (length > maxMoneyLength) {
				maxMoneyLength = length;
			}
		}

		// 开始画图
		float startX = paddingLeft * 3 / 2;
		// Zero line for values at row 7, the same y as the last grid line, where min_money is
		// labeled.
		float oYpoint = paddingTop * 3 / 4 * (MAX_LINE_NUM + 2);
		// Splits the width left after the label column by pointCount, so pointCount only sets
		// spacing while values.length decides how many points are drawn; a pointCount of 0 gives
		// an infinite float step.
		float perXpointerSpace = (screen[0] - paddingTop * 3 / 4 - maxMoneyLength - 10) / pointCount;
		float perYpointerSpace = paddingTop * 3 / 4;
		List<PointF> points = new ArrayList<PointF>();

		float xpoint = 0, ypoint = 0;
		for (int i = 0; i < values.length; i++) {
			xpoint = startX + i * perXpointerSpace;
			if (spaceH != 0) {
				// Each spaceH of value moves one row up from the baseline; with u = paddingTop*3/4
				// and a range of 0 to 5, the value 2.5 lands at 7u - 2u = 5u (the middle line) and
				// 5 lands at 3u (the top line).
				ypoint = oYpoint - (values[i] - min_money) / spaceH * perYpointerSpace;
			} else {
				// When max equals min, every value goes on the middle line (row 5) instead of
				// dividing by zero.
				ypoint = oYpoint - 2 * perYpointerSpace;
			}
			PointF p = new PointF(xpoint, ypoint);
			points.add(p);

			// 画点
			canvas.drawCircle(xpoint, ypoint, 6, detailPoint);
		}

		// Joins each point to the next, so n values give n-1 segments and fewer than two give
		// none; segments are drawn after the dots and lie over them.
		for (int i = 0; i < points.size(); i++) {
			if (i + 1 < points.size()) {
				canvas.drawLine(points.get(i).x, points.get(i).y, points.get(i + 1).x, points.get(i + 1).y, detailLine);
			}
		}

		// 画开始时点
		lineAndText.setTextSize(JYBConversionUtils.getDimenById(R.dimen.j123));
		// Returns the Paint to filled, antialiased text, since the grid loop left it in stroke
		// mode.
		lineAndText.setStrokeWidth(JYBConversionUtils.getDimenById(R.dimen.j10225));
		lineAndText.setAntiAlias(true);
		lineAndText.setStyle(Style.FILL);
		// Both dates sit one row below the baseline, at row 8.
		canvas.drawText(dateStart, paddingLeft, oYpoint + paddingTop * 3 / 4, lineAndText);

		// 画结束时点
		float newTextSpace = lineAndText.measureText(dateEnd);
		// The end date's right edge stops short of the label column by maxMoneyLength.
		textX = screen[0] - paddingRight - maxMoneyLength - newTextSpace;
		textY = oYpoint + paddingTop * 3 / 4;
		canvas.drawText(dateEnd, textX, textY, lineAndText);
	}

	/**
	 * Setters only store values and never call invalidate(), so changes appear on the next draw
	 * the caller triggers.
	 */
	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public void setDateStart(String dateStart) {
		this.dateStart = dateStart;
	}

	/**
	 * 设置最大值
	 */
	public void setMax_money(float max_money) {
		this.max_money = max_money;
	}

	/**
	 * 设置最小值
	 */
	public void setMin_money(float min_money) {
		this.min_money = min_money;
	}

	/**
	 * 设置左padding
	 */
	public void setPaddingLeft(float paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	/**
	 * 设置右padding
	 */
	public void setPaddingRight(float paddingRight) {
		this.paddingRight = paddingRight;
	}

	/**
	 * 设置上padding
	 */
	public void setPaddingTop(float paddingTop) {
		// paddingTop also sets the row unit paddingTop*3/4, so it scales the chart's whole height,
		// not only the top margin.
		this.paddingTop = paddingTop;
	}

	/**
	 * 设置 点的数量
	 */
	public void setPointCount(int pointCount) {
		// Divisor for the x spacing in onDraw; it must be positive for a finite step.
		this.pointCount = pointCount;
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置值
	 */
	public void setValues(float[] values) {
		// Keeps the caller's array itself, so later edits to it show on the next draw.
		this.values = values;
	}
}
