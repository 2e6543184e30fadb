/*
 * Holds the four texts of one menu item together with the string-array resource they were read
 * from. All fields are set once, in the constructor.
 */
package app.misc;

/**
 * One item of the menu: the id of its string-array and the four texts read from it (title,
 * subtitle, and the title and subtitle shown while the item is expanded).
 */
public class MiscItem {
    /**
     * The string-array the texts came from, kept next to them so the item can still be matched to
     * its resource.
     */
    public final int arrayResId;
    public final String title;
    public final String subtitle;
    public final String expandedTitle;
    public final String expandedSubtitle;

    public MiscItem(int arrayResId, String title, String subtitle, String expandedTitle, String expandedSubtitle) {
        this.arrayResId = arrayResId;
        this.title = title;
        this.subtitle = subtitle;
        this.expandedTitle = expandedTitle;
        this.expandedSubtitle = expandedSubtitle;
    }
}
