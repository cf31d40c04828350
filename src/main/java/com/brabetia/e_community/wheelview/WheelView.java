/*
 * Draws a vertical wheel of text rows and turns it by touch. The row height comes from the text
 * size, and it sets both the wanted height and the drag step. While a finger moves, onTouchEvent
 * adds the drag to offset and, each time a whole row is passed, moves currentItem through
 * setCurrentItem, which clamps the index and tells the listeners. Lifting the finger snaps to the
 * nearest row. onDraw then paints the rows around currentItem, shifted by offset.
 */
package com.brabetia.e_community.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. Dragging turns it one item per row height; the item in the middle
 * band is the current one, and every change is reported to the changing listeners.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private ListWheelAdapter<?> adapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Two text heights. For example, with a text size of 54 px, rows are 108 px apart.
	 */
	private int itemHeight;
	/** Pixels the items are dragged down from their rest place, less than one row. */
	private float offset;
	/**
	 * Y of the previous touch event, so each move adds only its own delta to offset.
	 */
	private float lastY;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.GRAY);
		itemHeight = (int) (textSize * 2);
	}

	public void setAdapter(ListWheelAdapter<?> adapter) {
		this.adapter = adapter;
		offset = 0;
		// The current index is kept if the new list still reaches it; otherwise it falls back to
		// the first row.
		if (currentItem >= getItemsCount()) {
			currentItem = 0;
		}
		invalidate();
	}

	public void setCurrentItem(int index) {
		// Clamps the index to 0..count-1. With no items, min gives -1 and max lifts it to 0. With
		// 10 items, 12 becomes 9.
		index = Math.max(0, Math.min(index, getItemsCount() - 1));
		// Listeners hear only real changes; a clamp that lands on the same row tells no one.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows of height, which the parent's measure spec may shrink or fix.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		// Three rows each side, one more than the five visible. This lets a row sliding in during
		// a drag be drawn before it reaches the edge.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			String text = adapter == null ? null : adapter.getItem(i);
			if (text == null) {
				// getItem gives null outside the list, so rows past either end are simply left
				// blank.
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + offset;
			textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			// Shifting by half of descent plus ascent centres the glyphs vertically on y.
			canvas.drawText(text, centerX, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				// Keeps a scrolling parent from taking the gesture over once the drag starts.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				offset += event.getY() - lastY;
				lastY = event.getY();
				// A drag down brings the earlier items into the middle.
				int rows = (int) (offset / itemHeight);
				if (rows != 0) {
					int target = currentItem - rows;
					offset -= rows * itemHeight;
					if (target < 0 || target >= getItemsCount()) {
						// At either end the leftover drag is dropped, so the rows don't drift past
						// the first or last item.
						offset = 0;
					}
					setCurrentItem(target);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Rounds to the nearest row. With row height 108, an offset of 60 gives 1, one row
				// earlier, while -40 gives 0 and stays.
				int step = Math.round(offset / itemHeight);
				offset = 0;
				setCurrentItem(currentItem - step);
				break;
		}
		// Claims every event, so the whole gesture after the first touch comes here.
		return true;
	}
}
