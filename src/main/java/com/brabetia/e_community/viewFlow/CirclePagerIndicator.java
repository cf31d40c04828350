/*
 * Draws a row of page circles for a ViewPager, with a larger selected circle whose x follows the
 * pager's horizontal scroll. EViewPager binds it through setViewFlow(ViewPager) and passes every
 * scroll change to onScrolled, which stores the offset and invalidates. onDraw maps that offset to
 * an x position. When the fadeOut attribute is positive, setViewFlow starts a background countdown
 * that ends in the platform fade-out animation and hides the view.
 */
package com.brabetia.e_community.viewFlow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.brabetia.e_community.R2;

public class CirclePagerIndicator extends View
        implements FlowIndicator, Animation.AnimationListener {
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;
    private ViewPager viewPager;
    private CirclePagerFadeTask fadeTask;
    private Animation fadeAnimation;
    /**
     * A base radius of 8 gives a default spacing of 24 between centres.
     */
    private float radius = 8.0f;
    private float spacing;
    /**
     * Extra radius for the selected circle: 1.5 from the plain constructor, 1 by default from
     * attributes.
     */
    private float selectedRadiusExtra;
    private int fadeDelay;
    private final Paint strokePaint;
    private final Paint fillPaint;
    /**
     * Starts at 1, but onDraw ignores it while flowWidth is 0, so the selected circle starts on
     * the first slot.
     */
    private int currentPosition;
    /**
     * Width of the bound pager; one full width of scroll moves the selected circle by one spacing.
     */
    private int flowWidth;
    public Animation.AnimationListener animationListener;
    private boolean autoHide;

    public CirclePagerIndicator(Context context) {
        super(context);
        strokePaint = new Paint(1);

        fillPaint = new Paint(1);

        currentPosition = 1;
        flowWidth = 0;

        spacing = 2 * radius + radius ;
        fadeDelay = 0;
        selectedRadiusExtra = 1.5f;

        animationListener = this;

        autoHide = false;

        applyPaints(-1, -1, 1, 0);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint(1);

        fillPaint = new Paint(1);

        currentPosition = 1;
        flowWidth = 0;

        spacing = radius * 2 + radius;
        fadeDelay = 0;
        selectedRadiusExtra = 1.5f;

        animationListener = this;

        autoHide = false;

        // Reads the same CircleFlowIndicator attribute set as the ViewFlow indicator, with
        // different default colours, radius and extra radius.
        TypedArray a =
                context.obtainStyledAttributes(attrs, R2.Styleable.CircleFlowIndicator);

        int fillColor = a.getInt(R2.Styleable.CircleFlowIndicator_activeType, STYLE_FILL);
        int fillColorV = a.getColor(R2.Styleable.CircleFlowIndicator_activeColor, -1337665);
        int strokeColor = a.getInt(R2.Styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
        int strokeColorV = a.getColor(R2.Styleable.CircleFlowIndicator_inactiveColor, -5164);
        radius = a.getDimension(R2.Styleable.CircleFlowIndicator_radius, 8.0f);
        // radius is assigned first so that the default separation of three radii uses the
        // attribute value.
        spacing = a.getDimension(R2.Styleable.CircleFlowIndicator_circleSeparation, radius * 2 + radius);
        selectedRadiusExtra = a.getDimension(R2.Styleable.CircleFlowIndicator_activeRadius, 1f);
        fadeDelay = a.getInt(R2.Styleable.CircleFlowIndicator_fadeOut, 0);
        autoHide = a.getBoolean(R2.Styleable.CircleFlowIndicator_centered, false);

        applyPaints(fillColorV, strokeColorV, fillColor, strokeColor);
    }

    private void applyPaints(int fillColor, int strokeColor, int fillStyle, int strokeStyle) {
        switch (strokeStyle) {
            case STYLE_FILL:
                strokePaint.setStyle(Paint.Style.FILL);
                break;

            default:
                strokePaint.setStyle(Paint.Style.FILL);
        }

        strokePaint.setColor(strokeColor);

        // fillPaint, used for the selected circle, is stroked only for STYLE_STROKE and filled for
        // any other value.
        switch (fillStyle) {
            case STYLE_STROKE:
                fillPaint.setStyle(Paint.Style.STROKE);
                break;

            default:
                fillPaint.setStyle(Paint.Style.FILL);
        }

        fillPaint.setColor(fillColor);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Three placeholder circles are drawn until a pager is bound. Once a pager is bound, its
        // adapter must be set, because the count is read on every draw.
        int count = 3;
        if (this.viewPager != null) {
            count = this.viewPager.getAdapter().getCount();
        }

        int leftPadding = getPaddingLeft();

        // With radius 8 and spacing 24 the centres sit at 8, 32 and 56 past the left padding.
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float dX = leftPadding
                    + radius
                    + (iLoop * spacing)
                    + 0;
            canvas.drawCircle(dX, getPaddingTop() + radius, radius, strokePaint);
        }

        float dX = 0;

        // An example: width 720 and spacing 24 with a scroll of 1440 gives dX 48, the third slot.
        if (this.flowWidth != 0) {
            dX = (this.currentPosition * spacing / this.flowWidth);
        }

        // The selected circle is always drawn here; there is no -1 case as in CircleFlowIndicator.
        canvas.drawCircle(
                leftPadding + radius + dX + 0,
                getPaddingTop() + radius,
                radius + this.selectedRadiusExtra,
                this.fillPaint);
    }

    public void onItemSelected(View view, int pos) {

    }

    /**
     * Required by FlowIndicator but left empty; the ViewPager overload below does the binding.
     */
    @Override
    public void setViewFlow(ViewFlow view) {

    }

    /**
     * Called from EViewPager.setFlowIndicator. The width can be 0 before layout, so onScrolled
     * reads it again.
     */
    public void setViewFlow(ViewPager view)
    {
        scheduleFade();
        this.viewPager = view;
        this.flowWidth = this.viewPager.getWidth();
        invalidate();
    }

    /**
     * Wraps the scroll modulo count × width; for example 1500 with 2 pages of 720 gives 60. With
     * zero width or no pages the raw value is kept. This method does not change visibility or the
     * fade countdown.
     */
    public void onScrolled(int h, int v, int oldh, int oldv) {
        this.flowWidth = this.viewPager.getWidth();
        if ((this.viewPager.getAdapter().getCount() * flowWidth) != 0) {
            this.currentPosition = (h % (this.viewPager.getAdapter().getCount() * flowWidth));
        }
        else {
            this.currentPosition = h;
        }
        invalidate();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * An example with radius 8, spacing 24, three circles and no padding: 48 + 2 × 8 + 1 = 65
     * pixels, unless EXACTLY or AT_MOST overrides it.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;

        int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
        int measureSpecSize = View.MeasureSpec.getSize(measureSpec);

        if (measureSpecMode == View.MeasureSpec.EXACTLY) {
            result = measureSpecSize;
        } else {
            int count = 3;

            if (this.viewPager != null) {
                count = this.viewPager.getAdapter().getCount();
            }

            float extraSpace = spacing - 2 * radius;
            result = (int) (getPaddingLeft() + getPaddingRight()
                    + (count * 2 * radius) + ((count - 1) * extraSpace) + 1);

            if (measureSpecMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, measureSpecSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;

        int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
        int measureSpecSize = View.MeasureSpec.getSize(measureSpec);

        if (measureSpecMode == View.MeasureSpec.EXACTLY) {
            result = measureSpecSize;
        } else {
            // One base-size circle plus padding and 1 pixel, 17 by default; the selected circle's
            // extra radius is not counted.
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);

            if (measureSpecMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, measureSpecSize);
            }
        }

        return result;
    }

    public void setFillColor(int color) {
        this.fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokePaint.setColor(color);
        invalidate();
    }

    /**
     * Restarts a running countdown in place; a finished task cannot execute again, so a new one is
     * created.
     */
    private void scheduleFade() {
        if (fadeDelay > 0) {
            if (fadeTask != null && fadeTask.running) {
                fadeTask.resetElapsed();
            } else {
                fadeTask = new CirclePagerFadeTask();
                fadeTask.execute();
            }
        }
    }

    /**
     * Hides the view once the fade-out animation completes.
     */
    public void onAnimationEnd(Animation animation) {
        setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Sleeps 1 ms per tick on a background thread until fadeDelay ticks have passed, then fades
     * the view out on the UI thread.
     */
    private class CirclePagerFadeTask extends AsyncTask<Void, Void, Void> {
        private int elapsedTicks = 0;
        private boolean running = true;

        private CirclePagerFadeTask() {
        }

        protected Void doInBackground(Void[] params) {
            return waitForDelay(params);
        }

        protected void onPostExecute(Void result) {
            fadeOut(result);
        }

        /**
         * Called from the UI thread to restart the count while the background loop runs.
         */
        public void resetElapsed() {
            this.elapsedTicks = 0;
        }

        protected Void waitForDelay(Void[] arg0) {
            while (this.running) {
                try {
                    Thread.sleep(1);
                    this.elapsedTicks += 1;
                    // The loop ends only on exact equality with fadeDelay.
                    if (this.elapsedTicks == fadeDelay)
                        this.running = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Starts the platform fade-out animation on this view; animationListener gets its end.
         */
        protected void fadeOut(Void result) {
            fadeAnimation =
                    AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            fadeAnimation.setAnimationListener(animationListener);
            startAnimation(fadeAnimation);
        }
    }
}
