/*
 * Draws one or more value series as a line graph into an offscreen bitmap and lets the user select
 * a point by touch. Each onDraw builds the bitmap from scratch in this order: background and grid,
 * right-hand Y labels, a gradient fill under lines coloured "#d00000", every polyline, markers for
 * red-line points that carry info, and then the selected-point overlay. While drawing, each
 * GraphPoint's x and y fields receive its pixel position. onTouchEvent reads those positions to
 * find the nearest index and then requests a redraw. The selected label, detail and value go to
 * JYBCenterActivity, and points with info post a FundPopEvent through EventBus.
 */
package com.garvavex.jyb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.garvavex.jyb.event.FundPopEvent;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("DrawAllocation")
public class JYBLineGraphGenTouHao extends View {
	private ArrayList<GraphLine> lines = new ArrayList<GraphLine>();
	Paint paint = new Paint();
	private OnPointClickedListener listener;
	/**
	 * minY and maxY are used as-is only after setRangeY; otherwise getMinY and getMaxY overwrite
	 * them with the raw extremes of all points.
	 */
	private float minY = 0;
	private float minX = 0;
	private float maxY = 0;
	private float maxX = 0;
	private boolean isMaxYUserSet = false;
	private int lineToFill = -1;
	/**
	 * Recycled at the end of every onDraw, so the next draw always allocates a new bitmap of the
	 * view's size.
	 */
	private Bitmap fullImage;
	private int indexSelected = -1;
	private boolean shouldUpdate = false;
	/**
	 * Gates onTouchEvent. onDraw sets it true when the touched point has no info and false once a
	 * FundPopEvent is posted, so touches stop until setHasredLine(true).
	 */
	private boolean hasredLine=false;
	private String fundId;
	/**
	 * Rounds dp to the nearest pixel, e.g. 12dp at density 2.0 gives 24.5 and casts to 24.
	 */
	public static int dp2px(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * Scales the whole bitmap by independent x and y factors with filtering, e.g. a 50x30 source
	 * asked for 75x45 is scaled 1.5 on both axes.
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h){  
        
        Bitmap BitmapOrg = bitmap;  
  
        int width = BitmapOrg.getWidth();  
        int height = BitmapOrg.getHeight();  
        int newWidth = w;  
        int newHeight = h;  
  
        float scaleWidth = ((float) newWidth) / width;  
        float scaleHeight = ((float) newHeight) / height;  
        // create a matrix for the manipulation  
        Matrix matrix = new Matrix();  
        matrix.postScale(scaleWidth, scaleHeight);  
  
  
        // recreate the new Bitmap  
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,  
                height, matrix, true);  
  
        return resizedBitmap;  
    } 
	
	public int mTouchIndex=-1;
	/**
	 * Index whose FundPopEvent was last posted, so that redraws at the same index do not post it
	 * again; ACTION_DOWN resets it to -1.
	 */
	private int mPopIndex=-1;
	float bottomPadding=0;
	float topPadding = 0;
	float leftPadding = 0;
	float rightPadding = 0;
	/**
	 * When true, touches are ignored, values are not pushed to JYBCenterActivity, and a value
	 * bubble is drawn beside the touched point.
	 */
	boolean bNoMove = false;
	/**
	 * Pixel spacing that sets how many grid rows fit; setContext replaces it with 30dp.
	 */
	int effectLinePadding=100;
	public JYBLineGraphGenTouHao(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	int titletextmargin=20;
	int textsize;
	int textsize2;
	/**
	 * Sets only textsize; the paddings, textsize2, stroke width and linecontext come from
	 * setContext, which must be called before the view draws.
	 */
	public JYBLineGraphGenTouHao(Context context) {
		super(context);
		textsize = dip2px(context,12);
	}


	/**
	 * Adds a series and asks for a redraw from any thread via postInvalidate.
	 */
	public void addLine(GraphLine line) {
		lines.add(line);
		shouldUpdate = true;
		postInvalidate();
	}
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * Pads a Y label to a fixed look: "1.5%" becomes "1.50%" and then "  1.50%", and "2%" becomes
	 * "2." then "2.0" then "2.0%" and finally "  2.0%".
	 */
	public String format(String str){
		if(str.contains("%") && str.contains(".") && str.length() < 5){
			str = str.replace("%", "");
			// The bound 4-str.length() is re-evaluated as str grows, so fewer zeros are added than
			// the first bound suggests.
			for (int i=0;i<4-str.length();i++) {
				str = str+"0";
			}
			str = str+"%";
		}else if(str.contains("%") && !str.contains(".") && str.length() <5){
			str = str.replace("%", ".");
			for (int i=0;i<4-str.length();i++) {
				str = str+"0";
			}
			str = str+"%";
		}else if(!str.contains("%") && str.contains(".") && str.length() <4){
			for (int i=0;i<4-str.length();i++) {
				str = str+"0";
			}
		}else if(!str.contains("%") && !str.contains(".") && str.length() <4){
			str = str+".";
			for (int i=0;i<4-str.length();i++) {
				str = str+"0";
			}
		}
		// Left-pads with two spaces per pass; the bound also shrinks as str grows, so one pass is
		// typical.
		if(str.length()< 6){
			for (int i=0;i<=6 - str.length();i++) {

				str = "  "+str;
			}
		}
		return str;
	}
	public GraphLine getLine(int index) {
		return lines.get(index);
	}
	public int getLineToFill() {
		return lineToFill;
	}
	public ArrayList<GraphLine> getLines() {
		return lines;
	}
	/**
	 * Returns the index of the last point of the longest series, e.g. lengths 5 and 8 give 7. It
	 * throws IndexOutOfBoundsException when there are no lines.
	 */
	public float getMaxX() {
		int mxX = lines.get(0).getPointCount();
		for (GraphLine l:lines)
			if(l.getPointCount()>mxX) mxX=l.getPointCount();

		 maxX = (float) ((mxX)-1);
		 return maxX;
	}
	/**
	 * Without setRangeY, it scans every point and returns the largest value plus 0.01. Together
	 * with getMinY's minus 0.01, this keeps the auto range at least 0.02 wide, so the
	 * value-to-pixel division is never by zero.
	 */
	public float getMaxY() {
		float mxY = maxY;
		if (!isMaxYUserSet) {
			maxY = lines.get(0).getPoint(0).getValue();
			for (GraphLine l:lines)
				for (GraphPoint p:l.getPoints())
					if(p.getValue()>maxY) maxY=p.getValue();
			
			 mxY = maxY+(float)0.01;
		}
		return mxY;
	}
	public float getMinX() {
		minX = (float) 0;
		return minX;
	}
	/**
	 * Uses the same flag as getMaxY; after setRangeY it returns the stored minY unchanged.
	 */
	public float getMinY() {
		float mnY = minY;
		if (!isMaxYUserSet) {
			minY = lines.get(0).getPoint(0).getValue();
			for (GraphLine l:lines)
				for (GraphPoint p:l.getPoints())
					if(p.getValue()<minY) minY=p.getValue();
			
			 mnY = minY-(float)0.01;
		}
		return mnY;
	}
	public int getSize() {
		return lines.size();
	}
	private static HashMap<String, Bitmap> bpsHashMap; 
	public String mszTitle;
	public boolean isHasredLine() {
		return hasredLine;
	}
	public String szY;
	float strokewidth;

	/**
	 * Rebuilds fullImage whenever it is null, recycled or flagged. Because it is recycled after
	 * being copied to the screen, every call takes the full path.
	 */
	@Override
	public void onDraw(Canvas canvas) {
	if(bpsHashMap==null)
	{
		bpsHashMap = new HashMap<String, Bitmap>();
	}
	
	
		if (fullImage == null || shouldUpdate || fullImage.isRecycled()) {
			fullImage = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas fullImageCanvas = new Canvas(fullImage);
			
			
			canvas.save();
			canvas.drawColor(Color.WHITE);
			fullImageCanvas.drawColor(Color.WHITE);
			// With no series, only white is drawn to the screen canvas and nothing else is
			// painted.
			if(lines==null||lines.size()==0)
			{
			return; 
			}
			float border =  bottomPadding;
			
			// Plot height and width; x positions start at 0 and span width, while y is measured up
			// from getHeight()-bottomPadding.
			float height = (getHeight()-border-topPadding);
			float width = (getWidth() - leftPadding - rightPadding);

			Paint txtpaint = new Paint();
			txtpaint.reset();
			txtpaint.setColor(Color.WHITE);
			txtpaint.setAlpha(255);
			txtpaint.setAntiAlias(true);
			txtpaint.setTextSize(textsize2);
			txtpaint.setColor(getResources().getColor(R.color.line_normal));
			paint.reset();
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			fullImageCanvas.drawLine(0, topPadding, (getWidth() - rightPadding - leftPadding),
					topPadding, paint);
			fullImageCanvas.drawLine(0, getHeight() - bottomPadding, (getWidth()
					- rightPadding - leftPadding),
					getHeight() - bottomPadding, paint);
			fullImageCanvas.drawLine(0, topPadding, 0, getHeight()
					- bottomPadding, paint);
			fullImageCanvas.drawLine((getWidth() - rightPadding - leftPadding),
					topPadding, (getWidth() - rightPadding - leftPadding),
					getHeight() - bottomPadding, paint);
			
			// Fills the plot area with the bg_view colour over the white borders just drawn.
			paint.setColor(JYBConversionUtils.getColorById(R.color.bg_view));
			fullImageCanvas.drawRect(leftPadding, topPadding,
					(getWidth() - rightPadding - leftPadding),
					getHeight() - bottomPadding, paint);
			paint.reset();
			paint.setColor(Color.BLACK);
			paint.setAlpha(50);
			paint.setAntiAlias(true);
			txtpaint.setTextAlign(Paint.Align.LEFT);
			
			// Integer counts of grid cells, e.g. a 300px-high plot with 30dp = 90px spacing gives
			// horNum 3. Grid rows need more than one cell.
			int verNum = (int) ((getWidth() - leftPadding - rightPadding)/effectLinePadding);
			int horNum = (int) ((getHeight() - topPadding - bottomPadding)/effectLinePadding);
			if(horNum>1)
			{
				paint.setStrokeWidth(0.30f);
				float dest = (getHeight() - topPadding - bottomPadding)/horNum;
				for (int i = 0; i <= horNum; ++i) {
					fullImageCanvas.drawLine(0, topPadding+i*dest,
							(getWidth() - rightPadding - leftPadding),
							topPadding+i*dest,paint);
				}
			}
			// Draws only one dashed vertical line, at the plot's horizontal centre.
			if(verNum>1)
			{
				paint.setStrokeWidth(1f);
				DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
				
				paint.setPathEffect(effect);

				fullImageCanvas.drawLine((getWidth() - rightPadding - leftPadding)/2,
						topPadding,(getWidth() - rightPadding - leftPadding)/2,
						getHeight() - bottomPadding,paint);
			}
			if (lines.size() > 0 && lines.get(0).getPointCount() > 0) {

				// Forced to at least 1, so two labels (max and min) are always drawn and the step
				// division is not by zero.
				if (horNum == 0)
					horNum = 1;
				float horinv = (horNum == 0 ? 0 : height/( horNum ) );

				for (int i = 0; i < horNum+1; ++i) {
					// Steps from max down to min in horNum equal parts, e.g. max 5.01, min 0.99,
					// horNum 2 gives 5.01, 3.0, 0.99.
					float 	y =  (getMaxY() - ( (getMaxY() - (getMinY()) ) *i) / horNum);

					if(szY==null){
						szY = "";
					}
					// Truncates toward zero to two decimals, e.g. 3.14159 becomes 314 then 3.14,
					// before the unit suffix szY is appended.
					String strY = String.valueOf((int)(y*100)/100f) + szY;
					

					txtpaint.setTextAlign(Paint.Align.RIGHT);
					// The top label is pushed 10px down so it stays inside the top edge; the
					// others sit 5px below their row.
					if(i==0)
						fullImageCanvas.drawText(format(""+strY), 
								getWidth() - rightPadding,
								topPadding + i*horinv+10,  txtpaint);
					else
					fullImageCanvas.drawText(format(""+strY), 
								getWidth() - rightPadding,
								topPadding + i*horinv+5,  txtpaint);							
				}
			}

			for (GraphLine l : lines)
			{

					// The gradient area is drawn only for series whose colour string is exactly
					// "#d00000".
					if(l.getColor().equals("#d00000")&&l.getPointCount()>0){
							Path mPath = new Path();
						float maxvalue = getMaxY();
						float minvalue = getMinY();

						float maxX = getMaxX();
						float minX = getMinX();
						int pointloc = 0;
						for (GraphPoint p : l.getPoints()) {
							float y01 = (p.getValue()-minvalue)/(maxvalue-minvalue);
							float y00 = maxX > minX ? (pointloc-minX)/ (maxX - minX) : 0;
							if (pointloc == 0 )
							{
								float yu = getHeight()- border - y01 * (height);
								// The path starts at the bottom-right of the plot, goes to the
								// bottom-left, then follows the points; filling closes it back to
								// the start.
								mPath.moveTo( getWidth() - rightPadding - leftPadding , getHeight()- border);
								mPath.lineTo( 0 ,getHeight()- border);
								mPath.lineTo( y00 * width ,yu);
							}else{
								mPath.lineTo( y00 * width ,
									getHeight() - border - y01 * (height));
							}

							pointloc++;
						}
						Paint mPaint = new Paint();
						// Prefixing alpha to the colour gives "#AARRGGBB" strings, fading from
						// alpha 0x10 at the top to fully transparent at the bottom.
						Shader mShader = new LinearGradient(0, 0, 0, getHeight(),
								Color.parseColor("#10"+l.getColor().replace("#","")), Color.parseColor("#00"+l.getColor().replace("#","")), Shader.TileMode.CLAMP);
						
						mPaint.setShader(mShader);
						
						mPaint.setAntiAlias(true);
						mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
						fullImageCanvas.drawPath(mPath, mPaint);
					}
			}
		int parsepos = 0;
		for (GraphLine l : lines)
			{
			// One-based series counter used for the end labels below.
			parsepos++;
				if (l.getPointCount() > 0 )
				{

					float prevx = 0;
					float prevy = 0;
					float maxvalue = getMaxY();
					float minvalue = getMinY();

					float maxX = getMaxX();
					float minX = getMinX();
						
					paint.reset();
					paint.setColor(Color.parseColor(l.getColor()));
					paint.setAlpha(255);
					paint.setAntiAlias(true);
					paint.setStrokeWidth( strokewidth );

					int pointloc = 0;
					for (GraphPoint p : l.getPoints()) {
						// Maps a value to a 0..1 fraction and an index to an x fraction, e.g. with
						// maxX 4 and width 400, index 2 lands at x 200.
						float y01 = (p.getValue()-minvalue)/(maxvalue-minvalue);
						float y00 = maxX > minX ? (pointloc-minX)/ (maxX - minX) : 0;
						float localy = y01;
						float localx = y00;
						if (pointloc == 0) {

							prevx = localx * width;
							prevy = getHeight() - border - localy * (height);
							
						} else {
								float resx = localx * width;
								float resy = getHeight() - border - localy
										* (height);
			
								fullImageCanvas.drawLine(prevx, prevy, resx, resy, paint);
								prevx = resx;
								prevy = resy;
						}
						// Stores the pixel position on the point; onTouchEvent and the overlay
						// below read these fields.
						l.getPoint(pointloc).x = prevx;
						l.getPoint(pointloc).y = prevy;
						pointloc++;
					}
					if(parsepos<=lines.size()/2)
					{
						txtpaint.setTextAlign(Paint.Align.LEFT);
						fullImageCanvas.drawText(l.getPoint(0).getLabel(), 0, getHeight()-5,txtpaint);
						txtpaint.setTextAlign(Paint.Align.RIGHT);
						fullImageCanvas.drawText(l.getPoint(l.getPointCount()-1).getLabel(), getWidth(), getHeight()-5 ,txtpaint  );
					}


				}
				shouldUpdate = false;
			}
				
			// Recomputes pixel positions for red series and marks each point that has info1 or
			// info2.
			for (GraphLine l : lines)
			{
				if(l.getColor().equals("#d00000")&&l.getPointCount()>0)
				{
					
					
					float maxvalue = getMaxY();
					float minvalue = getMinY();

					float maxX = getMaxX();
					float minX = getMinX();
					
					int pointloc = 0;
					boolean firinfo = false;
					for (GraphPoint p : l.getPoints()) {
						float y01 = (p.getValue()-minvalue)/(maxvalue-minvalue);
						float y00 = maxX > minX ? (pointloc-minX)/ (maxX - minX) : 0;
						float localy = y01;
						float localx =y00;
						float prevx;
						float prevy;

						if (pointloc == 0) {

							prevx = localx * width;
							prevy = getHeight() - border - localy * (height);							
						} else {
								float resx = localx * width;
								float resy = getHeight() - border - localy
										* (height);
								prevx = resx;
								prevy = resy;
						}

						l.getPoint(pointloc).x = prevx;
						l.getPoint(pointloc).y = prevy;
	
						if(l.getPoint(pointloc).getInfo1()!=null||l.getPoint(pointloc).getInfo2()!=null)
						{
							Paint linepaint = new Paint();
							linepaint.setColor(Color.parseColor("#f7a44a"));
							linepaint.setAlpha(255);
							linepaint.setAntiAlias(true);
							linepaint.setStrokeWidth(strokewidth);
							
							Paint infopaint = new Paint();
							infopaint.setColor(Color.BLACK);
							infopaint.setAlpha(255);
							infopaint.setAntiAlias(true);
							infopaint.setTextSize(textsize2);
							float centerleft = 0;
							float centertop = 0;
							// only the first point carrying info gets the marker bitmap
							if((l.getPoint(pointloc).getInfo1()!=null||l.getPoint(pointloc).getInfo2()!=null)&& firinfo==false )
							
							{
								Bitmap mBitmap = null;
								{
									// The marker is sized 25x15dp and first placed above and right
									// of the point, with 10px of clearance.
									mBitmap = resizeImage(	 BitmapFactory.decodeResource(getResources(),
										R.drawable.lou),dp2px(getContext(),25),dip2px(getContext(),15));
									centerleft = l.getPoint(pointloc).x;
									centertop =  l.getPoint(pointloc).y-mBitmap.getHeight()-10;
									
									float  fmaxX =  (getWidth() - rightPadding - leftPadding);
									float fmaxY = topPadding;
									boolean bLeft = false;
									boolean btop = false;
									// Flips left when the marker would pass the plot's right edge,
									// and below the point when it would rise above topPadding.
									if(mBitmap.getWidth() + centerleft>=  fmaxX)
									{
										bLeft = true;
										centerleft = l.getPoint(pointloc).x -mBitmap.getWidth() ;
									}
									if(centertop<=fmaxY)
									{
										btop = true;
										centertop = l.getPoint(pointloc).y+10;
										
									}
									// Picks a corner-specific drawable for each flip combination;
									// with no flip the first drawable is kept.
									if(bLeft && btop)
									{
										mBitmap = resizeImage(	 BitmapFactory.decodeResource(getResources(),
											R.drawable.mouselb),dp2px(getContext(),25),dip2px(getContext(),15));
									}
									else if(bLeft && !btop)
									{
										mBitmap = resizeImage(	 BitmapFactory.decodeResource(getResources(),
											R.drawable.mouselt),dp2px(getContext(),25),dip2px(getContext(),15));
									}
									else if(!bLeft && btop)
									{
										mBitmap = resizeImage(	 BitmapFactory.decodeResource(getResources(),
											R.drawable.mouserb),dp2px(getContext(),25),dip2px(getContext(),15));
									}
								}
								
								fullImageCanvas.drawBitmap(mBitmap,centerleft,centertop,null);
								firinfo=true;
							}
							// Orange 2dp dot; dip2px is given linecontext, so setContext must
							// already have run.
							fullImageCanvas.drawCircle(l.getPoint(pointloc).x, l.getPoint(pointloc).y, dip2px(linecontext, 2), linepaint);
						}
						pointloc++;
					}
				}
				shouldUpdate = false;
			}
			if (lines.size() > 0 && lines.get(0).getPointCount() > 0 ) {
				int nLeng = lines.get(0).getPointCount()-1;
				if (mTouchIndex != -1)
					nLeng = mTouchIndex;
				if(!bNoMove)
				{
				
				txtpaint.setTextSize(textsize);
				txtpaint.setTextAlign(Paint.Align.LEFT);
				txtpaint.setColor(Color.BLACK);
				txtpaint.setColor(getResources().getColor(R.color.line_normal));
				txtpaint.setTextAlign(Paint.Align.RIGHT);
				// Sends the selected label, non-empty detail and rounded value to
				// JYBCenterActivity's static setters. The text widths measured here are not used
				// for drawing.
				JYBCenterActivity.setLineData(lines.get(0).getPoint(nLeng).getLabel());
				if(lines.get(0).getPoint(nLeng).getDetail()!=null&&!"".equals(lines.get(0).getPoint(nLeng).getDetail()))
				{
				float width1 = 0;
			
				float[] widths = new float[lines.get(0).getPoint(nLeng).getLabel().length()];
			
				int nLen = txtpaint.getTextWidths(lines.get(0).getPoint(nLeng).getLabel(), widths);
				for (int i = 0; i < nLen; i++)
				{
					width1 += widths[i];
				}
				float labelright = titletextmargin + width1;
				
				
				String strdetail = lines.get(0).getPoint(nLeng).getDetail();
				JYBCenterActivity.setLineJingZhi(strdetail);
				width1 = 0;
			
				widths = new float[strdetail.length()];
				
				nLen = txtpaint.getTextWidths(strdetail, widths);
				for (int i = 0; i < nLen; i++)
				{
					width1 += widths[i];
				}
				float detailright = 5 + width1;
				
				
				
				
				txtpaint.setColor(getResources().getColor(R.color.line_normal));
				txtpaint.setColor(Color.BLACK);
				
				}
				
				float width1 = 0;
				// mszTitle must be set through setTitle before drawing, or length() fails on null.
				float[] widths = new float[mszTitle.length()];
			
				int nLen = txtpaint.getTextWidths(mszTitle, widths);
				for (int i = 0; i < nLen; i++)
				{
					width1 += widths[i];
				}
				float titleright = titletextmargin + width1;
		
				
				String temp = String.valueOf((int) ((lines.get(0).getPoint(nLeng).getValue()) * 100) / 100f) + szY;
				JYBCenterActivity.setLineRate(""+temp);
				}
				if(mTouchIndex!=-1)
				{
					
					paint.setColor(Color.parseColor("#d00000"));
					
					
					fullImageCanvas.drawLine( getLine(0).getPoint(mTouchIndex).x,topPadding, getLine(0).getPoint(mTouchIndex).x,getHeight() - bottomPadding, paint);
					fullImageCanvas.drawCircle( getLine(0).getPoint(mTouchIndex).x, getLine(0).getPoint(mTouchIndex).y,dip2px(linecontext, 2),  paint);
					
					// A point without info re-enables touch. A point with info posts one
					// FundPopEvent per new index and disables touch.
					if(  getLine(0).getPoint(mTouchIndex).getInfo1()==null&&  getLine(0).getPoint(mTouchIndex).getInfo2()==null)
					{
					
						hasredLine=true;
					}else if(mTouchIndex!=mPopIndex){
						mPopIndex=mTouchIndex;
						EventBus.getDefault().post(new FundPopEvent(1, getLine(0).getPoint(mTouchIndex).x,  getLine(0).getPoint(mTouchIndex).y, getLine(0).getPoint(mTouchIndex).getInfo1(), getLine(0).getPoint(mTouchIndex).getInfo2(),  getLine(0).getPoint(mTouchIndex).getLabel()));
						hasredLine= false;
					}
						
					
					// Plot midpoints decide which side of the point the bubble opens toward,
					// keeping it inside the view.
					float middleY = (topPadding+getHeight() - bottomPadding)/2;
					float middleX = (getWidth() - rightPadding)/2;
					float startX =0;
					float endX =0;
					if(getLine(0).getPoint(mTouchIndex).x>middleX)
					{
						startX = getLine(0).getPoint(mTouchIndex).x-50;
						endX = getLine(0).getPoint(mTouchIndex).x-50-30;
					}else
					{
						startX = getLine(0).getPoint(mTouchIndex).x+50;
						endX = getLine(0).getPoint(mTouchIndex).x+50+30;
					}
					
					float startY =0;
					if(getLine(0).getPoint(mTouchIndex).y>middleY) 
					{
						startY = getLine(0).getPoint(mTouchIndex).y-50;
					}else
					{
						startY = getLine(0).getPoint(mTouchIndex).y+50;
					}
					if (bNoMove) {
					Path mPath1 = new Path();
					
					mPath1.moveTo(startX,startY);
					mPath1.lineTo(getLine(0).getPoint(mTouchIndex).x,  getLine(0).getPoint(mTouchIndex).y);
					mPath1.lineTo(endX, startY);
					paint.setColor(Color.parseColor("#ffc000"));
					fullImageCanvas.drawPath(mPath1, paint);
						
					// The bubble is a 120x50px rounded rectangle, 3px beside the point and 50px
					// above or below it.
					float nwidth=(30*4);
					RectF mRestf = new RectF();
					if(getLine(0).getPoint(mTouchIndex).x>middleX)
					{
						mRestf.right = getLine(0).getPoint(mTouchIndex).x-3;
						mRestf.left = mRestf.right-nwidth;
					}else
					{
						mRestf.left = getLine(0).getPoint(mTouchIndex).x+3;
						mRestf.right = mRestf.left+nwidth;
					}
					if(getLine(0).getPoint(mTouchIndex).y>middleY) 
					{
						mRestf.bottom = startY;
						mRestf.top = mRestf.bottom-50;
					}else
					{
						mRestf.top = startY;
						mRestf.bottom = startY+50;
					}
					fullImageCanvas.drawRoundRect(mRestf, 10, 10, paint);
					
					

					
					float y1 = (mRestf.left+mRestf.right)/2;
					float y2 = (mRestf.top+mRestf.bottom+ textsize)/2-5;
					String temp = String.valueOf((int) ((lines.get(0).getPoint(nLeng).getValue()) * 100) / 100f) + szY;
					txtpaint.setTextSize(textsize);
					txtpaint.setTextAlign(Paint.Align.CENTER);
					// Negative values are shown in green, and all others in red.
					if (temp != null && temp.contains("-"))
						txtpaint.setColor(Color.rgb(0,160,0));
					else
						txtpaint.setColor(Color.parseColor("#b61500"));
					fullImageCanvas.drawText(temp, y1, y2, txtpaint);
					}	
				
				}
				shouldUpdate = false;
			}
		}
	
		// Copies the built image to the screen and then frees it, so no bitmap is kept between
		// frames.
		canvas.drawBitmap(fullImage, 0, 0,null);
		
		canvas.restore();
		fullImage.recycle();
		
	}
	
	Context linecontext;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean bResult = super.onTouchEvent(event);
		if(!hasredLine)
		{
			return false;
		}
		if (!bNoMove)
		if ((event.getAction()==MotionEvent.ACTION_MOVE || 
				event.getAction()==MotionEvent.ACTION_DOWN) && lines.size()>0) {
			// select the point whose x is nearest to the touch
			if (event.getAction()==MotionEvent.ACTION_DOWN)
				mPopIndex=-1;
			// Points farther than 999px are never chosen, and if none qualifies the previous
			// mTouchIndex stays.
			float mindiff = 999f;
				for(int i = 0;i<lines.get(0).getPointCount();i++)
				{
					if(Math.abs(lines.get(0).getPoint(i).x - event.getX())<mindiff)
					{
						mindiff = Math.abs(lines.get(0).getPoint(i).x - event.getX());
						mTouchIndex = i;
					}
						
				}
			 // Requests a rebuild so the new selection is drawn and reported.
			 shouldUpdate=true;
			 postInvalidate();
			return true;
		}
		return bResult;
	}
	/**
	 * Clears the selection along with the series so a stale index is not used against fewer
	 * points.
	 */
	public void removeAllLines() {
		mTouchIndex=-1;
		while (lines.size() > 0)
			lines.remove(0);
		shouldUpdate = true;
		postInvalidate();
	}
	/**
	 * Converts the layout sizes from dp for the given context. This must be called before the
	 * first draw, since onDraw uses linecontext and these values.
	 */
	public void setContext(Context con){
		this.linecontext = con;
		textsize =dip2px(linecontext,12);
		textsize2 =dip2px(linecontext,11);
		bottomPadding = dip2px(linecontext, 25);
		topPadding = dip2px(linecontext, 20);
		leftPadding  = dip2px(linecontext, 40);
		strokewidth = dip2px(linecontext, 1);
		effectLinePadding = dip2px(linecontext, 30);
		titletextmargin = dip2px(linecontext, 10);
		}
	
	public void setFundId(String fundId2)
	{
		this.fundId =fundId2;
	}
	
	public void setHasredLine(boolean hasredLine) {
		this.hasredLine = hasredLine;
	}
	public void setLineToFill(int lineToFill) {
		this.lineToFill = lineToFill;
		shouldUpdate = true;
		postInvalidate();
	}
	/**
	 * Stores the caller's list itself and clears the selection; no redraw is requested here.
	 */
	public void setLines(ArrayList<GraphLine> lines) {
		mTouchIndex=-1;
		this.lines = lines;
	}
	public void setMinY(float minY) {
	}
	public void setOnPointClickedListener(OnPointClickedListener listener) {
		this.listener = listener;
	}
	/**
	 * Fixes the Y range and turns off the auto range in getMinY and getMaxY until the view is
	 * recreated.
	 */
	public void setRangeY(float minY, float maxY) {
		this.minY = minY;
		this.maxY = maxY;
		this.isMaxYUserSet = true;
	}
	public void setTitle( String mszTitle)
	{
		this.mszTitle = mszTitle;
	}
	public void setYText(String szY) {
		this.szY = szY;
	}
	

	/** Listener kept by setOnPointClickedListener; the graph calls none of its members. */
	public interface OnPointClickedListener {
	}
}
