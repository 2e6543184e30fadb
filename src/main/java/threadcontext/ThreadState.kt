/*
 * The two arrays are parallel and sized n. index counts the slots filled so far, so slots are
 * filled in order from 0 and must not exceed n.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * What updateThreadContext saves for two or more thread elements of a context: each element and the
 * value its update returned, at the same index, in the context's order.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
