/*
 * Declares a listener for a result type R that also receives lifecycle events, with one-letter
 * methods that take a Request, a SizeReadyCallback, single Drawables, an Exception with a
 * Drawable, and a result with its GlideAnimation.
 */
package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface j<R> extends LifecycleListener {
    Request c();

    void a(SizeReadyCallback sizeReadyCallback);

    void c(Drawable drawable);

    void a(Exception e, Drawable drawable);

    void b(Drawable drawable);

    void a(R r, GlideAnimation<? super R> transition);

    void a(Request request);
}
