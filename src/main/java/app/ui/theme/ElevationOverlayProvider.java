/*
 * Tints a surface color to suggest elevation, following the theme's overlay settings. The
 * constructor reads the overlay flag, the overlay and accent colors, the surface color and the
 * display density once. applyElevationOverlay then blends only colors whose opaque form equals
 * that surface color and returns every other color unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import code.name.monkey.retromusic.R;

import com.google.android.material.color.MaterialColors;

import graphics.ColorMixer;

import attrs.AttrLookup;

public final class ElevationOverlayProvider {

    /**
     * Evaluates to 5, because 51 × 10 / 100 = 5.1, which rounds to 5.
     */
    public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(51 * 10.0 / 100.0);

    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        TypedValue value = AttrLookup.resolve(context, R.attr.elevationOverlayEnabled);
        // Overlays are enabled only when the attribute resolves to a boolean true; a missing or
        // non-boolean value disables them.
        this.overlayEnabled = value != null && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.overlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Elevation is divided by the density, and the overlay fraction is (4.5·ln(1+e) + 2) / 100,
     * capped at 1. For example, elevation 16 at density 2 gives ln 9 ≈ 2.197, so (9.89 + 2) / 100
     * ≈ 0.119. The color is blended as opaque, the accent tint is added only when the fraction is
     * positive, and the original alpha is then restored.
     */
    public final int applyElevationOverlay(int color, float elevation) {
        if (overlayEnabled && ColorMixer.withAlpha(color, 255) == surfaceColor) {
            float fraction;
            if (displayDensity <= 0.0F || elevation <= 0.0F) {
                fraction = 0.0F;
            } else {
                float log1p = (float) Math.log1p(elevation / displayDensity);
                fraction = Math.min((log1p * 4.5F + 2.0F) / 100.0F, 1.0F);
            }
            int alpha = Color.alpha(color);
            color = MaterialColors.layer(ColorMixer.withAlpha(color, 255), overlayColor, fraction);
            if (fraction > 0.0F && overlayAccentColor != 0) {
                color = ColorMixer.composite(ColorMixer.withAlpha(overlayAccentColor, OVERLAY_ACCENT_COLOR_ALPHA), color);
            }
            return ColorMixer.withAlpha(color, alpha);
        }
        return color;
    }
}
