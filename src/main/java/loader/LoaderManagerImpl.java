/*
 * Adapts androidx loader's LoaderManager to this project's LoaderManager type. androidx asks for
 * one object that is both a lifecycle owner and a view-model store owner, so Owner pairs the given
 * owner's lifecycle with the separately given store. dump is forwarded to the resulting manager.
 */
package loader;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The LoaderManager of a lifecycle owner whose loaders live in the given view-model store: androidx
 * loader's own LoaderManager for that owner and store.
 */
public class LoaderManagerImpl extends LoaderManager {
    public final androidx.loader.app.LoaderManager manager;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        // getInstance keeps the loaders in a view model of the given store, so they live as long
        // as that store rather than the owner.
        this.manager = androidx.loader.app.LoaderManager.getInstance(new Owner(owner, store));
    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        manager.dump(prefix, fd, writer, args);
    }

    /** The owner's lifecycle with the given store, the pair that androidx loader asks for. */
    static final class Owner implements LifecycleOwner, ViewModelStoreOwner {
        final LifecycleOwner owner;
        final ViewModelStore store;

        Owner(LifecycleOwner owner, ViewModelStore store) {
            this.owner = owner;
            this.store = store;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            // Read through on every call, so the reported lifecycle is always the owner's current
            // one.
            return owner.getLifecycle();
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    }
}
