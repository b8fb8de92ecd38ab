package com.brivatix.resources.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A live-room theme (its zip at [resourceUrl]); [isPrepared] once its files are unpacked locally. */
@Entity(tableName = "resources_living_theme_table")
class DBResourcesLivingThemeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0
) : java.io.Serializable {
    var id: Int = 0
    var resourceUrl: String? = null
    var isPrepared: Boolean = false
}
