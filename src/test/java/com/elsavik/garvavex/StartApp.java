package com.elsavik.garvavex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (not a test: its name leaves it out of the test run).
 *
 *   mvn -q test -Dtest=StartApp [-Dscreen=com.elsavik.garvavex.JYBFundSearchActivity] [-Dpng=screen.png]
 *
 * Starts the API, trading and payment stand-ins on 127.0.0.1 (the payment one answers unpaid),
 * points the app at them, starts the app as Android does, through the manifest's
 * launcher intent, and follows it (launcher, guide on a first run) to the main screen. It prints
 * the texts the screen shows and saves a picture of it as a PNG. With -Dscreen it then opens that
 * screen (an Activity class name, short names are taken in com.elsavik.garvavex) and shows it the
 * same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startApi("start");
		SdkTestSupport.startStandIns();
		Intent intent = StartTestSupport.launcherIntent();
		Activity current = null;
		// Follows the screens the app opens until the main screen is up (at most a few hops).
		for (int hop = 0; hop < 5 && !(current instanceof JYBMainScreenActivity); hop++) {
			current = open(intent);
			System.out.println("screen: " + current.getClass().getName());
			if (current instanceof JYBNavigationActivity) {
				// the guide: a person swipes to the last page and taps "enter"
				((JYBNavigationActivity) current).bntapp();
			}
			if (current instanceof JYBMainScreenActivity) {
				break;
			}
			intent = TestSupport.awaitStarted("the next screen after " + current.getClass().getSimpleName());
		}
		// lets the tab's first replies from the API arrive
		TestSupport.idle(4000);
		show(current);

		String screen = System.getProperty("screen", "").trim();
		if (screen.length() > 0) {
			String name = screen.contains(".") ? screen : "com.elsavik.garvavex." + screen;
			Activity other = open(new Intent(current, Class.forName(name)));
			TestSupport.idle(4000);
			show(other);
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	private static void show(Activity activity) throws Exception {
		System.out.println("=== " + activity.getClass().getName() + " shows:");
		for (String text : TestSupport.visibleTexts(activity)) {
			System.out.println("  " + text);
		}
		View root = activity.getWindow().getDecorView();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		String png = System.getProperty("png", "screen.png");
		if (!(activity instanceof JYBMainScreenActivity)) {
			png = png.replaceAll("\\.png$", "") + "-" + activity.getClass().getSimpleName() + ".png";
		}
		File file = new File(png).getAbsoluteFile();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file);
	}
}
