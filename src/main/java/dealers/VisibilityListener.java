/*
 * A single callback that carries no data, so the listener must look up the current dealer state
 * itself.
 */
package dealers;

/**
 * Told when the saved dealer ("my dealer") changed, so that the "go to my dealer" link can show or
 * hide.
 */
public interface VisibilityListener {
    void updateVisibility();
}
