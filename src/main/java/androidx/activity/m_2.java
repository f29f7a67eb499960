package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.afollestad.materialdialogs.utils.MDUtil;

import kotlin.jvm.functions.Function0;

/** Unrelated small helpers under one name; the theme lookups hand on to material-dialogs' MDUtil. */
public class m_2 {
  /** MDUtil itself, the receiver K takes. */
  public static final MDUtil z = MDUtil.INSTANCE;

  /** Shows a toast. */
  public static void P(Context context, String text, int duration) {
    Toast.makeText(context, text, duration).show();
  }

  /** The string preference at key, or defaultValue when unset. */
  @NonNull
  public static String t(SharedPreferences prefs, String key, @NonNull String defaultValue) {
    String value = prefs.getString(key, defaultValue);
    return value != null ? value : defaultValue;
  }

  /** The drawable, mutated and tinted with color. */
  public static Drawable u(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
    Drawable drawable = AppCompatResources.getDrawable(context, drawableRes).mutate();
    drawable.setTint(color);
    return drawable;
  }

  /** MDUtil.isColorDark with its default threshold. */
  public static boolean x(@ColorInt int color) {
    return z.isColorDark(color, 0.5);
  }

  /**
   * MDUtil.resolveColor in Kotlin's default-argument form: mask bits 2, 4 and 8 leave res, attr
   * and fallback unset.
   */
  public static int K(MDUtil util, Context context, @Nullable Integer res, @Nullable Integer attr,
      @Nullable Function0<Integer> fallback, int mask) {
    return util.resolveColor(context, (mask & 2) != 0 ? null : res, (mask & 4) != 0 ? null : attr,
        (mask & 8) != 0 ? null : fallback);
  }

  /** MDUtil.resolveDrawable of a theme attribute; null when unset. */
  @Nullable
  public static Drawable L(Context context, @AttrRes int attr) {
    return z.resolveDrawable(context, null, attr, null);
  }
}
