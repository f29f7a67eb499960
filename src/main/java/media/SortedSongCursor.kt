/*
 * Reorders and filters a song cursor by a list of file paths. init maps each _data value to its
 * wrapped row positions, then rows lists those positions in the order of the distinct paths. Every
 * move translates this cursor's position into a wrapped row.
 */
package media

import android.database.Cursor
import android.database.CursorWrapper
import android.provider.MediaStore.Audio.AudioColumns

/**
 * A cursor over the rows of [cursor] whose _data path is one of [paths], in the order of
 * [paths]; rows of other paths are left out.
 */
class SortedSongCursor(cursor: Cursor, paths: Array<String>) : CursorWrapper(cursor) {

    private val rows: IntArray
    private var position = -1

    init {
        val rowsByPath = HashMap<String?, MutableList<Int>>()
        val column = cursor.getColumnIndexOrThrow(AudioColumns.DATA)
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            rowsByPath.getOrPut(cursor.getString(column)) { ArrayList() }.add(cursor.position)
        }
        // Duplicate paths count once, and a path with several rows keeps their wrapped order. For
        // example, paths [b, a] over rows a, b, a give rows [1, 0, 2].
        rows = paths.distinct().flatMap { rowsByPath[it].orEmpty() }.toIntArray()
    }

    override fun getCount() = rows.size

    override fun getPosition() = position

    override fun moveToPosition(position: Int): Boolean {
        // The position is clamped to -1..count like a normal cursor, so moving past either end
        // returns false without touching the wrapped cursor.
        this.position = position.coerceIn(-1, rows.size)
        return this.position in rows.indices && wrappedCursor.moveToPosition(rows[this.position])
    }

    override fun move(offset: Int) = moveToPosition(position + offset)

    override fun moveToFirst() = moveToPosition(0)

    override fun moveToLast() = moveToPosition(rows.size - 1)

    override fun moveToNext() = moveToPosition(position + 1)

    override fun moveToPrevious() = moveToPosition(position - 1)

    override fun isFirst() = rows.isNotEmpty() && position == 0

    override fun isLast() = rows.isNotEmpty() && position == rows.size - 1

    override fun isBeforeFirst() = rows.isEmpty() || position == -1

    override fun isAfterLast() = rows.isEmpty() || position == rows.size
}
