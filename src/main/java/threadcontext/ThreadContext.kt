/*
 * Saves and restores per-thread state for the ThreadContextElements of a coroutine context.
 * countThreadElements yields 0, the lone element, or a count. updateThreadContext turns that into
 * a marker, the lone element's old value, or a ThreadState holding each element with its old
 * value. restoreThreadContext takes that result and undoes the change.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        val elements = oldState.elements
        // Restore in reverse order of the update
        var i = elements.size - 1
        while (i >= 0) {
            val element = elements[i]!!
            element.restoreThreadContext(context, oldState.values[i])
            i--
        }
        return
    }
    // Here oldState is the raw old value of the only element, so the first element found is the
    // one restored.
    val element = context.fold<ThreadContextElement<Any?>?>(
        null
    ) { found, e -> found ?: (e as? ThreadContextElement<Any?>?) } as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}

/**
 * The fold starts at 0, and the first element replaces 0 with itself. The next element turns that
 * into 1+1=2, then 3, so two elements give 2.
 */
fun countThreadElements(context: CoroutineContext): Any = context.fold<Any>(0) { count, element ->
    if (element is ThreadContextElement<*>) {
        (count as? Int ?: 1).let {
            if (it == 0) element else it + 1
        }
    } else count
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val state = oldState ?: countThreadElements(context)
    return when {
        state == 0 -> NO_THREAD_ELEMENTS
        state is Int -> context.fold(ThreadState(context, state)) { st, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST") val newState =
                        (element as ThreadContextElement<Any?>).updateThreadContext(st.context)
                st.values[st.index] = newState
                st.elements[st.index++] = element
            }
            st
        }
        else -> with(state as ThreadContextElement<Any?>) { updateThreadContext(context) }
    }
}

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")
