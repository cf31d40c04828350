/*
 * An AdapterView that keeps at most three adapter views as children, laid side by side one width
 * apart, and shows one of them through its horizontal scroll. Touches drag the scroll; on a lift
 * snapTo starts a Scroller toward a child chosen by position and fling speed, and computeScroll
 * runs it. When it ends, settle derives the new currentPosition and fillViews rebuilds the
 * children around it and resets the scroll. Auto scroll posts autoFlow, which calls showNext and
 * reposts itself. firstPosition links child indexes to adapter positions, and each scroll is
 * reported to the FlowIndicator when one is set.
 */
package com.brabetia.e_community.viewFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Horizontal banner that shows one adapter view at a time. A swipe moves to the next or previous
 * view, and after startAutoScroll it moves on by itself every timeSpan ms until stopAutoScroll.
 * Only the current view and one view on each side are children. mSideBuffer is the number of
 * distinct pages (the adapters repeat their images endlessly), which the indicator draws.
 */
public class ViewFlow extends AdapterView<Adapter> {
    /**
     * Fling speed in pixels per second above which a lift moves one page even when the page is
     * less than half across.
     */
    private static final int SNAP_VELOCITY = 600;
    private static final int SNAP_DURATION = 400;
    private Adapter adapter;
    private int mSideBuffer;
    /** Adapter position of the view shown. */
    private int currentPosition;
    /** Adapter position of child 0. */
    private int firstPosition;
    private FlowIndicator flowIndicator;
    /**
     * Default pause in milliseconds between auto moves.
     */
    private long timeSpan = 3000;
    private boolean autoScroll;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * Set by snapTo and cleared by computeScroll when the scroller ends, which then posts settle
     * once.
     */
    private boolean settling;

    private final Runnable autoFlow = new Runnable() {
        @Override
        public void run() {
            // Checking the flag lets a run already under way stop reposting after stopAutoScroll.
            if (autoScroll) {
                showNext();
                postDelayed(this, timeSpan);
            }
        }
    };

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (getWidth() > 0) {
                // Rounds the scroll to the nearest child: e.g. width 400 and scrollX 610 give (610
                // + 200) / 400 = 2, so with firstPosition 5 the current position becomes 7.
                currentPosition = firstPosition + (getScrollX() + getWidth() / 2) / getWidth();
            }
            fillViews();
        }
    };

    public ViewFlow(Context context) {
        super(context);
        init(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(Adapter adapter, int initialPosition) {
        this.adapter = adapter;
        // Old children are dropped first, so fillViews asks the new adapter for every view.
        removeAllViewsInLayout();
        currentPosition = initialPosition;
        fillViews();
    }

    @Override
    public View getSelectedView() {
        // The child index is the adapter position minus firstPosition; getChildAt gives null when
        // no child is there.
        return getChildAt(currentPosition - firstPosition);
    }

    @Override
    public void setSelection(int position) {
        // Stops any snap in progress and clears settling, so computeScroll will not post settle
        // for the stopped snap.
        scroller.forceFinished(true);
        settling = false;
        currentPosition = position;
        fillViews();
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
    }

    /**
     * The number of distinct pages, as given to setmSideBuffer.
     */
    public int getViewsCount() {
        return mSideBuffer;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        this.flowIndicator = flowIndicator;
        // The indicator gets this view back right away, before any scroll happens.
        flowIndicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a single pending run, so repeated starts do not speed up the pace.
        removeCallbacks(autoFlow);
        postDelayed(autoFlow, timeSpan);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(autoFlow);
    }

    private void showNext() {
        // Does nothing while the user drags or at the last adapter position, though autoFlow keeps
        // reposting.
        if (adapter == null || dragging || currentPosition + 1 >= adapter.getCount()) {
            return;
        }
        // Before layout there is no width to scroll across, so it jumps to the next position at
        // once.
        if (getWidth() == 0) {
            setSelection(currentPosition + 1);
        } else {
            // Child index of the next view: e.g. current 7 with firstPosition 6 snaps to child 2.
            snapTo(currentPosition - firstPosition + 1);
        }
    }

    /**
     * Keeps the children at currentPosition - 1 .. currentPosition + 1, reusing those already
     * loaded, and scrolls so that the current one shows.
     */
    private void fillViews() {
        int count = adapter == null ? 0 : adapter.getCount();
        // With an empty adapter, count - 1 is -1 and the clamp gives 0, first 0 and last -1, so
        // the array is empty and no views are kept.
        currentPosition = Math.max(0, Math.min(currentPosition, count - 1));
        int first = Math.max(0, currentPosition - 1);
        int last = Math.min(count - 1, currentPosition + 1);
        View[] views = new View[Math.max(0, last - first + 1)];
        ArrayList<View> spare = new ArrayList<View>();
        // Children whose position is still in the window keep their slot; the rest become spares.
        for (int i = 0; i < getChildCount(); i++) {
            int position = firstPosition + i;
            if (position >= first && position <= last) {
                views[position - first] = getChildAt(i);
            } else {
                spare.add(getChildAt(i));
            }
        }
        removeAllViewsInLayout();
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                // A spare is offered to the adapter as convertView so its view can be rebound
                // rather than inflated.
                views[i] = adapter.getView(first + i, spare.isEmpty() ? null : spare.remove(0), this);
            }
            ViewGroup.LayoutParams params = views[i].getLayoutParams();
            if (params == null) {
                // onMeasure reads each child's height from its params, so views without params get
                // match-parent ones.
                params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Added without a layout request each time; a single requestLayout follows the loop.
            addViewInLayout(views[i], -1, params, true);
        }
        firstPosition = first;
        requestLayout();
        invalidate();
        // Scrolls so the current child fills the view: e.g. current 7, firstPosition 6 and width
        // 400 give scrollX 400.
        scrollTo((currentPosition - firstPosition) * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every child gets exactly this view's width; the height is the tallest child within the
        // parent's limit.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec,
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i widths from the left, so scrollX / width is the child index shown.
            getChildAt(i).layout(i * width, 0, i * width + width, bottom - top);
        }
        // The scroll is reset only when no snap or drag is moving it.
        if (scroller.isFinished() && !dragging) {
            scrollTo((currentPosition - firstPosition) * width, 0);
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (flowIndicator != null) {
            // Counted from a page the indicator wraps to, so the offset stays small.
            int base = mSideBuffer > 0 ? (firstPosition % mSideBuffer) * getWidth() : 0;
            // e.g. mSideBuffer 4, firstPosition 9 and width 400 give base 400, so scrollX 400 is
            // reported as 800, page 2.
            flowIndicator.onScrolled(base + h, v, base + oldh, oldv);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A down during a running snap starts a drag at once, so the finger catches the
                // moving banner.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                // Up and cancel end the drag, so the next gesture starts undecided.
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // At least 1, so the page arithmetic below cannot divide by zero before layout.
        int width = Math.max(1, getWidth());
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Once dragging, parents such as a vertical list can no longer take the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int max = (getChildCount() - 1) * width;
                    // A finger moving left raises scrollX, which is held between the first and
                    // last child, e.g. three children at width 400 allow 0..800.
                    scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // Starts from the nearest child; a fling above 600 px/s to the right goes back one
                // from the current child, and one below -600 goes forward one.
                int index = (getScrollX() + width / 2) / width;
                int current = currentPosition - firstPosition;
                if (velocity > SNAP_VELOCITY && index >= current) {
                    index = current - 1;
                } else if (velocity < -SNAP_VELOCITY && index <= current) {
                    index = current + 1;
                }
                snapTo(index);
                // The tracker is recycled after each gesture and obtained again on the next touch.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }

    private void snapTo(int index) {
        // Clamped to the existing children, so a fling past either end snaps to the edge child.
        index = Math.max(0, Math.min(getChildCount() - 1, index));
        int dx = index * getWidth() - getScrollX();
        settling = true;
        // Runs from the current scroll to the target child's left edge over SNAP_DURATION ms.
        scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (settling) {
            // Children change after this frame is drawn, not while it is.
            settling = false;
            post(settle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending run but kept the flag, so a reattached view resumes auto
        // scroll.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No run stays posted against a view that has left the window.
        removeCallbacks(autoFlow);
        super.onDetachedFromWindow();
    }
}
