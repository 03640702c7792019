// Small stand-in for the RxCache library (io.rx_cache2), written for this project.
package io.rx_cache2;

/** When true, only the records of the call's dynamic key (all its groups) are dropped first. */
public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
