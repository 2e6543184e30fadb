/*
 * Checks a TypeToken made through an anonymous subclass against one built from an explicit
 * List<String> type: same raw type, string form, equality and hash, inequality with a Map token,
 * and a RuntimeException from the bare constructor.
 */
package typetoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.internal.$Gson$Types;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class TypeTokenTest {

    @Test
    public void anAnonymousSubclassCarriesItsTypeAndEqualsTheGivenType() {
        TypeToken<List<String>> token = new TypeToken<List<String>>() { };
        TypeToken<?> given = new TypeToken<>($Gson$Types.newParameterizedTypeWithOwner(null, List.class, String.class));

        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        assertEquals(token, given);
        assertEquals(token.hashCode(), given.hashCode());
        assertNotEquals(token, new TypeToken<Map<String, String>>() { });
        // TypeToken::new, as a ThrowingRunnable, calls the no-argument constructor with no
        // subclass.
        assertThrows(RuntimeException.class, TypeToken::new);
    }
}
