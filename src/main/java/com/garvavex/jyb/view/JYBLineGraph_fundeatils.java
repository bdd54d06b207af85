/*
 * Draws one or more GraphLine series as a line chart in a custom Android View, painting into an
 * offscreen bitmap that onDraw rebuilds, copies to the screen and recycles on every call. A draw
 * runs in passes: grid and y-axis labels, gradient fills under the lines, the line strokes (which
 * also store each point's pixel x/y), dots and tip bitmaps for lines whose colour is "#d00000",
 * then a readout or crosshair for the selected point of the first line. onTouchEvent uses those
 * stored pixel positions to pick the first line's point nearest the touch, then requests a redraw.
 * setContext supplies the paddings, text sizes and the context used for dot radii; these stay zero
 * or null until it is called.
 */
package com.garvavex.jyb.view;

import com.elsavik.garvavex.R;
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
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBFundDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * onDraw allocates Paint, Path, Shader and Bitmap objects on every call, which this suppresses the
 * lint warning for.
 */
@SuppressLint("DrawAllocation")
public class JYBLineGraph_fundeatils extends View {
	/**
	 * Measured in onDraw whenever bNoMove is false, so it must be set through setTitle before the
	 * first draw with points.
	 */
	public String mszTitle;
	/**
	 * Index 0 drives touch selection, the crosshair and the values pushed to
	 * JYBFundDetailsActivity; when there is more than one line, only the first half of the list
	 * gets fills and end labels.
	 */
	private ArrayList<GraphLine> lines = new ArrayList<GraphLine>();
	Paint paint = new Paint();
	/**
	 * Caches of the last computed bounds; after setRangeY, minY and maxY hold the caller's fixed
	 * range instead.
	 */
	private float minY = 0, minX = 0;
	private float maxY = 0, maxX = 0;
	private boolean isMaxYUserSet = false;
	private int lineToFill = -1;
	private int indexSelected = -1;
	/**
	 * Static, so one map is shared by every instance; it is created lazily on the first draw.
	 */
	private static HashMap<String, Bitmap> bpsHashMap;
	/**
	 * Recycled at the end of every onDraw, so the check at the top of onDraw always finds it null
	 * or recycled and rebuilds it.
	 */
	private Bitmap fullImage;
	private boolean shouldUpdate = false;
	private String fundId;
	/**
	 * Gates touch handling: while false, onTouchEvent returns false and the selection never
	 * changes.
	 */
	private boolean hasredLine = false;
	/**
	 * Only setContext assigns this, and dip2px dereferences it for dot radii, so marks or a touch
	 * selection need setContext to have run.
	 */
	Context linecontext;
	/**
	 * -1 means no selection, in which case the readout uses the last point of the first line.
	 */
	public int mTouchIndex = -1;
	/**
	 * The four paddings stay 0 until setContext, which sets all but rightPadding.
	 */
	float bottomPadding = 0;
	float topPadding = 0;
	float leftPadding = 0;
	float rightPadding = 0;
	int textsize = 0;
	int textsize2;
	float strokewidth = 1;
	/**
	 * When false, touches move the selection and the readout goes to the activity; when true,
	 * touches are ignored and the selected value is drawn in a bubble.
	 */
	boolean bNoMove = false;
	private PointClickListener listener;
	/**
	 * setContext replaces the default with 30dp.
	 */
	int effectLinePadding = 100;// spacing between grid lines
	int titletextmargin = 20;
	public String szY;

	/**
	 * Leaves textsize, textsize2 and the paddings at their defaults until setContext is called.
	 */
	public JYBLineGraph_fundeatils(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JYBLineGraph_fundeatils(Context context) {
		super(context);

		textsize = dip2px(context, 12);
	}

	public void addLine(GraphLine line) {
		lines.add(line);
		shouldUpdate = true;
		postInvalidate();
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 11dp at density
	 * 1.5 gives 16.5 + 0.5 = 17.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Pads a number string to at least two decimals and left-pads it with pairs of spaces. Each
	 * loop bound re-reads str.length() while str grows. Example: "1.5%" becomes "1.5", gains one
	 * "0" to give "1.50", gets "%" back, and as length 5 < 6 one "  " pass gives "  1.50%".
	 */
	public String format(String str) {
		if (str.contains("%") && str.contains(".") && str.length() < 5) {
			str = str.replace("%", "");
			for (int i = 0; i < 4 - str.length(); i++) {
				str += "0";
			}
			str += "%";
		} else if (str.contains("%") && !str.contains(".") && str.length() < 5) {
			str = str.replace("%", ".");
			for (int i = 0; i < 4 - str.length(); i++) {
				str += "0";
			}
			str += "%";
		} else if (!str.contains("%") && str.contains(".") && str.length() < 4) {
			for (int i = 0; i < 4 - str.length(); i++) {
				str += "0";
			}
		} else if (!str.contains("%") && !str.contains(".") && str.length() < 4) {
			str += ".";
			for (int i = 0; i < 4 - str.length(); i++) {
				str += "0";
			}
		}
		if (str.length() < 6) {
			for (int i = 0; i <= 6 - str.length(); i++) {
				str = "  " + str;
			}
		}
		return str;
	}

	/**
	 * Delegates to ArrayList.get, so an index outside the list throws IndexOutOfBoundsException.
	 */
	public GraphLine getLine(int index) {
		return lines.get(index);
	}

	public int getLineToFill() {
		return this.lineToFill;
	}

	public ArrayList<GraphLine> getLines() {
		return lines;
	}

	/**
	 * Returns the last point index of the longest line; with counts 10 and 30 it returns 29. There
	 * must be at least one line.
	 */
	public float getMaxX() {
		float newMaxX = lines.get(0).getPointCount();
		for (GraphLine line : lines) {
			if (line.getPointCount() > newMaxX) {
				newMaxX = line.getPointCount();
			}
		}
		maxX = newMaxX - 1;
		return maxX;
	}

	/**
	 * Auto mode scans every point of every line, caches the raw maximum and returns it plus 0.01
	 * of headroom. For example, values 1.2 and 1.5 give 1.51. The first line must contain at least
	 * one point.
	 */
	public float getMaxY() {
		float newMaxY = 0;
		if (isMaxYUserSet) {
			newMaxY = maxY;
		} else {
			newMaxY = lines.get(0).getPoint(0).getValue();
			for (GraphLine line : lines) {
				for (GraphPoint pt : line.getPoints()) {
					if (pt.getValue() > newMaxY) {
						newMaxY = pt.getValue();
					}
				}
			}
			maxY = newMaxY;
			// Together with the 0.01 taken off in getMinY, this keeps the auto range at least 0.02
			// wide, so a flat series still normalises without dividing by zero.
			newMaxY = maxY + .01f;
		}
		return newMaxY;
	}

	public float getMinX() {
		minX = 0;
		return minX;
	}

	/**
	 * Mirrors getMaxY, subtracting 0.01 in auto mode; the same isMaxYUserSet flag switches both
	 * bounds to the setRangeY values.
	 */
	public float getMinY() {
		float newMinY = 0;
		if (isMaxYUserSet) {
			newMinY = minY;
		} else {
			newMinY = lines.get(0).getPoint(0).getValue();
			for (GraphLine line : lines) {
				for (GraphPoint pt : line.getPoints()) {
					if (pt.getValue() < newMinY) {
						newMinY = pt.getValue();
					}
				}
			}
			minY = newMinY;
			newMinY = minY - .01f;
		}
		return newMinY;
	}

	public int getSize() {
		return lines.size();
	}

	public boolean isHasredLine() {
		return hasredLine;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (bpsHashMap == null)
			bpsHashMap = new HashMap<String, Bitmap>();
		// On the first call fullImage is null and afterwards it is recycled, so the chart is
		// redrawn from scratch every time.
		if (fullImage == null || shouldUpdate || fullImage.isRecycled()) {
			fullImage = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas fullImageCanvas = new Canvas(fullImage);
			// Paired with the restore in the empty-list return and with the one after drawBitmap
			// at the end.
			canvas.save();
			canvas.drawColor(Color.WHITE);
			fullImageCanvas.drawColor(Color.WHITE);
			// With no lines only the white background painted on the screen canvas is shown, and
			// the fresh bitmap is recycled before returning.
			if (lines == null || lines.size() == 0) {
				canvas.restore();
				fullImage.recycle();
				return;
			}
			// height and width of the plot area
			float stepY = getHeight() - bottomPadding - topPadding;
			// The plot spans x = 0 to getWidth() - rightPadding - leftPadding, so leftPadding's
			// width is kept free on the right, where the y labels are right-aligned at getWidth()
			// - rightPadding.
			float stepX = getWidth() - leftPadding - rightPadding;
			Paint p = new Paint();
			paint.setStrokeWidth(strokewidth);
			p.reset();
			p.setAlpha(255);
			p.setAntiAlias(true);
			p.setTextSize(textsize2);
			p.setColor(getResources().getColor(R.color.deal_details_gray));
			paint.reset();

			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			fullImageCanvas.drawLine(0, topPadding, getWidth()
					- rightPadding - leftPadding, topPadding, paint);
			fullImageCanvas.drawLine(0, getHeight() - bottomPadding,
					getWidth() - rightPadding - leftPadding,
					getHeight() - bottomPadding, paint);
			fullImageCanvas.drawLine(0, topPadding, 0, getHeight()
					- bottomPadding, paint);
			fullImageCanvas.drawLine(
					getWidth() - rightPadding - leftPadding, topPadding,
					getWidth() - rightPadding - leftPadding,
					getHeight() - bottomPadding, paint);
			paint.setColor(JYBConversionUtils
					.getColorById(R.color.white));
			fullImageCanvas.drawRect(leftPadding, topPadding, getWidth()
					- rightPadding - leftPadding, getHeight()
					- bottomPadding, paint);
			// grid lines
			paint.reset();

			paint.setColor(Color.BLACK);
			paint.setAlpha(50);
			paint.setAntiAlias(true);

			p.setTextAlign(Align.LEFT);
			int hCount = (int) ((getWidth() - leftPadding - rightPadding) / effectLinePadding);
			int vCount = (int) ((getHeight() - topPadding - bottomPadding) / effectLinePadding);
			if (vCount > 1) {
				paint.setStrokeWidth(0.3f);
				float oneHeight = (getHeight() - topPadding - bottomPadding)
						/ vCount;
				for (int i = 0; i <= vCount; i++) {
					fullImageCanvas.drawLine(0, topPadding + i * oneHeight,
							getWidth() - rightPadding - leftPadding, topPadding
									+ i * oneHeight, paint);
				}
			}
			// Only one dashed vertical line is drawn, at the plot's horizontal centre, with 5px
			// dashes and 5px gaps.
			if (hCount > 1) {
				paint.setStrokeWidth(1);
				PathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 },
						1);
				paint.setPathEffect(effect);
				// dashed vertical line in the middle
				fullImageCanvas.drawLine((getWidth() - rightPadding - leftPadding)
						/ 2, topPadding, (getWidth() - rightPadding - leftPadding)
						/ 2, getHeight() - bottomPadding, paint);
			}

			if (lines.size() > 0)
				if (lines.get(0).getPointCount() > 0) {
					// Forces at least one cell so the division below is safe; then there are still
					// two labels, one at the top and one at the bottom.
					if (vCount == 0)
						vCount = 1;
					float height_yStep = (getHeight() - topPadding - bottomPadding)
							/ vCount;
					// y axis labels
					for (int i = 0; i < vCount + 1; i++) {
						// Interpolates from the top bound at i = 0 down to the bottom bound at i =
						// vCount; for example, bounds 1.51 and 1.19 with vCount 4 give 1.43 at i =
						// 1.
						float value = getMaxY() - (getMaxY() - getMinY()) * i / vCount;

						if (szY == null)
							szY = "";
						// Truncates toward zero to two decimals, so 1.4378 gives 143 / 100 = 1.43
						// and -1.237 gives -1.23, before the szY suffix is added.
						String datet = String.valueOf((int) (value * 100)
								/ 100.0f)
								+ szY;
						p.setTextAlign(Align.RIGHT);
						if (i == 0) {
							// The baseline sits 10px below each grid line.
							fullImageCanvas.drawText(format("" + datet),
									getWidth() - rightPadding,
									topPadding + i * height_yStep + 10, p);
						} else {
							fullImageCanvas.drawText(format("" + datet),
									getWidth() - rightPadding,
									topPadding + i * height_yStep + 10, p);
						}
					}
				}
			int index = 0;
			for (GraphLine line : lines) {
				++index;
				// The ++index before this check makes index 1-based; with 4 lines only the 1st and
				// 2nd are filled, with 3 lines only the 1st, and a single line is always filled.
				if (index > lines.size() / 2 && lines.size() != 1) {
					continue;
				}
				if (line.getPointCount() > 0) {
					Path path = new Path();
					// dminY receives the Y maximum and dminY2 the Y minimum, and the temp
					// variables below keep that pairing, so ptY is the value scaled to 0..1
					// between the Y bounds.
					float dminY = getMaxY();
					float dminY2 = getMinY();
					float dmaxX = getMaxX();
					float dminX2 = getMinX();
					int index2 = 0;
					for (GraphPoint point : line.getPoints()) {
						float tempMaxX = dminY;
						float tempMinX = dminY2;
						float tempMaxY = dmaxX;
						float tempMinY = dminX2;
						float ptY = (point.getValue() - tempMinX)
								/ (tempMaxX - tempMinX);
						// ptX scales the point index to 0..1 over 0..getMaxX(); when the longest
						// line has one point, both X bounds are 0 and ptX is forced to 0.
						float ptX = tempMaxY == tempMinY ? 0 : (index2 - tempMinY)
								/ (tempMaxY - tempMinY);
						// The path starts at the plot's bottom-right corner, runs along the bottom
						// to x = 0 and then up to the first point; filling it closes the shape
						// back from the last point, which covers the area under the curve.
						if (index2 == 0) {
							float fx = ptX * stepX;
							// Canvas y grows downward, so a value at the minimum lands on the
							// bottom edge and one at the maximum lands at topPadding.
							float fy = getHeight() - bottomPadding - ptY * stepY;
							path.moveTo(getWidth() - rightPadding
									- leftPadding, getHeight() - bottomPadding);
							path.lineTo(0, getHeight() - bottomPadding);
							path.lineTo(fx, fy);
						} else {
							float fx = ptX * stepX;
							float fy = getHeight() - bottomPadding - ptY * stepY;
							path.lineTo(fx, fy);
						}
						index2++;
					}

					Paint mPaint2 = new Paint();
					// Prepends an alpha byte to the line's hex colour, giving a faint tint at the
					// top that fades to fully transparent at the view's bottom; the colour must be
					// six-digit "#RRGGBB" for parseColor to accept the result.
					Shader mShader = new LinearGradient(0, 0, 0, getHeight(),
							Color.parseColor("#10"
									+ line.getColor().replace("#", "")),
							Color.parseColor("#00"
									+ line.getColor().replace("#", "")),
							Shader.TileMode.CLAMP);
					mPaint2.setShader(mShader);
					mPaint2.setAntiAlias(true);
					mPaint2.setStyle(Style.FILL_AND_STROKE);
					// fill the area under the line
					fullImageCanvas.drawPath(path, mPaint2);
				}
			}
			// The stroke pass draws every line, not only the filled half, and records each point's
			// pixel position for the mark pass and for touch lookup.
			index = 0;
			for (GraphLine line : lines) {
				++index;
				if (line.getPointCount() > 0) {
					float fy = 0;
					float fx = 0;
					float dminY = getMaxY();
					float dminY2 = getMinY();
					float dmaxX = getMaxX();
					float dminX2 = getMinX();
					paint.reset();
					paint.setColor(Color.parseColor(line.getColor()));
					paint.setAlpha(255);
					paint.setAntiAlias(true);
					paint.setStrokeWidth(strokewidth);
					int index2 = 0;
					for (GraphPoint point : line.getPoints()) {
						float tempMaxX = dminY;
						float tempMinX = dminY2;
						float tempMaxY = dmaxX;
						float tempMinY = dminX2;
						float ptY = (point.getValue() - tempMinX)
								/ (tempMaxX - tempMinX);
						float ptX = tempMaxY == tempMinY ? 0 : (index2 - tempMinY)
								/ (tempMaxY - tempMinY);
						if (index2 == 0) {
							fx = ptX * stepX;
							fy = getHeight() - bottomPadding - ptY * stepY;
						} else {
							float fx1 = ptX * stepX;
							float fy1 = getHeight() - bottomPadding - ptY
									* stepY;
							fullImageCanvas.drawLine(fx, fy, fx1, fy1, paint);
							fx = fx1;
							fy = fy1;
						}
						// These stored coordinates are what onTouchEvent compares against, so
						// selection follows the layout of the last draw.
						line.getPoint(index2).x = fx;
						line.getPoint(index2).y = fy;
						index2++;
					}
					// Applies the same first-half rule as the fill pass; the first and last point
					// labels go to the bottom-left and bottom-right, 5px above the bottom edge,
					// and later lines draw over the same spots.
					if (index > lines.size() / 2 && lines.size() != 1) {
					} else {
						p.setTextAlign(Align.LEFT);
						fullImageCanvas.drawText(line.getPoint(0).getLabel(), 0,
								getHeight() - 5, p);
						p.setTextAlign(Align.RIGHT);
						fullImageCanvas.drawText(line.getPoint(line.getPointCount() - 1).getLabel(),
								getWidth(), getHeight() - 5, p);
					}
				}
				shouldUpdate = false;
			}
			for (GraphLine line : lines) {
				// The match is on this exact colour string, so a line written in another case or
				// format gets no marks.
				if (line.getColor().equals("#d00000") && line.getPointCount() > 0) {
					float dminY = getMaxY();
					float dminY2 = getMinY();
					float dmaxX = getMaxX();
					float dminX2 = getMinX();
					int index2 = 0;
					// only the first marked point of each kind gets a tip bitmap
					boolean flagorange = true;
					boolean flagred = true;
					for (GraphPoint point : line.getPoints()) {
						float tempMaxX = dminY;
						float tempMinX = dminY2;
						float tempMaxY = dmaxX;
						float tempMinY = dminX2;
						float ptY = (point.getValue() - tempMinX)
								/ (tempMaxX - tempMinX);
						float ptX = tempMaxY == tempMinY ? 0 : (index2 - tempMinY)
								/ (tempMaxY - tempMinY);
						float fx1;
						float fy1;
						if (index2 == 0) {
							fx1 = ptX * stepX;
							fy1 = getHeight() - bottomPadding - ptY
									* stepY;
						} else {
							fx1 = ptX * stepX;
							fy1 = getHeight() - bottomPadding - ptY
									* stepY;
						}
						line.getPoint(index2).x = fx1;
						line.getPoint(index2).y = fy1;
						// Each dark-marked point gets a 2dp dot, and only the first one on the
						// line also gets a tip bitmap.
						if (point.getDarkMark() != null && point.getDarkMark().equals("1")) {
							Paint pa = new Paint();
							pa.setColor(Color.parseColor("#333333"));
							pa.setAlpha(255);
							pa.setAntiAlias(true);
							pa.setStrokeWidth(strokewidth);
							if (flagorange) {
								// Tip bitmaps are decoded and scaled to 25x15dp on each draw.
								Bitmap bp = BitmapFactory.decodeResource(
										getResources(), R.drawable.sold_right_top);
								Bitmap resizeBitmap = resizeImage(
										bp,
										dp2px(JYBLineGraph_fundeatils.this
												.getContext(), 25),
										dip2px(JYBLineGraph_fundeatils.this
												.getContext(), 15));
								bp = resizeBitmap;

								// move the tip inside the plot area when it would overflow
								float posx = line.getPoint(index2).x;
								float posy = line.getPoint(index2).y
										- bp.getHeight() - 10;
								boolean partleft = false;
								boolean partbottom = false;
								float screenw = getWidth() - rightPadding
										- leftPadding;
								float screenh = topPadding;
								if (bp.getWidth() + posx >= screenw) {
									posx = line.getPoint(index2).x - bp.getWidth();

									partleft = true;
								}
								if (posy <= screenh) {
									posy = line.getPoint(index2).y + 10;
									partbottom = true;
								}
								// Chooses the drawable variant that matches where the tip ended
								// up, so its corner points back at the marked point.
								if (partleft && partbottom) {
									bp = resizeImage(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.sold_left_bottom), dp2px(
													JYBLineGraph_fundeatils.this
															.getContext(), 25),
											dip2px(JYBLineGraph_fundeatils.this
													.getContext(), 15));
								} else if (partleft && !partbottom) {
									bp = resizeImage(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.sold_left_top),
											dp2px(JYBLineGraph_fundeatils.this
													.getContext(), 25),
											dip2px(JYBLineGraph_fundeatils.this
													.getContext(), 15));
								} else if (!partleft && partbottom) {
									bp = resizeImage(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.sold_right_bottom),
											dp2px(JYBLineGraph_fundeatils.this
													.getContext(), 25),
											dip2px(JYBLineGraph_fundeatils.this
													.getContext(), 15));
								}

								fullImageCanvas.drawBitmap(bp, posx, posy, null);
								flagorange = false;
							}
							// Drawn after the tip, so the dot sits on top of it.
							fullImageCanvas.drawCircle(line.getPoint(index2).x,
									line.getPoint(index2).y,
									dip2px(linecontext, 2), pa);
						}
						if (point.getRedMark() != null && point.getRedMark().equals("1")) {
							Paint pa = new Paint();
							pa.setColor(Color.parseColor("#d00000"));
							pa.setAlpha(255);
							pa.setAntiAlias(true);
							pa.setStrokeWidth(strokewidth);
							// The flag is cleared before drawing here and after drawing in the
							// dark branch; either way only the first red-marked point gets a tip.
							if (flagred) {
								flagred = false;
								Bitmap bp = BitmapFactory.decodeResource(
										getResources(), R.drawable.buy_right_top);
								Bitmap resizeBitmap = resizeImage(
										bp,
										dp2px(JYBLineGraph_fundeatils.this
												.getContext(), 25),
										dip2px(JYBLineGraph_fundeatils.this
												.getContext(), 15));
								bp = resizeBitmap;

								// move the tip inside the plot area when it would overflow
								float posx = line.getPoint(index2).x;
								float posy = line.getPoint(index2).y
										- bp.getHeight() - 10;
								boolean partleft = false;
								boolean partbottom = false;
								float screenw = getWidth() - rightPadding
										- leftPadding;
								float screenh = topPadding;
								if (bp.getWidth() + posx >= screenw) {
									posx = line.getPoint(index2).x - bp.getWidth();

									partleft = true;
								}
								if (posy <= screenh) {
									posy = line.getPoint(index2).y + 10;
									partbottom = true;
								}
								if (partleft && partbottom) {
									bp = resizeImage(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.buy_left_bottom),
											dp2px(JYBLineGraph_fundeatils.this
													.getContext(), 25),
											dip2px(JYBLineGraph_fundeatils.this
													.getContext(), 15));
								} else if (partleft && !partbottom) {
									bp = resizeImage(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.buy_left_top),
											dp2px(JYBLineGraph_fundeatils.this
													.getContext(), 25),
											dip2px(JYBLineGraph_fundeatils.this
													.getContext(), 15));
								} else if (!partleft && partbottom) {
									bp = resizeImage(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.buy_right_bottom),
											dp2px(JYBLineGraph_fundeatils.this
													.getContext(), 25),
											dip2px(JYBLineGraph_fundeatils.this
													.getContext(), 15));
								}

								fullImageCanvas.drawBitmap(bp, posx, posy, null);
							}
							fullImageCanvas.drawCircle(line.getPoint(index2).x,
									line.getPoint(index2).y,
									dip2px(linecontext, 2), pa);
						}

						index2++;
					}
				}
				shouldUpdate = false;
			}

			if (lines.size() > 0 && lines.get(0).getPointCount() > 0) {
				// Defaults to the first line's last point, so the readout shows the latest value
				// until the user touches.
				int spotindex = lines.get(0).getPointCount() - 1;
				if (mTouchIndex != -1) {
					spotindex = mTouchIndex;
				}
				if (!bNoMove) {
					p.setTextSize(textsize);
					p.setTextAlign(Align.LEFT);
					p.setColor(Color.BLACK);
					p.setColor(getResources().getColor(R.color.deal_details_gray));
					p.setTextAlign(Align.RIGHT);
					// Sends the selected point's label, net value and rate to static setters on
					// JYBFundDetailsActivity.
					JYBFundDetailsActivity.setLineData(lines.get(0)
							.getPoint(spotindex).getLabel());
					if (lines.get(0).getPoint(spotindex).getNetValue() != null
							&& !"".equals(lines.get(0).getPoint(spotindex).getNetValue())) {
						float a = 0;
						float[] aaa = new float[lines.get(0).getPoint(spotindex).getLabel().length()];
						p.getTextWidths(lines.get(0).getPoint(spotindex).getLabel(), aaa);
						for (float aa : aaa) {
							a += aa;
						}
						a = titletextmargin + a;

						String string = lines.get(0).getPoint(spotindex).getNetValue();
						JYBFundDetailsActivity.setLineJingZhi(string);
						// Float.parseFloat throws NumberFormatException here if a non-empty net
						// value is not numeric.
						string = JYBConversionUtils
								.getStringByFloat(
										Float.parseFloat(string), 4);
						float ab = 0;
						float[] aaab = new float[string.length()];
						p.getTextWidths(string, aaab);
						for (float aa : aaab) {
							ab += aa;
						}
						ab = 5 + ab;
						p.setColor(getResources().getColor(
								R.color.deal_details_gray));
						p.setColor(Color.BLACK);
					}
					float a = 0;
					float[] aaa = new float[mszTitle.length()];
					p.getTextWidths(mszTitle, aaa);
					for (float aa : aaa) {
						a += aa;
					}
					a = titletextmargin + a;

					// Uses the same two-decimal truncation as the y labels, plus the szY suffix.
					String datet = String.valueOf((int) (lines.get(0).getPoint(
							spotindex).getValue() * 100) / 100.0f)
							+ szY;
					JYBFundDetailsActivity.setLineRate(datet + "");
				}
				if (mTouchIndex != -1) {
					paint.setColor(Color.parseColor("#d00000"));
					// Draws the crosshair: a vertical line through the plot at the selected x and
					// a 2dp dot on the point.
					fullImageCanvas.drawLine(lines.get(0).getPoint(mTouchIndex).x,
							topPadding,
							lines.get(0).getPoint(mTouchIndex).x, getHeight()
									- bottomPadding, paint);
					fullImageCanvas.drawCircle(
							lines.get(0).getPoint(mTouchIndex).x,
							lines.get(0).getPoint(mTouchIndex).y,
							dip2px(linecontext, 2), paint);
					// Uses the vertical and horizontal midpoints to place the bubble toward the
					// centre, so it opens away from the nearer edge.
					float topy = (topPadding + (getHeight() - bottomPadding)) / 2;
					float leftX = (getWidth() - rightPadding) / 2;
					float x1 = 0;
					float x2 = 0;
					if (lines.get(0).getPoint(mTouchIndex).x > leftX) {
						x1 = lines.get(0).getPoint(mTouchIndex).x - 50;
						x2 = lines.get(0).getPoint(mTouchIndex).x - 50 - 30;
					} else {
						x1 = lines.get(0).getPoint(mTouchIndex).x + 50;
						x2 = lines.get(0).getPoint(mTouchIndex).x + 50 + 30;
					}
					float y1 = 0;
					if (lines.get(0).getPoint(mTouchIndex).y > topy) {
						y1 = lines.get(0).getPoint(mTouchIndex).y - 50;
					} else
						y1 = lines.get(0).getPoint(mTouchIndex).y + 50;
					if (bNoMove) {
						// Draws a pointer from the bubble's corner to the point, then a 120x50px
						// rounded box in the same colour.
						Path path = new Path();
						path.moveTo(x1, y1);
						path.lineTo(lines.get(0).getPoint(mTouchIndex).x, lines.get(0)
								.getPoint(mTouchIndex).y);
						path.lineTo(x2, y1);
						paint.setColor(Color.parseColor("#ffc000"));
						fullImageCanvas.drawPath(path, paint);
						float rw = 4 * 30;
						float rh = 50;
						RectF rect = new RectF();
						if (lines.get(0).getPoint(mTouchIndex).x > leftX) {
							rect.right = lines.get(0).getPoint(mTouchIndex).x - 3;
							rect.left = rect.right - rw;
						} else {
							rect.left = lines.get(0).getPoint(mTouchIndex).x + 3;
							rect.right = rect.left + rw;
						}
						if (lines.get(0).getPoint(mTouchIndex).y > topy) {
							rect.bottom = y1;
							rect.top = rect.bottom - rh;
						} else {
							rect.top = y1;
							rect.bottom = rect.top + rh;
						}
						fullImageCanvas.drawRoundRect(rect, 10, 10, paint);

						leftX = (rect.left + rect.right) / 2;
						// Centres the text horizontally in the box and puts the baseline near its
						// vertical middle.
						topy = (rect.top + rect.bottom + textsize) / 2 - 5;
						String datet = String.valueOf((int) (lines.get(0).getPoint(spotindex)
								.getValue() * 100) / 100.0f) + szY;
						p.setTextSize(textsize);
						p.setTextAlign(Align.CENTER);

						// A minus sign in the text marks a negative value, which is drawn in
						// green; every other value is drawn in red.
						if (datet != null && datet.contains("-")) {
							p.setColor(Color.rgb(0, 160, 0));
						} else {
							p.setColor(Color.parseColor("#d00000"));
						}
						fullImageCanvas.drawText(datet, leftX, topy,
								p);
					}
				}

				shouldUpdate = false;
			}

		}
		canvas.drawBitmap(fullImage, 0, 0, null);
		canvas.restore();
		// Recycling here is what forces the full rebuild on the next onDraw.
		fullImage.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down and move events select a point, and only while hasredLine is true and bNoMove
		// is false; returning true then keeps the move events coming.
		boolean isTouched = super.onTouchEvent(event);
		if (hasredLine) {
			if (!bNoMove) {
				if ((event.getAction() == MotionEvent.ACTION_MOVE || event
						.getAction() == MotionEvent.ACTION_DOWN)) {
					if (lines.size() > 0) {
						// select the point closest to the touch position
						float curdistance = 999;
						for (int i = 0; i < lines.get(0).getPointCount(); i++) {
							if (Math.abs(lines.get(0).getPoint(i).x
									- event.getX()) < curdistance) {
								curdistance = Math.abs(lines.get(0)
										.getPoint(i).x - event
										.getX());
								mTouchIndex = i;
							}
						}
						shouldUpdate = true;
						postInvalidate();
						isTouched = true;
					}
				}
			}
		} else {
			// Returns false so the gesture is left to other views.
			isTouched = false;
		}
		return isTouched;
	}
	/**
	 * Scales the bitmap with a filtered matrix to exactly w by h; for example, 50x30 to 38x23 uses
	 * scale factors 0.76 and about 0.767.
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
		Bitmap BitmapOrg = bitmap;
		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
				height, matrix, true);
		return resizedBitmap;
	}
	/**
	 * Converts a dp value to pixels using the screen density.
	 */

	public static int dp2px(Context context, float dpValue) {

		final float scale = context.getResources().getDisplayMetrics().density;

		return (int) (dpValue * scale + 0.5f);

	}

	/**
	 * setLines stores the caller's list itself, so this also empties that list; the selection is
	 * reset so it cannot point past the new data.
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
	 * Converts all dp-based sizes for this density; at density 2 the paddings become bottom 50,
	 * top 40 and left 80px, while rightPadding stays 0.
	 */
	public void setContext(Context the_context) {
		linecontext = the_context;
		textsize = dip2px(linecontext, 12);
		textsize2 = dip2px(linecontext, 11);
		bottomPadding = dip2px(linecontext, 25);
		topPadding = dip2px(linecontext, 20);
		leftPadding = dip2px(linecontext, 40);
		strokewidth = dip2px(linecontext, 1);
		effectLinePadding = dip2px(linecontext, 30);
		titletextmargin = dip2px(linecontext, 10);
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	/**
	 * Does not request a redraw; it only decides whether later touches are handled.
	 */
	public void setHasredLine(boolean hasredLine) {
		this.hasredLine = hasredLine;
	}

	public void setLineToFill(int lineToFill) {
		this.lineToFill = lineToFill;
		shouldUpdate = true;
		postInvalidate();
	}

	/**
	 * Clearing the selection keeps mTouchIndex within the new first line; the new data appears on
	 * the next draw, which this method does not request.
	 */
	public void setLines(ArrayList<GraphLine> lines) {
		mTouchIndex = -1;
		this.lines = lines;
	}

	public void setMinY(float minY) {
	}

	public void setOnPointClickedListener(PointClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Fixes both Y bounds to these values with no 0.01 padding, and getMinY and getMaxY return
	 * them unchanged until the view is discarded.
	 */
	public void setRangeY(float min, float max) {
		this.minY = min;
		this.maxY = max;
		this.isMaxYUserSet = true;
	}

	public void setTitle(String str) {
		mszTitle = str;
	}

	/**
	 * The suffix is appended to every y label, the rate pushed to the activity and the bubble
	 * text.
	 */
	public void setYText(String text) {
		szY = text;
	}

	/** Listener kept by setOnPointClickedListener; the graph calls none of its members. */
	public interface PointClickListener {
	}
}
