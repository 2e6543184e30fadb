/*
 * Holds one channel record as nine fields, eight strings and a story count, with value-based
 * equality, hashing and a readable dump. Each string is handed to i4.e_2.n with its field name
 * before it is stored. setTabId does the same for the one field that can change after
 * construction. equals, hashCode and toString all cover the same nine fields, so two channels
 * built from the same values compare equal and hash alike.
 */
package app.hub;


public final class Channel {
    private final String id;
    private final String name;
    /**
     * The only non-final field. Because it feeds equals and hashCode, changing it through setTabId
     * while the channel sits in a HashSet or as a HashMap key leaves the channel filed under its
     * old hash.
     */
    private String tab_id;
    private final String owner_id;
    private final String channel_type;
    private final String created_at;
    private final String updated_at;
    private final String default_order;
    /**
     * A plain int with no check, so zero or negative counts are stored as given. equals compares
     * it with != rather than through i4.e_2.h.
     */
    private final int story_count;

    public Channel(String id, String name, String tab_id, String owner_id, String channel_type, String created_at, String updated_at, String default_order, int story_count) {
        i4.e_2.n(id, "id");
        i4.e_2.n(name, "name");
        i4.e_2.n(tab_id, "tab_id");
        i4.e_2.n(owner_id, "owner_id");
        i4.e_2.n(channel_type, "channel_type");
        i4.e_2.n(created_at, "created_at");
        i4.e_2.n(updated_at, "updated_at");
        i4.e_2.n(default_order, "default_order");
        this.id = id;
        this.name = name;
        this.tab_id = tab_id;
        this.owner_id = owner_id;
        this.channel_type = channel_type;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.default_order = default_order;
        this.story_count = story_count;
    }

    public String getChannelType() {
        return this.channel_type;
    }

    public String getCreatedAt() {
        return this.created_at;
    }

    public String getDefaultOrder() {
        return this.default_order;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) obj;
        if (!i4.e_2.h(this.id, channel.id) || !i4.e_2.h(this.name, channel.name) || !i4.e_2.h(this.tab_id, channel.tab_id) || !i4.e_2.h(this.owner_id, channel.owner_id) || !i4.e_2.h(this.channel_type, channel.channel_type) || !i4.e_2.h(this.created_at, channel.created_at) || !i4.e_2.h(this.updated_at, channel.updated_at) || !i4.e_2.h(this.default_order, channel.default_order) || this.story_count != channel.story_count) {
            return false;
        }
        return true;
    }

    public String getOwnerId() {
        return this.owner_id;
    }

    public int getStoryCount() {
        return this.story_count;
    }

    public String getTabId() {
        return this.tab_id;
    }

    public int hashCode() {
        // Folds the fields left to right as h = h * 31 + next, in declaration order, with
        // story_count added last as its raw value. Int overflow wraps silently, so large sums can
        // turn negative without error.
        return (((((((((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.tab_id.hashCode()) * 31) + this.owner_id.hashCode()) * 31) + this.channel_type.hashCode()) * 31) + this.created_at.hashCode()) * 31) + this.updated_at.hashCode()) * 31) + this.default_order.hashCode()) * 31) + this.story_count;
    }

    public String getUpdatedAt() {
        return this.updated_at;
    }

    public void setTabId(String tab_id) {
        i4.e_2.n(tab_id, "<set-?>");
        this.tab_id = tab_id;
    }

    public String toString() {
        StringBuilder s = new StringBuilder("Channel(id=");
        s.append(this.id);
        s.append(", name=");
        s.append(this.name);
        s.append(", tab_id=");
        s.append(this.tab_id);
        s.append(", owner_id=");
        s.append(this.owner_id);
        s.append(", channel_type=");
        s.append(this.channel_type);
        s.append(", created_at=");
        s.append(this.created_at);
        s.append(", updated_at=");
        s.append(this.updated_at);
        s.append(", default_order=");
        s.append(this.default_order);
        s.append(", story_count=");
        s.append(this.story_count);
        s.append(')');
        return s.toString();
    }
}
