/*
 * Draws a grouped bar chart with four percent labels on the left axis. Callers set it up in order:
 * setGroupCount allocates one data row per group and resets the range, setDataCount fixes how many
 * bars each group holds, and setGroupData fills each row while widening the tracked minimum and
 * maximum. onDraw pads that range and prints the axis labels. It then walks the groups left to
 * right, drawing a light full-height slot behind each value bar and marking the last group in red
 * with a triangle under each bar.
 */
package com.garvavex.jyb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

public class JYBBarChartView extends View
{
	public int backColor = Color.rgb(227, 227, 231);
	private int textColor = Color.rgb(150, 150, 150);

	private int groupCount = 0;
	private int dataCount = 0;
	private float maxData = 0;
	/**
	 * Starts at 1000 so the first smaller value passed to setGroupData replaces it.
	 */
	private float minData = 1000;
	private float rightSpace = 0;
	private float leftSpace = 0;
	private float bottomSpace = 10;

	private float[][] data = null;
	private int[] barColor = null;
	public int noValuebarColor = Color.rgb(239, 238, 244);

	private int barSpace = 10;
	private int textSize = 0;

	public JYBBarChartView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public JYBBarChartView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public JYBBarChartView(Context context)
	{
		super(context);
	}

	@Override
	public void setBackgroundColor(int c)
	{
		this.backColor = c;
		super.setBackgroundColor(c);
	}

	public void setGroupCount(int space, int count, int size)
	{
		this.leftSpace = space;
		this.textSize = size;
		if (count > 0)
		{
			this.groupCount = count;
			this.data = new float[count][];
		}
		this.maxData = 0;
		this.minData = 1000;
	}

	public void setDataCount(int count, int space)
	{
		// Does nothing until setGroupCount has set a positive group count.
		if (this.groupCount == 0)
		{
			return;
		}
		this.barSpace = space;
		if ((count > 0) && (this.data != null) && (this.data.length > 0))
		{
			this.dataCount = count;

			// Every bar colour goes back to green whenever the per-group bar count is set.
			this.barColor = new int[this.dataCount];
			for (int i = 0; i < this.dataCount; i++)
			{
				this.barColor[i] = Color.GREEN;
			}
		}
	}

	public void setBarColor(int[] colormap)
	{
		if ((this.data != null) && (this.barColor != null) && (this.barColor.length == colormap.length))
		{
			this.barColor = colormap;
		}
	}

	public void setGroupData(int index, float[] v)
	{
		// Rows whose length differs from dataCount, and indexes beyond the allocated groups, are
		// ignored and leave the range unchanged.
		if ((this.data == null) || (this.data.length <= index) || (v.length != this.dataCount)) return;
		this.data[index] = v;
		for (int i = 0; i < v.length; i++)
		{
			if (this.maxData < v[i]) this.maxData = v[i];
			if (this.minData > v[i]) this.minData = v[i];
		}
	}

	public void setGroupTitle(String[] title)
	{
		if ((title != null) && (this.groupCount == title.length)) {}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		// The drawn range adds 1% above the maximum and takes 10% of the minimum off below it:
		// data from 10 to 100 is plotted from 9 to 101.
		float maxData = this.maxData + this.maxData / 100;
		float minData = this.minData - this.minData / 10;

		int top = getPaddingTop();
		int bottom = getPaddingBottom();
		int mFrameHeight = getHeight() - top - bottom;

		int left = 0;
		int right = 0;
		int frameWidth = getWidth() - left - right;

		canvas.save();
		canvas.translate(left, top);
		canvas.clipRect(0, 0, frameWidth, mFrameHeight);

		Rect rect = new Rect();
		Paint pen = new Paint();

		float barWidth;

		int bottomPos = (int) (mFrameHeight - this.bottomSpace);
		// rect is a newly created empty Rect, so its width is 0 and grouplen is 10.
		float grouplen = rect.width() + 10;
		Paint textPaint = new Paint();
		textPaint.setColor(this.textColor);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(this.textSize);
		pen.setColor(Color.parseColor("#f8f8f8"));
		pen.setStrokeWidth(2f);
		canvas.drawLine(this.leftSpace + this.textSize + this.barSpace, bottomPos - 15, frameWidth - this.rightSpace - 15, bottomPos - 15, pen);
		// Width left after the side spaces, the label column and a barSpace on each side of every
		// group, split evenly among all bars.
		barWidth = (frameWidth - this.rightSpace - grouplen - 5 - this.leftSpace - this.groupCount * 2 * this.barSpace) / this.groupCount / this.dataCount;
		float xPos = this.leftSpace + 10 + rect.width() + 5;
		for (int j = 0; j <= 3; j++)
		{
			if (j == 3)
			{
				String sCou = "" + minData;
				if (sCou.length() > 4)
					sCou = sCou.substring(0, 4);
				// The label column moves 10px further right when the first value from screenWidth
				// is at least 1080.
				if (JYBConversionUtils.screenWidth()[0] >= 1080)
					canvas.drawText(sCou + "%", 10 + rect.width() + 15 + textSize * 2 + 5, bottomPos - 18, textPaint);
				else
					canvas.drawText(sCou + "%", 10 + rect.width() + 5 + textSize * 2 + 5, bottomPos - 18, textPaint);
			}
			else
			{
				// Labels for j = 0 to 2 step down from the top in thirds of the padded range; for
				// the range 9 to 101, j = 1 gives 9 + 92*2/3 ≈ 70.33, which is cut to four
				// characters and shown as 70.3%.
				String sCou = "" + (minData + ((maxData - minData) * (3 - j) / 3));
				if (sCou.length() > 4)
					sCou = sCou.substring(0, 4);
				if (JYBConversionUtils.screenWidth()[0] >= 1080)
				{
					canvas.drawText(sCou + "%", 10 + rect.width() + 15 + textSize * 2 + 5, textSize + textSize * j + ((bottomPos - 15 - textSize * 4) / 3 * j), textPaint);
				}
				else
				{
					canvas.drawText(sCou + "%", 10 + rect.width() + 5 + textSize * 2 + 5, textSize + textSize * j + ((bottomPos - 15 - textSize * 4) / 3 * j), textPaint);
				}
			}
		}
		for (int i = 0; i < this.groupCount; i++)
		{
			xPos += this.barSpace;
			for (int j = 0; j < this.dataCount; j++)
			{
				// Each bar first gets a full-height slot in noValuebarColor, so a value at or
				// below the minimum still shows its place.
				pen.setColor(this.noValuebarColor);
				float df = maxData - minData;
				canvas.drawRect(xPos, 5, xPos + barWidth, bottomPos - 15, pen);
				if (i == groupCount - 1)
				{
					pen.setColor(Color.parseColor("#cf0100"));
				}
				else
				{
					pen.setColor(Color.parseColor("#dadada"));
				}
				// Every row must have been filled by setGroupData before drawing. The bar's height
				// scales hValue against bottomPos - 25, so a value equal to the padded maximum
				// would reach y = 0.
				float hValue = this.data[i][j] - minData;
				if (hValue > 0)
					canvas.drawRect(xPos, bottomPos - 25 - (hValue * (bottomPos - 25) / (maxData - minData)), xPos + barWidth, bottomPos - 15, pen);
				xPos += barWidth;

				if (i == groupCount - 1)
				{
					// The triangle is centred under the bar, with its tip at bottomPos - 10
					// pointing up at the bar and its base three fifths of the bar's width.
					Path path = new Path();
					path.moveTo(xPos - barWidth / 2, bottomPos - 10);
					path.lineTo(xPos - barWidth / 5, bottomPos - 10 + barWidth / 2);
					path.lineTo(xPos - (barWidth * 4) / 5, bottomPos - 10 + barWidth / 2);
					path.close();
					pen.setAntiAlias(true);
					canvas.drawPath(path, pen);
				}
			}
			xPos += this.barSpace;
		}
		canvas.restore();
	}
}
