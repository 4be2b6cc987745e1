/*
 * Preference key strings, gathered in one class so every caller uses the same spelling.
 */
package app.prefs;

/**
 * Keys of the values kept in PrefsStore.
 */
public class PrefKeys {
    public static final String showSlides = "show_slides";
    public static final String slidesSeen = "slides_seen";
    public static final String checkState = "check_state";
}
