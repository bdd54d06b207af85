/*
 * Lets the user choose a square part of a picture and saves it as a fixed-size PNG. initData loads
 * the picture from the path extra through compressImageFromFile into CropImageView, or cancels the
 * screen if it cannot be read. The view keeps a scale and an offset: fit sets them so the picture
 * covers the frame, dragging moves the offset, clamp keeps the frame covered, and crop maps the
 * frame back to picture pixels. The confirm button writes that square and returns its path.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像: shows the picture at extra "imageUri" (a file path) under a square frame; the picture
 * is moved by dragging. "确定" saves the framed square as crop_image.png in the cache folder (read
 * back by JYBImageCacheUtils) and returns its path as extra "uploadImageUrl" (the file the
 * profile screens upload).
 */
public class JYBCropPhotoActivity extends JYBBaseActivity implements View.OnClickListener {

	/** Side of the saved head picture, in pixels. */
	static final int OUT_SIZE = 300;

	private ImageView jyb_iv_back;
	private JYBTextView jyb_crop_ok;
	CropImageView crop_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_crop_ok = (JYBTextView) findViewById(R.id.jyb_crop_ok);
		crop_image = (CropImageView) findViewById(R.id.crop_image);
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		jyb_crop_ok.setOnClickListener(this);
		String path = getIntent().getStringExtra("imageUri");
		// A null or empty path skips decoding and takes the same cancel path as an unreadable
		// file.
		Bitmap bitmap = JYBConversionUtils.isNullOrEmpter(path) ? null : JYBConversionUtils.compressImageFromFile(path);
		if (bitmap == null) {
			JYBConversionUtils.showToast("图片读取失败!");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		crop_image.setBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.jyb_crop_ok:
			// crop returns null only when the view has no picture.
			Bitmap cropped = crop_image.crop(OUT_SIZE);
			if (cropped == null) {
				JYBConversionUtils.showToast("图片读取失败!");
				return;
			}
			// The name is fixed, so each crop overwrites the previous file.
			File file = new File(getCacheDir(), "crop_image.png");
			// try-with-resources closes the stream on every path. On a write error no result is
			// set and the screen stays open.
			try (FileOutputStream out = new FileOutputStream(file)) {
				cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				e.printStackTrace();
				JYBConversionUtils.showToast("图片保存失败!");
				return;
			}
			Intent data = new Intent();
			data.putExtra("uploadImageUrl", file.getAbsolutePath());
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The picture, scaled to cover a centred square frame, moved by dragging; outside the frame is
	 * dimmed.
	 */
	public static class CropImageView extends View {
		private Bitmap bitmap;
		/**
		 * scale is screen pixels per picture pixel.
		 */
		private float scale = 1f;
		/**
		 * left and top are the screen position of the picture's top-left corner.
		 */
		private float left, top;
		/**
		 * The last touch point, so each move adds only the change since the previous event.
		 */
		private float lastX, lastY;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		private final Paint shade = new Paint();
		private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

		public CropImageView(Context context) {
			this(context, null);
		}

		public CropImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
			shade.setColor(Color.argb(150, 0, 0, 0));
			border.setColor(Color.WHITE);
			border.setStyle(Paint.Style.STROKE);
			border.setStrokeWidth(3);
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			fit();
			invalidate();
		}

		/** The square frame: 80% of the shorter side, centred. */
		RectF frame() {
			// For example, a 1000x1500 view gives a side of 800 with its top-left at (100, 350).
			float side = Math.min(getWidth(), getHeight()) * 0.8f;
			float l = (getWidth() - side) / 2, t = (getHeight() - side) / 2;
			return new RectF(l, t, l + side, t + side);
		}

		private void fit() {
			// Before layout the width is 0 and the frame is unknown; onSizeChanged calls fit again
			// once the view has a size.
			if (bitmap == null || getWidth() == 0) {
				return;
			}
			RectF f = frame();
			// The larger ratio makes the shorter side fill the frame. An 800 frame and a 1600x1200
			// picture give max(0.5, 0.667) = 0.667, about 1067x800 on screen, centred on the
			// frame.
			scale = Math.max(f.width() / bitmap.getWidth(), f.height() / bitmap.getHeight());
			left = f.centerX() - bitmap.getWidth() * scale / 2;
			top = f.centerY() - bitmap.getHeight() * scale / 2;
		}

		/** Keeps the frame covered by the picture. */
		private void clamp() {
			RectF f = frame();
			// left is held between f.right minus the scaled width and f.left, so no picture edge
			// enters the frame. With a frame from 100 to 900 and a scaled width of 1067, left
			// stays within -167 to 100.
			left = Math.min(f.left, Math.max(left, f.right - bitmap.getWidth() * scale));
			top = Math.min(f.top, Math.max(top, f.bottom - bitmap.getHeight() * scale));
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Refits on every size change, which resets any drag.
			fit();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (bitmap == null) {
				return false;
			}
			switch (event.getAction()) {
			// Returning true on down is what makes the view receive the move events that follow.
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				left += event.getX() - lastX;
				top += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
				clamp();
				invalidate();
				return true;
			}
			return super.onTouchEvent(event);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (bitmap == null) {
				return;
			}
			// save and restore limit the translate and scale to the picture, so the shade and
			// border are drawn in screen coordinates.
			canvas.save();
			canvas.translate(left, top);
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, 0, 0, paint);
			canvas.restore();
			RectF f = frame();
			Path outside = new Path();
			// EVEN_ODD turns the inner frame rectangle into a hole, so only the area outside the
			// frame is dimmed.
			outside.setFillType(Path.FillType.EVEN_ODD);
			outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
			outside.addRect(f, Path.Direction.CW);
			canvas.drawPath(outside, shade);
			canvas.drawRect(f, border);
		}

		/** The part of the picture inside the frame, size x size pixels (null without a picture). */
		public Bitmap crop(int size) {
			if (bitmap == null) {
				return null;
			}
			int side;
			int x, y;
			// Without layout there is no frame, so the centred square of the picture is used.
			if (getWidth() == 0 || getHeight() == 0) {
				// not laid out: the centred square
				side = Math.min(bitmap.getWidth(), bitmap.getHeight());
				x = (bitmap.getWidth() - side) / 2;
				y = (bitmap.getHeight() - side) / 2;
			} else {
				RectF f = frame();
				// Screen lengths divide by scale to give picture pixels. A frame side of 800 at
				// scale 0.667 is 1200 picture pixels, and a frame left of 100 with the picture at
				// -167 gives x = 267 / 0.667, about 400.
				side = Math.max(1, Math.round(f.width() / scale));
				x = Math.round((f.left - left) / scale);
				y = Math.round((f.top - top) / scale);
				// Rounding can push the square a pixel past the picture; these limits keep
				// createBitmap within the picture's bounds.
				side = Math.min(side, Math.min(bitmap.getWidth(), bitmap.getHeight()));
				x = Math.max(0, Math.min(x, bitmap.getWidth() - side));
				y = Math.max(0, Math.min(y, bitmap.getHeight() - side));
			}
			Bitmap square = Bitmap.createBitmap(bitmap, x, y, side, side);
			// The square is scaled to size x size on return, so the output is OUT_SIZE square
			// whatever the picture's resolution.
			return Bitmap.createScaledBitmap(square, size, size, true);
		}
	}
}
