package app.di;

import com.google.android.gms.internal.firebase_auth_api.aa_2;

import app.collect.ImmutableMap;
import app.collect.ImmutableMapBuilder;
import app.collect.Preconditions;

import app.component.ModelFactoryHost;
import app.generated.SelfInjector;
import app.lifecycle.InjectionTarget;
import app.provider.MapProviderFactory;
import app.viewmodel.ViewModelFactories;

import app.ui.ViewModelEntryPoint;

public final class ViewModelComponent
        implements ViewModelEntryPoint,
        InjectionTarget,
        ModelFactoryHost,
        SelfInjector {
    public final ViewModelComponent selfReference = this;
    public final ApplicationComponent applicationComponent;
    public final ActivityComponent activityComponent;

    public ViewModelComponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Builds a new map and a new factory set on every call; nothing here is cached between calls.
     */
    public final ViewModelFactories buildViewModelMap() {
        // Kept equal to the 23 keys put below so the builder is sized to fit; checkNonnegative
        // only rejects a negative count.
        int expectedSize = 23;
        Preconditions.checkNonnegative(expectedSize, "expectedSize");
        ImmutableMapBuilder map = new ImmutableMapBuilder(expectedSize);
        // Every key below maps to this one TRUE value.
        Boolean enabled = Boolean.TRUE;
        // Keys are the class names of the injectable view models
        map.put("u4.f", enabled);
        map.put("w4.i0", enabled);
        map.put("d5.g", enabled);
        map.put("z4.b", enabled);
        map.put("e5.n", enabled);
        map.put("e5.z", enabled);
        map.put("e5.m0", enabled);
        map.put("t4.l", enabled);
        map.put("a5.s", enabled);
        map.put("r4.d0", enabled);
        map.put("r4.v0", enabled);
        map.put("c5.c0", enabled);
        map.put("b5.t0", enabled);
        map.put("f5.v", enabled);
        map.put("h5.j1", enabled);
        map.put("w4.n1", enabled);
        map.put("u4.u", enabled);
        map.put("d5.y", enabled);
        map.put("i5.m", enabled);
        map.put("r4.b2", enabled);
        map.put("t4.v", enabled);
        map.put("f5.i0", enabled);
        map.put("g5.d", enabled);
        ImmutableMap immutableMap = map.build(true);
        MapProviderFactory mapProviderFactory = new MapProviderFactory(immutableMap);
        // Both parent components go to the builder that ViewModelFactories receives alongside the
        // map provider.
        ActivityComponent activityComponent = this.activityComponent;
        ApplicationComponent applicationComponent = this.applicationComponent;
        aa_2 componentBuilder = new aa_2(applicationComponent, activityComponent, 8);
        return new ViewModelFactories(mapProviderFactory, componentBuilder, 3);
    }
}
