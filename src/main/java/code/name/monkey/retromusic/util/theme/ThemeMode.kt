/*
 * App theme modes: light, dark, black and automatic.
 */
package code.name.monkey.retromusic.util.theme

enum class ThemeMode {
    LIGHT,
    DARK,
    BLACK,
    AUTO,
}
