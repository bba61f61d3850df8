package app.context;

import android.content.Context;

/**
 * The application context handed to the root component; bindings that need a Context read it from
 * here.
 */
public final class ModuleContext {
    public final Context context;

    public ModuleContext(Context context) {
        this.context = context;
    }
}
