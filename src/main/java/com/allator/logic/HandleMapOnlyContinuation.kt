/*
 * Resumes VmStartMarm.handleMapOnly after it suspends by keeping the resumed value in result and
 * calling the function again, with null and false as its other arguments and this object as its
 * continuation. The file-level suppression gives access to the internal ContinuationImpl and
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.allator.logic

import com.allator.repo.remote.Resp
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HandleMapOnlyContinuation<T>(private val marm: VmStartMarm, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var spill: Any? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the lower bits, so a label of 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Resume handleMapOnly by passing this continuation as its trailing argument
        @Suppress("UNCHECKED_CAST")
        val reference: suspend (VmStartMarm, Resp<out Any?>?, Boolean) -> Any? = VmStartMarm::handleMapOnly
        // A suspend function takes its Continuation as an extra last parameter, and this cast lets
        // it be called directly.
        val handleMapOnly = reference as (VmStartMarm, Any?, Boolean, Continuation<Any?>) -> Any?
        return handleMapOnly(marm, null, false, this)
    }
}
