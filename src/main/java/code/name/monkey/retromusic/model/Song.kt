package code.name.monkey.retromusic.model

/** A song of the device's media store. */
data class Song(
    val id: Long,
    val title: String,
    val trackNumber: Int,
    val duration: Long,
    val albumId: Long,
    val albumName: String,
    val artistName: String,
)
