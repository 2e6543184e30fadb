/*
 * Captures a generic type at run time, either from the type argument of an anonymous subclass or
 * from a given Type, and stores it in canonical form through TypeUtils. Equality and hashing use
 * that canonical type, so two tokens for the same type compare equal whichever constructor built
 * them.
 */
package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import reflection.TypeUtils;

public class TypeToken<T> {
    public final int hash;
    public final Class<? super T> rawType;
    public final Type type;

    public TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        // A direct instance, or a subclass with no type argument, has a plain Class superclass and
        // throws; e.g. new TypeToken<List<String>>(){} captures List<String>.
        if (!(genericSuperclass instanceof Class)) {
            this.type = TypeUtils.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
            this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
            // Computed once, since the type is final and hashCode is called often on map keys.
            this.hash = this.type.hashCode();
            return;
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && TypeUtils.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
