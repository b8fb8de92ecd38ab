/*
 * Reads and writes the living-theme rows that record whether each theme's files have been
 * prepared.
 */
package com.brivatix.resources.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivatix.resources.room.entities.DBResourcesLivingThemeEntity;

import java.util.List;

/** The downloaded live-room themes (one row per theme zip url). */
@Dao
public interface LivingThemeDao {
    /**
     * REPLACE applies only to a clash on row_id. A new entity has rowId 0, which Room treats as
     * unset, so inserting the same url twice adds two rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DBResourcesLivingThemeEntity entity);

    @Update
    void update(DBResourcesLivingThemeEntity entity);

    @Query("DELETE FROM resources_living_theme_table")
    void deleteAll();

    /**
     * Room binds the boolean as 1 or 0 to match the integer column.
     */
    @Query("SELECT * FROM resources_living_theme_table  WHERE isPrepared = :isPrepared ")
    List<DBResourcesLivingThemeEntity> getByPrepared(boolean isPrepared);

    /**
     * Returns at most one row, or an empty list when the url is not stored.
     */
    @Query("SELECT * FROM resources_living_theme_table WHERE resourceUrl = :resourceUrl LIMIT 1")
    List<DBResourcesLivingThemeEntity> getByResourceUrl(String resourceUrl);
}
