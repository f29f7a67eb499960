/*
 * Three independent static helpers that share no state: a toast, a string preference that never
 * comes back null, and a drawable tinted without touching other users of the same resource.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

/** Unrelated small helpers under one name. */
public class m_2 {
  /** Shows a toast. */
  public static void P(Context context, String text, int duration) {
    Toast.makeText(context, text, duration).show();
  }

  /** The string preference at key, or defaultValue when unset. */
  @NonNull
  public static String getNonNullString(SharedPreferences prefs, String key, @NonNull String defaultValue) {
    String value = prefs.getString(key, defaultValue);
    // Falls back to defaultValue if getString still yields null, keeping the @NonNull promise.
    return value != null ? value : defaultValue;
  }

  /** The drawable, mutated and tinted with color. */
  public static Drawable getTintedDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
    // mutate() gives this drawable its own state, so setTint leaves other drawables loaded from
    // drawableRes untinted.
    Drawable drawable = AppCompatResources.getDrawable(context, drawableRes).mutate();
    drawable.setTint(color);
    return drawable;
  }
}
