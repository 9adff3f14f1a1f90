/*
 * Picker view that draws up to visibleItems rows of adapter text around a highlighted band, with
 * currentItem as the bold black middle row. Drags become whole-row steps in onTouchEvent and go
 * through setCurrentItem, which clamps the index to the adapter's range and tells each changing
 * listener the old and new index. A row is twice the text size, which is 36 px at 18sp with a
 * scaled density of 1.
 */
package com.priverel.byn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the visible items of its adapter with the current one in the marked middle row; a
 * vertical drag moves the current item one row per item height.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	/**
	 * Sets the measured height, and onDraw draws rows from -count/2 to count/2 around the middle.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	/**
	 * The Y of the last point already turned into steps; a remainder of less than one row is kept
	 * for the next move.
	 */
	private float lastY;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint markPaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		markPaint.setColor(0xFFCCE0F5);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Pulls currentItem back into the new adapter's range, to 0 for an empty adapter, without
		// telling the listeners.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter != null) {
			// With an empty adapter the upper bound is -1 and max brings the index back to 0;
			// without an adapter no clamping happens.
			index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		}
		// Listeners run only on a real change, so a drag past either end that clamps to the
		// current item fires nothing.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemHeight() {
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Allows the longest item plus two characters, counting one text size per character: a
		// longest item of 4 characters at 18 px gives 108 px.
		int width = (int) (textPaint.getTextSize() * (adapter != null ? adapter.getMaximumLength() + 2 : 4));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = itemHeight();
		// top is the y of the highlighted middle row; row i is drawn i row heights below it, or
		// above it when i is negative.
		int top = (getHeight() - h) / 2;
		canvas.drawRect(0, top, getWidth(), top + h, markPaint);
		if (adapter == null) {
			return;
		}
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			textPaint.setColor(i == 0 ? 0xFF000000 : 0xFF777777);
			textPaint.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			// Subtracting half of descent plus ascent centres the glyphs vertically in the row
			// instead of resting them on its baseline.
			canvas.drawText(adapter.getItem(index), getWidth() / 2f,
					top + i * h + h / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up gives positive steps, toward higher indices. The cast truncates
			// toward zero, so a row counts only once it has been fully dragged: with 36 px rows,
			// lastY 200 and a move to 127, steps is 2 and lastY becomes 128.
			int steps = (int) ((lastY - event.getY()) / itemHeight());
			if (steps != 0) {
				lastY -= steps * itemHeight();
				setCurrentItem(currentItem + steps);
			}
			break;
		}
		// Returning true keeps the view receiving the MOVE events that follow a DOWN.
		return true;
	}
}
