/*
 * A ScrollView that, when pulled down from its top, drags a header view and its first child
 * downward with damped movement and springs both back on release. onInterceptTouchEvent records
 * the touch start and header bounds on each press, handleMove picks the drag direction and moves
 * the views by laying them out directly, and on release animateBack restores the saved layout and
 * calls the turn listener if the header went far enough. setHeader must be called before touches
 * arrive, since the press handler reads the header's bounds.
 */
package com.brabetia.e_community.pull_and_push;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.brabetia.e_community.R2;

public class PullBackScrollView extends ScrollView {

	/**
	 * Pixels the header's top must travel past its resting top on release for onTurn to fire.
	 */
	private static final int SNAP_DISTANCE = 100;

	/**
	 * Damping factor: the content moves offset × 0.5 and the header offset × 0.25.
	 */
	private static final float RESISTANCE = 0.5f;

	private View header;
	private View content;
	private Rect contentRect = new Rect();
	private float touchStartY;
	private boolean isConsumed = false;

	private boolean isPulling = false;
	private boolean wasAtTop = false;
	private OnTurnListener turnListener;

	private int headerTopOrigin;
	private int headerBottomOrigin;
	private int headerTop;
	private int headerBottom;

	private int upperOffset;
	private int lowerOffset;

	public PullBackScrollView(Context context) {
		super(context);
		initView(context, null);
	}

	public PullBackScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public PullBackScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Turns off the platform's own overscroll effect, so the custom pull is the only response
		// at the edges.
		setOverScrollMode(OVER_SCROLL_NEVER);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.Styleable.PullScrollView);
			if (typedArray != null) {
				// A missing attribute gives -1, and with no attrs both stay 0.
				upperOffset = (int) typedArray.getDimension(R2.Styleable.PullScrollView_headerHeight, -1);
				lowerOffset = (int) typedArray.getDimension(R2.Styleable.PullScrollView_headerVisibleHeight, -1);

				typedArray.recycle();
			}
		}
	}

	public void setHeader(View header) {
		this.header = header;
	}

	public void setOnTurnListener(OnTurnListener onTurnListener) {
		this.turnListener = onTurnListener;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			// The first child is the content that gets dragged; with no child, content stays null
			// and onTouchEvent skips the custom handling.
			content = getChildAt(0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (getScrollY() == 0) {
			// Lets handleMove reset the touch start when the top is reached mid-gesture, so the
			// pull distance counts from that moment rather than from the original press.
			wasAtTop = true;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			touchStartY = ev.getY();

			// Reads the header directly, so a null header at this point throws.
			headerTopOrigin = header.getTop();
			headerBottomOrigin = header.getBottom();

			headerTop = headerTopOrigin;
			headerBottom = headerBottomOrigin;

		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content != null) {
			handleTouch(ev);
		}
		// While a pull is active isConsumed is true, and the short-circuit skips
		// super.onTouchEvent, so the ScrollView itself does not scroll during the pull.
		return isConsumed || super.onTouchEvent(ev);
	}

	private void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Animates back only when a pull actually moved the views, so a plain scroll release
			// leaves the layout alone.
			if (canTurn()) {
				animateBack();
			}
			if (getScrollY() == 0) {
				// Resets the direction at the top so the next gesture can pick UP or DOWN afresh.
				state = PullState.NORMAL;
			}
			isPulling = false;
			isConsumed = false;

			break;
		case MotionEvent.ACTION_MOVE:
			handleMove(ev);
			break;
		default:
			// Do nothing
			break;
		}
	}

	private enum PullState {
		UP, DOWN, NORMAL
	}

	private PullState state = PullState.NORMAL;

	private void handleMove(MotionEvent ev) {

		if (getScrollY() == 0) {
			state = PullState.NORMAL;
			if (wasAtTop) {
				wasAtTop = false;
				touchStartY = ev.getY();
			}
		}

		float offsetY = ev.getY() - touchStartY;

		// The direction is fixed by the first movement out of NORMAL and holds until the view is
		// back at the top or the finger lifts.
		if (offsetY < 0 && state == PullState.NORMAL) {
			state = PullState.UP;
		} else if (offsetY > 0 && state == PullState.NORMAL) {
			state = PullState.DOWN;
		}

		if (state == PullState.UP) {
			offsetY = offsetY < 0 ? offsetY : 0;
			isPulling = false;
			isConsumed = false;
		} else if (state == PullState.DOWN) {
			// The pull takes over once the finger has moved further than the view is scrolled; at
			// scrollY 0 any downward offset qualifies.
			if (getScrollY() <= offsetY) {
				isConsumed = true;
				isPulling = true;
				offsetY = offsetY < 0 ? 0 : offsetY;
			} else {
				offsetY = offsetY < 0 ? 0 : offsetY;
			}
		}

		if (isPulling) {

			// Captures the content's resting bounds once per pull; animateBack restores them and
			// empties the rect again.
			if (contentRect.isEmpty()) {
				contentRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
			}

			// Example: a 200 px drag moves the header by 200 × 0.5 × 0.5 = 50 px, while s = 100
			// moves the content by 100 px.
			headerTop = (int) (headerTopOrigin + offsetY * RESISTANCE  * RESISTANCE);
			headerBottom = (int) (headerBottomOrigin + offsetY * RESISTANCE * RESISTANCE);

			float s = offsetY * RESISTANCE;

			int headerHideBottom = headerBottom - lowerOffset;
			int contentHideTop = (int) (contentRect.top + s);
			int contentHideBottom = (int)(contentRect.bottom + s);

			// The views are moved only while the content's top stays at or above the header's
			// bottom minus lowerOffset; past that point the layout stays where it was.
			if(contentHideTop <= headerHideBottom) {
				content.layout(contentRect.left, contentHideTop, contentRect.right, contentHideBottom);
				header.layout(header.getLeft(), headerTop, header.getRight(), headerBottom);
			}
		}

	}

	private void animateBack() {
		// Draws the header sliding from its pulled distance back to 0 while the next line puts it
		// at its origin, so the animation is only visual.
		TranslateAnimation animHeader = new TranslateAnimation(0, 0, Math.abs(headerTopOrigin - headerTop), 0);
		animHeader.setDuration(200);
		header.startAnimation(animHeader);
		header.layout(header.getLeft(), headerTopOrigin, header.getRight(), headerBottomOrigin);

		// Same for the content: the animation runs from its current top to the saved top while the
		// real layout snaps back immediately.
		TranslateAnimation animContent = new TranslateAnimation(0, 0, content.getTop(), contentRect.top);
		animContent.setDuration(200);
		content.startAnimation(animContent);
		content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);

		// An empty rect marks that no pull is in progress, so canTurn returns false and the next
		// pull recaptures the content bounds.
		contentRect.setEmpty();

		// headerTop still holds the last pulled value, e.g. origin 0 and pulled top 120 > 100
		// fires onTurn, while 80 does not.
		if (headerTop > headerTopOrigin + SNAP_DISTANCE) {
			if (turnListener != null) {
				turnListener.onTurn();
			}
		}

	}

	private boolean canTurn() {
		return !contentRect.isEmpty() && isPulling;
	}

	public interface OnTurnListener {
		void onTurn();
	}
}
