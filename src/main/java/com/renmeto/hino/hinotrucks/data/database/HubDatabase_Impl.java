/*
 * Implements the Room database: it builds the SQLite open helper whose delegate creates, drops and
 * validates five tables, and it lazily creates the DAO objects. Room calls createOpenHelper with
 * its configuration. The RoomOpenHelper delegate runs createAllTables on a new file, checks each
 * table against the file in onValidateSchema, and registers the open database with the
 * invalidation tracker in onOpen. The DAO getters cache their objects in volatile fields and use
 * this instance as a shared lock. clearAllTables empties all five tables in one transaction, then
 * checkpoints the WAL and vacuums.
 */
package com.renmeto.hino.hinotrucks.data.database;

import android.content.Context;

import dao.ChannelDao;
import dao.ChannelDaoImpl;
import dao.HubDao;
import app.data.hub.HubDaoImpl;
import dao.StoryDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HubDatabase_Impl extends HubDatabase {
  /**
   * Starts null and is set once inside tabDao() while holding the lock; volatile so the unlocked
   * first check never sees a partly built object.
   */
  public volatile HubDao tabDao;

  /**
   * Like tabDao, this field and storyDao start null and are filled once by their getters under the
   * lock on this database.
   */
  public volatile ChannelDao channelDao;

  public volatile StoryDao storyDao;

  /**
   * Builds the helper Room uses to open the database file; that helper routes its create, open and
   * validation callbacks through the RoomOpenHelper built here.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version; the columns declared in onValidateSchema must
    // match the CREATE statements below, or opening the database reports a mismatch.
    final RoomOpenHelper _openDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table has a single TEXT primary key. Every column is NOT NULL except
        // hubfiles.localFilesize, and the validation below repeats these flags column by column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tabs` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `description` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `last_update_mill` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `tab_id` TEXT NOT NULL, `owner_id` TEXT NOT NULL, `channel_type` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `default_order` TEXT NOT NULL, `story_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`revision_id` TEXT NOT NULL, `perm_id` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `title` TEXT NOT NULL, `author_id` TEXT NOT NULL, `description` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`revision_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hubfiles` (`id` TEXT NOT NULL, `filename` TEXT NOT NULL, `story_id` TEXT NOT NULL, `description` TEXT NOT NULL, `size` TEXT NOT NULL, `created_at` TEXT NOT NULL, `download_url` TEXT NOT NULL, `localFilesize` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `iaclasses` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `checkedIA` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The INSERT below always writes id 42, and OR REPLACE overwrites it, so this table keeps
        // exactly one stored hash even if the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash passed to the RoomOpenHelper constructor below. Change
        // both together when the schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '634e72ac89aac1f301e434a6526ee7ca')");
      }

      // Drops the five data tables but leaves room_master_table, then reports the destructive
      // migration to each callback; the null check lets this run when mCallbacks is null.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `stories`");
        _db.execSQL("DROP TABLE IF EXISTS `hubfiles`");
        _db.execSQL("DROP TABLE IF EXISTS `iaclasses`");
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the create event to the registered callbacks; createAllTables has already
      // built the tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onCreate(_db);
          }
        }
      }

      // Hands the open database to Room: its invalidation tracker then sees every write, and the
      // LiveData of the DAOs re-run their queries after a sync.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the tracker is set up and the callbacks run, so both work
        // with the connection that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onOpen(_db);
          }
        }
      }

      // Builds the expected TableInfo for each table and compares it with the layout read from the
      // file, in the order tabs, channels, stories, hubfiles, iaclasses. The first mismatch
      // returns false with an Expected/Found message, and the tables after it are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTabs = new HashMap<String, TableInfo.Column>(6);
        // Column arguments here are the column name, its type, the not-null flag and its position
        // in the primary key (1 for id, 0 for all other columns), followed by no default value.
        _columnsTabs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTabs.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTabs.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTabs.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTabs.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        _columnsTabs.put("last_update_mill", new TableInfo.Column("last_update_mill", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected for tabs; the same empty sets are used for every
        // table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabs = new TableInfo("tabs", _columnsTabs, _foreignKeysTabs, _indicesTabs);
        // Reads the columns, keys and indices the tabs table actually has in SQLite, so the equals
        // check compares the real layout against the expected one.
        final TableInfo _existingTabs = TableInfo.read(_db, "tabs");
        if (! _infoTabs.equals(_existingTabs)) {
          // The message names the table and the model class it maps to, then prints both layouts
          // so the differing columns can be read side by side.
          return new RoomOpenHelper.ValidationResult(false, "tabs(com.renmeto.hino.hinotrucks.data.models.Tab).\n"
                  + " Expected:\n" + _infoTabs + "\n"
                  + " Found:\n" + _existingTabs);
        }
        // Nine columns, sized to match the channels CREATE statement; story_count is the only
        // INTEGER column.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(9);
        _columnsChannels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannels.put("tab_id", new TableInfo.Column("tab_id", "TEXT", true, 0, null, 1));
        _columnsChannels.put("owner_id", new TableInfo.Column("owner_id", "TEXT", true, 0, null, 1));
        _columnsChannels.put("channel_type", new TableInfo.Column("channel_type", "TEXT", true, 0, null, 1));
        _columnsChannels.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsChannels.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        _columnsChannels.put("default_order", new TableInfo.Column("default_order", "TEXT", true, 0, null, 1));
        _columnsChannels.put("story_count", new TableInfo.Column("story_count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (! _infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(com.renmeto.hino.hinotrucks.data.models.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // The key is revision_id, and perm_id has no unique index, so several rows may share one
        // perm_id.
        final HashMap<String, TableInfo.Column> _columnsStories = new HashMap<String, TableInfo.Column>(8);
        _columnsStories.put("revision_id", new TableInfo.Column("revision_id", "TEXT", true, 1, null, 1));
        _columnsStories.put("perm_id", new TableInfo.Column("perm_id", "TEXT", true, 0, null, 1));
        _columnsStories.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, 1));
        _columnsStories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsStories.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 0, null, 1));
        _columnsStories.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsStories.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsStories.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStories = new TableInfo("stories", _columnsStories, _foreignKeysStories, _indicesStories);
        final TableInfo _existingStories = TableInfo.read(_db, "stories");
        if (! _infoStories.equals(_existingStories)) {
          return new RoomOpenHelper.ValidationResult(false, "stories(com.renmeto.hino.hinotrucks.data.models.Story).\n"
                  + " Expected:\n" + _infoStories + "\n"
                  + " Found:\n" + _existingStories);
        }
        // Eight columns; localFilesize is the only column passed false for not-null, which matches
        // the missing NOT NULL in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsHubfiles = new HashMap<String, TableInfo.Column>(8);
        _columnsHubfiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHubfiles.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsHubfiles.put("story_id", new TableInfo.Column("story_id", "TEXT", true, 0, null, 1));
        _columnsHubfiles.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsHubfiles.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, 1));
        _columnsHubfiles.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsHubfiles.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, 1));
        _columnsHubfiles.put("localFilesize", new TableInfo.Column("localFilesize", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHubfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHubfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHubfiles = new TableInfo("hubfiles", _columnsHubfiles, _foreignKeysHubfiles, _indicesHubfiles);
        final TableInfo _existingHubfiles = TableInfo.read(_db, "hubfiles");
        if (! _infoHubfiles.equals(_existingHubfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "hubfiles(com.renmeto.hino.hinotrucks.data.models.HubFile).\n"
                  + " Expected:\n" + _infoHubfiles + "\n"
                  + " Found:\n" + _existingHubfiles);
        }
        // Four columns; checkedIA is INTEGER and not-null, as in the iaclasses CREATE statement. A
        // mismatch is reported under the Truck model name.
        final HashMap<String, TableInfo.Column> _columnsIaclasses = new HashMap<String, TableInfo.Column>(4);
        _columnsIaclasses.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsIaclasses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsIaclasses.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsIaclasses.put("checkedIA", new TableInfo.Column("checkedIA", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIaclasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIaclasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIaclasses = new TableInfo("iaclasses", _columnsIaclasses, _foreignKeysIaclasses, _indicesIaclasses);
        final TableInfo _existingIaclasses = TableInfo.read(_db, "iaclasses");
        if (! _infoIaclasses.equals(_existingIaclasses)) {
          return new RoomOpenHelper.ValidationResult(false, "iaclasses(com.renmeto.hino.hinotrucks.data.models.Truck).\n"
                  + " Expected:\n" + _infoIaclasses + "\n"
                  + " Found:\n" + _existingIaclasses);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "634e72ac89aac1f301e434a6526ee7ca", "8ac326e473dad8676cd66641cd8cfc02");
    // Context and name come from the configuration Room built; name is the file name given to the
    // database builder.
    final Context context = config.context;
    final String name = config.name;
    // The helper configuration builder is given this context, so a null context is rejected here
    // before any helper is made.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The factory from the configuration creates the actual helper, with _openDelegate as its
    // callback so every lifecycle event reaches the delegate above.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openDelegate).build());
  }

  /**
   * Deletes every row from the five tables while keeping their schema and room_master_table.
   * assertNotMainThread throws if this is called on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable connection is opened first; the DELETE statements, the checkpoint and the
    // VACUUM all run on it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tabs`");
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `stories`");
      _db.execSQL("DELETE FROM `hubfiles`");
      _db.execSQL("DELETE FROM `iaclasses`");
      // If a DELETE throws, this line is skipped and endTransaction rolls back, so either all five
      // tables are emptied or none is.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE fails: the transaction is closed first, then a full WAL checkpoint
      // copies the committed changes into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped when a transaction is
      // still open on this connection, for example when clearAllTables runs inside an outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are defined, so the list is empty and the spec map is not read.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns a new empty set: no AutoMigrationSpec classes need to be provided.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _requiredAutoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _requiredAutoMigrationSpecs;
  }

  /**
   * Maps each of the three DAO interfaces to an empty list, meaning none of them needs a type
   * converter.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    Map<Class<?>, List<Class<?>>> _daoClasses = new HashMap<Class<?>, List<Class<?>>>();
    _daoClasses.put(HubDao.class, Collections.emptyList());
    _daoClasses.put(ChannelDao.class, Collections.emptyList());
    _daoClasses.put(StoryDao.class, Collections.emptyList());
    return _daoClasses;
  }

  /**
   * Tracks all five tables and has no shadow tables or views; a write to any of these tables marks
   * its observers as invalid.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tabs","channels","stories","hubfiles","iaclasses");
  }

 
  /**
   * Double-checked lazy creation: once tabDao is set, the unlocked read returns it. The first
   * callers take the lock on this database and check for null again, so only one HubDaoImpl is
   * ever stored in tabDao.
   */
  @Override
  public HubDao tabDao() {
    if (tabDao != null) {
      return tabDao;
    } else {
      synchronized(this) {
        if(tabDao == null) {
          tabDao = new HubDaoImpl(this);
        }
        return tabDao;
      }
    }
  }

  /**
   * Builds its own HubDaoImpl, separate from the object cached in tabDao, and stores it in the
   * storyDao field.
   */
  @Override
  public StoryDao storyDao() {
    if (storyDao != null) {
      return storyDao;
    } else {
      synchronized(this) {
        // Same double-checked creation as tabDao, so at most one HubDaoImpl exists per database.
        if(storyDao == null) {
          storyDao = new HubDaoImpl(this);
        }
        return storyDao;
      }
    }
  }

  /**
   * Creates a ChannelDaoImpl in the same way. The lock is this database, shared with tabDao and
   * storyDao, so creating one DAO briefly blocks the first creation of the others.
   */
  @Override
  public ChannelDao channelDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }
}
