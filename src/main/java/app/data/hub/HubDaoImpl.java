/*
 * Reads and writes four SQLite tables, tabs, channels, stories and hubfiles, through Room, turning
 * entity objects into bound INSERT, UPDATE and DELETE statements and cursor rows back into entity
 * objects. Story queries make two passes over their cursor: the first collects each row's perm_id,
 * loadHubfilesForStories then fills one file list per perm_id with a single IN query, and the
 * second pass pairs each story with its list. Channel queries work the same way through
 * loadStoriesForChannels, which in turn loads the files of the stories it finds, so a channel
 * result carries stories and their files. The observe methods bind their query once and return
 * LiveData whose callable reruns that query whenever one of the listed tables changes. The
 * RoomDatabase given to the constructor is the only shared state, and every write runs between
 * beginTransaction() and endTransaction(), with setTransactionSuccessful() reached only when the
 * statement completes.
 */
package app.data.hub;


import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.hub.Channel;
import app.hub.ChannelWithStories;
import app.hub.HubFile;
import app.hub.Story;
import app.hub.StoryWithFiles;
import app.hub.Tab;

import dao.HubDao;
import i4.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import z0.b_2;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Every adapter and the update statement are built in the constructor against the one database
 * passed in, so they all share its connection and transaction state.
 */
public final class HubDaoImpl implements HubDao {
    /**
     * Used for every query, every transaction bracket and the invalidation tracker behind the
     * LiveData methods.
     */
    public final RoomDatabase database;

    /**
     * Writes Channel rows with INSERT OR REPLACE, so a row that conflicts on a key or unique
     * constraint is replaced by the new one.
     */
    public final EntityInsertionAdapter channelInsertAdapter;

    public final EntityInsertionAdapter storyInsertAdapter;

    /**
     * Uses INSERT OR IGNORE, unlike the channel, story and tab adapters: a conflicting existing
     * row is kept as it is, including its stored localFilesize, and the new row is dropped.
     */
    public final EntityInsertionAdapter hubfileInsertAdapter;

    /**
     * Compiled once and reused by updateLocalFilesize; the first placeholder is the new
     * localFilesize, the second the hubfiles id.
     */
    public final SharedSQLiteStatement localFilesizeUpdater;

    public final EntityInsertionAdapter<Tab> tabInsertAdapter;

    /**
     * Only creates the statement holders; nothing is sent to the database until a DAO method runs.
     */
    public HubDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.channelInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The nine columns are listed in the same order as the bind indices 1 to 9 below,
                // so adding or reordering a column means changing both.
                return "INSERT OR REPLACE INTO `channels` (`id`,`name`,`tab_id`,`owner_id`,`channel_type`,`created_at`,`updated_at`,`default_order`,`story_count`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // The adapter is raw, so any object passed to insert is cast here; a list holding
                // something other than Channel fails with ClassCastException.
                final Channel entity = (Channel) value;
                // Each string field is checked first so that a null field is stored as SQL NULL
                // through bindNull instead of being passed to bindString.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                if (entity.getTabId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getTabId());
                }
                if (entity.getOwnerId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getOwnerId());
                }
                if (entity.getChannelType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getChannelType());
                }
                if (entity.getCreatedAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getCreatedAt());
                }
                if (entity.getUpdatedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getUpdatedAt());
                }
                if (entity.getDefaultOrder() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getDefaultOrder());
                }
                // story_count is the only column with no null branch; it is bound through bindLong on
                // every row.
                stmt.bindLong(9, entity.getStoryCount());
            }
        };
        this.storyInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Eight columns, bound 1 to 8 in this order; perm_id is the value
                // hubfiles.story_id is matched against in the loaders further down.
                return "INSERT OR REPLACE INTO `stories` (`revision_id`,`perm_id`,`channel_id`,`title`,`author_id`,`description`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // Same null-to-bindNull pattern as the channel adapter, for all eight string
                // fields of a Story.
                final Story entity = (Story) value;
                if (entity.getRevisionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getRevisionId());
                }
                if (entity.getPermId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getPermId());
                }
                if (entity.getChannelId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getChannelId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getTitle());
                }
                if (entity.getAuthorId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getAuthorId());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDescription());
                }
                if (entity.getCreatedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getCreatedAt());
                }
                if (entity.getUpdatedAt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getUpdatedAt());
                }
            }
        };
        this.hubfileInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Because this is OR IGNORE, re-inserting a file whose row already exists leaves
                // the stored row unchanged; the localFilesize column changes only through
                // updateLocalFilesize.
                return "INSERT OR IGNORE INTO `hubfiles` (`id`,`filename`,`story_id`,`description`,`size`,`created_at`,`download_url`,`localFilesize`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                final HubFile entity = (HubFile) value;
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                if (entity.getFilename() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getFilename());
                }
                if (entity.getStoryId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getStoryId());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getDescription());
                }
                if (entity.getSize() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getSize());
                }
                if (entity.getCreatedAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getCreatedAt());
                }
                if (entity.getDownloadUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDownloadUrl());
                }
                // localFilesize is part of the insert, so a new row starts with whatever value the
                // HubFile entity holds, or NULL.
                if (entity.getLocalFilesize() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getLocalFilesize());
                }
            }
        };
        this.tabInsertAdapter = new EntityInsertionAdapter<Tab>(database) {
            @Override
            public String createQuery() {
                // Six columns; the sixth, last_update_mill, is the only one bound as a number.
                return "INSERT OR REPLACE INTO `tabs` (`id`,`name`,`type`,`description`,`updated_at`,`last_update_mill`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Tab tab) {
                // Unlike the other adapters, the five string fields are bound straight through
                // bindString with no null branch.
                stmt.bindString(1, tab.getId());
                stmt.bindString(2, tab.getName());
                stmt.bindString(3, tab.getType());
                stmt.bindString(4, tab.getDescription());
                stmt.bindString(5, tab.getUpdatedAt());
                stmt.bindLong(6, tab.getLastUpdateMill());
            }
        };
        // A shared statement is compiled once per SharedSQLiteStatement and handed out by
        // acquire(), so the SQL must not change between calls.
        this.localFilesizeUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE hubfiles SET localFilesize = ? WHERE hubfiles.id = ?";
            }
        };
    }

    @Override
    public List<StoryWithFiles> getStoriesByChannelName(final String name) {
        StringBuilder sb = new StringBuilder();
        // The scalar subquery yields the id of the first channel row with this name; if no channel
        // has the name it yields NULL and no story matches.
        sb.append("SELECT * FROM stories WHERE channel_id = (select id from channels WHERE name = ?)");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 1);
        query.bindString(1, name);
        // Runs the query synchronously on the calling thread, without a transaction of its own.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, true, null);
        ArrayList<StoryWithFiles> list;
        try {
            final int revisionIdIdx = b_2.b(cursor, "revision_id");
            final int permIdIdx = b_2.b(cursor, "perm_id");
            final int channelIdIdx = b_2.b(cursor, "channel_id");
            final int titleIdx = b_2.b(cursor, "title");
            final int authorIdIdx = b_2.b(cursor, "author_id");
            final int descriptionIdx = b_2.b(cursor, "description");
            final int createdAtIdx = b_2.b(cursor, "created_at");
            final int updatedAtIdx = b_2.b(cursor, "updated_at");
            // Keyed by story perm_id; each value is the list that loadHubfilesForStories fills and
            // that is then handed to StoryWithFiles unchanged.
            final ArrayMap<String, ArrayList<HubFile>> _collectionHubfile = new ArrayMap<>();
            // First pass: records each distinct perm_id once. For rows with perm_ids A, A, B the
            // map becomes {A: [], B: []}, so both A stories end up sharing one list object.
            while (cursor.moveToNext()) {
                String permId = cursor.getString(permIdIdx);
                if (_collectionHubfile.get(permId) == null) {
                    _collectionHubfile.put(permId, new ArrayList<>());
                }
            }
            // Rewinds to before the first row, so the second moveToNext loop starts again at row 0
            // after the first pass has exhausted the cursor.
            cursor.moveToPosition(-1);
            // Must run before the second pass, since that pass only reads the lists this call has
            // filled.
            this.loadHubfilesForStories(_collectionHubfile);
            // The cursor row count is used as the capacity because exactly one StoryWithFiles is
            // added per row.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Story story;
                // A Story is built unless every column is NULL, in which case the pair is created
                // with a null story.
                if (cursor.isNull(revisionIdIdx) && cursor.isNull(permIdIdx) && cursor.isNull(channelIdIdx)
                        && cursor.isNull(titleIdx) && cursor.isNull(authorIdIdx) && cursor.isNull(descriptionIdx)
                        && cursor.isNull(createdAtIdx) && cursor.isNull(updatedAtIdx)) {
                    story = null;
                } else {
                    story = new Story(
                            cursor.isNull(revisionIdIdx) ? null : cursor.getString(revisionIdIdx),
                            cursor.isNull(permIdIdx) ? null : cursor.getString(permIdIdx),
                            cursor.isNull(channelIdIdx) ? null : cursor.getString(channelIdIdx),
                            cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                            cursor.isNull(authorIdIdx) ? null : cursor.getString(authorIdIdx),
                            cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                            cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                            cursor.isNull(updatedAtIdx) ? null : cursor.getString(updatedAtIdx));
                }
                // Every perm_id seen in the first pass already has a list, so a story with no
                // files gets the empty list created there; the fallback below only covers a
                // missing key.
                ArrayList<HubFile> files = _collectionHubfile.get(cursor.getString(permIdIdx));
                if (files == null) {
                    files = new ArrayList<>();
                }
                list.add(new StoryWithFiles(story, files));
            }
        } finally {
            // Closing the cursor and releasing the query happen on every path, including when
            // mapping a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public List<Channel> getChannelsByTabName(final String name) {
        StringBuilder sb = new StringBuilder();
        // Same subquery shape as the story lookup, here resolving a tab name to its id.
        sb.append("SELECT * FROM channels WHERE tab_id = (select id from tabs WHERE name = ?)");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 1);
        // A null name is bound as NULL; the comparison name = NULL is never true, so the subquery
        // yields no id and the result is an empty list.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        // No related rows are loaded, so the cursor is read in a single pass.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        ArrayList<Channel> list;
        try {
            final int idIdx = b_2.b(cursor, "id");
            final int nameIdx = b_2.b(cursor, "name");
            final int tabIdIdx = b_2.b(cursor, "tab_id");
            final int ownerIdIdx = b_2.b(cursor, "owner_id");
            final int channelTypeIdx = b_2.b(cursor, "channel_type");
            final int createdAtIdx = b_2.b(cursor, "created_at");
            final int updatedAtIdx = b_2.b(cursor, "updated_at");
            final int defaultOrderIdx = b_2.b(cursor, "default_order");
            final int storyCountIdx = b_2.b(cursor, "story_count");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // story_count is read with getInt and has no null branch, matching the way the
                // adapter binds it with bindLong.
                Channel channel = new Channel(
                        cursor.isNull(idIdx) ? null : cursor.getString(idIdx),
                        cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx),
                        cursor.isNull(tabIdIdx) ? null : cursor.getString(tabIdIdx),
                        cursor.isNull(ownerIdIdx) ? null : cursor.getString(ownerIdIdx),
                        cursor.isNull(channelTypeIdx) ? null : cursor.getString(channelTypeIdx),
                        cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                        cursor.isNull(updatedAtIdx) ? null : cursor.getString(updatedAtIdx),
                        cursor.isNull(defaultOrderIdx) ? null : cursor.getString(defaultOrderIdx),
                        cursor.getInt(storyCountIdx));
                list.add(channel);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public LiveData<List<StoryWithFiles>> observeStoriesByChannelName(final String name) {
        // Same query as getStoriesByChannelName, but the result is delivered through LiveData and
        // recomputed on change.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM stories WHERE channel_id = (select id from channels WHERE name = ?)");
        // hubfiles is watched as well as stories and channels because the file lists are part of
        // each emitted value; a change to any of the three reruns call().
        final String[] tableNames = new String[3];
        tableNames[0] = "hubfiles";
        tableNames[1] = "stories";
        tableNames[2] = "channels";
        // The query is acquired and bound once here and reused by every rerun of call(), so later
        // changes to the argument need a new observe call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 1);
        query.bindString(1, name);
        // The false flag means the tracker does not wrap call() in a transaction, and call() opens
        // none itself, unlike the single-story observers.
        return this.database.getInvalidationTracker().createLiveData(tableNames, false, new Callable<List<StoryWithFiles>>() {
            @Override
            public List<StoryWithFiles> call() {
                // Mapping repeats the two-pass scheme of getStoriesByChannelName: collect
                // perm_ids, load their files, then pair each story with its list.
                final Cursor cursor = DBUtil.query(HubDaoImpl.this.database, query, true, null);
                ArrayList<StoryWithFiles> list;
                try {
                    final int revisionIdIdx = b_2.b(cursor, "revision_id");
                    final int permIdIdx = b_2.b(cursor, "perm_id");
                    final int channelIdIdx = b_2.b(cursor, "channel_id");
                    final int titleIdx = b_2.b(cursor, "title");
                    final int authorIdIdx = b_2.b(cursor, "author_id");
                    final int descriptionIdx = b_2.b(cursor, "description");
                    final int createdAtIdx = b_2.b(cursor, "created_at");
                    final int updatedAtIdx = b_2.b(cursor, "updated_at");
                    final ArrayMap<String, ArrayList<HubFile>> _collectionHubfile = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        String permId = cursor.getString(permIdIdx);
                        if (_collectionHubfile.get(permId) == null) {
                            _collectionHubfile.put(permId, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    HubDaoImpl.this.loadHubfilesForStories(_collectionHubfile);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Story story;
                        if (cursor.isNull(revisionIdIdx) && cursor.isNull(permIdIdx) && cursor.isNull(channelIdIdx)
                                && cursor.isNull(titleIdx) && cursor.isNull(authorIdIdx)
                                && cursor.isNull(descriptionIdx) && cursor.isNull(createdAtIdx)
                                && cursor.isNull(updatedAtIdx)) {
                            story = null;
                        } else {
                            story = new Story(
                                    cursor.isNull(revisionIdIdx) ? null : cursor.getString(revisionIdIdx),
                                    cursor.isNull(permIdIdx) ? null : cursor.getString(permIdIdx),
                                    cursor.isNull(channelIdIdx) ? null : cursor.getString(channelIdIdx),
                                    cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                                    cursor.isNull(authorIdIdx) ? null : cursor.getString(authorIdIdx),
                                    cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                                    cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                                    cursor.isNull(updatedAtIdx) ? null : cursor.getString(updatedAtIdx));
                        }
                        ArrayList<HubFile> files = _collectionHubfile.get(cursor.getString(permIdIdx));
                        if (files == null) {
                            files = new ArrayList<>();
                        }
                        list.add(new StoryWithFiles(story, files));
                    }
                } finally {
                    // Only the cursor is closed after each run; the query itself stays alive for
                    // the next invalidation.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // Releasing the shared query here, rather than at the end of call(), keeps it
                // usable for every rerun while the callable is reachable.
                query.release();
            }
        });
    }

    @Override
    public LiveData<StoryWithFiles> observeStoryByPermId(String permId) {
        StringBuilder sb = new StringBuilder();
        // perm_id is used as a lookup key, and only the first row of the result is turned into a
        // value.
        sb.append("SELECT * FROM stories WHERE perm_id = ?");
        // channels is not watched, since neither the query nor the file lookup reads it.
        final String[] tableNames = new String[2];
        tableNames[0] = "hubfiles";
        tableNames[1] = "stories";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 1);
        query.bindString(1, permId);
        // The true flag pairs with the explicit transaction opened inside call(), so the story and
        // its files are read together.
        return this.database.getInvalidationTracker().createLiveData(tableNames, true, new Callable<StoryWithFiles>() {
            @Override
            public StoryWithFiles call() {
                final RoomDatabase database = HubDaoImpl.this.database;
                // The story query and the hubfiles query inside loadHubfilesForStories both run
                // between beginTransaction() and the setTransactionSuccessful()/endTransaction() that follow.
                database.assertNotMainThread();
                database.beginTransaction();
                // Stays null when the cursor has no rows, so the LiveData emits null for an
                // unknown perm_id.
                StoryWithFiles result = null;
                try {
                    final Cursor cursor = DBUtil.query(HubDaoImpl.this.database, query, true, null);
                    try {
                        final int revisionIdIdx = b_2.b(cursor, "revision_id");
                        final int permIdIdx = b_2.b(cursor, "perm_id");
                        final int channelIdIdx = b_2.b(cursor, "channel_id");
                        final int titleIdx = b_2.b(cursor, "title");
                        final int authorIdIdx = b_2.b(cursor, "author_id");
                        final int descriptionIdx = b_2.b(cursor, "description");
                        final int createdAtIdx = b_2.b(cursor, "created_at");
                        final int updatedAtIdx = b_2.b(cursor, "updated_at");
                        final ArrayMap<String, ArrayList<HubFile>> _collectionHubfile = new ArrayMap<>();
                        // All rows are scanned even though only the first is used, so files are
                        // loaded for every matching perm_id.
                        while (cursor.moveToNext()) {
                            String key = cursor.getString(permIdIdx);
                            if (_collectionHubfile.get(key) == null) {
                                _collectionHubfile.put(key, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        HubDaoImpl.this.loadHubfilesForStories(_collectionHubfile);
                        // moveToFirst is called after the rewind; an empty cursor returns false
                        // and leaves result null.
                        if (cursor.moveToFirst()) {
                            Story story = null;
                            // Same all-NULL rule as the list methods, written as its negation: the
                            // Story is built as soon as any column has a value.
                            if (!cursor.isNull(revisionIdIdx) || !cursor.isNull(permIdIdx)
                                    || !cursor.isNull(channelIdIdx) || !cursor.isNull(titleIdx)
                                    || !cursor.isNull(authorIdIdx) || !cursor.isNull(descriptionIdx)
                                    || !cursor.isNull(createdAtIdx) || !cursor.isNull(updatedAtIdx)) {
                                story = new Story(
                                        cursor.isNull(revisionIdIdx) ? null : cursor.getString(revisionIdIdx),
                                        cursor.isNull(permIdIdx) ? null : cursor.getString(permIdIdx),
                                        cursor.isNull(channelIdIdx) ? null : cursor.getString(channelIdIdx),
                                        cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                                        cursor.isNull(authorIdIdx) ? null : cursor.getString(authorIdIdx),
                                        cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                                        cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                                        cursor.isNull(updatedAtIdx) ? null : cursor.getString(updatedAtIdx));
                            }
                            // Looked up by the first row's perm_id, so a story without files
                            // receives the empty list created in the first pass.
                            ArrayList<HubFile> files = _collectionHubfile.get(cursor.getString(permIdIdx));
                            if (files == null) {
                                files = new ArrayList<>();
                            }
                            result = new StoryWithFiles(story, files);
                        }
                        // Reached only after the cursor has been read without an exception. On any
                        // failure setTransactionSuccessful() is skipped.
                        HubDaoImpl.this.database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    HubDaoImpl.this.database.endTransaction();
                }
                return result;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * The whole list is written inside one beginTransaction()...endTransaction() bracket. If any row throws, setTransactionSuccessful() is not
     * reached for the batch.
     */
    @Override
    public void insertStories(List<Story> story) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Every story in the list goes through INSERT OR REPLACE, so one that conflicts on a
            // key replaces the stored row.
            this.storyInsertAdapter.insert(story);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<StoryWithFiles> observeStoryByTitle(String title) {
        StringBuilder sb = new StringBuilder();
        // Titles are matched exactly, and nothing in the query limits the result to one row.
        sb.append("SELECT * FROM stories WHERE title = ?");
        // Only hubfiles and stories are watched, the two tables this query and its file lookup
        // read.
        final String[] tableNames = new String[2];
        tableNames[0] = "hubfiles";
        tableNames[1] = "stories";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 1);
        query.bindString(1, title);
        return this.database.getInvalidationTracker().createLiveData(tableNames, true, new Callable<StoryWithFiles>() {
            @Override
            public StoryWithFiles call() {
                final RoomDatabase database = HubDaoImpl.this.database;
                database.assertNotMainThread();
                database.beginTransaction();
                StoryWithFiles result = null;
                try {
                    final Cursor cursor = DBUtil.query(HubDaoImpl.this.database, query, true, null);
                    try {
                        final int revisionIdIdx = b_2.b(cursor, "revision_id");
                        final int permIdIdx = b_2.b(cursor, "perm_id");
                        final int channelIdIdx = b_2.b(cursor, "channel_id");
                        final int titleIdx = b_2.b(cursor, "title");
                        final int authorIdIdx = b_2.b(cursor, "author_id");
                        final int descriptionIdx = b_2.b(cursor, "description");
                        final int createdAtIdx = b_2.b(cursor, "created_at");
                        final int updatedAtIdx = b_2.b(cursor, "updated_at");
                        final ArrayMap<String, ArrayList<HubFile>> _collectionHubfile = new ArrayMap<>();
                        // The first pass reads every row with this title, so files are loaded for
                        // all same-titled stories, although only the first row becomes the result.
                        while (cursor.moveToNext()) {
                            String key = cursor.getString(permIdIdx);
                            if (_collectionHubfile.get(key) == null) {
                                _collectionHubfile.put(key, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        HubDaoImpl.this.loadHubfilesForStories(_collectionHubfile);
                        // When several stories share the title, the one returned is whichever row
                        // SQLite delivers first, since no ORDER BY is given.
                        if (cursor.moveToFirst()) {
                            Story story = null;
                            if (!cursor.isNull(revisionIdIdx) || !cursor.isNull(permIdIdx)
                                    || !cursor.isNull(channelIdIdx) || !cursor.isNull(titleIdx)
                                    || !cursor.isNull(authorIdIdx) || !cursor.isNull(descriptionIdx)
                                    || !cursor.isNull(createdAtIdx) || !cursor.isNull(updatedAtIdx)) {
                                story = new Story(
                                        cursor.isNull(revisionIdIdx) ? null : cursor.getString(revisionIdIdx),
                                        cursor.isNull(permIdIdx) ? null : cursor.getString(permIdIdx),
                                        cursor.isNull(channelIdIdx) ? null : cursor.getString(channelIdIdx),
                                        cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                                        cursor.isNull(authorIdIdx) ? null : cursor.getString(authorIdIdx),
                                        cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                                        cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                                        cursor.isNull(updatedAtIdx) ? null : cursor.getString(updatedAtIdx));
                            }
                            ArrayList<HubFile> files = _collectionHubfile.get(cursor.getString(permIdIdx));
                            if (files == null) {
                                files = new ArrayList<>();
                            }
                            result = new StoryWithFiles(story, files);
                        }
                        // Marks the read transaction successful only after the cursor has been
                        // read without an exception.
                        HubDaoImpl.this.database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    HubDaoImpl.this.database.endTransaction();
                }
                return result;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void insertChannels(List<Channel> channel) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Channels go through INSERT OR REPLACE inside one bracket, so either all rows are
            // committed or, if one throws, none is.
            this.channelInsertAdapter.insert(channel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertHubfiles(List<HubFile> hubfile) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Existing hubfile rows that conflict are left unchanged by OR IGNORE, even though the
            // whole list runs in one transaction.
            this.hubfileInsertAdapter.insert(hubfile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<HubFile> getHubfilesOrderedBySize() {
        // size is read and bound as a String, so how ORDER BY compares two sizes depends on the
        // declared type of the column.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM hubfiles ORDER BY size", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // This read opens its own transaction, unlike getChannelsByTabName and
        // getHubfileByStoryTitle.
        this.database.beginTransaction();
        ArrayList<HubFile> list;
        try {
            Cursor cursor = DBUtil.query(this.database, acquire, false, null);
            try {
                final int idIdx = b_2.b(cursor, "id");
                final int filenameIdx = b_2.b(cursor, "filename");
                final int storyIdIdx = b_2.b(cursor, "story_id");
                final int descriptionIdx = b_2.b(cursor, "description");
                final int sizeIdx = b_2.b(cursor, "size");
                final int createdAtIdx = b_2.b(cursor, "created_at");
                final int downloadUrlIdx = b_2.b(cursor, "download_url");
                final int localFilesizeIdx = b_2.b(cursor, "localFilesize");
                // One HubFile per row, so the row count is the list capacity.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final HubFile hubFile = new HubFile(
                            cursor.isNull(idIdx) ? null : cursor.getString(idIdx),
                            cursor.isNull(filenameIdx) ? null : cursor.getString(filenameIdx),
                            cursor.isNull(storyIdIdx) ? null : cursor.getString(storyIdIdx),
                            cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                            cursor.isNull(sizeIdx) ? null : cursor.getString(sizeIdx),
                            cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                            cursor.isNull(downloadUrlIdx) ? null : cursor.getString(downloadUrlIdx));
                    // The constructor takes seven values, so localFilesize is set on the object
                    // afterwards.
                    hubFile.setLocalFilesize(cursor.isNull(localFilesizeIdx) ? null : cursor.getString(localFilesizeIdx));
                    list.add(hubFile);
                }
                // Reached only when every row has been mapped; a failure in the loop skips it.
                this.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // The query is released inside the inner finally, before endTransaction in the
                // outer one runs.
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
        return list;
    }

    @Override
    public void updateLocalFilesize(String id, String localFilesize) {
        this.database.assertNotSuspendingTransaction();
        // acquire() must be paired with release(acquire) on every path; the catch block does this
        // on failure and the tail of the method on success.
        final SupportSQLiteStatement acquire = this.localFilesizeUpdater.acquire();
        acquire.bindString(1, localFilesize);
        // A null id is bound as NULL; hubfiles.id = NULL is never true, so no row is updated.
        if (id == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, id);
        }
        // Both values are bound before the bracket opens, so a binding error leaves beginTransaction() uncalled.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Updates every row whose id matches; the number of affected rows is not returned to
            // the caller.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.localFilesizeUpdater.release(acquire);
            throw t;
        }
        // Reached only when the update and setTransactionSuccessful() both returned normally.
        this.database.endTransaction();
        // hand the shared statement back to the updater
        final SharedSQLiteStatement updater = this.localFilesizeUpdater;
        // release resets the flag only when acquire is the updater's own statement, the one its acquire() hands out.
        updater.release(acquire);
    }

    @Override
    public void deleteChannelsNotIn(final String[] array) {
        // Called before the statement is built, so the check fails fast before any SQL is
        // compiled.
        this.database.assertNotSuspendingTransaction();
        final StringBuilder sb = new StringBuilder();
        // Deletes the channels whose id is not among the given values. Example: {"a", "b"} gives
        // DELETE FROM channels WHERE id NOT IN (?,?), with "a" at position 1 and "b" at 2.
        sb.append("DELETE FROM channels WHERE id NOT IN (");
        final int length = array.length;
        // appendPlaceholders adds the placeholders for the list. The bind loop below fills positions 1 to
        // length, so both counts come from the same array length.
        StringUtil.appendPlaceholders(sb, length);
        sb.append(")");
        // Compiled fresh on each call, because the placeholder count follows the array length and
        // cannot be fixed in advance.
        final SupportSQLiteStatement acquire = this.database.compileStatement(sb.toString());
        // SQLite parameter positions start at 1, so the counter starts there and is advanced once
        // per element.
        int i = 1;
        for (final String s : array) {
            // A null element is bound as NULL. Under SQL rules, x NOT IN a list holding NULL is
            // never true, so no channel is deleted in that case.
            if (s == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, s);
            }
            ++i;
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The delete runs inside its own transaction; the statement is not reused afterwards.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteStoriesNotIn(final String[] array) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder sb = new StringBuilder();
        // Stories are kept by perm_id, the same key their files use in hubfiles.story_id.
        sb.append("DELETE FROM stories WHERE perm_id NOT IN (");
        final int length = array.length;
        StringUtil.appendPlaceholders(sb, length);
        sb.append(")");
        final SupportSQLiteStatement acquire = this.database.compileStatement(sb.toString());
        int i = 1;
        for (final String s : array) {
            if (s == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, s);
            }
            ++i;
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteHubfilesNotIn(final String[] array) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder sb = new StringBuilder();
        // Hubfiles are kept by filename, not by id, so the array holds file names.
        sb.append("DELETE FROM hubfiles WHERE filename NOT IN (");
        final int length = array.length;
        StringUtil.appendPlaceholders(sb, length);
        sb.append(")");
        final SupportSQLiteStatement acquire = this.database.compileStatement(sb.toString());
        int i = 1;
        for (final String s : array) {
            if (s == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, s);
            }
            ++i;
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ChannelWithStories>> observeChannelsByTabAndName(String tabName, String name) {
        StringBuilder sb = new StringBuilder();
        // The name placeholder sits inside LIKE '%' || ? || '%', so it matches any channel name
        // containing the given text; for example "news" matches "Daily news". Characters % and _
        // in the argument act as LIKE wildcards.
        sb.append("SELECT * FROM channels WHERE tab_id = (select id from tabs WHERE name = ?) AND name LIKE '%' || ");
        sb.append("?");
        sb.append(" || '%'");
        // tabs is watched too, since the tab name is resolved inside the query.
        final String[] tableNames = new String[4];
        tableNames[0] = "hubfiles";
        tableNames[1] = "stories";
        tableNames[2] = "channels";
        tableNames[3] = "tabs";
        // Two placeholders: position 1 is the tab name, position 2 the channel name fragment.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 2);
        query.bindString(1, tabName);
        query.bindString(2, name);
        // No transaction is requested, although loadStoriesForChannels issues further queries for
        // stories and files.
        return this.database.getInvalidationTracker().createLiveData(tableNames, false, new Callable<List<ChannelWithStories>>() {
            @Override
            public List<ChannelWithStories> call() {
                final Cursor cursor = DBUtil.query(HubDaoImpl.this.database, query, true, null);
                ArrayList<ChannelWithStories> list;
                try {
                    final int idIdx = b_2.b(cursor, "id");
                    final int nameIdx = b_2.b(cursor, "name");
                    final int tabIdIdx = b_2.b(cursor, "tab_id");
                    final int ownerIdIdx = b_2.b(cursor, "owner_id");
                    final int channelTypeIdx = b_2.b(cursor, "channel_type");
                    final int createdAtIdx = b_2.b(cursor, "created_at");
                    final int updatedAtIdx = b_2.b(cursor, "updated_at");
                    final int defaultOrderIdx = b_2.b(cursor, "default_order");
                    final int storyCountIdx = b_2.b(cursor, "story_count");
                    // Keyed by channel id; each value is filled with StoryWithFiles entries by
                    // loadStoriesForChannels.
                    final ArrayMap<String, ArrayList<StoryWithFiles>> _collectionStoriesWithFile = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        String channelId = cursor.getString(idIdx);
                        if (_collectionStoriesWithFile.get(channelId) == null) {
                            _collectionStoriesWithFile.put(channelId, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Loads stories, and through them their files, for all collected channel ids
                    // before the rows are turned into results.
                    HubDaoImpl.this.loadStoriesForChannels(_collectionStoriesWithFile);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Channel channel;
                        // The all-NULL check here also covers story_count, which for a Story has
                        // no counterpart.
                        if (cursor.isNull(idIdx) && cursor.isNull(nameIdx) && cursor.isNull(tabIdIdx)
                                && cursor.isNull(ownerIdIdx) && cursor.isNull(channelTypeIdx)
                                && cursor.isNull(createdAtIdx) && cursor.isNull(updatedAtIdx)
                                && cursor.isNull(defaultOrderIdx) && cursor.isNull(storyCountIdx)) {
                            channel = null;
                        } else {
                            channel = new Channel(
                                    cursor.isNull(idIdx) ? null : cursor.getString(idIdx),
                                    cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx),
                                    cursor.isNull(tabIdIdx) ? null : cursor.getString(tabIdIdx),
                                    cursor.isNull(ownerIdIdx) ? null : cursor.getString(ownerIdIdx),
                                    cursor.isNull(channelTypeIdx) ? null : cursor.getString(channelTypeIdx),
                                    cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                                    cursor.isNull(updatedAtIdx) ? null : cursor.getString(updatedAtIdx),
                                    cursor.isNull(defaultOrderIdx) ? null : cursor.getString(defaultOrderIdx),
                                    cursor.getInt(storyCountIdx));
                        }
                        // Channels with no stories get the empty list created in the first pass.
                        ArrayList<StoryWithFiles> stories = _collectionStoriesWithFile.get(cursor.getString(idIdx));
                        if (stories == null) {
                            stories = new ArrayList<>();
                        }
                        list.add(new ChannelWithStories(channel, stories));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public HubFile getHubfileByStoryTitle(String title) {
        // The subquery picks the perm_id of the first story with this title, and the outer query
        // matches it against hubfiles.story_id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM hubfiles WHERE story_id = (select perm_id from stories WHERE title = ?)", 1);
        acquire.bindString(1, title);
        this.database.assertNotSuspendingTransaction();
        HubFile hubFile = null;
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            final int idIdx = b_2.b(cursor, "id");
            final int filenameIdx = b_2.b(cursor, "filename");
            final int storyIdIdx = b_2.b(cursor, "story_id");
            final int descriptionIdx = b_2.b(cursor, "description");
            final int sizeIdx = b_2.b(cursor, "size");
            final int createdAtIdx = b_2.b(cursor, "created_at");
            final int downloadUrlIdx = b_2.b(cursor, "download_url");
            final int localFilesizeIdx = b_2.b(cursor, "localFilesize");
            // Only the first file row is returned; with no row the method returns null.
            if (cursor.moveToFirst()) {
                hubFile = new HubFile(
                        cursor.isNull(idIdx) ? null : cursor.getString(idIdx),
                        cursor.isNull(filenameIdx) ? null : cursor.getString(filenameIdx),
                        cursor.isNull(storyIdIdx) ? null : cursor.getString(storyIdIdx),
                        cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                        cursor.isNull(sizeIdx) ? null : cursor.getString(sizeIdx),
                        cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                        cursor.isNull(downloadUrlIdx) ? null : cursor.getString(downloadUrlIdx));
                // localFilesize is not part of the constructor and is set after it, as in the
                // other HubFile mappings.
                hubFile.setLocalFilesize(cursor.isNull(localFilesizeIdx) ? null : cursor.getString(localFilesizeIdx));
            }
        } finally {
            cursor.close();
            acquire.release();
        }
        return hubFile;
    }

    @Override
    public LiveData<List<StoryWithFiles>> observeStoriesByChannelNames(String name, String otherName) {
        StringBuilder sb = new StringBuilder();
        // Stories from either of two channels are returned, each channel resolved by its own
        // scalar subquery; a name with no channel contributes no rows.
        sb.append("SELECT * FROM stories WHERE channel_id = (select id from channels WHERE name = ?) OR channel_id = (select id from channels WHERE name = ?)");
        final String[] tableNames = new String[3];
        tableNames[0] = "hubfiles";
        tableNames[1] = "stories";
        tableNames[2] = "channels";
        // Two placeholders, bound in the order the names appear in the SQL: name first, otherName
        // second.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 2);
        query.bindString(1, name);
        query.bindString(2, otherName);
        return this.database.getInvalidationTracker().createLiveData(tableNames, false, new Callable<List<StoryWithFiles>>() {
            @Override
            public List<StoryWithFiles> call() {
                final Cursor cursor = DBUtil.query(HubDaoImpl.this.database, query, true, null);
                ArrayList<StoryWithFiles> list;
                try {
                    final int revisionIdIdx = b_2.b(cursor, "revision_id");
                    final int permIdIdx = b_2.b(cursor, "perm_id");
                    final int channelIdIdx = b_2.b(cursor, "channel_id");
                    final int titleIdx = b_2.b(cursor, "title");
                    final int authorIdIdx = b_2.b(cursor, "author_id");
                    final int descriptionIdx = b_2.b(cursor, "description");
                    final int createdAtIdx = b_2.b(cursor, "created_at");
                    final int updatedAtIdx = b_2.b(cursor, "updated_at");
                    // Files for stories of both channels are loaded together with one IN query,
                    // since all perm_ids go into one map.
                    final ArrayMap<String, ArrayList<HubFile>> _collectionHubfile = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        String permId = cursor.getString(permIdIdx);
                        if (_collectionHubfile.get(permId) == null) {
                            _collectionHubfile.put(permId, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    HubDaoImpl.this.loadHubfilesForStories(_collectionHubfile);
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Story story;
                        if (cursor.isNull(revisionIdIdx) && cursor.isNull(permIdIdx) && cursor.isNull(channelIdIdx)
                                && cursor.isNull(titleIdx) && cursor.isNull(authorIdIdx)
                                && cursor.isNull(descriptionIdx) && cursor.isNull(createdAtIdx)
                                && cursor.isNull(updatedAtIdx)) {
                            story = null;
                        } else {
                            story = new Story(
                                    cursor.isNull(revisionIdIdx) ? null : cursor.getString(revisionIdIdx),
                                    cursor.isNull(permIdIdx) ? null : cursor.getString(permIdIdx),
                                    cursor.isNull(channelIdIdx) ? null : cursor.getString(channelIdIdx),
                                    cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                                    cursor.isNull(authorIdIdx) ? null : cursor.getString(authorIdIdx),
                                    cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                                    cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                                    cursor.isNull(updatedAtIdx) ? null : cursor.getString(updatedAtIdx));
                        }
                        ArrayList<HubFile> files = _collectionHubfile.get(cursor.getString(permIdIdx));
                        if (files == null) {
                            files = new ArrayList<>();
                        }
                        list.add(new StoryWithFiles(story, files));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public LiveData<List<HubFile>> observeHubfilesByStoryTitleChannelTab(String tabName, String channelName, String title) {
        StringBuilder sb = new StringBuilder();
        // The placeholders appear as title, channel name fragment, tab name, which is not the
        // parameter order of the method; the binds below follow the SQL order.
        sb.append("SELECT * FROM hubfiles WHERE story_id IN (SELECT perm_id FROM stories WHERE title = ? AND channel_id IN (select id from channels WHERE name LIKE '%' || ");
        sb.append("?");
        sb.append(" || '%' AND tab_id = (select id from tabs WHERE name = ?)))");
        final String[] tableNames = new String[4];
        tableNames[0] = "hubfiles";
        tableNames[1] = "stories";
        tableNames[2] = "channels";
        tableNames[3] = "tabs";
        // Example: a call with tab "T", channel "c" and title "X" binds "X" at 1, "c" at 2 and "T"
        // at 3.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), 3);
        query.bindString(1, title);
        query.bindString(2, channelName);
        query.bindString(3, tabName);
        // The true flag pairs with the transaction opened inside call(), as in the single-story
        // observers.
        return this.database.getInvalidationTracker().createLiveData(tableNames, true, new Callable<List<HubFile>>() {
            @Override
            public List<HubFile> call() {
                final RoomDatabase database = HubDaoImpl.this.database;
                database.assertNotMainThread();
                database.beginTransaction();
                ArrayList<HubFile> list;
                try {
                    // Files are mapped directly, so no second query is needed and the cursor is
                    // read in one pass.
                    final Cursor cursor = DBUtil.query(HubDaoImpl.this.database, query, false, null);
                    try {
                        final int idIdx = b_2.b(cursor, "id");
                        final int filenameIdx = b_2.b(cursor, "filename");
                        final int storyIdIdx = b_2.b(cursor, "story_id");
                        final int descriptionIdx = b_2.b(cursor, "description");
                        final int sizeIdx = b_2.b(cursor, "size");
                        final int createdAtIdx = b_2.b(cursor, "created_at");
                        final int downloadUrlIdx = b_2.b(cursor, "download_url");
                        final int localFilesizeIdx = b_2.b(cursor, "localFilesize");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final HubFile hubFile = new HubFile(
                                    cursor.isNull(idIdx) ? null : cursor.getString(idIdx),
                                    cursor.isNull(filenameIdx) ? null : cursor.getString(filenameIdx),
                                    cursor.isNull(storyIdIdx) ? null : cursor.getString(storyIdIdx),
                                    cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx),
                                    cursor.isNull(sizeIdx) ? null : cursor.getString(sizeIdx),
                                    cursor.isNull(createdAtIdx) ? null : cursor.getString(createdAtIdx),
                                    cursor.isNull(downloadUrlIdx) ? null : cursor.getString(downloadUrlIdx));
                            hubFile.setLocalFilesize(cursor.isNull(localFilesizeIdx) ? null : cursor.getString(localFilesizeIdx));
                            list.add(hubFile);
                        }
                        // Reached only after every row has been mapped; on failure the read
                        // transaction is ended without it.
                        HubDaoImpl.this.database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    HubDaoImpl.this.database.endTransaction();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Fills the lists already stored in the map in place and returns nothing; callers read the
     * results from the same lists. Keys are story perm_ids, matched against hubfiles.story_id.
     */
    public final void loadHubfilesForStories(final ArrayMap<String, ArrayList<HubFile>> map) {
        final Set<String> keys = map.keySet();
        // With no keys there is nothing to bind, so no query is run.
        if (keys.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load them in batches of 999
        if (map.size() > 999) {
            // A batch holds the same list objects as the caller's map, so files added while
            // loading a batch land in the caller's lists.
            ArrayMap<String, ArrayList<HubFile>> batch = new ArrayMap<>(999);
            final int mapSize = map.size();
            int position = 0;
            int batchCount = 0;
            while (position < mapSize) {
                // keyAt and valueAt walk the map by index, copying each key with its existing
                // list.
                batch.put(map.keyAt(position), map.valueAt(position));
                position++;
                batchCount++;
                // A full batch is loaded through the recursive call, which takes the single-query
                // path since its size is not above 999.
                if (batchCount == 999) {
                    this.loadHubfilesForStories(batch);
                    batch = new ArrayMap<>(999);
                    batchCount = 0;
                }
            }
            // Loads the last partial batch; it is skipped when the key count is an exact multiple
            // of 999.
            if (batchCount > 0) {
                this.loadHubfilesForStories(batch);
            }
            return;
        }
        final StringBuilder sb = new StringBuilder();
        // The columns are listed explicitly, so the fixed positions 0 to 7 used below refer to
        // this order; changing the list means changing those indices.
        sb.append("SELECT `id`,`filename`,`story_id`,`description`,`size`,`created_at`,`download_url`,`localFilesize` FROM `hubfiles` WHERE `story_id` IN (");
        final int size = keys.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        // One parameter per key, so the parameter count equals the key count.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 0);
        final Iterator<String> iterator = keys.iterator();
        int index = 1;
        // Each key is bound in set iteration order, starting at position 1. A null key is bound as
        // NULL, and story_id IN (NULL) matches no row.
        while (iterator.hasNext()) {
            final String s = iterator.next();
            if (s == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, s);
            }
            index++;
        }
        final Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            final int storyIdIdx = b_2.a(cursor, "story_id");
            // When the returned index is -1 the method returns with every list left as it was.
            if (storyIdIdx == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // A file is added only to the list of its own story_id; rows whose story_id is not
                // a key are skipped.
                final ArrayList<HubFile> list = map.get(cursor.getString(storyIdIdx));
                if (list != null) {
                    final HubFile hubFile = new HubFile(
                            cursor.isNull(0) ? null : cursor.getString(0),
                            cursor.isNull(1) ? null : cursor.getString(1),
                            cursor.isNull(2) ? null : cursor.getString(2),
                            cursor.isNull(3) ? null : cursor.getString(3),
                            cursor.isNull(4) ? null : cursor.getString(4),
                            cursor.isNull(5) ? null : cursor.getString(5),
                            cursor.isNull(6) ? null : cursor.getString(6));
                    // Column 7 is localFilesize in the SELECT list above.
                    hubFile.setLocalFilesize(cursor.isNull(7) ? null : cursor.getString(7));
                    list.add(hubFile);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same scheme as loadHubfilesForStories, one level up: keys are channel ids, values are filled
     * with StoryWithFiles, and each story also gets its files.
     */
    public final void loadStoriesForChannels(final ArrayMap<String, ArrayList<StoryWithFiles>> map) {
        final Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load them in batches of 999
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<StoryWithFiles>> batch = new ArrayMap<>(999);
            final int mapSize = map.size();
            int position = 0;
            int batchCount = 0;
            while (position < mapSize) {
                batch.put(map.keyAt(position), map.valueAt(position));
                position++;
                batchCount++;
                if (batchCount == 999) {
                    this.loadStoriesForChannels(batch);
                    batch = new ArrayMap<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                this.loadStoriesForChannels(batch);
            }
            return;
        }
        final StringBuilder sb = new StringBuilder();
        // Columns are listed explicitly, so index 1 is perm_id and 2 is channel_id in the
        // fixed-position reads below.
        sb.append("SELECT `revision_id`,`perm_id`,`channel_id`,`title`,`author_id`,`description`,`created_at`,`updated_at` FROM `stories` WHERE `channel_id` IN (");
        final int size = keys.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 0);
        final Iterator<String> iterator = keys.iterator();
        int index = 1;
        while (iterator.hasNext()) {
            final String s = iterator.next();
            if (s == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, s);
            }
            index++;
        }
        // The cursor is read twice, once to collect perm_ids and once to build stories.
        final Cursor cursor = DBUtil.query(this.database, acquire, true, null);
        try {
            final int channelIdIdx = b_2.a(cursor, "channel_id");
            if (channelIdIdx == -1) {
                return;
            }
            // Collects the perm_ids of the stories found, read from column 1, so their files can
            // be loaded with one more IN query.
            final ArrayMap<String, ArrayList<HubFile>> _collectionHubfile = new ArrayMap<>();
            while (cursor.moveToNext()) {
                String permId = cursor.getString(1);
                if (_collectionHubfile.get(permId) == null) {
                    _collectionHubfile.put(permId, new ArrayList<>());
                }
            }
            // Rewinds so the second pass sees every story row again after the perm_id pass.
            cursor.moveToPosition(-1);
            // Runs before the second pass so each story's file list is complete when the
            // StoryWithFiles is created.
            this.loadHubfilesForStories(_collectionHubfile);
            while (cursor.moveToNext()) {
                // Each story is added to the list of its channel_id; rows for channel ids that are
                // not keys are skipped.
                final ArrayList<StoryWithFiles> list = map.get(cursor.getString(channelIdIdx));
                if (list != null) {
                    Story story;
                    // Positions 0 to 7 follow the SELECT list, so this is the same all-NULL rule
                    // the single-table methods apply by column name.
                    if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3)
                            && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)) {
                        story = null;
                    } else {
                        story = new Story(
                                cursor.isNull(0) ? null : cursor.getString(0),
                                cursor.isNull(1) ? null : cursor.getString(1),
                                cursor.isNull(2) ? null : cursor.getString(2),
                                cursor.isNull(3) ? null : cursor.getString(3),
                                cursor.isNull(4) ? null : cursor.getString(4),
                                cursor.isNull(5) ? null : cursor.getString(5),
                                cursor.isNull(6) ? null : cursor.getString(6),
                                cursor.isNull(7) ? null : cursor.getString(7));
                    }
                    // Looked up by perm_id, column 1; a story with no files gets the empty list
                    // created in the perm_id pass.
                    ArrayList<HubFile> files = _collectionHubfile.get(cursor.getString(1));
                    if (files == null) {
                        files = new ArrayList<>();
                    }
                    list.add(new StoryWithFiles(story, files));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void insertTabs(List<Tab> tabs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every tab goes through INSERT OR REPLACE inside one transaction, so the list is
            // committed as a whole or not at all.
            this.tabInsertAdapter.insert(tabs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same pattern as deleteChannelsNotIn, for the tabs.
     */
    @Override
    public void deleteTabsNotIn(final String[] array) {
        this.database.assertNotSuspendingTransaction();
        // The column tested is id, and the placeholder count follows the array length, as in the
        // other NOT IN deletes.
        final StringBuilder sb = new StringBuilder("DELETE FROM tabs WHERE id NOT IN (");
        StringUtil.appendPlaceholders(sb, array.length);
        sb.append(")");
        final SupportSQLiteStatement stmt = this.database.compileStatement(sb.toString());
        // Element i is bound at position i + 1, so an array of length 3 fills positions 1, 2 and
        // 3, matching the three placeholders.
        for (int i = 0; i < array.length; i++) {
            stmt.bindString(i + 1, array[i]);
        }
        this.database.beginTransaction();
        try {
            // The delete runs only after every value is bound, inside its own transaction bracket.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
