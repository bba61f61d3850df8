/*
 * Wraps another sink and turns its I/O failures into a flag plus a callback. Once write, flush or
 * close sets hasErrors, the flag stays set for the life of the object.
 */
package app.diskcache;

import java.io.IOException;

import io.Buffer;
import io.ForwardingSink;
import io.Sink;

/**
 * A sink that swallows I/O errors and reports them to onError instead;
 * writes after an error are skipped.
 */
public final class ErrorReportingSink extends ForwardingSink {
    public final androidx.navigation.f_2 onError;
    public boolean hasErrors;

    public ErrorReportingSink(Sink delegate, androidx.navigation.f_2 onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public final void close() {
        try {
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        // Skipping still consumes byteCount bytes from source, so the caller's buffer advances as
        // if the write had succeeded; after one failure, a 100-byte write just drops those 100
        // bytes.
        if (hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onError.invoke(e);
        }
    }
}
