/*
 * Reads songs from MediaStore. query sends an optional music-only filter to the content resolver
 * with a fixed projection. toSongs then walks the returned cursor row by row into Song objects and
 * closes it afterwards.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import app.common.CommonHelpers;

import code.name.monkey.retromusic.model.Song;

import java.util.ArrayList;
import java.util.List;

/** Queries MediaStore's audio table and turns its rows into songs. */
public final class SongQuery {

  /**
   * The projection also carries DATA, which toSong never reads; SortedSongCursor orders rows by
   * that column.
   */
  private static final String[] COLUMNS = {
      BaseColumns._ID,
      AudioColumns.ALBUM_ID,
      AudioColumns.TITLE,
      AudioColumns.ARTIST,
      AudioColumns.ALBUM,
      AudioColumns.TRACK,
      AudioColumns.DURATION,
      AudioColumns.DATA,
  };

  private final Context context;

  public SongQuery(Context context) {
    this.context = context;
  }

  /**
   * Queries the songs matching the selection, with the columns a Song needs and _data. When
   * musicOnly is true, only rows marked as music are kept.
   */
  public Cursor query(
      String selection, String[] selectionArgs, String sortOrder, boolean musicOnly) {
    String where = selection;
    if (musicOnly) {
      // The caller's selection is wrapped in parentheses so its OR terms stay inside the filter.
      // For example, "a = ? OR b = ?" becomes "is_music != 0 AND (a = ? OR b = ?)", and
      // selectionArgs pass through unchanged since the filter adds no placeholders.
      String music = AudioColumns.IS_MUSIC + " != 0";
      where = selection == null ? music : music + " AND (" + selection + ")";
    }
    // The resolver may return null, which toSongs accepts.
    return context.getContentResolver().query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS, where, selectionArgs, sortOrder);
  }

  /** The songs of the cursor's rows, in row order; closes the cursor. Empty for a null cursor. */
  public List<Song> toSongs(Cursor cursor) {
    List<Song> songs = new ArrayList<>();
    if (cursor == null) {
      return songs;
    }
    try {
      while (cursor.moveToNext()) {
        songs.add(toSong(cursor));
      }
    } finally {
      // The cursor is closed in finally, so a row that fails to convert still releases it.
      cursor.close();
    }
    return songs;
  }

  private static Song toSong(Cursor cursor) {
    String artist = CommonHelpers.getNullableStringColumn(cursor, AudioColumns.ARTIST);
    String album = CommonHelpers.getNullableStringColumn(cursor, AudioColumns.ALBUM);
    return new Song(
        CommonHelpers.getLongColumn(cursor, BaseColumns._ID),
        CommonHelpers.getStringColumn(cursor, AudioColumns.TITLE),
        CommonHelpers.getIntColumn(cursor, AudioColumns.TRACK),
        CommonHelpers.getLongColumn(cursor, AudioColumns.DURATION),
        CommonHelpers.getLongColumn(cursor, AudioColumns.ALBUM_ID),
        album == null ? "" : album,
        artist == null ? "" : artist);
  }
}
