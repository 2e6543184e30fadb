/*
 * Entry point for loader managers: create builds a LoaderManagerImpl from one owner, passing that
 * owner's ViewModelStore.
 */
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    /**
     * The intersection bound lets a single object supply both the lifecycle and the store.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
