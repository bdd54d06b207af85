/*
 * Animates a TextView counting up to a number. The target is split into random non-decreasing
 * values, and one value is shown per posted Runnable. startAnim first cancels any Counter still
 * running on the same view, found through a weak map. It then picks a steps-per-second rate from
 * the value's size and posts a new Counter, which reschedules itself until its values run out.
 */
package com.elsavik.garvavex;

import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * 数字滚动动画类
 */
public class NumAnim {
	/**
	 * Steps per second, rewritten on each call: 100 up to 40, 50 above 40 and below 100, and 25
	 * from 100 up.
	 */
	private static int COUNTPERS = 100;
	/**
	 * Weak keys and weak Counter references, used only to find and cancel an earlier run on the
	 * same view.
	 */
	private static final WeakHashMap<TextView, WeakReference<Counter>> RUNNING = new WeakHashMap<TextView, WeakReference<Counter>>();

	/**
	 * The list starts at 0 and ends at num. Each step is random up to 2*num/count, so steps
	 * average num/count. For num 10 and count 20, steps are below 1.0 and about 20 values appear.
	 */
	private static Float[] splitnum(float num, int count) {
		Random rand = new Random();
		LinkedList<Float> list = new LinkedList<Float>();
		list.add(0.0f);
		float sum = 0;
		float remaining = num;
		// add random steps until the remaining amount would go below zero
		while (true) {
			float step = JYBConversionUtils.NumberFormatFloat(
					rand.nextFloat() * num * 2.0f / count, 2);
			if (!(remaining - step >= 0)) {
				break;
			}
			sum = JYBConversionUtils.NumberFormatFloat(sum + step, 2);
			list.add(sum);
			remaining -= step;
		}
		list.add(num);
		Float[] nums = list.toArray(new Float[] {});
		return nums;
	}

	/**
	 * 用于TextView的弹性数字动画,，动画时常默认200毫秒
	 * 
	 * @param view
	 *            用于动画的TextView控件
	 * @param value
	 *            数字
	 */

	public static void startAnim(TextView view, float value) {
		// 动画时长默认为200毫秒
		startAnim(view, value, 200);
	}

	/**
	 * 用于TextView的弹性数字动画
	 * 
	 * @param view
	 *            用于动画的TextView控件
	 * @param value
	 *            数字
	 * @param duration
	 *            动画时长
	 */
	public static void startAnim(TextView view, float value, long duration) {
		WeakReference<Counter> running = RUNNING.remove(view);
		Counter old = running == null ? null : running.get();
		if (old != null) {
			view.removeCallbacks(old);
		}
		// Values whose integer part is 0 are shown at once with two decimals, with no animation.
		if ((int) value == 0) {
			view.setText(JYBConversionUtils.NumberFormat(value, 2));
			return;
		} else if (value <= 40f) {
			COUNTPERS = 100;
		} else if (value > 40f && value < 100f) {
			COUNTPERS = 50;
		} else if (value >= 100f) {
			COUNTPERS = 25;
		}
		// The step count is the duration in seconds times COUNTPERS: 200 ms at 25 gives 5, and at
		// 100 gives 20.
		Float[] nums = splitnum(value, (int) (duration / 1000f * COUNTPERS));
		Counter counter = new Counter(view, nums, duration);
		view.removeCallbacks(counter);
		RUNNING.put(view, new WeakReference<Counter>(counter));
		view.post(counter);
	}

	static class Counter implements Runnable {
		private int index = 0;
		private final TextView view;
		private long pertime;
		private Float[] nums;

		Counter(TextView view, Float[] nums, long duration) {
			this.view = view;
			this.nums = nums;
			// Each value stays for the duration divided by the number of values, using integer
			// division.
			this.pertime = duration / nums.length;
		}

		@Override
		public void run() {
			if (index > nums.length - 1) {
				view.removeCallbacks(this);
				return;
			}
			float value = nums[index++];
			view.setText(JYBConversionUtils.NumberFormat(value, 2));
			view.removeCallbacks(this);
			view.postDelayed(this, pertime);
		}
	}
}
