/*
 * Each call makes a fresh ImageHeaderParser over the stream and returns its getType result; any
 * IOException from reading reaches the caller.
 */
package com.bumptech.glide.load.resource.d;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the image type from the header at the start of a stream.
 */
class ImageTypeParser {
    ImageHeaderParser.ImageType parse(InputStream is) throws IOException {
        return new ImageHeaderParser(is).getType();
    }
}
