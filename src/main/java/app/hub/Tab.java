/*
 * Holds one tab record of five strings and a millisecond count, with value-based equality, hashing
 * and a readable dump. It has no constructor taking values and no setters for the strings, so only
 * last_update_mill can be changed through this class. The strings start as null.
 */
package app.hub;


public final class Tab {
    private String id;
    private String name;
    private String type;
    private String description;
    private String updated_at;
    private long last_update_mill;

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public long getLastUpdateMill() {
        return this.last_update_mill;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tab)) {
            return false;
        }
        Tab tab = (Tab) obj;
        if (!i4.e_2.h(this.id, tab.id) || !i4.e_2.h(this.name, tab.name) || !i4.e_2.h(this.type, tab.type) || !i4.e_2.h(this.description, tab.description) || !i4.e_2.h(this.updated_at, tab.updated_at) || this.last_update_mill != tab.last_update_mill) {
            return false;
        }
        return true;
    }

    public String getUpdatedAt() {
        return this.updated_at;
    }

    public void setLastUpdateMill(long last_update_mill) {
        this.last_update_mill = last_update_mill;
    }

    public int hashCode() {
        // Calls hashCode on every string field, so it needs all five to be non-null. The long is
        // folded as (int)(v ^ (v >>> 32)); for example, 4294967297, whose high and low halves are
        // both 1, gives 0.
        return (((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.type.hashCode()) * 31) + this.description.hashCode()) * 31) + this.updated_at.hashCode()) * 31) + (int) (this.last_update_mill ^ (this.last_update_mill >>> 32));
    }

    public String toString() {
        StringBuilder s = new StringBuilder("Tab(id=");
        s.append(this.id);
        s.append(", name=");
        s.append(this.name);
        s.append(", type=");
        s.append(this.type);
        s.append(", description=");
        s.append(this.description);
        s.append(", updated_at=");
        s.append(this.updated_at);
        s.append(", last_update_mill=");
        s.append(this.last_update_mill);
        s.append(')');
        return s.toString();
    }
}
