/*
 * Holds one file record linked to a story by story_id, with seven string fields plus the local
 * size it inherits from LocalFileBase. Each string goes to i4.e_2.n before being stored, and
 * story_id is the only one that can be replaced afterwards. equals, hashCode and toString use the
 * seven declared fields only, so the inherited local size never affects comparison or hashing.
 */
package app.hub;


public final class HubFile extends LocalFileBase {
    private final String id;
    private final String filename;
    private String story_id;
    private final String description;
    /**
     * Kept as given and separate from the inherited local size that getFileSize returns. Nothing
     * here parses or compares the two.
     */
    private final String size;
    private final String created_at;
    private final String download_url;

    public HubFile(String id, String filename, String story_id, String description, String size, String created_at, String download_url) {
        i4.e_2.n(id, "id");
        i4.e_2.n(filename, "filename");
        i4.e_2.n(story_id, "story_id");
        i4.e_2.n(description, "description");
        i4.e_2.n(size, "size");
        i4.e_2.n(created_at, "created_at");
        i4.e_2.n(download_url, "download_url");
        this.id = id;
        this.filename = filename;
        this.story_id = story_id;
        this.description = description;
        this.size = size;
        this.created_at = created_at;
        this.download_url = download_url;
    }

    public String getCreatedAt() {
        return this.created_at;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDownloadUrl() {
        return this.download_url;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HubFile)) {
            return false;
        }
        HubFile hubFile = (HubFile) obj;
        // Two files that differ only in their recorded local size compare equal here, since
        // localFilesize is not checked.
        if (!i4.e_2.h(this.id, hubFile.id) || !i4.e_2.h(this.filename, hubFile.filename) || !i4.e_2.h(this.story_id, hubFile.story_id) || !i4.e_2.h(this.description, hubFile.description) || !i4.e_2.h(this.size, hubFile.size) || !i4.e_2.h(this.created_at, hubFile.created_at) || !i4.e_2.h(this.download_url, hubFile.download_url)) {
            return false;
        }
        return true;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getId() {
        return this.id;
    }

    public String getSize() {
        return this.size;
    }

    /** The size of the saved copy, recorded when it was downloaded (null before). */
    public String getFileSize() {
        return getLocalFilesize();
    }

    public int hashCode() {
        // Uses the same 31-multiplier fold as the other records, over id through download_url in
        // declaration order. Int overflow wraps without error.
        return (((((((((((this.id.hashCode() * 31) + this.filename.hashCode()) * 31) + this.story_id.hashCode()) * 31) + this.description.hashCode()) * 31) + this.size.hashCode()) * 31) + this.created_at.hashCode()) * 31) + this.download_url.hashCode();
    }

    public String getStoryId() {
        return this.story_id;
    }

    /**
     * Changes a field that feeds equals and hashCode. A file already held in a hash-based
     * collection should be removed before the change and added again after it.
     */
    public void setStoryId(String story_id) {
        i4.e_2.n(story_id, "<set-?>");
        this.story_id = story_id;
    }

    public String toString() {
        StringBuilder s = new StringBuilder("HubFile(id=");
        s.append(this.id);
        s.append(", filename=");
        s.append(this.filename);
        s.append(", story_id=");
        s.append(this.story_id);
        s.append(", description=");
        s.append(this.description);
        s.append(", size=");
        s.append(this.size);
        s.append(", created_at=");
        s.append(this.created_at);
        s.append(", download_url=");
        s.append(this.download_url);
        s.append(')');
        return s.toString();
    }
}
