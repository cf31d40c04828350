/*
 * Puts a view into its own top-level window and makes it draggable. Both methods build the same
 * window layout params, then attach a FloatingDragListener that holds those params and moves the
 * window by editing them. Finally they add the view with those params and return it. One method
 * inflates a layout resource first; the other takes an existing view.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FloatingViews {

    /**
     * 增加一个可拖动的浮动窗口
     * @param view 附加的布局id
     * @return 包含此浮动view的布局
     */
    public static View addFloatingView(Context context, int view) {
        View floatingView = View.inflate(context, view, null);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;//默认窗口透明
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//窗口属性设置成系统级别，之后窗口可以浮动在整个手机屏幕的最上面
        // Top-left gravity makes x and y offsets from the display's top-left corner, which matches
        // the 0-to-display-size clamping in FloatingDragListener.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; //不抢夺焦点并保持屏幕常亮
        params.x = 0; //初始x位置
        params.y = 0;  //初始y位置
        // The listener gets the same params object passed to addView, so its changes to x and y
        // move this window.
        floatingView.setOnTouchListener(new FloatingDragListener(params, manager, floatingView));
        manager.addView(floatingView, params);
        return floatingView;
    }

    /**
     * Same window setup as addFloatingView, but for a view the caller already has; the view is
     * returned unchanged after being added.
     */
    public static View attachDraggable(Context context, View view) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;//默认窗口透明
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//窗口属性设置成系统级别，之后窗口可以浮动在整个手机屏幕的最上面
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; //不抢夺焦点并保持屏幕常亮
        params.x = 0; //初始x位置
        params.y = 0;  //初始y位置
        // The listener must share these exact params with addView below for dragging to affect the
        // window.
        view.setOnTouchListener(new FloatingDragListener(params, manager, view));
        manager.addView(view, params);
        return view;
    }
}
