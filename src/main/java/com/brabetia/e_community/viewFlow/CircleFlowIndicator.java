/*
 * Draws a row of circles, one per view of a ViewFlow, plus a larger selected circle whose x
 * position follows the offset passed to onScrolled. setViewFlow must bind a flow before onScrolled
 * runs. Each onScrolled call wraps the offset within count × flow width and invalidates, and
 * onDraw turns it into an x shift. When the fadeOut attribute is positive, each bind or scroll
 * restarts a background countdown; when it ends, the platform fade-out animation plays and the
 * view is set GONE until the next scroll shows it again.
 */
package com.brabetia.e_community.viewFlow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.brabetia.e_community.R2;

public class CircleFlowIndicator extends View
        implements FlowIndicator, Animation.AnimationListener {
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;
    private ViewFlow viewFlow;
    private CircleFlowFadeTask fadeTask;
    private Animation fadeAnimation;
    private float radius = 4.0f;
    /**
     * Distance between neighbouring circle centres; it defaults to three radii, so 12 for the
     * default radius of 4.
     */
    private float spacing;
    /**
     * Added to radius for the selected circle only.
     */
    private float selectedRadiusExtra;
    /**
     * Length of the fade countdown in ticks of at least 1 ms each; 0 or less disables fading.
     */
    private int fadeDelay;
    private final Paint strokePaint;
    private final Paint fillPaint;
    /**
     * Offset within one pass over all views, or -1 when the flow has no views, which stops onDraw
     * from drawing the selected circle.
     */
    private int currentPosition;
    /**
     * Width of the bound flow; one full width of offset moves the selected circle by one spacing.
     * It is 0 until the flow is laid out, and then the selected circle stays on the first slot.
     */
    private int flowWidth;
    /**
     * Receives the fade animation's callbacks; it starts as this view, whose onAnimationEnd hides
     * it.
     */
    public Animation.AnimationListener animationListener;
    private boolean autoHide;

    public CircleFlowIndicator(Context context) {
        super(context);
        strokePaint = new Paint(1);

        fillPaint = new Paint(1);

        currentPosition = 0;
        flowWidth = 0;

        spacing = 2 * radius + radius ;
        fadeDelay = 0;
        selectedRadiusExtra = 0.5f;

        animationListener = this;

        autoHide = false;

        // The selected circle is filled (style 1) and the others are stroked (style 0), the same
        // defaults the attribute constructor uses.
        applyPaints(-1, -1, 1, 0);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint(1);

        fillPaint = new Paint(1);

        currentPosition = 0;
        flowWidth = 0;

        spacing = radius * 2 + radius;
        fadeDelay = 0;
        selectedRadiusExtra = 0.5f;

        animationListener = this;

        autoHide = false;

        // The two types are style values (STYLE_STROKE or STYLE_FILL) for the selected and
        // background circles; the two colours go with them.
        TypedArray a =
                context.obtainStyledAttributes(attrs, R2.Styleable.CircleFlowIndicator);

        int fillColor = a.getInt(
                R2.Styleable.CircleFlowIndicator_activeType, STYLE_FILL);

        int fillColorV = a.getColor(
                R2.Styleable.CircleFlowIndicator_activeColor, -1);

        int strokeColor = a.getInt(
                R2.Styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);

        int strokeColorV = a.getColor(
                R2.Styleable.CircleFlowIndicator_inactiveColor, 1157627903);

        // radius is read before circleSeparation so that the default separation is based on the
        // attribute radius, not on 4.
        radius = a.getDimension(
                R2.Styleable.CircleFlowIndicator_radius, 4.0f);
        spacing = a.getDimension(
                R2.Styleable.CircleFlowIndicator_circleSeparation, radius * 2 + radius);

        selectedRadiusExtra = a.getDimension(
                R2.Styleable.CircleFlowIndicator_activeRadius, 0.5f);


        fadeDelay = a.getInt(
                R2.Styleable.CircleFlowIndicator_fadeOut, 0);

        autoHide = a.getBoolean(
                R2.Styleable.CircleFlowIndicator_centered, false);

        applyPaints(fillColorV, strokeColorV, fillColor, strokeColor);
    }

    /**
     * strokePaint draws the background circles and fillPaint draws the selected one. A style value
     * other than the two constants falls back to stroke for the background and to fill for the
     * selected circle.
     */
    private void applyPaints(int fillColor, int strokeColor, int fillStyle, int strokeStyle) {
        switch (strokeStyle) {
            case STYLE_FILL:
                strokePaint.setStyle(Paint.Style.FILL);
                break;

            default:
                strokePaint.setStyle(Paint.Style.STROKE);
        }

        strokePaint.setColor(strokeColor);

        switch (fillStyle) {
            case STYLE_STROKE:
                fillPaint.setStyle(Paint.Style.STROKE);
                break;

            default:
                fillPaint.setStyle(Paint.Style.FILL);
        }

        fillPaint.setColor(fillColor);
    }

    public void reset() {
    }


    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a bound flow, three placeholder circles are drawn, the same count measureWidth
        // assumes.
        int count = 3;
        if (this.viewFlow != null) {
            count = this.viewFlow.getViewsCount();
        }

        int leftPadding = getPaddingLeft();

        // Centres step by spacing from the left padding: with radius 4 and spacing 12 they sit at
        // 4, 16 and 28 past the padding.
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float dX = leftPadding
                    + radius
                    + (iLoop * spacing)
                    + 0;
            canvas.drawCircle(dX, getPaddingTop() + radius, radius, strokePaint);
        }

        float dX = 0;

        // An example: width 480 and spacing 12 with an offset of 960 gives dX 24, centring the
        // selected circle on the third slot; offsets in between place it part way.
        if (this.flowWidth != 0) {
            dX = (this.currentPosition * spacing / this.flowWidth);
        }

        if (currentPosition != -1)
            canvas.drawCircle(
                    leftPadding + radius + dX + 0,
                    getPaddingTop() + radius,
                    radius + this.selectedRadiusExtra,
                    this.fillPaint);
    }

    public void onItemSelected(View view, int pos) {
    }

    /**
     * The fade is scheduled before the flow is stored. The width read here is 0 if the flow has
     * not been laid out yet, which is why onScrolled reads it again.
     */
    public void setViewFlow(ViewFlow view)
    {
        scheduleFade();
        this.viewFlow = view;
        this.flowWidth = this.viewFlow.getWidth();
        invalidate();
    }

    public void onScrolled(int h, int v, int oldh, int oldv)
    {
        // Every scroll makes the indicator visible again and restarts the fade countdown.
        setVisibility(View.VISIBLE);
        scheduleFade();
        this.flowWidth = this.viewFlow.getWidth();
        // An example: 1500 with 3 views of width 480 becomes 1500 % 1440 = 60. With zero width but
        // some views the raw value is kept, and onDraw then ignores it because flowWidth is 0.
        if ((this.viewFlow.getViewsCount() * flowWidth) != 0) {
            this.currentPosition = (h % (this.viewFlow.getViewsCount() * flowWidth));
        }
        else if (this.viewFlow.getViewsCount() != 0) {
            this.currentPosition = h;
        } else {
            this.currentPosition = -1;
        }
        invalidate();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY takes the given size. Otherwise the width is the circle diameters, the gaps between
     * them, the padding and 1 pixel; for example 3 × 8 + 2 × 4 + 1 = 33 with radius 4, spacing 12
     * and no padding. AT_MOST then caps the result.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;

        int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
        int measureSpecSize = View.MeasureSpec.getSize(measureSpec);

        if (measureSpecMode == View.MeasureSpec.EXACTLY) {
            result = measureSpecSize;
        } else {
            int count = 3;

            if (this.viewFlow != null) {
                count = this.viewFlow.getViewsCount();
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
            // This fits one circle of the base radius, 2 × 4 + 1 = 9 plus padding by default; the
            // selected circle's extra radius is not included.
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
     * A countdown that is still running is restarted from zero instead of starting a second task.
     * Once it has finished a new task is created, because an AsyncTask can execute only once.
     */
    private void scheduleFade() {
        if (fadeDelay > 0) {
            if (fadeTask != null && fadeTask.running) {
                fadeTask.resetElapsed();
            } else {
                fadeTask = new CircleFlowFadeTask();
                fadeTask.execute();
            }
        }
    }

    /**
     * The fade ends by removing the view from layout; only onScrolled sets it visible again.
     */
    public void onAnimationEnd(Animation animation) {
        setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Counts 1 ms sleeps on a background thread until fadeDelay ticks have passed, then
     * onPostExecute runs fadeOut on the UI thread.
     */
    private class CircleFlowFadeTask extends AsyncTask<Void, Void, Void> {
        private int elapsedTicks = 0;
        private boolean running = true;

        private CircleFlowFadeTask() {
        }

        protected Void doInBackground(Void[] params) {
            return waitForDelay(params);
        }

        protected void onPostExecute(Void result) {
            fadeOut(result);
        }

        /**
         * This is called from the UI thread while waitForDelay counts on another thread, and it
         * restarts the count.
         */
        public void resetElapsed() {
            this.elapsedTicks = 0;
        }

        protected Void waitForDelay(Void[] arg0) {
            while (this.running) {
                try {
                    Thread.sleep(1);
                    this.elapsedTicks += 1;
                    // The loop stops only when the count equals fadeDelay exactly, so the total
                    // wait is at least fadeDelay milliseconds.
                    if (this.elapsedTicks == fadeDelay)
                        this.running = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Plays the platform fade-out animation on this view; its end is delivered to
         * animationListener.
         */
        protected void fadeOut(Void result) {
            fadeAnimation =
                    AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            fadeAnimation.setAnimationListener(animationListener);
            startAnimation(fadeAnimation);
        }
    }
}
