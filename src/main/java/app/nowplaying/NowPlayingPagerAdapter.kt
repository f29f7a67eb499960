/*
 * Pages through every NowPlayingScreen value in declaration order, so a position is an index into
 * values(). Each page shows the screen's preview image and title. The inflated root view serves as
 * the page key for isViewFromObject and destroyItem.
 */
package app.nowplaying

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import code.name.monkey.retromusic.R
import code.name.monkey.retromusic.fragments.NowPlayingScreen

import com.bumptech.glide.Glide

import databinding.NowPlayingScreenItemBinding

import app.common.isRestrictedPlayingScreen

class NowPlayingPagerAdapter(
    val context: Context
) : PagerAdapter() {
    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(NowPlayingScreen.values()[position].titleRes)
    }

    override fun getCount(): Int {
        return NowPlayingScreen.values().size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the root view itself, so identity comparison is enough.
        return view === any
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val nowPlayingScreen = NowPlayingScreen.values()[position]
        val binding = NowPlayingScreenItemBinding.inflate(LayoutInflater.from(context), collection)
        Glide.with(context).load(nowPlayingScreen.drawableResId).into(binding.image)
        binding.title.setText(nowPlayingScreen.titleRes)
        // Restricted screens show the pro label, and all others hide it with GONE so it takes no
        // space.
        if (nowPlayingScreen.isRestrictedPlayingScreen) {
            binding.proText.visibility = View.VISIBLE
            binding.proText.setText(R.string.pro)
        } else {
            binding.proText.visibility = View.GONE
        }
        return binding.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // Removes the same root view that instantiateItem returned for this page.
        collection.removeView(view as View)
    }
}
