package app.provider;

import java.util.Map;

import javax.inject.Provider;

/** Provides the key set of the injectable view models (class name to TRUE). */
public final class MapProviderFactory implements Provider<Map<String, Boolean>> {
    private final Map<String, Boolean> map;

    public MapProviderFactory(Map<String, Boolean> map) {
        this.map = map;
    }

    @Override
    public Map<String, Boolean> get() {
        return map;
    }
}
