/*
 * A Room database with a single entity, the live-room theme rows, which callers reach through one
 * shared instance.
 */
package com.brivatix.resources.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivatix.resources.room.dao.LivingThemeDao;
import com.brivatix.resources.room.entities.DBResourcesLivingThemeEntity;

/** The app's database of downloaded resources. */
@Database(entities = {DBResourcesLivingThemeEntity.class}, version = 1, exportSchema = false)
public abstract class ResourcesDatabase extends RoomDatabase {
    private static volatile ResourcesDatabase instance;

    public abstract LivingThemeDao livingThemeDao();

    // Uses double-checked locking on the volatile field: the first caller builds the database
    // under the class lock and later callers read it without locking. The application context is
    // used so the instance does not keep the context passed in.
    public static ResourcesDatabase get(Context context) {
        if (instance == null) {
            synchronized (ResourcesDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), ResourcesDatabase.class, "resources.db").build();
                }
            }
        }
        return instance;
    }
}
