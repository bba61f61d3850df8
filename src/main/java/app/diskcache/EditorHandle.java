/*
 * Closeable wrapper whose close just closes the DiskCacheEditor it holds, which releases that
 * editor's lock on its entry.
 */
package app.diskcache;

import java.io.Closeable;

public final class EditorHandle implements Closeable {
    public final DiskCacheEditor editor;

    public EditorHandle(DiskCacheEditor diskCacheEditor) {
        this.editor = diskCacheEditor;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.editor.close();
    }
}
