// Small stand-in for the RxCache library (io.rx_cache2), written for this project.
package io.rx_cache2;

/** When true, every record of the provider is dropped before the call, so the loader runs. */
public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
