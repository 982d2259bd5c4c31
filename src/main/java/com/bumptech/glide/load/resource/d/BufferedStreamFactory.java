/*
 * Builds a new RecyclableBufferedInputStream over the given stream on each call, with the caller's
 * byte array as its buffer.
 */
package com.bumptech.glide.load.resource.d;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

/**
 * Wraps a source stream in a buffered stream that reads through the given scratch buffer.
 */
class BufferedStreamFactory {
    InputStream build(InputStream is, byte[] buffer) {
        return new RecyclableBufferedInputStream(is, buffer);
    }
}
