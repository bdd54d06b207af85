/*
 * A custom Android View that draws one or more GraphLines as a line chart into an offscreen
 * bitmap, then copies that bitmap to the screen. The bitmap holds a grid, Y labels on the right, a
 * faint gradient fill under each line, start and end labels, and a header with the title and the
 * selected point's values. Callers call setContext first, because it sets the text sizes, paddings
 * and the context used for the touch circle; then setTitle, setYText, setLines or addLine, and
 * optionally setRangeY and setHasredLine. onDraw maps each point's index and value to pixels and
 * writes them into the point's x and y fields. onTouchEvent reads the first line's stored x values
 * to set mTouchIndex, and the next redraw marks that point.
 */
package com.garvavex.jyb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elsavik.garvavex.R;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draw Line Graphs
 */
@SuppressLint("DrawAllocation")
public class JYBLineGraph extends View {
	
	/**
	 * Buffer that each rebuild draws into; it is recycled at the end of onDraw, so every later
	 * onDraw finds it recycled and rebuilds it.
	 */
	private Bitmap fullImage;
	private static HashMap<String, Bitmap> bpsHashMap;
	private String fundId;	
	private OnPointClickListener listener;
	/**
	 * Suffix appended to the Y axis labels and to the header and callout values; onDraw turns null
	 * into an empty string before use.
	 */
	public String szY;
	
	/**
	 * Only the first line drives touch selection, the header values and the marker; every line is
	 * filled and stroked.
	 */
	private ArrayList<GraphLine> lines = new ArrayList<GraphLine>();

	Paint paint = new Paint();

	/**
	 * When isMaxYUserSet is true, getMinY and getMaxY return minY and maxY exactly as setRangeY
	 * stored them; otherwise both getters recompute and overwrite them.
	 */
	private float minY = 0;
	private float minX = 0;
	private float maxY = 0;
	private float maxX = 0;

	/**
	 * Set only by setRangeY, and nothing here clears it, so once set the Y range stays fixed.
	 */
	private boolean isMaxYUserSet = false;
	private int lineToFill = -1;
	private int indexSelected = -1;

	private boolean shouldUpdate = false;
	/**
	 * Gates onTouchEvent; while false, touches never change mTouchIndex and the view reports them
	 * as unhandled.
	 */
	private boolean hasredLine = false;
	
	public String mszTitle;
	/**
	 * Index into the first line's points, or -1 for no touch; reset by setLines and
	 * removeAllLines.
	 */
	public int mTouchIndex = -1;
	/**
	 * Pixel defaults that setContext replaces with dp-based values; rightPadding is never
	 * replaced.
	 */
	float bottomPadding = 20;
	float topPadding = 100;
	float leftPadding = 70;
	float rightPadding = 0;
	float strokewidth = 1f;
	/**
	 * When false, the header is drawn and touches move the selection. When true, the header is
	 * skipped, touches are ignored and the value callout is drawn instead.
	 */
	boolean bNoMove = false;
	/**
	 * Target grid spacing in pixels; the plot size divided by it, truncated, gives the number of
	 * grid cells.
	 */
	int effectLinePadding = 100;//格子线的Padding
	int titletextmargin = 20;

	/**
	 * Set only by setContext; the touch circle radius is computed through it, so drawing a touch
	 * marker needs setContext to have run first.
	 */
	Context linecontext;
	int textsize;
	int textsize2;//日期
	
	/**
	 * Public constructor used when instantiating by hand.
	 */
	public JYBLineGraph(Context context) {
		super(context);
		textsize = dip2px(context, 12);
	}

	/**
	 * Public constructor used when inflating from xml. Attributes are not used
	 * at this time.
	 */
	public JYBLineGraph(Context context, AttributeSet attributeSet) {
		// Leaves textsize and textsize2 at 0 until setContext runs.
		super(context, attributeSet);
	}

	/**
	 * Add a line to show on the graph
	 * 
	 * @param line
	 *            Graph Line object
	 */
	public void addLine(GraphLine line) {
		lines.add(line);

		shouldUpdate = true;
		postInvalidate();
	}
	
	public int dip2px(Context context, float dpValue) { 
		  final float scale = context.getResources().getDisplayMetrics().density; 
		  // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 11dp at density 1.5
		  // gives 16.5 + 0.5 = 17.
		  return (int) (dpValue * scale + 0.5f); 
	}//根据上下文 从dp单位转换像素单位

	/**
	 * Pads a label to a fixed shape: two decimals, then leading spaces. The loop bounds are
	 * re-evaluated as s grows, so fewer characters are added than the first bound suggests. For
	 * example "2.98" has no % sign and length 4, so it gets no zeros; then one "  " is prepended,
	 * giving "  2.98". "1.5%" becomes "1.50%" and then "  1.50%".
	 */
	public String format(String s) {
		if (s.contains("%") && s.contains(".") && s.length() < 5) {
			s = s.replace("%", "");
			for (int i = 0; i < (4 - s.length()); i++) {
				s = s + "0";
			}
			s = s + "%";
		} else if (s.contains("%") && !s.contains(".") && s.length() < 5) {
			s = s.replace("%", ".");
			for (int i = 0; i < (4 - s.length()); i++) {
				s = s + "0";
			}
			s = s + "%";
		} else if (!s.contains("%") && s.contains(".") && s.length() < 4) {
			for (int i = 0; i < (4 - s.length()); i++) {
				s = s + "0";
			}
		} else if (!s.contains("%") && !s.contains(".") && s.length() < 4) {
			s = s + ".";
			for (int i = 0; i < (4 - s.length()); i++) {
				s = s + "0";
			}
		}
		if (s.length() < 6) {
			for (int i = 0; i <= 6 - s.length(); i++) {
				s = "  " + s;
			}
			return s;
		}
		return s;
	}

	/**
	 * Get an individual line object
	 * 
	 * @param index
	 *            Index of the line
	 */
	public GraphLine getLine(int index) {
		return lines.get(index);
	}

	/**
	 * Get the index of the line to be filled
	 */
	public int getLineToFill() {
		return lineToFill;
	}

	/**
	 * Get all lines currently being graphed
	 */
	public ArrayList<GraphLine> getLines() {
		return lines;
	}

	/**
	 * Get the right edge of the line graph visually
	 */
	public float getMaxX() {
		// find the maxX
		float newMaxX = lines.get(0).getPointCount();
		// Needs at least one line; the longest line sets the X scale, so shorter lines end left of
		// the right edge.
		for (GraphLine line : lines) {
			if (line.getPointCount() > newMaxX) {
				newMaxX = line.getPointCount();
			}
		}
		// This is the last index of the longest line, because x is a point's position, not its
		// value. For example, 30 points give 29. A single point gives 1, so the x ratio stays
		// defined.
		maxX = Math.max(newMaxX - 1, 1);
		return maxX;
	}

	/**
	 * Get the top of the line graph visually
	 */
	public float getMaxY() {
		if (isMaxYUserSet) {
			return maxY;
		}
		
		// find the maxY
		maxY = lines.get(0).getPoint(0).getY();
		// Needs the first line to have at least one point, because it seeds the maximum.
		for (GraphLine line : lines) {
			for (GraphPoint point : line.getPoints()) {
				if (point.getY() > maxY) {
					maxY = point.getY();
				}
			}
		}
		// The 0.01 margin keeps max minus min from being zero when all values are equal; for
		// example, all 2.0 gives 1.99 to 2.01.
		return maxY + .01f;
	}

	/**
	 * Get the left edge of the line graph visually
	 */
	public float getMinX() {
		// Always 0, because x is a point's index, not a value.
		minX = 0;
		return minX;
	}

	/**
	 * Get the bottom of the line graph visually
	 */
	public float getMinY() {
		if (isMaxYUserSet) {
			return minY;
		}
		// find the minY
		minY = lines.get(0).getPoint(0).getY();
		for (GraphLine line : lines) {
			for (GraphPoint point : line.getPoints()) {
				if (point.getY() < minY) {
					minY = point.getY();
				}
			}
		}
		// Mirrors the getMaxY margin, so a user-set range (returned above) gets no margin.
		return minY - .01f;
	}

	/**
	 * Get the number of lines in the graph
	 */
	public int getSize() {
		return lines.size();
	}

	public boolean isHasredLine() {
		return hasredLine;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (bpsHashMap == null) {
			bpsHashMap = new HashMap<String, Bitmap>();
		}
		// Because fullImage is recycled after every draw, this branch runs on every call, not only
		// after shouldUpdate is set.
		if (fullImage == null || shouldUpdate || fullImage.isRecycled()) {

			// Sized to the current view, so the view must be laid out with nonzero width and
			// height; Bitmap.createBitmap rejects zero sizes.
			Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), 
					Bitmap.Config.ARGB_8888);
			fullImage = bitmap;
			Canvas bufferCanvas = new Canvas(bitmap);

			// Paired with the restore after the bitmap is drawn.
			canvas.save();
			canvas.drawColor(Color.WHITE);
			bufferCanvas.drawColor(Color.WHITE);
			
			// With no lines, only the white background is painted and the method returns before
			// the bitmap is drawn.
			if (lines == null || lines.size() == 0) {
				return;
			}

			// helpful variables
			float graphHeight = getHeight() - bottomPadding - topPadding;
			// Points map to x from 0 to graphWidth, so the leftPadding space lies at the right
			// edge, where the Y labels are right-aligned.
			float graphWidth = getWidth() - leftPadding - rightPadding;

			Paint scaleTextPaint = new Paint();
			scaleTextPaint.reset();
			scaleTextPaint.setColor(Color.WHITE);
			scaleTextPaint.setAlpha(255);
			paint.setStrokeWidth(strokewidth);
			scaleTextPaint.setAntiAlias(true);
			scaleTextPaint.setTextSize(textsize2);//日期大小
			scaleTextPaint.setColor(getResources().getColor(R.color.lincolor));

			// draw bounding box for graph
			paint.reset();
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			// draw top border 上粗线
			bufferCanvas.drawLine(0, topPadding, getWidth() - rightPadding - leftPadding, topPadding, paint);
			// draw bottom border 下粗线
			bufferCanvas.drawLine(0, getHeight() - bottomPadding, getWidth() - rightPadding - leftPadding,
					getHeight() - bottomPadding, paint);
			// draw left border 左粗线
			bufferCanvas.drawLine(0, topPadding, 0, getHeight() - bottomPadding, paint);
			// draw right border 右粗线
			bufferCanvas.drawLine(getWidth() - rightPadding - leftPadding, topPadding,
					getWidth() - rightPadding - leftPadding, getHeight() - bottomPadding, paint);

			paint.setColor(JYBConversionUtils.getColorById(R.color.white_ffffff));
			bufferCanvas.drawRect(leftPadding, topPadding,
					getWidth() - rightPadding - leftPadding, getHeight() - bottomPadding, paint);
			paint.reset();
			paint.setColor(Color.BLACK);
			paint.setAlpha(50);// 线的灰色
			paint.setAntiAlias(true);
			scaleTextPaint.setTextAlign(Paint.Align.LEFT);
			
			// For example, a height of 400 with paddings 70 and 50 leaves 280; at a spacing of 60
			// that gives 4 cells and 5 lines, at 70, 140, 210, 280 and 350.
			int hCount = (int) ((getHeight()-topPadding-bottomPadding) / effectLinePadding);//横格数
			// draw horizontal bars // 画横的灰色线
			if (hCount > 1) {
				paint.setStrokeWidth(0.3f);
				float scaleBarX = ((getHeight()-topPadding-bottomPadding) / hCount);
				for (int i = 0; i <= hCount; i++) {
					float bx = topPadding + (i * scaleBarX);
					bufferCanvas.drawLine(0, bx, getWidth() - rightPadding - leftPadding, bx,
							paint);
				}
			}
			
			// Used only to decide whether the dashed centre line is drawn.
			int vCount = (int) ((getWidth() - leftPadding - rightPadding) / effectLinePadding);//竖格数
			// draw vertical center bar // 画中间竖的灰色虚线
			if (vCount > 1) {
				paint.setStrokeWidth(1f);//画虚线的宽度
				DashPathEffect effects = new DashPathEffect(new float[]{5,5,5,5},1);  //虚线的长度，和断的长度
				// The dash effect stays on paint until the reset before each line's segments are
				// drawn.
				paint.setPathEffect(effects);
				float by = (getWidth() - rightPadding - leftPadding) / 2;
				bufferCanvas.drawLine(by, topPadding, by, getHeight() - bottomPadding,
						paint);
			}

			if(lines.size() > 0){
				if (lines.get(0).getPointCount() > 0) {
					
					// Guards the divisions below; one cell still labels the top and the bottom.
					if (hCount == 0) {
						hCount = 1;
					}
		
					// label horizontal bars
					float granularity = (getHeight()-topPadding-bottomPadding) / hCount;
					for (int i = 0; i < hCount + 1; i++) {
		
						// Label i runs from the maximum at the top to the minimum at the bottom,
						// in equal value steps matching the grid lines.
						float scaledgranularity = (getMaxY() - getMinY()) * i / hCount;
						float labelheight = getMaxY() - scaledgranularity;
						if(szY == null){
							szY = "";
						}
						// The int cast truncates toward zero to two decimals: 2.987 gives "2.98",
						// and -1.239 gives "-1.23".
						String label = String.valueOf((int)(labelheight * 100)/100.0f) + szY;
						
						//右边的Y轴文本
						scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
						if(i == 0){
							bufferCanvas.drawText(format(""+label), getWidth() - rightPadding, topPadding + (i * granularity)+10, scaleTextPaint);// draw label
						}else{
							bufferCanvas.drawText(format(""+label), getWidth() - rightPadding, topPadding + (i * granularity)+5, scaleTextPaint);// draw label
						}
					}
				}
			}
			// Shared with the stroke loop below, where they carry the previous point's pixel
			// position.
			float stopY = 0;
			float stopX = 0;

			// draw path 渐变的背景
			for (GraphLine line : lines) {
				if(line.getPointCount() >0){
					Path path = new Path();
			        float graphMaxY = getMaxY();
					float graphMinY = getMinY();
					float graphMaxX = getMaxX();
					float graphMinX = getMinX();
	
					int pos = 0;
					for (GraphPoint point : line.getPoints()) {
	
						// Fraction of the Y range, 0 at the minimum and 1 at the maximum; it is
						// flipped below, because screen y grows downward.
						float ptY = (point.getY() - graphMinY) / (graphMaxY - graphMinY);
						// The index over maxX; with 30 points, index 15 lands at 15/29, about 0.52
						// of graphWidth.
						float ptX = (pos - graphMinX) / (graphMaxX - graphMinX);
						if (pos == 0) {
							stopY = getHeight()
									- bottomPadding - (ptY)
									* graphHeight;
							// The fill outline starts at the bottom-right corner, goes to the
							// bottom-left, then follows the points; a fill closes the last point
							// back to the start.
							path.moveTo(getWidth() - rightPadding - leftPadding, getHeight() - bottomPadding);
							path.lineTo(0, getHeight() - bottomPadding);
							path.lineTo((ptX) * graphWidth, stopY);
						}else {
							path.lineTo((ptX) * graphWidth, getHeight()
									- bottomPadding - (ptY)
									* graphHeight);
						}
						pos++;
					}
					
					Paint mpaint = new Paint();
		
					// Prepending an alpha byte to the hex digits needs line colors written as
					// six-digit #RRGGBB strings; the fill fades from faint at the top of the view
					// to fully transparent at the bottom.
					mpaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), Color.parseColor("#10"+line.getColor().replace("#", "")),
				            Color.parseColor("#00"+line.getColor().replace("#", "")), Shader.TileMode.CLAMP));
				    mpaint.setAntiAlias(true);
				    mpaint.setStyle(Paint.Style.FILL_AND_STROKE);
					bufferCanvas.drawPath(path, mpaint);
				}
			}

			// draw points
			for (GraphLine line : lines) {
				if(line.getPointCount() > 0){
					float stopX2 = 0;
					float stopY2 = 0;
					float graphMaxY = getMaxY();
					float graphMinY = getMinY();
					float graphMaxX = getMaxX();
					float graphMinX = getMinX();
	
					int pos = 0;
					// The reset clears the dash effect and any earlier color before this line's
					// segments are drawn.
					paint.reset();
					paint.setColor(Color.parseColor(line.getColor()));
					paint.setAlpha(255);
					paint.setAntiAlias(true);
					paint.setStrokeWidth(strokewidth);// 线的宽度
		
					for (GraphPoint point : line.getPoints()) {
		
						float ptY = (point.getY() - graphMinY) / (graphMaxY - graphMinY);
						float ptX = (pos - graphMinX) / (graphMaxX - graphMinX);
						
						// The first point only sets the starting position; each later point draws
						// a segment from the previous one.
						if (pos == 0) {

							stopY = getHeight()
									- bottomPadding - (ptY)
									* graphHeight;
							stopX = (ptX) * graphWidth;
						} else {
	
							stopX2 = (ptX) * graphWidth;
							stopY2 = getHeight() - bottomPadding
									- (ptY) * graphHeight;
		
							bufferCanvas.drawLine(stopX, stopY, stopX2, stopY2, paint);
							stopX = stopX2;
							stopY = stopY2;
						}
						// Stores pixel coordinates in the point, for onTouchEvent and the marker
						// code below; these are valid only after a completed draw.
						line.getPoint(pos).x = stopX;
						line.getPoint(pos).y = stopY;
						
						pos++;
					}
		
					// draw baseline dates 左右的日期
					scaleTextPaint.setTextAlign(Paint.Align.LEFT);
					// Each line draws its first and last labels at the same spots, so later lines
					// draw over earlier ones.
					bufferCanvas.drawText(line.getPoint(0).getLabel(), 0, getHeight() - 5, scaleTextPaint);
					scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
					bufferCanvas.drawText(line.getPoint(line.getPointCount() - 1).getLabel(), getWidth() - rightPadding,
							getHeight() - 5, scaleTextPaint);
				}
				shouldUpdate = false;	
			}
			
			
			if (lines.size() > 0) {
				if (lines.get(0).getPointCount() > 0) {
					// With no touch, the header shows the first line's last point.
					int selectedIndex = lines.get(0).getPointCount() - 1;
					if(mTouchIndex != -1){
						selectedIndex = mTouchIndex;
					}
					
					if(!bNoMove){
						//标题和净值和日期
						
						scaleTextPaint.setTextSize(textsize);
						
						
						scaleTextPaint.setTextAlign(Paint.Align.LEFT);
						scaleTextPaint.setColor(Color.parseColor("#8b8b8b"));
						// mszTitle must be non-null here, because its length is measured below.
						bufferCanvas.drawText(mszTitle, 0, textsize, scaleTextPaint);//文字放置的位置  左上角的
						
						scaleTextPaint.setColor(getResources().getColor(R.color.lincolor));
						scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
						bufferCanvas.drawText(lines.get(0).getPoint(selectedIndex).getLabel(), getWidth(), textsize, scaleTextPaint);
	
						if(lines.get(0).getPoint(selectedIndex).getValueText() != null && !"".equals(lines.get(0).getPoint(selectedIndex).getValueText())){
							//画净值
							float titlesize = 0;//总宽度
							
							// The date's width plus a margin places the value to the left of the
							// right-aligned date.
							float[] widths = new float[lines.get(0).getPoint(selectedIndex).getLabel().length()];  
							
					        int count = scaleTextPaint.getTextWidths(lines.get(0).getPoint(selectedIndex).getLabel(), widths);  
					        for (int i = 0; i < count; i++) {  
					        	titlesize += widths[i];  
					        } 
					        titlesize = titlesize +titletextmargin;
					            
							// valueText must parse as a float, or parseFloat throws.
							float ptY = Float.parseFloat(lines.get(0).getPoint(selectedIndex).getValueText());
							String szLabel = JYBConversionUtils.getStringByFloat(ptY, 4);
							// The sign of the formatted text picks one of two colors.
							if(szLabel.contains("-")){
								scaleTextPaint.setColor(Color.rgb(00,160, 0));
								bufferCanvas.drawText(szLabel, getWidth() - titlesize, textsize, scaleTextPaint);
							}else{
								scaleTextPaint.setColor(Color.parseColor("#d00000"));
								bufferCanvas.drawText(szLabel, getWidth() - titlesize, textsize, scaleTextPaint);
							}
							
							float valueSize = 0;//总宽度
							
							float[] valueWidths = new float[szLabel.length()];  
							
					        int value = scaleTextPaint.getTextWidths(szLabel, valueWidths);  
					        for (int i = 0; i < value; i++) {  
					        	valueSize += valueWidths[i];  
					        } 
					        
					        scaleTextPaint.setColor(getResources().getColor(R.color.lincolor));
					        scaleTextPaint.setColor(Color.BLACK);
							// The caption goes 5 pixels left of the value, using the measured
							// width of the value text.
							bufferCanvas.drawText("净值", getWidth() - titlesize - (5+valueSize), textsize, scaleTextPaint);
						}
						
						float titlesize = 0;//总宽度
						float[] widths = new float[mszTitle.length()];  
				        int count = scaleTextPaint.getTextWidths(mszTitle, widths);  
				        for (int i = 0; i < count; i++) {  
				        	titlesize += widths[i];  
				        } 
				        titlesize = titlesize +titletextmargin;
						
						//画Y轴上的Label 例如:2.98
						String szLabel = JYBConversionUtils.formatTosepara(""+lines.get(0).getPoint(selectedIndex).getY(),"#,##0.00") + szY;
						if(szLabel.contains("-")){
							scaleTextPaint.setColor(Color.rgb(00,160, 0));
							scaleTextPaint.setTextAlign(Paint.Align.LEFT);
							// The leftPadding terms cancel, so x is the title width plus 3; for
							// example, width 80 with margin 20 gives 100 + 70 - 20 + 3 - 70 = 83.
							bufferCanvas.drawText(szLabel, titlesize + leftPadding - titletextmargin+ 3 - leftPadding, textsize, scaleTextPaint);
							
						}else{
							scaleTextPaint.setColor(Color.parseColor("#d00000"));
							scaleTextPaint.setTextAlign(Paint.Align.LEFT);
							bufferCanvas.drawText(szLabel, titlesize + leftPadding -  titletextmargin + 3 - leftPadding, textsize, scaleTextPaint);
						}
					}
					
					
					
					//点击事件
					if (mTouchIndex != -1) {
						// The marker spans the plot height at the touched point's stored x, using
						// paint as the last line left it.
						bufferCanvas.drawLine(lines.get(0).getPoint(mTouchIndex).x, topPadding,
								lines.get(0).getPoint(mTouchIndex).x, getHeight() - bottomPadding, paint);
						bufferCanvas.drawCircle(lines.get(0).getPoint(mTouchIndex).x,
								lines.get(0).getPoint(mTouchIndex).y,//点的坐标
								dip2px(linecontext, 2), paint);
						
						
						// The callout is placed toward the plot centre on both axes; for example,
						// a point at x 300 with midX 200 gives a leader from 250 to 220, to the
						// left.
						float midY = (topPadding + getHeight() - bottomPadding)/2;
						float midX = (getWidth() - rightPadding )/2;
						float path_x1 = 0;
						float path_x2 = 0;
						float path_y1 = 0;
						float path_y2 = 0;
						if(lines.get(0).getPoint(mTouchIndex).x > midX){
							path_x1 = lines.get(0).getPoint(mTouchIndex).x-50;
							path_x2 = path_x1 - 30;
						}else{
							path_x1 = lines.get(0).getPoint(mTouchIndex).x+50;
							path_x2 = path_x1 + 30;
						}
						
						if(lines.get(0).getPoint(mTouchIndex).y > midY){
							path_y1 = lines.get(0).getPoint(mTouchIndex).y - 50;
							path_y2 = path_y1;
						}else{
							path_y1 = lines.get(0).getPoint(mTouchIndex).y + 50;
							path_y2 = path_y1;
						}
						
						
						
						if(bNoMove){
							Path path1 = new Path();
							path1.moveTo(path_x1,path_y1);
							path1.lineTo(lines.get(0).getPoint(mTouchIndex).x, lines.get(0).getPoint(mTouchIndex).y);
							path1.lineTo(path_x2,path_y2);
							
							paint.setColor(Color.parseColor("#ffc000"));
							bufferCanvas.drawPath(path1, paint);
							
							
							float mwidth = 30*4;
							
							float width = mwidth;
							float height = 50;
							RectF rect = new RectF();
							// The box sits 3 pixels beside the point on the side chosen above,
							// with one edge on the leader's y.
							if(lines.get(0).getPoint(mTouchIndex).x > midX){
								rect.right = lines.get(0).getPoint(mTouchIndex).x-3;
								rect.left = rect.right - width; 
							}else{
								rect.left = lines.get(0).getPoint(mTouchIndex).x + 3;
								rect.right = rect.left + width;
							}
							
							if(lines.get(0).getPoint(mTouchIndex).y > midY){
								rect.bottom = path_y1;
								rect.top = rect.bottom - height; 
							}else{
								rect.top = path_y1;
								rect.bottom = rect.top + height; 
							}
							
							bufferCanvas.drawRoundRect(rect, 10, 10, paint);  
							
							float cX = (rect.left+rect.right)/2;
							// Adding textsize before halving moves the baseline down, so the text
							// sits roughly centred in the box.
							float cY = (rect.top + rect.bottom +textsize)/2 - 5;
							
							// Same two-decimal truncation as the axis labels; selectedIndex equals
							// mTouchIndex here.
							String date = String.valueOf((int)(lines.get(0).getPoint(selectedIndex).getY() * 100)/ 100.0f) + szY;
							
							
							scaleTextPaint.setTextSize(textsize);
							//画Y轴上的Label 例如:2.98
							scaleTextPaint.setTextAlign(Paint.Align.CENTER);
							if(date != null && date.contains("-")){
								scaleTextPaint.setColor(Color.rgb(00,160, 0));
								bufferCanvas.drawText(date, cX, cY, scaleTextPaint);
								
							}else{
								scaleTextPaint.setColor(Color.parseColor("#b61500"));
								bufferCanvas.drawText(date, cX, cY, scaleTextPaint);
							}
						}
					}
					
					shouldUpdate = false;	
				}
			}
		}

		canvas.drawBitmap(fullImage, 0, 0, null);
		canvas.restore();
		// Recycling the buffer after every draw forces the next onDraw to rebuild it.
		fullImage.recycle();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base handler runs first, so View's own click handling still sees every event.
		boolean superReturn = super.onTouchEvent(event);
		if (hasredLine) {
			// Only DOWN and MOVE change the selection, so it stays in place after the finger
			// lifts.
			if (!bNoMove && (event.getAction() == MotionEvent.ACTION_MOVE || event
					.getAction() == MotionEvent.ACTION_DOWN) && lines.size()  > 0) {
				// Nearest stored x wins; the strict comparison keeps the earlier index on ties,
				// and points more than 999 pixels away are never chosen.
				float delta = 999;
				for (int i = 0; i < lines.get(0).getPointCount(); i++) {
					if (Math.abs(lines.get(0).getPoint(i).x
							- event.getX()) < delta) {
						delta = Math.abs(lines.get(0).getPoint(i).x - event.getX());
						mTouchIndex = i;
					}
				}
				shouldUpdate = true;
				postInvalidate();
				// Consuming DOWN keeps the MOVE events coming.
				return true;
			}
		} else {
			superReturn = false;
		}
		return superReturn;
	}
	
	/**
	 * Removes all line segments on the graph
	 */
	public void removeAllLines() {
		mTouchIndex = -1;
		// Empties the list in place; after setLines this is the caller's own list, so it is
		// emptied too.
		while (lines.size() > 0) {
			lines.remove(0);
		}

		shouldUpdate = true;
		postInvalidate();
	}

	public void setContext(Context context) {
		linecontext = context;
		// Every size here scales with screen density; rightPadding stays at its default of 0.
		textsize = dip2px(linecontext, 12);
		textsize2 = dip2px(linecontext, 11);
		bottomPadding = dip2px(linecontext, 25);
		topPadding = dip2px(linecontext, 35);
		leftPadding = dip2px(linecontext, 40);
		strokewidth = dip2px(linecontext, 1);
		effectLinePadding = dip2px(linecontext, 30);
		titletextmargin = dip2px(linecontext, 10);
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public void setHasredLine(boolean hasredLine) {
		this.hasredLine = hasredLine;
	}

	/**
	 * Sets the index of the line to be filled
	 * 
	 * @param line
	 *            Index of the line to be filled
	 */
	public void setLineToFill(int line) {
		lineToFill = line;
		shouldUpdate = true;
		postInvalidate();
	}

	/**
	 * Set the lines to be displayed in the graph
	 * 
	 * @param lines
	 *            ArrayList of lines to be displayed in the graph
	 */
	public void setLines(ArrayList<GraphLine> lines) {
		mTouchIndex = -1;
		// Stores the caller's list itself and, unlike addLine, requests no redraw.
		this.lines = lines;
	}

	/**
	 * Has no effect; the minimum is set through setRangeY.
	 * 
	 * @param min
	 *            Ignored
	 */
	public void setMinY(float min) {
	}

	/**
	 * Set clicked listen
	 * @param l
	 */
	public void setOnPointClickedListener(OnPointClickListener l) {
		listener = l;
	}

	/**
	 * Set the range of the Y axis
	 * 
	 * @param min
	 *            Minimum displayed Y value
	 * @param max
	 *            Maximum displayed Y value
	 */
	public void setRangeY(float min, float max) {
		minY = min;
		maxY = max;
		// Getters then return min and max with no margin, so the two values must differ or the
		// point mapping divides by zero.
		isMaxYUserSet = true;
	}
	
	public void setTitle(String Title) {
		mszTitle = Title;
	}

	public void setYText(String Y) {
		szY = Y;
	}

	/** Listener kept by setOnPointClickedListener; the graph calls none of its members. */
	public interface OnPointClickListener {
	}
}
