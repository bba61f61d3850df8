/*
 * A LoadResult that records which LoadType is loading and behaves as a value: equals compares the
 * type by reference, hashCode follows the type, and toString prints text such as Loading(type=X).
 */
package app.ui;

import com.veldevex.tube.data.model.ContentItem;

public final class LoadingState extends LoadResult<ContentItem> {
    public final LoadType type;

    public LoadingState(LoadType type) {
        this.type = type;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadingState) && this.type == ((LoadingState) obj).type;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Loading(type=" + this.type + ')';
    }
}
