/*
 * Holds one truck record of three strings and a checkedIA flag, with value-based equality, hashing
 * and a readable dump. A nested enum lists truck types with display labels. The strings go to
 * i4.e_2.n and cannot change afterwards, while checkedIA can be flipped through setCheckedIA.
 */
package app.hub;


public final class Truck {
    private final String id;
    private final String name;
    private final String type;
    /**
     * The only mutable field, and it takes part in equals and hashCode. Toggling it changes the
     * hash of a truck already stored in a hash-based collection.
     */
    private boolean checkedIA;

    public Truck(String id, String name, String type, boolean checkedIA) {
        i4.e_2.n(id, "id");
        i4.e_2.n(name, "name");
        i4.e_2.n(type, "type");
        this.id = id;
        this.name = name;
        this.type = type;
        this.checkedIA = checkedIA;
    }

    public boolean isCheckedIA() {
        return this.checkedIA;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public void setCheckedIA(boolean checkedIA) {
        this.checkedIA = checkedIA;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Truck)) {
            return false;
        }
        Truck truck = (Truck) obj;
        if (!i4.e_2.h(this.id, truck.id) || !i4.e_2.h(this.name, truck.name) || !i4.e_2.h(this.type, truck.type) || this.checkedIA != truck.checkedIA) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = ((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.type.hashCode()) * 31;
        // Adds 1 when checkedIA is true and 0 when false to the 31-multiplied string fold, so one
        // truck's two states hash exactly one apart.
        int checked = this.checkedIA ? 1 : 0;
        return result + checked;
    }

    public String toString() {
        StringBuilder s = new StringBuilder("Truck(id=");
        s.append(this.id);
        s.append(", name=");
        s.append(this.name);
        s.append(", type=");
        s.append(this.type);
        s.append(", checkedIA=");
        s.append(this.checkedIA);
        s.append(')');
        return s.toString();
    }

    public enum TruckType {
        XL_SERIES("XL Series"),
        CONVENTIONAL("Conventional"),
        CABOVER("Cab-Over"),
        HYBRID("Hybrid");
        private final String id;

        private TruckType(String id) {
            this.id = id;
        }

        public final String getLabel() {
            return id;
        }
    }

}
