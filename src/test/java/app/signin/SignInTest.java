package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SignInTest {

    @Test
    public void theApiIsNamedAndBuiltWithEqualDefaultOptions() {
        assertEquals("SignIn.API", SignIn.API.name);
        assertSame(SignIn.API_BUILDER, SignIn.API.builder);
        assertEquals(SignInOptions.DEFAULT, new SignInOptions());
        assertEquals(SignInOptions.DEFAULT.hashCode(), new SignInOptions().hashCode());
        assertNotEquals(SignInOptions.DEFAULT, SignIn.API);
    }
}
