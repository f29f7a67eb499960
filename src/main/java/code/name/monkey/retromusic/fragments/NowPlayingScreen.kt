/*
 * Each now-playing screen constant pairs a title string with a preview drawable, both fixed at
 * compile time.
 */
package code.name.monkey.retromusic.fragments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import code.name.monkey.retromusic.R

/** The now-playing screens, with each one's name and preview image. */
enum class NowPlayingScreen(@StringRes val titleRes: Int, @DrawableRes val drawableResId: Int) {
    /**
     * entries and ordinal follow declaration order, so inserting a constant shifts the ordinals of
     * every constant after it.
     */
    Normal(R.string.now_playing_normal, R.drawable.now_playing_normal),
    Full(R.string.now_playing_full, R.drawable.now_playing_full),
    Card(R.string.now_playing_card, R.drawable.now_playing_card),
    Plain(R.string.now_playing_plain, R.drawable.now_playing_plain),
    Blur(R.string.now_playing_blur, R.drawable.now_playing_blur),
    Color(R.string.now_playing_color, R.drawable.now_playing_color),
    Simple(R.string.now_playing_simple, R.drawable.now_playing_simple),
    BlurCard(R.string.now_playing_blur_card, R.drawable.now_playing_blur_card),
    Circle(R.string.now_playing_circle, R.drawable.now_playing_circle),
    /**
     * A new constant needs both a string resource and a drawable resource.
     */
    Adaptive(R.string.now_playing_adaptive, R.drawable.now_playing_adaptive),
}
