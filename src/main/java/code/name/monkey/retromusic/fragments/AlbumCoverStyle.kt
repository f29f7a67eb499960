/*
 * Album cover presentation styles: normal, circle, card and full card.
 */
package code.name.monkey.retromusic.fragments

enum class AlbumCoverStyle {
    Normal,
    Circle,
    Card,
    FullCard,
}
