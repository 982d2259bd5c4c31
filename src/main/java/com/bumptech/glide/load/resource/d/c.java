package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.v;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a source into an a that holds either a bitmap resource or an animated GIF resource,
 * never both.
 */
public class c implements com.bumptech.glide.load.d<com.bumptech.glide.load.b.h, a> {
    private static final d b = new d();
    private static final e a_3 = new e();
    private String h;
    private final com.bumptech.glide.load.d<com.bumptech.glide.load.b.h, Bitmap> c;
    private final com.bumptech.glide.load.engine.a.e e;
    private final com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.c.b> d;
    private final d g;
    private final e f;

    public c(com.bumptech.glide.load.d<com.bumptech.glide.load.b.h, Bitmap> bitmapDecoder, com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder, com.bumptech.glide.load.engine.a.e bitmapPool) {
        // Uses the shared static parser and stream factory. The package-private constructor lets
        // callers supply their own.
        this(bitmapDecoder, gifDecoder, bitmapPool, a_3, b);
    }

    c(com.bumptech.glide.load.d<com.bumptech.glide.load.b.h, Bitmap> bitmapDecoder, com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder, com.bumptech.glide.load.engine.a.e bitmapPool, e parser, d byteStreamFactory) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = parser;
        this.g = byteStreamFactory;
    }

    @Override
    public v<a> a(com.bumptech.glide.load.b.h source, int width, int height) throws IOException {
        // The scratch buffer comes from a shared pool. The finally block returns it even when
        // decoding throws.
        com.bumptech.glide.g.a pool = com.bumptech.glide.g.a.a();
        byte[] tempBytes = pool.b();
        a wrapper;
        try {
            wrapper = a(source, width, height, tempBytes);
        } finally {
            pool.a(tempBytes);
        }
        // Null means no decoder produced a result.
        return wrapper != null ? new b(wrapper) : null;
    }

    private a a(com.bumptech.glide.load.b.h source, int width, int height, byte[] bytes) throws IOException {
        // Only a source with a stream, where source.a() is non-null, can be checked for a GIF
        // header. Otherwise the bitmap decoder gets the source directly.
        return source.a() != null ? b(source, width, height, bytes) : b(source, width, height);
    }

    private a a(InputStream is, int width, int height) throws IOException {
        a result = null;
        // If the GIF decoder returns null, this method returns null too.
        v<com.bumptech.glide.load.resource.c.b> gifResource = this.d.a(is, width, height);
        if (gifResource != null) {
            com.bumptech.glide.load.resource.c.b gifDrawable = gifResource.b();
            // Animated GIFs stay GIFs; a single frame is handed on as a bitmap.
            if (gifDrawable.e() > 1) {
                result = new a(null, gifResource);
            } else {
                // The single frame is wrapped as a pool-backed bitmap resource.
                com.bumptech.glide.load.resource.bitmap.c bitmapResource = new com.bumptech.glide.load.resource.bitmap.c(gifDrawable.b(), this.e);
                result = new a(bitmapResource, null);
            }
        }
        return result;
    }

    private a b(com.bumptech.glide.load.b.h source, int width, int height) throws IOException {
        v<Bitmap> bitmapResource = this.c.a(source, width, height);
        return bitmapResource != null ? new a(bitmapResource, null) : null;
    }

    private a b(com.bumptech.glide.load.b.h source, int width, int height, byte[] bytes) throws IOException {
        InputStream bis = this.g.a(source.a(), bytes);
        // Marking before the header read lets reset() rewind the stream. The read must stay within
        // 2048 bytes for reset to be valid.
        bis.mark(2048);
        ImageHeaderParser$ImageType type = this.f.a(bis);
        bis.reset();
        a result = null;
        if (type == ImageHeaderParser$ImageType.GIF) {
            // If this returns null, the stream falls through to the bitmap decoder below.
            result = a(bis, width, height);
        }
        return result == null ? b(new com.bumptech.glide.load.b.h(bis, source.b()), width, height) : result;
    }

    @Override
    public String a() {
        // The id is built once and cached: the GIF decoder's id followed by the bitmap decoder's
        // id.
        if (this.h == null) {
            this.h = this.d.a() + this.c.a();
        }
        return this.h;
    }
}
