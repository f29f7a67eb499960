/*
 * Collects the home screen's views from a HomeBinding into typed properties. It reaches into the
 * nested header and homeContent bindings, so callers do not walk the binding tree themselves.
 */
package app.home

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import code.name.monkey.retromusic.views.insets.InsetsRecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import databinding.HomeBinding
import databinding.SuggestionsBinding

/**
 * Views are looked up once, when this is constructed. A re-inflated HomeBinding needs a new
 * instance.
 */
class HomeViews(homeBinding: HomeBinding) {
    val container: NestedScrollView = homeBinding.container
    val contentContainer: ConstraintLayout = homeBinding.contentContainer
    val appBar: AppBarLayout = homeBinding.appBarLayout
    val toolbar: Toolbar = homeBinding.toolbar
    /**
     * The banner, user image and welcome title come from the header binding, not the root.
     */
    val bannerImage: ImageView = homeBinding.header.bannerImage
    val userImage: ImageView = homeBinding.header.userImage
    /**
     * These casts throw ClassCastException if a button is not a MaterialButton.
     */
    val lastAddedButton: MaterialButton = homeBinding.homeContent.absPlaylists.fourthView as MaterialButton
    val topPlayedButton: MaterialButton = homeBinding.homeContent.absPlaylists.fifthView as MaterialButton
    /**
     * The playlist buttons map out of order: last added is the fourth view, top played the fifth,
     * shuffle the second and history the third.
     */
    val shuffleButton: MaterialButton = homeBinding.homeContent.absPlaylists.secondView as MaterialButton
    val historyButton: MaterialButton = homeBinding.homeContent.absPlaylists.thirdView as MaterialButton
    /**
     * The list and the suggestions block live in homeContent, so they move with that binding.
     */
    val recyclerView: InsetsRecyclerView = homeBinding.homeContent.recyclerView
    val welcomeTitle: TextView = homeBinding.header.titleWelcome
    val appNameText: MaterialTextView = homeBinding.appNameText
    /**
     * Suggestions stay a binding rather than separate views, so callers reach its children through
     * it.
     */
    val suggestions: SuggestionsBinding = homeBinding.homeContent.suggestions
}
