/*
 * Supplies Room with the concrete database. It provides an open helper that creates or drops the
 * single themes table and stores the identity hash in Room's master table. It also provides an
 * invalidation tracker over that table and a lazily created DAO. onOpen keeps the opened SQLite
 * handle and starts invalidation tracking on it. clearAllTables empties the table in a
 * transaction, then checkpoints the write-ahead log and compacts the file.
 */
package com.brivatix.resources.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivatix.resources.room.dao.LivingThemeDao;
import com.brivatix.resources.room.dao.LivingThemeDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of {@link ResourcesDatabase} (what its annotation processor would write). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourcesDatabase_Impl extends ResourcesDatabase {
    private static final String TABLE = "resources_living_theme_table";
    private static final String IDENTITY = "9c1f6d0ad1e1c0f4c2b1e6a7b3d4e5f6";
    private volatile LivingThemeDao livingThemeDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) is the schema version and must match version = 1 on ResourcesDatabase. The
        // identity is passed as both the expected hash and the legacy hash, and both are compared
        // with the value stored in the master table when an existing file opens.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`id` INTEGER NOT NULL, `resourceUrl` TEXT, `isPrepared` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so an existing table is accepted without its
                // columns being checked.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY, IDENTITY);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered, and the themes table is the only one watched
        // for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, and the finally block ends that transaction
            // even if the delete throws. VACUUM runs only when no outer transaction is still open,
            // because SQLite refuses VACUUM inside one.
            super.beginTransaction();
            db.execSQL("DELETE FROM `" + TABLE + "`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(LivingThemeDao.class, LivingThemeDaoImpl.getRequiredConverters());
        return converters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public LivingThemeDao livingThemeDao() {
        if (livingThemeDao == null) {
            synchronized (this) {
                if (livingThemeDao == null) livingThemeDao = new LivingThemeDaoImpl(this);
            }
        }
        return livingThemeDao;
    }
}
