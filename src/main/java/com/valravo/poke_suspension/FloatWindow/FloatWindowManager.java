/*
 * Static holder for the single floating icon window. show adds the icon only when none exists, and
 * hide removes it and clears the reference, so isShowing just reports whether a view is held. The
 * layout params are created once and kept, so a later show reuses the position the last drag left
 * in them.
 */
package com.valravo.poke_suspension.FloatWindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatWindowManager {

    private static WindowManager windowManager;
    private static FloatIconView floatView;
    private static WindowManager.LayoutParams layoutParams;

    static WindowManager activeWindowManager = null;

    public static void show(Context context) {
        // Cached from the first context given; later calls reuse that manager whatever context
        // they pass.
        WindowManager wm = obtainWindowManager(context);
        activeWindowManager = wm;

        int wwidth = wm.getDefaultDisplay().getWidth();
        int wheight = wm.getDefaultDisplay().getHeight();
        if(floatView == null) {
            floatView = new FloatIconView(context);
            // Built only once. Setting x to the display width places the icon at the right side,
            // at the top of the screen.
            if(layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable and not touch-modal, so key input and touches outside the icon go
                // to the windows behind it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = floatView.iconWidth;
                layoutParams.height = floatView.iconHeight;
                layoutParams.x = wwidth;
                layoutParams.y = 0;
            }
            floatView.setParams(layoutParams);
            // If adding fails, the reference is cleared, so isShowing stays false and the next
            // poll tick tries again.
            try {
                wm.addView(floatView, layoutParams);
            }catch (Exception ignored){
                floatView = null;
                return;
            }
        }
    }

    public static boolean isShowing() {
        return floatView != null;
    }

    public static void hide(Context context) {
        if (floatView != null) {
            WindowManager wm = obtainWindowManager(context);
            wm.removeView(floatView);
            floatView = null;
        }
    }

    private static WindowManager obtainWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

}
