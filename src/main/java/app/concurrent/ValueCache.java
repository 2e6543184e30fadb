package app.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;

import app.value.CachedValue;

public abstract class ValueCache {

    public final ValueLoader loader;

    public ValueCache(ValueLoader loader) {
        this.loader = loader;
    }

    public volatile CachedValue value;

    // Set while the cached value is handed out; other callers get a fresh one.
    public final AtomicBoolean loading = new AtomicBoolean(false);

    public CachedValue getValue() {
        loader.ensureReady();
        // Only the caller that wins this flag gets the shared value; it stays claimed until that
        // caller releases it, and everyone else loads a private value meanwhile.
        if (loading.compareAndSet(false, true)) {
            if (value == null) {
                String key = createKey();
                try {
                    value = loader.load(key);
                } catch (RuntimeException e) {
                    // a failed load leaves the shared value free for the next caller
                    loading.set(false);
                    throw e;
                }
            }
            return value;
        }
        else {
            String key = createKey();
            return loader.load(key);
        }
    }

    public abstract String createKey();

    public void release(CachedValue value) {
        // Only the shared instance frees the flag; releasing a private copy does nothing.
        if (value == this.value) {
            loading.set(false);
        }
    }

}
