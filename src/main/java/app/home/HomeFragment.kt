/*
 * Home screen fragment that inflates fragment_home, binds it with HomeBinding, keeps the resulting
 * HomeViews, and hands the bound toolbar to setupToolbar before hiding the action bar's own title.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.setupToolbar
import code.name.monkey.retromusic.R
import databinding.HomeBinding

/**
 * The home screen: binds the home layout and sets its toolbar up as the action bar.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var homeViews: HomeViews

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws a NullPointerException naming the first missing view if the layout lacks a
        // required child.
        val binding = HomeBinding.bind(view)
        homeViews = HomeViews(binding)
        setupToolbar(this, binding.toolbar)
        // The toolbar shows the app's name in its own text view.
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
    }
}
