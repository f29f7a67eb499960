/*
 * Keeps references to a lyrics screen's fragment container, lyrics view and pager slot for two
 * layouts. The FrameLayout-root constructor sets variant 1 and stores a CoverLrcView and a
 * ViewPager in the last two slots. The View-root constructor sets variant 0 and stores a second
 * FragmentContainerView and a MaterialToolbar there instead.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import code.name.monkey.retromusic.lyrics.CoverLrcView;

import com.google.android.material.appbar.MaterialToolbar;

public final class LyricsPagerBinding implements ViewBinding {
  // Which layout this binding was made for; it decides the type of the root view.
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final View lyricsView;

  /**
   * Declared as ViewGroup so it can hold either the ViewPager or the MaterialToolbar.
   */
  @NonNull
  public final ViewGroup viewPager;

  public LyricsPagerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CoverLrcView lyricsView,
      @NonNull ViewPager viewPager) {
    this.variant = 1;
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.lyricsView = lyricsView;
    this.viewPager = viewPager;
  }

  /**
   * Variant 0 returns the root uncast because its constructor accepts any View. The FrameLayout
   * cast for the other variant matches the root type its constructor requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  public LyricsPagerBinding(@NonNull View rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FragmentContainerView lyricsView,
      @NonNull MaterialToolbar viewPager) {
    this.variant = 0;
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.lyricsView = lyricsView;
    this.viewPager = viewPager;
  }
}
