package e;

/**
 * A named marker object, unique by identity (kotlinx.coroutines' internal Symbol, under the name R8
 * gave it when it merged it with other small classes; the int was the merged class's id).
 */
public final class t_2 {
    public final String symbol;

    public t_2(String symbol, int classId) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
