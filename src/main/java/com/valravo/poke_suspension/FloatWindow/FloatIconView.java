/*
 * Draggable overlay view for the floating skin icon, added to the window manager by
 * FloatWindowManager. Touch events move the window by rewriting the shared layout params. A press
 * without real movement opens FullActivity and removes the overlay. The params must be handed in
 * through setParams before any drag, because updatePosition writes into them.
 */
package com.valravo.poke_suspension.FloatWindow;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppUtils;

import java.lang.reflect.Field;

public class FloatIconView extends LinearLayout {

    /**
     * Static so FloatWindowManager can size the window from the values this constructor reads off
     * the inflated layout.
     */
    public static int iconWidth;
    public static int iconHeight;

    /**
     * Shared by all instances; zero means the height has not been found yet.
     */
    private static int cachedStatusBarHeight;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    // For position update
    private float downRawX;
    private float downRawY;
    private float rawX;
    private float rawY;
    /**
     * Finger position inside the view at touch-down, so the view's corner keeps the same distance
     * from the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    Context context = null;

    public FloatIconView(Context context){
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.activity_fw_icon, this);
        View view = findViewById(R.id.fwicon_view);
        iconWidth = view.getLayoutParams().width;
        iconHeight = view.getLayoutParams().height;

        ImageView imageView = (ImageView)findViewById(R.id.fw_icon_img);
        Glide.with(this.context)
                .load(AppUtils.getSkinIcon(context))
                .asBitmap().centerCrop()
                .into(imageView);

    }

    private void updatePosition(){
        // For example, a finger at raw (300, 500) with a touch-down offset of (20, 30) puts the
        // window's top-left corner at (280, 470).
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void openMainActivity(){
        Intent intent = new Intent();
        intent.setClass(context, FullActivity.class);
        // Needed because the view's context may be a service or application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        FloatWindowManager.hide(getContext());
        findViewById(R.id.fwicon_view).setVisibility(View.GONE);
    }

    private int getStatusBarHeight(){
        // The height is looked up once by reflection on the platform's internal dimension table.
        // If the lookup throws, the value stays zero and is tried again on the next call, and y
        // positions are not shifted.
        if(cachedStatusBarHeight == 0){
            try{
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(obj);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e){e.printStackTrace();}
        }
        return cachedStatusBarHeight;
    }

    @Override public boolean onTouchEvent(MotionEvent event){
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // Raw y is measured from the top of the screen, so the status bar height is
                // subtracted to match the window's y coordinate.
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // rawX and rawY hold the last down or move position. A press counts as a tap only
                // when it ends within 30 pixels of touch-down on both axes. Down at (100, 400) and
                // last seen at (110, 420) opens the activity; a 30-pixel drag does not.
                if(Math.abs(downRawX - rawX) < 30 && Math.abs(downRawY - rawY) < 30)
                    openMainActivity();
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole down, move and up sequence coming to this view.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params){this.layoutParams = params;}

}
