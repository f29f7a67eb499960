package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.lyrics.LrcView;

/**
 * Binds a FrameLayout root that contains one LrcView. Both references are required and fixed at
 * construction.
 */
public final class LyricsViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final LrcView lyricsView;

  public LyricsViewBinding(@NonNull FrameLayout frameView, @NonNull LrcView lyricsView) {
    this.frameView = frameView;
    this.lyricsView = lyricsView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return frameView;
  }
}
