package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.a_2;

/**
 * Holds a request via a() and c(), reports size through h, and receives drawables, failures and
 * the final result.
 */
public interface j<R> extends com.bumptech.glide.manager.i {
    a_2 c();

    void a(h sizeReadyCallback);

    void c(Drawable drawable);

    void a(Exception e, Drawable drawable);

    void b(Drawable drawable);

    void a(R r, com.bumptech.glide.request.a.e<? super R> transition);

    void a(a_2 request);
}
