/*
 * Room database that exposes three DAO accessors and hands out one shared instance through the
 * companion's getInstance. The volatile field lets the unlocked first read see a fully built
 * database. Creation happens under the Companion's lock, so concurrent callers all get the same
 * hinotrucks_database.
 */
package com.renmeto.hino.hinotrucks.data.database;

import android.content.Context;

import dao.ChannelDao;
import dao.HubDao;
import dao.StoryDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class HubDatabase extends RoomDatabase {

    public abstract HubDao tabDao();
    public abstract StoryDao storyDao();
    public abstract ChannelDao channelDao();
    public static volatile HubDatabase instance;

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
        public final HubDatabase getInstance(Context context) {

            HubDatabase result = instance;
            if(result != null) return result;
            synchronized (this) {
                // Another thread may have built it while this one waited for the lock.
                if (instance != null) return instance;

                // The application context is passed to Room so the long-lived singleton keeps no
                // reference to a short-lived context such as an Activity.
                Context appContext = context.getApplicationContext();
                instance = Room.databaseBuilder(appContext, HubDatabase.class,
                        "hinotrucks_database").build();

                return instance;
            }
        }

    }

}
