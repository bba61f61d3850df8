/*
 * Holds the SwitchingProvider that created it; it has no behavior of its own.
 */
package app.di;

public final class WorkerFactoryHolder {
    public final SwitchingProvider provider;

    public WorkerFactoryHolder(SwitchingProvider switchingProvider) {
        this.provider = switchingProvider;
    }
}
