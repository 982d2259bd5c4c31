package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a source into a GifBitmapWrapper that holds either a bitmap resource or an animated GIF resource,
 * never both.
 */
public class c implements ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> {
    private static final d b = new d();
    private static final e a_3 = new e();
    private String h;
    private final ResourceDecoder<ImageVideoWrapper, Bitmap> c;
    private final BitmapPool e;
    private final ResourceDecoder<InputStream, GifDrawable> d;
    private final d g;
    private final e f;

    public c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        // Uses the shared static parser and stream factory. The package-private constructor lets
        // callers supply their own.
        this(bitmapDecoder, gifDecoder, bitmapPool, a_3, b);
    }

    c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool, e parser, d byteStreamFactory) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = parser;
        this.g = byteStreamFactory;
    }

    @Override
    public Resource<GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        // The scratch buffer comes from a shared pool. The finally block returns it even when
        // decoding throws.
        ByteArrayPool pool = ByteArrayPool.get();
        byte[] tempBytes = pool.getBytes();
        GifBitmapWrapper wrapper;
        try {
            wrapper = a(source, width, height, tempBytes);
        } finally {
            pool.releaseBytes(tempBytes);
        }
        // Null means no decoder produced a result.
        return wrapper != null ? new GifBitmapWrapperResource(wrapper) : null;
    }

    private GifBitmapWrapper a(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        // Only a source with a stream, where source.getStream() is non-null, can be checked for a GIF
        // header. Otherwise the bitmap decoder gets the source directly.
        return source.getStream() != null ? b(source, width, height, bytes) : b(source, width, height);
    }

    private GifBitmapWrapper a(InputStream is, int width, int height) throws IOException {
        GifBitmapWrapper result = null;
        // If the GIF decoder returns null, this method returns null too.
        Resource<GifDrawable> gifResource = this.d.decode(is, width, height);
        if (gifResource != null) {
            GifDrawable gifDrawable = gifResource.get();
            // Animated GIFs stay GIFs; a single frame is handed on as a bitmap.
            if (gifDrawable.getFrameCount() > 1) {
                result = new GifBitmapWrapper(null, gifResource);
            } else {
                // The single frame is wrapped as a pool-backed bitmap resource.
                BitmapResource bitmapResource = new BitmapResource(gifDrawable.getFirstFrame(), this.e);
                result = new GifBitmapWrapper(bitmapResource, null);
            }
        }
        return result;
    }

    private GifBitmapWrapper b(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = this.c.decode(source, width, height);
        return bitmapResource != null ? new GifBitmapWrapper(bitmapResource, null) : null;
    }

    private GifBitmapWrapper b(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        InputStream bis = this.g.a(source.getStream(), bytes);
        // Marking before the header read lets reset() rewind the stream. The read must stay within
        // 2048 bytes for reset to be valid.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = this.f.a(bis);
        bis.reset();
        GifBitmapWrapper result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            // If this returns null, the stream falls through to the bitmap decoder below.
            result = a(bis, width, height);
        }
        return result == null ? b(new ImageVideoWrapper(bis, source.getFileDescriptor()), width, height) : result;
    }

    @Override
    public String getId() {
        // The id is built once and cached: the GIF decoder's id followed by the bitmap decoder's
        // id.
        if (this.h == null) {
            this.h = this.d.getId() + this.c.getId();
        }
        return this.h;
    }
}
