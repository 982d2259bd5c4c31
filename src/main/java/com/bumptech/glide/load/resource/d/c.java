/*
 * Decodes a source into a wrapper that holds either a bitmap resource or an animated GIF resource.
 * decode borrows a temporary byte array from the shared ByteArrayPool for the whole decode. A
 * source with a stream is wrapped in a buffered stream, and its header is read by the type parser
 * before the stream is rewound. A GIF goes to the gif decoder. Anything else, or a GIF the gif
 * decoder returns nothing for, goes to the bitmap decoder through a new wrapper around the same
 * buffered stream. A source with no stream goes straight to the bitmap decoder, and getId joins
 * both decoders' ids once and caches the result.
 */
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
    private static final BufferedStreamFactory DEFAULT_STREAM_FACTORY = new BufferedStreamFactory();
    private static final ImageTypeParser DEFAULT_PARSER = new ImageTypeParser();
    private String id;
    private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    private final BitmapPool bitmapPool;
    private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    private final BufferedStreamFactory streamFactory;
    private final ImageTypeParser parser;

    public c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_PARSER, DEFAULT_STREAM_FACTORY);
    }

    /**
     * Package-private constructor that lets the parser and stream factory be replaced; the public
     * constructor passes the shared static defaults.
     */
    c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool, ImageTypeParser parser, BufferedStreamFactory streamFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.parser = parser;
        this.streamFactory = streamFactory;
    }

    @Override
    public Resource<GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        ByteArrayPool pool = ByteArrayPool.get();
        byte[] tempBytes = pool.getBytes();
        GifBitmapWrapper wrapper;
        try {
            wrapper = decode(source, width, height, tempBytes);
        } finally {
            // The finally block returns the buffer to the pool even when a decoder throws; the
            // resource is wrapped only after the buffer is back.
            pool.releaseBytes(tempBytes);
        }
        return wrapper != null ? new GifBitmapWrapperResource(wrapper) : null;
    }

    private GifBitmapWrapper decode(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        // Only a source with a stream, where source.getStream() is non-null, can be checked for a GIF
        // header. Otherwise the bitmap decoder gets the source directly.
        return source.getStream() != null ? decodeStream(source, width, height, bytes) : decodeBitmapWrapper(source, width, height);
    }

    private GifBitmapWrapper decodeGifWrapper(InputStream is, int width, int height) throws IOException {
        GifBitmapWrapper result = null;
        Resource<GifDrawable> gifResource = this.gifDecoder.decode(is, width, height);
        if (gifResource != null) {
            GifDrawable gifDrawable = gifResource.get();
            // Animated GIFs stay GIFs; a single frame is handed on as a bitmap.
            if (gifDrawable.getFrameCount() > 1) {
                result = new GifBitmapWrapper(null, gifResource);
            } else {
                // For a single-frame GIF the GifDrawable resource is dropped; only its first frame
                // is kept, wrapped together with the bitmap pool.
                BitmapResource bitmapResource = new BitmapResource(gifDrawable.getFirstFrame(), this.bitmapPool);
                result = new GifBitmapWrapper(bitmapResource, null);
            }
        }
        return result;
    }

    private GifBitmapWrapper decodeBitmapWrapper(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(source, width, height);
        return bitmapResource != null ? new GifBitmapWrapper(bitmapResource, null) : null;
    }

    private GifBitmapWrapper decodeStream(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        InputStream bis = this.streamFactory.build(source.getStream(), bytes);
        // parse must read no more than the 2048 marked bytes, or the InputStream contract no
        // longer guarantees that reset can rewind.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = this.parser.parse(bis);
        // Rewinding lets whichever decoder runs next read the image from its first byte, header
        // included.
        bis.reset();
        GifBitmapWrapper result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = decodeGifWrapper(bis, width, height);
        }
        // The bitmap fallback reads from bis, not from the raw source stream, because bis already
        // holds the bytes buffered for the header check; the file descriptor is passed through
        // unchanged.
        return result == null ? decodeBitmapWrapper(new ImageVideoWrapper(bis, source.getFileDescriptor()), width, height) : result;
    }

    @Override
    public String getId() {
        // Built on first call and then reused; order matters, so a gif id "G" and a bitmap id "B"
        // give "GB", not "BG".
        if (this.id == null) {
            this.id = this.gifDecoder.getId() + this.bitmapDecoder.getId();
        }
        return this.id;
    }
}
