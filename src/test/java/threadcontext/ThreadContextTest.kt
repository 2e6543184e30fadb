/*
 * Runs updateThreadContext then restoreThreadContext over contexts of logging elements and checks
 * the log: updates in context order, restores in reverse, each with its own saved state, and
 * NO_THREAD_ELEMENTS itself for an empty context.
 */
package threadcontext

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ThreadContextTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty log.
     */
    val log = mutableListOf<String>()

    inner class Element(val name: String, key: CoroutineContext.Key<Element>) :
        AbstractCoroutineContextElement(key), ThreadContextElement<String> {
        // The returned "<name>-old" comes back as oldState, so the log shows which saved state
        // reached which element.
        override fun updateThreadContext(context: CoroutineContext): String = "$name-old".also { log += "update $name" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
            log += "restore $name to $oldState"
        }
    }

    /**
     * Two keys keep both elements, since plus replaces an element whose key is already in the
     * context.
     */
    object A : CoroutineContext.Key<Element>
    object B : CoroutineContext.Key<Element>

    @Test
    fun severalElementsAreRestoredInReverse() {
        val context = Element("a", A) + Element("b", B)
        restoreThreadContext(context, updateThreadContext(context, null))
        assertEquals(listOf("update a", "update b", "restore b to b-old", "restore a to a-old"), log)
    }

    @Test
    fun oneElementOrNone() {
        val one = Element("a", A)
        restoreThreadContext(one, updateThreadContext(one, null))
        assertEquals(listOf("update a", "restore a to a-old"), log)
        assertSame(NO_THREAD_ELEMENTS, updateThreadContext(kotlin.coroutines.EmptyCoroutineContext, null))
    }
}
