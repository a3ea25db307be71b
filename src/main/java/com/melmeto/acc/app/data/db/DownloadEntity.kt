package com.melmeto.acc.app.data.db

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One download. type 1 is a game (typeId is its game id), 2 the app itself, 3 any other file.
 * statusName holds a download Status by name. An id of 0 lets the table give the row its id.
 */
@Keep
@Parcelize
@Entity(tableName = "download")
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    val id: Int,
    @ColumnInfo("type")
    val type: Int,
    @ColumnInfo("type_id")
    val typeId: Int,
    @ColumnInfo("version_code")
    val versionCode: Int,
    @ColumnInfo("url")
    val url: String,
    @ColumnInfo("dir")
    val dir: String,
    @ColumnInfo("filename")
    val filename: String,
    @ColumnInfo("status")
    val statusName: String,
    @ColumnInfo("downloaded_length")
    val downloadedLength: Long,
    @ColumnInfo("total_length")
    val totalLength: Long,
    @ColumnInfo("instant_byte_per_second")
    val instantBytePerSecond: Long,
    @ColumnInfo("average_byte_per_second")
    val averageBytePerSecond: Long
) : Parcelable
