/*
 * Shared mutable month string that screens read and MainActivity sets.
 */
package app.ui;

/**
 * The month the screens show, as yyyy-MM.
 */
public class SelectedPeriod {
    public static String current;
}
