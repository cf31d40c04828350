/*
 * Scratch card view that draws a mask bitmap, a grey rounded rectangle covered by an image, over
 * whatever lies behind it. After setStart(true), touch moves extend a path that onDraw erases from
 * the mask, and each finger lift starts a thread running finishTask; before that, touches only run
 * the noStart action. onMeasure must run before onDraw because it creates the mask and its canvas.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;

public class ScratchView extends View {

	private int lastX, lastY;
	Bitmap maskBitmap;
	private Canvas maskCanvas;
	Path path = new Path();
	private Paint paint = new Paint();
	private Paint maskPaint = new Paint();// 绘制Mask的画笔
	/**
	 * When true, onDraw draws nothing, so the whole mask disappears.
	 */
	boolean finished;// 是否完成刮奖了
	private Rect rect = new Rect();
	/**
	 * Gates onTouchEvent; reset sets it back to false.
	 */
	private boolean started = false;
	ScratchListener finishListener;
	private Runnable noStartAction;

	public ScratchView(Context context) {
		this(context, null);
	}

	public ScratchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScratchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		path = new Path();
		initPaint();
	}
public void setStart(boolean s){
	started=s;
}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!finished) {

			drawScratch();
			canvas.drawBitmap(maskBitmap, 0, 0, null);

		}
	}

	/**
	 * 测量时重新创建遮罩
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// A new mask is made on each measure pass, and because the path is kept and redrawn in
		// every onDraw, earlier strokes are erased again. createBitmap throws if either size is
		// zero.
		maskBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		maskCanvas = new Canvas(maskBitmap);
		paint.setStyle(Style.FILL);
		maskCanvas.drawRoundRect(new RectF(0, 0, width, height), 30, 30, paint);

		maskCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.guaguakatop), null, new RectF(0, 0, width, height),
				null);
	}

	public void reset() {
		// Holds the path's monitor so this reset does not interleave with other code locking the
		// same path.
		synchronized (path) {
			started = false;
			finished = false;
			path.reset();
			if (maskCanvas != null) {
				maskCanvas.drawBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.guaguakatop), null,
						new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
			}
			// Unlike invalidate, postInvalidate may be called from any thread.
			postInvalidate();

		}
	}

	/*
	 * 初始化画笔
	 */
	private void initPaint() {
		paint.setColor(Color.parseColor("#c0c0c0"));
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Stroke width scales with CommonUtils.MAX_IMAGE_WIDTH: 1080 gives 72 px, and 10 or below
		// gives 30 px.
		int size = CommonUtils.MAX_IMAGE_WIDTH > 10 ? CommonUtils.MAX_IMAGE_WIDTH
				/ 15
				: 30;
		paint.setStrokeWidth(size);

	}

	/**
	 * 绘制刮奖路径
	 */
	private void drawScratch() {
		paint.setStyle(Style.STROKE);
		// DST_OUT clears the mask wherever the stroke lands and shows what lies beneath; the whole
		// path is redrawn each time.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		maskCanvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (started) {
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:

			lastX = x;
			lastY = y;
			path.moveTo(lastX, lastY);
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = Math.abs(x - lastX);
			int dy = Math.abs(y - lastY);

			// lastX and lastY advance on every move, so a drag of at most 3 px per event on each
			// axis adds no segment.
			if (dx > 3 || dy > 3)
				path.lineTo(x, y);
			lastX = x;

			lastY = y;

			break;
		case MotionEvent.ACTION_UP:
			// Each lift starts a new thread with the same finishTask, so runs can overlap if the
			// finger lifts again quickly.
			new Thread(finishTask).start();
			break;
		}
		
		} else {
			if (noStartAction !=null) {
				noStartAction.run();
			}
		}
		invalidate();
		return true;
	}

	// 检查完成度

	private Runnable finishTask = new ScratchCoverageCheck(this);
	
	public void setFinish(ScratchListener listener){
		this.finishListener=listener;
		
	}

	public Runnable getNoStart() {
		return noStartAction ;
	}

	public void setNoStart(Runnable noStart) {
		this.noStartAction = noStart;
	}
	
	public interface ScratchListener{
		public void onFinish();
		public void onStart();
		public void onReset();
	}

	
}
