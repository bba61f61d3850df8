/*
 * Turns an in-memory input into a fetch result, with the kind field choosing how the input is
 * read. Kind 0 wraps a Bitmap in a BitmapDrawable. Kind 1 copies a ByteBuffer into a ByteStore and
 * exposes it as a StreamSource. Any other kind treats the input as a Drawable and rasterizes it if
 * it is a vector. Every branch reports DataOrigin.MEMORY.
 */
package app.image2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import app.image.UriUtils;

import bytes.ByteStore;

import coroutine.Resumable;

import drawing.DrawableConverter;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import network.headers.DataStoreFileProducer;

import request.RequestOptions;

import source.DataOrigin;
import source.StreamSource;

import vector.CompatVectorDrawable;

public final class ResultFactory implements Transformer {
    /**
     * Selects the branch in transform; any value other than 0 or 1 falls through to the Drawable
     * branch.
     */
    public final int kind;
    public final Object input;
    public final RequestOptions options;

    public ResultFactory(Object obj, RequestOptions requestOptions, int kind) {
        this.kind = kind;
        this.input = obj;
        this.options = requestOptions;
    }

    @Override // app.image2.Transformer
    public final Object transform(Resumable continuation) {
        boolean isVector;
        ByteStore byteStore;
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) this.input;
                // Binding the drawable to the request context's Resources gives it that context's
                // display density.
                Resources resources = this.options.context.getResources();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                DataOrigin origin = DataOrigin.MEMORY;
                // The false flag matches the default branch, which passes true only after
                // rasterizing a vector; a plain bitmap never is one.
                return new DrawableResult(bitmapDrawable, false, origin);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) this.input;
                // The finally block rewinds the buffer to position 0 even when the copy throws, so
                // the caller's ByteBuffer can be read again from its start.
                try {
                    byteStore = new ByteStore();
                    byteStore.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                RequestOptions requestOptions = this.options;
                Context context = requestOptions.context;
                StreamSource streamSource = new StreamSource(byteStore, new DataStoreFileProducer(context, 5), null);
                DataOrigin origin2 = DataOrigin.MEMORY;
                return new DecodedResult(streamSource, null, origin2);
            default:
                Drawable drawable = (Drawable) this.input;
                Bitmap.Config[] configArr = UriUtils.bitmapConfigs;
                if (!(drawable instanceof VectorDrawable) && !(drawable instanceof CompatVectorDrawable)) {
                    isVector = false;
                } else {
                    isVector = true;
                }
                // Vector drawables are rasterized to a bitmap first.
                if (isVector) {
                    RequestOptions requestOptions2 = this.options;
                    // Rendering uses the request's config, size, scale and inexact-size setting,
                    // and the bitmap is wrapped again so callers still receive a Drawable.
                    Bitmap rendered = DrawableConverter.toBitmap(drawable, requestOptions2.config, requestOptions2.size, requestOptions2.scale, requestOptions2.allowInexactSize);
                    Resources resources2 = this.options.context.getResources();
                    drawable = new BitmapDrawable(resources2, rendered);
                }
                DataOrigin origin3 = DataOrigin.MEMORY;
                return new DrawableResult(drawable, isVector, origin3);
        }
    }
}
