/*
 * Holds one story record as eight string fields plus a public files list, with value-based
 * equality, hashing and a readable dump. The no-argument constructor fills every string with the
 * empty string. The full constructor hands each value to i4.e_2.n before storing it. channel_id is
 * the only string that can change, through setChannelId.
 */
package app.hub;


import java.util.List;

public final class Story {
    private final String revision_id;
    private final String perm_id;
    private String channel_id;
    private final String title;
    private final String author_id;
    private final String description;
    private final String created_at;
    private final String updated_at;
    /**
     * Public and never set here, so it is null until a caller assigns it. equals, hashCode and
     * toString leave it out, so two stories with different file lists still compare equal.
     */
    public List<HubFile> files;

    public Story() {
        // Gives an instance whose eight strings are all empty, so any two such stories are equal
        // and share one hash.
        this("", "", "", "", "", "", "", "");
    }

    public Story(String revision_id, String perm_id, String channel_id, String title, String author_id, String description, String created_at, String updated_at) {
        i4.e_2.n(revision_id, "revision_id");
        i4.e_2.n(perm_id, "perm_id");
        i4.e_2.n(channel_id, "channel_id");
        i4.e_2.n(title, "title");
        i4.e_2.n(author_id, "author_id");
        i4.e_2.n(description, "description");
        i4.e_2.n(created_at, "created_at");
        i4.e_2.n(updated_at, "updated_at");
        this.revision_id = revision_id;
        this.perm_id = perm_id;
        this.channel_id = channel_id;
        this.title = title;
        this.author_id = author_id;
        this.description = description;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getAuthorId() {
        return this.author_id;
    }

    public String getChannelId() {
        return this.channel_id;
    }

    public String getCreatedAt() {
        return this.created_at;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPermId() {
        return this.perm_id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Story)) {
            return false;
        }
        Story story = (Story) obj;
        // Compares the eight strings in declaration order and stops at the first mismatch.
        if (!i4.e_2.h(this.revision_id, story.revision_id) || !i4.e_2.h(this.perm_id, story.perm_id) || !i4.e_2.h(this.channel_id, story.channel_id) || !i4.e_2.h(this.title, story.title) || !i4.e_2.h(this.author_id, story.author_id) || !i4.e_2.h(this.description, story.description) || !i4.e_2.h(this.created_at, story.created_at) || !i4.e_2.h(this.updated_at, story.updated_at)) {
            return false;
        }
        return true;
    }

    public String getRevisionId() {
        return this.revision_id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdatedAt() {
        return this.updated_at;
    }

    public int hashCode() {
        // Folds revision_id through updated_at as h = h * 31 + next. With all eight strings empty
        // each term is 0, so a default story hashes to 0.
        return (((((((((((((this.revision_id.hashCode() * 31) + this.perm_id.hashCode()) * 31) + this.channel_id.hashCode()) * 31) + this.title.hashCode()) * 31) + this.author_id.hashCode()) * 31) + this.description.hashCode()) * 31) + this.created_at.hashCode()) * 31) + this.updated_at.hashCode();
    }

    /**
     * Changes a field used by equals and hashCode, so a story already in a hash-based collection
     * stays filed under its old hash after this call.
     */
    public void setChannelId(String channel_id) {
        i4.e_2.n(channel_id, "<set-?>");
        this.channel_id = channel_id;
    }

    public String toString() {
        StringBuilder s = new StringBuilder("Story(revision_id=");
        s.append(this.revision_id);
        s.append(", perm_id=");
        s.append(this.perm_id);
        s.append(", channel_id=");
        s.append(this.channel_id);
        s.append(", title=");
        s.append(this.title);
        s.append(", author_id=");
        s.append(this.author_id);
        s.append(", description=");
        s.append(this.description);
        s.append(", created_at=");
        s.append(this.created_at);
        s.append(", updated_at=");
        s.append(this.updated_at);
        s.append(')');
        return s.toString();
    }
}
