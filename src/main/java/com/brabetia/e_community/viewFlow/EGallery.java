/*
 * Extends Gallery so that one-step setSelection calls become flings and scrolling forward stops
 * three items before the end of the adapter. A size change pins the layout width and arms a
 * one-shot capture of the first child's width and left padding, taken in
 * getChildStaticTransformation and kept in static fields. setupCenterMargins then combines those
 * values with the screen width into a negative left margin. The pendingFling flag set in
 * setSelection is the only way onFling passes a fling to Gallery.
 */
package com.brabetia.e_community.viewFlow;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

public class EGallery extends Gallery
{
    private int flingDistance;
    private int measuredWidth;
    private boolean needsMeasure;
    private DisplayMetrics displayMetrics;
    /**
     * These are static and shared by every EGallery: the last instance to run setupCenterMargins
     * or capture a child size sets them for all.
     */
    private static ViewGroup.MarginLayoutParams sMarginParams;
    private static int sChildWidth;
    private static int sChildPaddingLeft;
    private boolean firstSelection = true;
    private boolean pendingFling;
    /**
     * Extra pixels added to the negative left margin.
     */
    private int overlapOffset = 30;
    private float scale;

    public EGallery(Context context) {
        super(context);
        enableStaticTransform();
    }

    public EGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableStaticTransform();
    }

    public EGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        enableStaticTransform();
    }

    private void enableStaticTransform() {
        // Without this, Gallery does not call getChildStaticTransformation, where the child sizes
        // are captured.
        setStaticTransformationsEnabled(true);
    }

    public void setupCenterMargins(Activity activity) {
        // This runs once per instance unless the shared params were cleared, using whatever child
        // sizes have been captured so far, which are 0 before any child transformation. An
        // example: a child 200 wide with padding 10 on a 480-pixel screen gives a left margin of
        // -(100 + 10 + 30 + 240) = -380.
        if ((this.displayMetrics == null) || (sMarginParams == null)) {
            sMarginParams = (MarginLayoutParams)getLayoutParams();
            this.displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay()
                    .getMetrics(this.displayMetrics);
            sMarginParams.setMargins(
                    -(sChildWidth / 2 + sChildPaddingLeft + this.overlapOffset + this.displayMetrics.widthPixels / 2),
                    sMarginParams.topMargin, sMarginParams.rightMargin,
                    sMarginParams.bottomMargin);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        // Moves other than one step, a move to the current position included, jump directly.
        // One-step moves are flinged, but only with no adapter or up to count-2.
        if (Math.abs(position - getSelectedItemPosition()) != 1) {
            super.setSelection(position);
        } else if ((getAdapter() == null) ||
                (position <= getAdapter().getCount() - 2)){
            this.pendingFling = true;
            if (this.firstSelection) {
                this.firstSelection = false;
                // The first one-step call only sends a synthetic ACTION_DOWN near the
                // left edge and sets the fling distance to 1.5 widths, for example 720 for 480.
                this.flingDistance = (getWidth() * 3 / 2);
                onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 10L, MotionEvent.ACTION_DOWN,
                        getLeft() + 5, 0.0F, 0));
            } else if (position > getSelectedItemPosition()) {
                // Velocity is positive for a higher position and negative for a lower one; onFling
                // consumes the pendingFling flag set above.
                onFling(null, null,
                        this.flingDistance, 0.0F);
            } else {
                onFling(null, null,
                        -this.flingDistance, 0.0F);
            }
        }
    }

    protected boolean getChildStaticTransformation(View child, Transformation transformation)
    {
        // The transformation is reset to identity on each call, so children are drawn
        // untransformed; returning true tells Gallery to apply it.
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_MATRIX);

        transformation.getMatrix();

        // The first child's size is captured once after each armed size change; at least one child
        // must exist, since getChildAt(0) is dereferenced.
        if (this.needsMeasure) {
            sChildWidth = getChildAt(0).getWidth();
            sChildPaddingLeft = getChildAt(0).getPaddingLeft();
            this.needsMeasure = false;
        }
        return true;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first size change after each capture is recorded; while needsMeasure is set,
        // later changes leave the pinned width alone.
        if (!this.needsMeasure) {
            this.measuredWidth = w;
            getLayoutParams().width = this.measuredWidth;
            this.needsMeasure = true;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean toReturn = false;

        SpinnerAdapter adapter = getAdapter();
        // Only flings requested by setSelection get through, and only while the selection is below
        // count − 2. A touch fling without the flag returns false, and the flag is cleared either
        // way.
        if ((this.pendingFling) && (adapter != null) &&
                (getSelectedItemPosition() < adapter.getCount() - 2)) {
            this.pendingFling = false;
            toReturn = super.onFling(e1, e2, velocityX, velocityY);
        } else {
            this.pendingFling = false;
            toReturn = false;
        }
        return toReturn;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean toReturn = super.onScroll(e1, e2, distanceX, distanceY);

        SpinnerAdapter adapter = getAdapter();
        // Forward scroll is detected from the two events (the finger moved left) or from a
        // positive distance. At or past count − 3, for example item 7 or later of 10, the
        // selection is set to 7. The adapter must be non-null here.
        if ((((e1 != null) && (e2 != null) && (e1.getX() - e2.getX() > 0.0F)) ||
                (distanceX > 0.0F)) &&
                (getSelectedItemPosition() >= adapter.getCount() - 3)) {
            setSelection(adapter.getCount() - 3);
        }

        return toReturn;
    }
}
