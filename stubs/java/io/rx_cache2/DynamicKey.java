// Small stand-in for the RxCache library (io.rx_cache2), written for this project.
package io.rx_cache2;

/** Keeps one record of a provider per key (its text form). */
public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
