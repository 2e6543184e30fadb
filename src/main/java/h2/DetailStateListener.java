/*
 * A single callback: the flag is true when a detail opened in place and false when it closed.
 */
package h2;

/** Told by the menu when an item's detail opens in place or closes again. */
public interface DetailStateListener {
    void setDetailOpen(boolean open);
}
