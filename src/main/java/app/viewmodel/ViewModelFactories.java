package app.viewmodel;

import app.di.ViewModelComponentBuilder;
import app.provider.MapProviderFactory;

/**
 * What the injecting view-model factory needs from the activity component: the injectable keys and
 * the builder of the view-model component.
 */
public final class ViewModelFactories {
    public final MapProviderFactory keys;
    public final ViewModelComponentBuilder builder;
    public final int kind;

    public ViewModelFactories(MapProviderFactory keys, ViewModelComponentBuilder builder, int kind) {
        this.keys = keys;
        this.builder = builder;
        this.kind = kind;
    }
}
