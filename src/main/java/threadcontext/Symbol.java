/*
 * equals and hashCode are Object's, so two Symbols with the same name are different markers. A
 * Symbol named X prints as <X>.
 */
package threadcontext;

/**
 * A named marker object, unique by identity (the counterpart of kotlinx.coroutines' internal Symbol).
 */
public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
