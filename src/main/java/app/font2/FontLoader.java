/*
 * Loads the regular and bold typefaces through AppUtils.setCustomFont on first request and keeps
 * them in static fields, so every FontLoader shares the same two Typeface objects and only the
 * first caller's context is used.
 */
package app.font2;

import android.content.Context;
import android.graphics.Typeface;

import app.core.AppUtils;

/**
 * The app's two typefaces, loaded once from the fonts in assets/fonts.
 */
public class FontLoader {

    private static final String REGULAR_FONT = "fonts/regular.ttf";
    private static final String BOLD_FONT = "fonts/bold.ttf";

    private static Typeface regular;
    private static Typeface bold;

    private final Context context;

    public FontLoader(Context context) {
        this.context = context;
    }

    public Typeface getFont_Regular() {
        // If setCustomFont returns null, the field stays null and the next call tries the load
        // again.
        if (regular == null) {
            regular = AppUtils.setCustomFont(context, REGULAR_FONT);
        }
        return regular;
    }

    public Typeface getFont_bold() {
        if (bold == null) {
            bold = AppUtils.setCustomFont(context, BOLD_FONT);
        }
        return bold;
    }
}
