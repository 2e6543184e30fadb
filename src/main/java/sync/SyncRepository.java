/*
 * Holds the executor a sync is submitted to and a flag saying whether one is running. Subclasses
 * implement syncDb and must set and clear that flag themselves.
 */
package sync;

import java.util.concurrent.ExecutorService;

/**
 * What starts the hub sync sees of the repository (HubRepository is the class): the executor the
 * sync runs on, whether one is under way, and the sync itself.
 */
public abstract class SyncRepository {
    public final ExecutorService executor;

    /** True from the start of syncDb to its end. */
    public volatile boolean isSyncScheduled;

    protected SyncRepository(ExecutorService executor) {
        this.executor = executor;
    }

    /** Brings the local hub database in line with the hub server; blocking, off the main thread. */
    public abstract void syncDb();
}
