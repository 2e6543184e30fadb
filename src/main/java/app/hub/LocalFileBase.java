/*
 * Holds one mutable size string for subclasses, null until setLocalFilesize is called.
 */
package app.hub;

public class LocalFileBase {
    private String localFilesize;

    public final String getLocalFilesize() {
        return this.localFilesize;
    }

    public final void setLocalFilesize(String it) {
        this.localFilesize = it;
    }
}
