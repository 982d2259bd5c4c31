/*
 * Robolectric test that builds c from an ImageVideoBitmapDecoder (stream and file-descriptor
 * bitmap decoders), a GifResourceDecoder and one shared BitmapPoolAdapter. It then decodes one of
 * the app's drawables at 48 by 48 and checks that the wrapper holds no gif resource and a bitmap
 * 48 pixels wide.
 */
package com.bumptech.glide.load.resource.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifBitmapDecoderTest {
    @Test
    public void aStillImageDecodesToABitmapWrapper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The same pool instance goes to every decoder.
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        c decoder = new c(new ImageVideoBitmapDecoder(new StreamBitmapDecoder(pool), new FileDescriptorBitmapDecoder(pool, DecodeFormat.DEFAULT)),
                new GifResourceDecoder(context, pool), pool);

        InputStream png = context.getResources().openRawResource(com.valravo.poke_suspension.R.drawable.skin_1);
        // The image is given only as a stream, with no file descriptor; 48 and 48 are the
        // requested width and height.
        Resource<GifBitmapWrapper> result = decoder.decode(new ImageVideoWrapper(png, null), 48, 48);

        // A still image must not yield a gif resource.
        assertNull(result.get().getGifResource());
        Bitmap bitmap = result.get().getBitmapResource().get();
        // Only the width is checked, not the height.
        assertEquals(48, bitmap.getWidth());
    }
}
