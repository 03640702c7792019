// Small stand-in for the RxCache library (io.rx_cache2), written for this project.
package io.rx_cache2.internal;

import io.reactivex.Single;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Makes a provider interface whose methods cache what their loaders emit. A provider method takes
 * the loader Single first, then an optional DynamicKey or DynamicKeyGroup and an optional
 * EvictProvider, and returns a Single. When subscribed, it serves the record kept under the
 * method's ProviderKey (else its name) and keys while its LifeCache lasts; otherwise it subscribes
 * to the loader and keeps what that emits. Each record is also a JSON file in the persistence
 * directory, so a new process reads it back; past the size limit the oldest files are dropped.
 */
public final class RxCache {
    private static final String FILE_PREFIX = "rxcache-";

    private final File directory;
    private final GsonSpeaker speaker;
    private final long maxBytes;
    /** By file name; filled from the directory on first use. */
    private final Map<String, Record> records = new HashMap<>();
    private boolean loaded;

    /** One kept answer: whose it is, when it was written, until when it is served, and the JSON. */
    private static final class Record {
        String provider;
        String dynamicKey;
        String group;
        long written;
        long expires;
        String data;
    }

    public static final class Builder {
        private int maxMB = 100;

        public Builder setMaxMBPersistenceCache(int maxMB) {
            this.maxMB = maxMB;
            return this;
        }

        public RxCache persistence(File directory, GsonSpeaker speaker) {
            return new RxCache(directory, speaker, maxMB * 1024L * 1024L);
        }
    }

    private RxCache(File directory, GsonSpeaker speaker, long maxBytes) {
        this.directory = directory;
        this.speaker = speaker;
        this.maxBytes = maxBytes;
    }

    public <T> T using(Class<T> providers) {
        return providers.cast(Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> method.getDeclaringClass() != Object.class ? call(method, args)
                        : method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args)));
    }

    @SuppressWarnings("unchecked")
    private Single<Object> call(Method method, Object[] args) {
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        String provider = providerKey != null ? providerKey.value() : method.getName();
        long lifetime = lifeCache != null ? lifeCache.timeUnit().toMillis(lifeCache.duration()) : Long.MAX_VALUE;
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        String dynamicKey = null, group = null;
        EvictProvider evict = null;
        for (int i = 1; i < args.length; i++) {
            if (args[i] instanceof DynamicKey) {
                dynamicKey = String.valueOf(((DynamicKey) args[i]).getDynamicKey());
            } else if (args[i] instanceof DynamicKeyGroup) {
                dynamicKey = String.valueOf(((DynamicKeyGroup) args[i]).getDynamicKey());
                group = String.valueOf(((DynamicKeyGroup) args[i]).getGroup());
            } else if (args[i] instanceof EvictProvider) {
                evict = (EvictProvider) args[i];
            }
        }
        Single<Object> loader = (Single<Object>) args[0];
        Type dataType = type;
        String key = dynamicKey, keyGroup = group;
        boolean evictProvider = evict != null && evict.evict() && !(evict instanceof EvictDynamicKey && key != null);
        boolean evictKey = evict != null && evict.evict();
        return Single.defer(() -> {
            String kept = read(provider, key, keyGroup, evictProvider, evictKey);
            if (kept != null) return Single.just(speaker.fromJson(kept, dataType));
            return loader.doOnSuccess(data -> write(provider, key, keyGroup, lifetime, speaker.toJson(data, dataType)));
        });
    }

    private static String fileName(String provider, String dynamicKey, String group) {
        String key = provider + "\u0000" + dynamicKey + "\u0000" + group;
        return FILE_PREFIX + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }

    private void load() {
        if (loaded) return;
        loaded = true;
        File[] files = directory.listFiles((dir, name) -> name.startsWith(FILE_PREFIX));
        if (files == null) return;
        for (File file : files) {
            try {
                Record record = speaker.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Record.class);
                if (record != null && record.provider != null) records.put(file.getName(), record);
            } catch (IOException | RuntimeException e) {
                file.delete();
            }
        }
    }

    /**
     * Drops expired records and those the evict argument names (the whole provider, or just the
     * dynamic key), then gives the JSON kept for this call, or null.
     */
    private synchronized String read(String provider, String dynamicKey, String group, boolean evictProvider, boolean evictKey) {
        load();
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Record>> it = records.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Record> entry = it.next();
            Record record = entry.getValue();
            boolean evicted = record.provider.equals(provider) && (evictProvider || evictKey && Objects.equals(record.dynamicKey, dynamicKey));
            if (evicted || record.expires <= now) {
                it.remove();
                new File(directory, entry.getKey()).delete();
            }
        }
        Record record = records.get(fileName(provider, dynamicKey, group));
        return record == null ? null : record.data;
    }

    private synchronized void write(String provider, String dynamicKey, String group, long lifetime, String data) {
        load();
        Record record = new Record();
        record.provider = provider;
        record.dynamicKey = dynamicKey;
        record.group = group;
        record.written = System.currentTimeMillis();
        record.expires = lifetime > Long.MAX_VALUE - record.written ? Long.MAX_VALUE : record.written + lifetime;
        record.data = data;
        String name = fileName(provider, dynamicKey, group);
        records.put(name, record);
        try {
            directory.mkdirs();
            Files.write(new File(directory, name).toPath(), speaker.toJson(record, Record.class).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Kept in memory only: it is served in this process but not read back by the next.
        }
        long size = 0;
        for (String file : records.keySet()) size += new File(directory, file).length();
        while (size > maxBytes && !records.isEmpty()) {
            String oldest = null;
            for (Map.Entry<String, Record> entry : records.entrySet()) {
                if (oldest == null || entry.getValue().written < records.get(oldest).written) oldest = entry.getKey();
            }
            File file = new File(directory, oldest);
            size -= file.length();
            file.delete();
            records.remove(oldest);
        }
    }
}
