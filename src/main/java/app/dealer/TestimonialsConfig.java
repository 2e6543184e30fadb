package app.dealer;

import com.renmeto.hino.R;

import common.AppContextHolder;

// Configuration constants for the owner testimonials
public final class TestimonialsConfig {

    /**
     * Every field is set once when the class loads. sAppContext must be set before first access.
     */
    public static final TestimonialsConfig INSTANCE = null;

    // Title of the testimonials
    public static final String TESTIMONIALS_TITLE = AppContextHolder.context.getString(
            R.string.own_id_hinonation_testimonials);

    /**
     * Number of columns: two on tablets, otherwise one
     */
    public static final int COLUMN_COUNT = (AppContextHolder.isTablet() ? 2 : 1);
}
