// Small stand-in for the RxCache library (io.rx_cache2), written for this project.
package io.rx_cache2;

/** Keeps one record of a provider per key and group; evicting the key drops all its groups. */
public class DynamicKeyGroup {
    private final Object dynamicKey;
    private final Object group;

    public DynamicKeyGroup(Object dynamicKey, Object group) {
        this.dynamicKey = dynamicKey;
        this.group = group;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }

    public Object getGroup() {
        return group;
    }
}
