/*
 * Draws one or more value series as a line chart onto an offscreen bitmap, then copies that bitmap
 * to the view canvas. addLine or setLines supply GraphLine data, and getMinY/getMaxY and
 * getMinX/getMaxX give the ranges that map each point to pixels. onDraw stores each point's pixel
 * position back into its GraphPoint. onTouchEvent uses those stored positions to pick the nearest
 * point of the first line, sets mTouchIndex and requests a redraw; that redraw marks the point and
 * either passes its value and label to the two detail activities or draws a callout. setContext
 * must run before drawing, because it sets the paddings and text sizes.
 */
package com.garvavex.jyb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBFundDetailsActivity;
import com.elsavik.garvavex.JYBPropertyCunQianGuanDetailsActivity;
import com.elsavik.garvavex.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Allocations in onDraw (bitmap, paints, paths, gradients) happen on every pass, and lint's
 * warning about that is suppressed.
 */
@SuppressLint("DrawAllocation")
public class JYBLineGraph_huobi_fundeatils extends View {
    

    public String mszTitle;
    /**
     * Appended after every y-axis label and value text; onDraw replaces null with an empty string.
     */
    public String szY;    //y轴单位

    Paint paint = new Paint();
    /**
     * Lines are drawn in list order; only the first line drives touch selection and the reported
     * value.
     */
    private ArrayList<GraphLine> lines = new ArrayList<GraphLine>();
    /**
     * The offscreen image is built and then recycled at the end of every onDraw, so each pass
     * creates a new one.
     */
    private Bitmap fullImage;


    private float minY = 0;
    private float minX = 0;
    private float maxY = 0;
    private float maxX = 0;
    /**
     * Set by setRangeY; while true, getMinY/getMaxY return the fixed range without the 0.01
     * padding.
     */
    private boolean isMaxYUserSet = false;
    private int lineToFill = -1;
    private int indexSelected = -1;
    private boolean shouldUpdate = false;
    private boolean hasredLine = false;
    /**
     * Index into the first line's points picked by touch; -1 means none, and then the last point
     * is reported.
     */
    public int mTouchIndex = -1;
    float bottomPadding = 0;
    float topPadding = 0;
    float leftPadding = 0;
    float strokewidth;
    /**
     * When false, the selected point's value goes to the activities; when true, onTouchEvent
     * ignores input and a callout is drawn at mTouchIndex instead.
     */
    boolean bNoMove = false;
    int textsize;
    /**
     * Target grid cell size in pixels; grid counts are the plot width and height divided by it.
     */
    int effectLinePadding = 100;
	int textsize2;
    int titletextmargin=20;
    private OnPointClickedListener2 listener;
    private static HashMap<String, Bitmap> bpsHashMap;
    

    /**
     * Sets only textsize; the paddings and textsize2 keep their field defaults until setContext
     * runs.
     */
    public JYBLineGraph_huobi_fundeatils(Context context) {
        super(context);
        textsize = dip2px(context, 12);
        
    }
    
    
    /**
     * Converts the dp sizes to pixels for this display. Example at density 2: leftPadding of 40 dp
     * becomes 80 px and effectLinePadding of 30 dp becomes 60 px.
     */
    public void setContext(Context con){
    	textsize = dip2px(con, 12);
    	textsize2 = dip2px(con, 11);
    	bottomPadding = dip2px(con, 25);
        topPadding = dip2px(con, 20);
        leftPadding = dip2px(con, 40);
        strokewidth = dip2px(con, 1);
        effectLinePadding = dip2px(con, 30);
        titletextmargin = dip2px(con, 10);
    }

    /**
     * Sets no sizes; setContext must still be called for text and padding values.
     */
    public JYBLineGraph_huobi_fundeatils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends the line and forces a rebuild; postInvalidate allows calling this from a non-UI
     * thread.
     */
    public void addLine(GraphLine line) {
        lines.add(line);
        shouldUpdate = true;
        postInvalidate();
    }

    /**
     * Scales the whole bitmap to w by h with filtering, each axis separately. Example: 200x100 to
     * 100x100 gives 0.5 horizontally and 1.0 vertically.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth, scaleHeigth;
        scaleWidth = (float) w / (float) width;
        scaleHeigth = (float) h / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeigth);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


    public GraphLine getLine(int index) {
        return lines.get(index);
    }


    public boolean isHasredLine() {
        return hasredLine;
    }

    public int getLineToFill() {
        return lineToFill;
    }


    public ArrayList<GraphLine> getLines() {
        return lines;
    }

    /**
     * The x range counts point indices: the longest line's point count minus one, so lines of 5
     * and 8 points give 7. It needs at least one line.
     */
    public float getMaxX() {
        float max = lines.get(0).getPointCount();
        for (GraphLine line : lines) {
            max = line.getPointCount() > max ? line.getPointCount() : max;
        }
        maxX = max - 1;
        return maxX;
    }

    /**
     * Without setRangeY, scans every point of every line and adds 0.01. Together with getMinY's
     * minus 0.01, the range is at least 0.02, so a flat series still scales without dividing by
     * zero. Example: values 2 to 3 give 3.01.
     */
    public float getMaxY() {
        if (isMaxYUserSet) {
            return maxY;
        } else {
            maxY = lines.get(0).getPoint(0).getValue();
            for (GraphLine line : lines) {
                for (GraphPoint point : line.getPoints()) {
                    maxY = point.getValue() > maxY ? point.getValue() : maxY;
                }
            }
            return maxY + 0.01f;
        }
    }

    public float getMinX() {
        minX = 0;
        return minX;
    }

    /**
     * Mirror of getMaxY: the smallest value over all lines minus 0.01, or the fixed minimum from
     * setRangeY.
     */
    public float getMinY() {
        if (isMaxYUserSet) {
            return minY;
        } else {
            minY = lines.get(0).getPoint(0).getValue();
            for (GraphLine line : lines) {
                for (GraphPoint point : line.getPoints()) {
                    minY = point.getValue() < minY ? point.getValue() : minY;
                }
            }
            return minY - 0.01f;
        }
    }

    public void setMinY(float minY) {
    }

    public int getSize() {
        return lines.size();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Created once and shared by all instances through the static field.
        if (bpsHashMap == null)
            bpsHashMap = new HashMap<>();
        // The whole chart is rebuilt when this holds; because fullImage is recycled at the end of
        // every pass, it holds on every call.
        if ((fullImage == null) || shouldUpdate||fullImage.isRecycled()) {
            fullImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas fullImageCanvas = new Canvas(fullImage);
            canvas.save();
            canvas.drawColor(Color.WHITE);
            fullImageCanvas.drawColor(Color.WHITE);
            // With no lines, the view is left white and no bitmap is copied.
            if ((lines == null) || (lines.size() == 0)) {
                canvas.restore();
                fullImage.recycle();
                return;
            }

        // Plot size: x positions run from 0 to xChartWidth, and y positions run from
        // getHeight()-bottomPadding up to topPadding.
        float yChartHeight = getHeight() - bottomPadding - topPadding;
        float xChartWidth = getWidth() -leftPadding- rightPadding;
        
        // Text paint for labels; paint is kept for the grid and lines.
        Paint pain = new Paint();  
        pain.reset();
		pain.setAlpha(255);
    	paint.setStrokeWidth(strokewidth);
    	pain.setAntiAlias(true);
    	pain.setTextSize(textsize2);
    	pain.setColor(getResources().getColor(
		R.color.font_color_000000_999999));

    	paint.reset();
	    paint.setColor(Color.WHITE);
	    paint.setAntiAlias(true);
	    fullImageCanvas.drawLine(0, topPadding, getWidth()-rightPadding-leftPadding, topPadding, paint);
	    fullImageCanvas.drawLine(0, getHeight() - bottomPadding, getWidth() -rightPadding- leftPadding, getHeight() - bottomPadding, paint);
	    
	    fullImageCanvas.drawLine(0, topPadding, 0, getHeight() - bottomPadding, paint);
	    fullImageCanvas.drawLine(getWidth() -rightPadding- leftPadding, topPadding, getWidth()-rightPadding- leftPadding, getHeight() - bottomPadding, paint);
	    paint.setColor(JYBConversionUtils.getColorById(R.color.white));
	    // Paints the plot area white before the grid and lines.
	    fullImageCanvas.drawRect(leftPadding, topPadding, getWidth() -rightPadding- leftPadding, getHeight() - bottomPadding, paint);
	    
	    //画平行线
	    paint.reset();
    	paint.setColor(Color.BLACK);
    	paint.setAlpha(50);  
    	paint.setAntiAlias(true);
    	
    	pain.setTextAlign(Paint.Align.LEFT);
    	
    	int nXNum = (int)((getWidth() - leftPadding-rightPadding) / effectLinePadding);//X轴格子数量
    	int nYNum = (int)((getHeight() - topPadding-bottomPadding) / effectLinePadding);//Y轴格子数量
    	if (nYNum > 1) {
    		
    		paint.setStrokeWidth((float)0.3);
    		float y = (getHeight() - topPadding-bottomPadding) / nYNum;
    		for (int i = 0; i <= nYNum; i++) {
    			fullImageCanvas.drawLine(0, topPadding+i*y, getWidth() -rightPadding- leftPadding, topPadding+i*y, paint);
    		}
    	}
    	// Draws a single dashed vertical line at the middle of the plot width once at least two
    	// cells fit across.
    	if (nXNum > 1) {
    		paint.setStrokeWidth(1);
    		DashPathEffect dashPath = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
    		paint.setPathEffect(dashPath);
    		float y = (getWidth() -rightPadding- leftPadding) / 2;
    		fullImageCanvas.drawLine((getWidth() -rightPadding- leftPadding) / 2, topPadding, y, getHeight() - bottomPadding, paint);
    	}
        if (lines.size() > 0) {
        	// Guarantees at least one step, so the label loop divides by a nonzero count and still
        	// prints the max and min labels.
        	if (nYNum == 0) {
        		nYNum += 1;
        	}
        	float y = (getHeight() - topPadding-bottomPadding) / nYNum;
			for (int i = 0; i < nYNum+1; i++) {
				// Labels step down from max to min in equal parts. Example: range 1.99 to 3.01
				// with two steps gives 3.01, 2.5 and 1.99.
				float textstr = (getMaxY() - (getMaxY() - getMinY()) * i / nYNum);
				
				if (szY == null) {
					szY = "";
				}
				// Truncates toward zero at two decimals: 3.4567 becomes 345, then 3.45; -1.239
				// becomes -1.23.
				textstr = (int)(textstr*100)/100f;
				String textstrY = String.valueOf(textstr)+szY;
				 pain.setTextAlign(Paint.Align.RIGHT);
	    		if (i == 0) {
	    			// Both branches right-align each label at the view's right edge, 10 px below
	    			// its grid line.
	    			fullImageCanvas.drawText(format(""+textstrY), getWidth()-rightPadding,topPadding+i*y+10, pain);
				} else {
					fullImageCanvas.drawText(format(""+textstrY), getWidth()-rightPadding,topPadding+i*y+10, pain);
				}
			}
		}
        	
        	
        	
        int nIndex = 0;
        for (GraphLine line : lines) {
        	nIndex++;
        	// Only the first half of the lines get a fill, or the single line when there is one.
        	// Example: four lines fill the first two; three lines fill only the first.
        	if ((nIndex<=lines.size()/2)||lines.size()==1) {
        	if (line.getPointCount() > 0) {
        		Path path = new Path();
                float maxY = getMaxY();
                float minY = getMinY();
                float maxX = getMaxX();
                float minX = getMinX();
                int i = 0;
                for (GraphPoint point : line.getPoints()) {
                    float yValue = (point.getValue() - minY) / (maxY - minY);
                    float xValue = maxX == minX ? 0 : (i - minX) / (maxX - minX);
                    if (i == 0) {
                    	float yl = getHeight() - bottomPadding - yValue * yChartHeight;
                        // The fill path starts at the plot's bottom right, runs along the baseline
                        // to x 0, rises to the first point, then follows the rest; filling closes
                        // it back to the start.
                        path.moveTo(getWidth() -rightPadding- leftPadding, getHeight() - bottomPadding);
                        path.lineTo(0, getHeight() - bottomPadding);
                    	path.lineTo(xValue * xChartWidth, yl);
					} else {
						path.lineTo(xValue * xChartWidth, getHeight() - bottomPadding - yValue * yChartHeight);
					}
                    
                    i++;
                }
                
              //draw back color
        		LinearGradient gradient = new LinearGradient(0,0,0,this.getHeight(),
        	        	Color.parseColor("#10"+line.getColor().replace("#","")) , Color.parseColor("#00"+line.getColor().replace("#","")),
        			        Shader.TileMode.CLAMP);
        		// The gradient runs from the line colour at alpha 0x10 at the top to fully
        		// transparent at the view bottom; prefixing the alpha needs getColor() in #RRGGBB
        		// form, or parseColor rejects the string.
        		Paint paint2 = new Paint();
        	    paint2.setShader(gradient);
        	    paint2.setAntiAlias(true);
        	    paint2.setStyle(Paint.Style.FILL_AND_STROKE); 
        	    fullImageCanvas.drawPath(path, paint2);
            }
        	}
        }
        	       

        	// All fills are finished before any line is stroked, so no fill covers a line.
        	int nLindex = 0;
            
        	//要先画曲线再画圆点
            for (GraphLine line : lines) {
                nLindex++;
                if (line.getPointCount() > 0) {
                	float lastx = 0;
                    float lasty = 0;
                    float maxY = getMaxY();
                    float minY = getMinY();
                    float maxX = getMaxX();
                    float minX = getMinX();
                    paint.reset();
                    paint.setColor(Color.parseColor(line.getColor()));
                    paint.setAlpha(255);
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(strokewidth);
                    int i = 0;
                    for (GraphPoint point : line.getPoints()) {
                    	// Maps the value into 0..1 of the y range, then into pixels up from the
                    	// baseline. Example: 2.5 in range 1.99..3.01 gives 0.5, halfway up the
                    	// plot.
                    	float yValue = (point.getValue() - minY) / (maxY - minY);
                    	
                        // x is the point's index divided by maxX; a single-point series sits at 0.
                        float xValue = maxX == minX ? 0 : (i - minX) / (maxX - minX);
                        if (i == 0) {
                        	lastx = xValue * xChartWidth;
                            lasty = getHeight() - bottomPadding - yChartHeight * yValue;
						} else {
							float lastlinepointx = xValue * xChartWidth;
	                        float lastlinepointy = getHeight() - bottomPadding - yValue * yChartHeight;
	                        
	                        fullImageCanvas.drawLine(lastx, lasty, lastlinepointx, lastlinepointy, paint);
	                      
	                        lasty = lastlinepointy;
	                        lastx = lastlinepointx;
						}
                       
                        // Stores the pixel position in the point for onTouchEvent and the marker
                        // code; these values exist only after a draw.
                        line.getPoint(i).x = lastx;
                        line.getPoint(i).y = lasty;
                        i++;
                    }
                
               pain.setTextAlign(Paint.Align.LEFT);
               // The first point's label is drawn bottom-left and the last point's label
               // bottom-right, 5 px above the view bottom.
               fullImageCanvas.drawText(line.getPoint(0).getLabel(), 0,
          		     getHeight()-5, pain);
               pain.setTextAlign(Paint.Align.RIGHT);
    	       fullImageCanvas.drawText(line.getPoint(line.getPointCount()-1).getLabel(), getWidth(),
    	    		     getHeight()-5, pain);      	
                }
            shouldUpdate = false;
            }
        
        
        
            if (lines.size() > 0 && lines.get(0).getPointCount() > 0) {
                  
                // Reports the last point of the first line unless a touch picked another.
                int nmPoint = lines.get(0).getPointCount() - 1;
                if (mTouchIndex != -1) {
                	nmPoint =	mTouchIndex;
				}

                if (!bNoMove) {
                    
                    pain.setTextSize(textsize);
                    pain.setTextAlign(Paint.Align.LEFT);
                    pain.setColor(Color.BLACK);
                    pain.setColor(getResources().getColor(
            R.color.font_color_000000_999999));
            float plblen = 0;//标签尺寸
			pain.setTextAlign(Paint.Align.RIGHT);
			
			
			if (lines.get(0).getPoint(nmPoint)
					.getValueText() == null
					|| "".equals(lines.get(0).getPoint(nmPoint)
							.getValueText())) {				
			} else {
				int len = lines.get(0).getPoint(nmPoint)
						.getLabel().length();
				float ret = 0;
				float[] widths = new float[len];
				int wlen = pain.getTextWidths(lines.get(0)
						.getPoint(nmPoint).getLabel(), widths);
				for (int a = 0; a < wlen; a++)
					ret += widths[a];
				
				plblen = ret + titletextmargin;
				// valueText must parse as a float, or parseFloat throws during drawing; the result
				// is formatted to four decimals and its width is measured.
				String vmta = JYBConversionUtils.getStringByFloat(Float
						.parseFloat(lines.get(0).getPoint(nmPoint)
								.getValueText()), 4);
				
				float valuelen = 0;//数值尺寸
				
				int len2 = vmta.length();
				float[] widths2 = new float[len2];
				int wlen2 = pain.getTextWidths(vmta, widths2);
				for (int b = 0; b < wlen2; b++)
					valuelen += widths2[b];
				
				pain.setColor(getResources().getColor(
						R.color.font_color_000000_999999));
				pain.setColor(Color.BLACK);
			}
			
			// mszTitle must be set through setTitle before this runs, since its length is read;
			// its width plus titletextmargin becomes plblen.
			int hLen = mszTitle.length();
			float rethLen = 0;
			float[] widthshLen =new float[hLen];
			int wlenhLen = pain.getTextWidths(mszTitle, widthshLen);
			
			for (int j = 0; j < wlenhLen; j++)  { 
				rethLen += widthshLen[j];  
				} 
			
			plblen=rethLen+titletextmargin;
			
            // The value is truncated to two decimals and the unit is added, so 4.1278 with "%"
            // gives "4.12%". It is passed with the point's label to both activities' static
            // setters.
            String strContent = String.valueOf((int)(lines.get(0).getPoint(nmPoint).getValue()*100)/100f) + szY;
            JYBPropertyCunQianGuanDetailsActivity.setHuoBiLineRate("" + strContent, lines.get(0).getPoint(nmPoint).getLabel());
            JYBFundDetailsActivity.setHuoBiLineRate("" + strContent, lines.get(0).getPoint(nmPoint).getLabel());
                }
            
            if (mTouchIndex != -1) {
            	// Marks the selection with a red vertical line across the plot and a 5 px dot at
            	// the stored position.
            	paint.setColor(Color.parseColor("#d00000"));
        		fullImageCanvas.drawLine(lines.get(0).getPoint(mTouchIndex).x, topPadding, lines.get(0).getPoint(mTouchIndex).x, getHeight() - bottomPadding, paint);
        		fullImageCanvas.drawCircle(lines.get(0).getPoint(mTouchIndex).x, lines.get(0).getPoint(mTouchIndex).y, 5, paint);
				// The view's midlines decide the callout side: left of the point when it is in the
				// right half, above it when it is in the lower half.
				float textY = (topPadding+getHeight() - bottomPadding)/2;
				float textX = (getWidth() -rightPadding)/2;
				float startx = 0;
				float endx = 0;
				float texty = 0;
				
				if (lines.get(0).getPoint(mTouchIndex).x > textX) {
					startx =  lines.get(0).getPoint(mTouchIndex).x-50;
					endx = lines.get(0).getPoint(mTouchIndex).x-50-50*0.6f;
				} else {
					startx =  lines.get(0).getPoint(mTouchIndex).x+50;
					endx = lines.get(0).getPoint(mTouchIndex).x+50+50*0.6f;
				}
				
				if (lines.get(0).getPoint(mTouchIndex).y > textY) {
					texty =  lines.get(0).getPoint(mTouchIndex).y-50;
				} else {
					texty =  lines.get(0).getPoint(mTouchIndex).y+50;
				}
				
				if (bNoMove) {
					Path PathL = new Path();
					PathL.moveTo(startx, texty);
					PathL.lineTo(lines.get(0).getPoint(mTouchIndex).x, lines.get(0).getPoint(mTouchIndex).y);
					PathL.lineTo(endx, texty);
					paint.setColor(Color.parseColor("#ffc000"));
					fullImageCanvas.drawPath(PathL, paint);
					// The callout box is 120 by 50 px (50*0.6*4 wide), placed 3 px beside the
					// point and bounded vertically by texty.
					float width = 50*0.6f*4,height = 50;
					RectF r2 = new RectF();
					if (lines.get(0).getPoint(mTouchIndex).x > textX) {
						r2.right = lines.get(0).getPoint(mTouchIndex).x-3;
						r2.left = r2.right-width;
					} else {
						r2.left = lines.get(0).getPoint(mTouchIndex).x+3;
						r2.right =  r2.left+width;
					}            
					
					if (lines.get(0).getPoint(mTouchIndex).y > textY) {
						r2.bottom = texty;
						r2.top = texty - height;
					} else {
						r2.top = texty;
						r2.bottom = texty + height;
					}
					
					fullImageCanvas.drawRoundRect(r2, 10, 10, paint);
					float textXY = (r2.left+r2.right)/2;
					// The baseline is the box's vertical midpoint plus half the text size, minus
					// 5, which roughly centres the text.
					float textYYY = (r2.top+r2.bottom+textsize)/2-5;
					String strContent = String.valueOf((int)(lines.get(0).getPoint(nmPoint).getValue()*100)/100f)+szY;
					pain.setTextSize(textsize);
                    pain.setTextAlign(Paint.Align.CENTER);
                    if (strContent != null && strContent.contains("-")) {
                    	pain.setColor(Color.rgb(00, 160, 00)); // green
					} else {
						pain.setColor(Color.parseColor("#d00000")); // red
					}
					
					fullImageCanvas.drawText(strContent, textXY, textYYY, pain);
				}
			}
        	  
			shouldUpdate = false;
            }
        }
        // Copies the finished image to the screen, then recycles it, so the next onDraw rebuilds
        // from scratch.
        canvas.drawBitmap(fullImage, 0, 0, null);
        canvas.restore();
        fullImage.recycle();
    }
    
    /**
     * Pads labels to a uniform look. Numbers get zeros appended toward four characters before any
     * "%", then two spaces are prefixed while the text is under six characters. Loop bounds are
     * re-read as the text grows, so fewer zeros are added than the first gap suggests. Example:
     * "3.5%" gives "3.50%", then "  3.50%"; "2%" gives "2.0%", then "  2.0%".
     */
    public String format(String input) {
        if (input.contains("%") && input.contains(".") && input.length() < 5) {
            input = input.replace("%", "");
            for (int i = 0; i < 4 - input.length(); i++) {
                input = input + "0";
            }
            input = input + "%";
        } else if (input.contains("%") && !input.contains(".") && input.length() < 5) {
            input = input.replace("%", ".");
            for (int i = 0; i < 4 - input.length(); i++) {
                input = input + "0";
            }
            input = input + "%";
        } else if (!input.contains("%") && input.contains(".") && input.length() < 4) {
            for (int i = 0; i < 4 - input.length(); i++) {
                input = input + "0";
            }
        } else if (!input.contains("%") && !input.contains(".") && input.length() < 4) {
        	input = input + ".";
            for (int i = 0; i < 4 - input.length(); i++) {
                input = input + "0";
            }
        }
        if (input.length() < 6) {
			for (int i = 0; i <= 6 - input.length(); i++) {
				input = "  " + input;
			}
		}
        return input;
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.75 is 33.0, plus 0.5 truncates to 33.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding as dp2px, as the instance method setContext uses.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection runs only when hasredLine is set; otherwise the event is reported as not
        // handled.
        boolean handled = super.onTouchEvent(event);
        if (hasredLine) {
        	
        	if (bNoMove) {
				return handled;
			}
        	
        	if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
				if (lines.size() > 0) {
					// Picks the first-line point whose stored x is nearest the touch; it must be
					// under 999 px away, and ties keep the earlier index. This relies on x values
					// from an earlier draw.
					float dValue = 999;
					for (int i = 0; i < lines.get(0).getPointCount(); i++) {
						if (Math.abs(lines.get(0).getPoint(i).x-event.getX()) < dValue) {
							dValue = Math.abs(lines.get(0).getPoint(i).x-event.getX());
							mTouchIndex = i;
						}
					}
					// Forces a rebuild so the marker follows the finger.
					shouldUpdate = true;
					postInvalidate();
					handled = true;
				}
			}
        	
        	
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Empties the list in place, so a list given to setLines is emptied too, and clears the
     * selection.
     */
    public void removeAllLines() {
        mTouchIndex = -1;
        while (lines.size() > 0) {
            lines.remove(0);
        }
        shouldUpdate = true;
        postInvalidate();
    }


    /**
     * Fixes the y range; the getters then return these values unpadded. No redraw is requested
     * here.
     */
    public void setRangeY(float minY, float maxY) {
        this.minY = minY;
        this.maxY = maxY;
        isMaxYUserSet = true;
    }

	public void setYText(String szY) {
		this.szY = szY;
	}
    
    public void setTitle(String title){
    	this.mszTitle = title;
    }

    

    public void setLineToFill(int lineToFill) {
        this.lineToFill = lineToFill;
        shouldUpdate = true;
        postInvalidate();
    }

    private String fundId;

    /**
     * Keeps the caller's list object itself and resets the selection; no redraw is requested here.
     */
    public void setLines(ArrayList<GraphLine> lines) {
        mTouchIndex = -1;
        this.lines = lines;
    }

	public void setOnPointClickedListener(OnPointClickedListener2 listener) {
        this.listener = listener;
    }

    /**
     * Turns touch selection in onTouchEvent on or off.
     */
    public void setHasredLine(boolean hasredLine) {
        this.hasredLine = hasredLine;
    }

    float rightPadding = 0;
    public void setFundId(String id) {
        this.fundId = id;
    }

	/** Listener kept by setOnPointClickedListener; the graph calls none of its members. */
	public interface OnPointClickedListener2 {
	}
}
