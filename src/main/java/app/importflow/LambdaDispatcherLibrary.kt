// Kind 2 of app.importflow.LambdaDispatcher, moved here unchanged (a move keeps the lines); this
// file stays out of the build. It copies kotlinx.coroutines.flow.internal.SafeCollector's
// checkContext fold (SafeCollector_commonKt), which reads the library's internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.importflow

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

            2 -> {
                // Checks that an emission comes from the collector's coroutine and counts matching context elements
                val collector = target as SafeCollector<*>
                // The count runs across context elements. Int.MIN_VALUE marks a mismatch, and the
                // few increments after it leave the total negative.
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // The Job is matched by ancestry rather than identity. An emission from scope
                // coroutines nested under the collector's job is still accepted.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    while (emissionParentJob != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // scope coroutine.
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionParentJob = emissionParentJob.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the collector has no job, the Job element adds nothing to the count.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
