/*
 * Gathers twenty-five suspend bodies (cases 0 to 23 plus a default) behind one two-argument
 * SuspendLambda. Each instance holds a case number and three general slots; create copies those
 * slots into a fresh instance bound to a new completion, and invoke starts invokeSuspend on that
 * copy. invokeSuspend dispatches on the case. Most bodies keep what they need in spilled or
 * capturedA, set label before a suspending call and return COROUTINE_SUSPENDED if it suspends,
 * then reload those slots when resumed. The bodies cover pointer gestures, flow collection, store
 * reads and updates, drag and scroll mutation, seeking, view relocation requests and snapshot
 * apply signals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flows

import animation.AnimationHandler
import animation.SeekObserverCallback
import animation.SeekSupport
import animation.SeekableState
import animation.StateMachine
import animation.TransitionTarget
import coroutines.PendingHandle
import drag.DragDetectLambda
import effects.EffectNode
import effects.EventHandler
import effects.PendingAction
import events.EventSink
import events.EventSource
import events.PressEvent
import events.UiEvent
import flow.ActionFlow
import flow.ChannelSourceFlow
import flow.ConditionLambda
import flow.FailedCollector
import flow.FilteredFlow
import flow.MutableStateSource
import flow.RelayCollector
import functions.CallbackFunction
import geometry.Bounds
import geometry.PackedOffset
import gestures.PointerGestures
import history.HistoryEntry
import indication.InteractionTracker
import input.PointerSample
import input.PointerScope
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import lambdas.GestureLambda
import lambdas.TaskLambda
import material.FeedbackState
import material.SheetScope
import mutation.Callback
import mutation.MutateLambda
import mutation.MutationPriority
import node.LayoutHandle
import node.NodeSupport
import operators.ForwardingCollector
import operators.StateLambda
import platform.ApplyScheduler
import producers.ProducingFlow
import readers.TransitionReader
import relocation.RelocationNode
import relocation.RequestBoundsProvider
import runtime.ActionInput
import runtime.FloatValue
import runtime.MutableObservedState
import runtime.ObservedState
import runtime.ScopedAction
import runtime.Snapshots
import runtime.ValueProducerScope
import runtime.ValueSetter
import scroll.DragController
import scroll.DragScope
import scroll.GestureHandler
import scroll.PressHandler
import scroll.ScrollController
import scroll.ScrollScope
import scroll.TapScope
import scroll.ViewRequest
import snapshot.GlobalSnapshotState
import snapshot.SnapshotRegistry
import snapshot.StateObserver
import store.FinalState
import store.PersistentStore
import store.ReadFailedState
import store.ReadyState
import store.StoreLambda
import store.StoreState
import store.UninitializedState
import store.UpdateMessage
import ui.DragHandler
import ui.GestureState
import ui.PointerLambda
import ui.PressTarget
import ui.StateReader
import ui.TapHandler
import ui.ValueCollector

/**
 * Several suspend lambda bodies merged into one class: [caseId] selects the body,
 * [label] records where a suspended body resumes.
 */
class FlowSuspendLambda private constructor(
    val caseId: Int,
    var spilled: Any?,
    var capturedA: Any?,
    val capturedB: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * 0 means the body has not started yet. 1 (or 2 and 3 in cases 8 and 11) records which
     * suspending call the body is waiting on. Resuming with any other value throws
     * IllegalStateException.
     */
    var label: Int = 0

    /**
     * Fixes case 9: capturedA holds the store and capturedB the transform. create later puts the
     * CoroutineScope passed to invoke into spilled.
     */
    constructor(
        store: PersistentStore,
        transform: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?,
    ) : this(9, null, store, transform, completion)

    /**
     * Leaves spilled and capturedA null. Cases 8, 13 and 22 fill those slots later, either in
     * create or while the body runs.
     */
    constructor(capturedB: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(caseId, null, null, capturedB, completion)

    /**
     * Used by cases whose create step then stores the invoke argument, such as a scope or
     * collector, in spilled.
     */
    constructor(capturedA: Any?, capturedB: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(caseId, null, capturedA, capturedB, completion)

    /**
     * Used by cases 5, 14 and 23, which capture spilled up front; their create step passes spilled
     * through and ignores the invoke argument.
     */
    constructor(spilled: Any?, capturedA: Any?, capturedB: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(caseId, spilled, capturedA, capturedB, completion)

    /**
     * Case 16 keeps the controller in spilled, the block in capturedA and the priority in
     * capturedB. The slots do not follow this constructor's parameter order.
     */
    constructor(
        controller: DragController,
        priority: MutationPriority,
        block: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?,
    ) : this(16, controller, block, priority, completion)

    /**
     * Case 15 keeps the block in capturedA and the controller in capturedB, leaving spilled for
     * the DragScope supplied through invoke.
     */
    constructor(
        controller: DragController,
        block: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?,
    ) : this(15, null, block, controller, completion)

    /**
     * Case 19 keeps the controller in capturedA and the block in capturedB; spilled later receives
     * the DragScope passed to invoke.
     */
    constructor(
        controller: ScrollController,
        block: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?,
    ) : this(19, null, controller, block, completion)

    /**
     * Case 20 captures all three values (block, scope and pointer sample), so the invoke argument
     * is ignored.
     */
    constructor(
        block: Function3<Any?, Any?, Continuation<Any?>, Any?>,
        scope: TapScope,
        pointer: PointerSample,
        completion: Continuation<Any?>?,
    ) : this(20, block, scope, pointer, completion)

    /**
     * Case 21 keeps the node, layout handle and bounds function in spilled, capturedA and
     * capturedB.
     */
    constructor(
        node: RelocationNode,
        layout: LayoutHandle,
        bounds: Function0<Any?>,
        completion: Continuation<Any?>?,
    ) : this(21, node, layout, bounds, completion)

    /**
     * Builds a new instance with label 0 for every invocation, so one captured template can run
     * many times without sharing label or slot state. Bodies that need the invoke argument receive
     * it in spilled, or in capturedA for case 8. Cases 0, 5, 13, 14, 16 and 20 to 23 ignore the
     * argument.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseId) {
            0 -> FlowSuspendLambda(capturedA, capturedB, continuation, 0)
            1 -> FlowSuspendLambda(capturedA, capturedB, continuation, 1).also { it.spilled = value }
            2 -> FlowSuspendLambda(capturedA, capturedB, continuation, 2).also { it.spilled = value }
            3 -> FlowSuspendLambda(capturedA, capturedB, continuation, 3).also { it.spilled = value }
            4 -> FlowSuspendLambda(capturedA, capturedB, continuation, 4).also { it.spilled = value }
            5 -> FlowSuspendLambda(spilled, capturedA, capturedB, continuation, 5)
            6 -> FlowSuspendLambda(capturedA, capturedB, continuation, 6).also { it.spilled = value }
            7 -> FlowSuspendLambda(capturedA, capturedB, continuation, 7).also { it.spilled = value }
            // The argument here is the downstream FlowCollector; it goes in capturedA because
            // spilled is reused later for the ReadyState.
            8 -> FlowSuspendLambda(capturedB, continuation, 8).also { it.capturedA = value }
            9 -> FlowSuspendLambda(
                capturedA as PersistentStore,
                capturedB as Function2<Any?, Continuation<Any?>, Any?>,
                continuation,
            ).also { it.spilled = value }
            10 -> FlowSuspendLambda(capturedA, capturedB, continuation, 10).also { it.spilled = value }
            11 -> FlowSuspendLambda(capturedA, capturedB, continuation, 11).also { it.spilled = value }
            12 -> FlowSuspendLambda(capturedA, capturedB, continuation, 12).also { it.spilled = value }
            // Only the transition target is carried over; the body fills spilled and capturedA
            // itself before it suspends.
            13 -> FlowSuspendLambda(capturedB, continuation, 13)
            14 -> FlowSuspendLambda(spilled, capturedA, capturedB, continuation, 14)
            15 -> FlowSuspendLambda(
                capturedB as DragController,
                capturedA as Function2<Any?, Continuation<Any?>, Any?>,
                continuation,
            ).also { it.spilled = value }
            16 -> FlowSuspendLambda(
                spilled as DragController,
                capturedB as MutationPriority,
                capturedA as Function2<Any?, Continuation<Any?>, Any?>,
                continuation,
            )
            17 -> FlowSuspendLambda(capturedA, capturedB, continuation, 17).also { it.spilled = value }
            18 -> FlowSuspendLambda(capturedA, capturedB, continuation, 18).also { it.spilled = value }
            19 -> FlowSuspendLambda(
                capturedA as ScrollController,
                capturedB as Function2<Any?, Continuation<Any?>, Any?>,
                continuation,
            ).also { it.spilled = value }
            20 -> FlowSuspendLambda(
                spilled as Function3<Any?, Any?, Continuation<Any?>, Any?>,
                capturedA as TapScope,
                capturedB as PointerSample,
                continuation,
            )
            21 -> FlowSuspendLambda(
                spilled as RelocationNode,
                capturedA as LayoutHandle,
                capturedB as Function0<Any?>,
                continuation,
            )
            // Only the channel is carried over; the iterator and channel are saved into the slots
            // once iteration begins.
            22 -> FlowSuspendLambda(capturedB, continuation, 22)
            23 -> FlowSuspendLambda(spilled, capturedA, capturedB, continuation, 23)
            else -> FlowSuspendLambda(capturedA, capturedB, continuation, 24).also { it.spilled = value }
        }
    }

    /**
     * Starts the fresh copy by running invokeSuspend with a successful Unit on label 0. The return
     * is either the body's result or COROUTINE_SUSPENDED. In the latter case the awaited call
     * later resumes the copy, which re-enters invokeSuspend with the saved label.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        (create(value, completion) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))

    // Runs a suspending call with this lambda as its continuation; yields COROUTINE_SUSPENDED when it suspends.
    private fun callSuspend(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * In every case, result.getOrThrow rethrows a failure delivered by the awaited call, so errors
     * surface where the body resumes, not where it suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            // Runs the caller's block with an ActionFlow over the reporter's channel. A shared
            // flag is also given to FlagSuspendLambda. When the block returns, a flag still false
            // means the progress flow was never collected, and the body throws.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val collected: Ref.BooleanRef
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    collected = spilled as Ref.BooleanRef
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    collected = Ref.BooleanRef()
                    val block = capturedA as Function2<Any?, Continuation<Any?>, Any?>
                    val channel = (capturedB as ProgressReporter).channel
                    val source = ChannelSourceFlow(channel, true)
                    val marker = FlagSuspendLambda(collected, null, 0)
                    val flow = ActionFlow(source, marker)
                    // spilled carries the flag across the suspension. label is set before the
                    // call, so a resume lands in the label 1 branch and checks the same flag.
                    spilled = collected
                    label = 1
                    if (block.invoke(flow, this) === suspended) {
                        return suspended
                    }
                }
                if (!collected.element) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return Unit
            }
            // Copies the settings of the node behind the pointer scope into a new GestureState. It
            // then runs a gesture loop for the press target and interaction tracker, and returns
            // Unit once runGesture completes.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as PointerScope
                    val settings = NodeSupport.requireNode(scope).settings
                    val state = GestureState(0)
                    state.settings = settings
                    val target = capturedA as PressTarget
                    val tracker = capturedB as InteractionTracker
                    val gesture = GestureLambda(target, state, tracker, null)
                    label = 1
                    if (PointerGestures.runGesture(scope, gesture, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Snapshots.observe turns reads of the observed state into a flow. Every value is
            // collected into a ValueCollector bound to the animation handler and the scope passed
            // to invoke, so the body ends only when that collection ends.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as CoroutineScope
                    val state = capturedA as ObservedState
                    val flow: Flow<Any?> = Snapshots.observe(StateReader(state, 1))
                    val handler = capturedB as AnimationHandler
                    val collector = ValueCollector(handler, 0, scope)
                    label = 1
                    // callSuspend makes this instance the continuation of collect, so a later
                    // resume re-enters this case at label 1.
                    if (callSuspend { flow.collect(collector) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Wraps the tap handler in a CallbackFunction and then a PointerLambda, and runs the
            // result as a pointer gesture in the scope passed to invoke.
            3 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as PointerScope
                    val handler = capturedB as TapHandler
                    val callback = CallbackFunction(handler, 6)
                    label = 1
                    val outcome = PointerGestures.runGesture(scope, PointerLambda(callback, null, 1), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Produces a channel from the producing flow inside the given scope and forwards its
            // elements to the collector. emitAll returns only after the channel is closed.
            4 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as CoroutineScope
                    val collector = capturedA as FlowCollector<Any?>
                    val channel: ReceiveChannel<Any?> = (capturedB as ProducingFlow).produce(scope)
                    label = 1
                    val outcome = callSuspend { collector.emitAll(channel) }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs the pending action while the press event stays in the node's event list. The
            // event is removed and the node refreshed on normal completion, on a throw before
            // suspending, and on a failure delivered at resume.
            5 -> {
                val event = capturedB as PressEvent
                val node = capturedA as EffectNode
                val events = node.events
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Handles a failure delivered at resume: the event is removed and the node
                    // refreshed, then the error is rethrown.
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        events.remove(event)
                        NodeSupport.refresh(node)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val action = spilled as PendingAction
                        label = 1
                        if (action.run(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        events.remove(event)
                        NodeSupport.refresh(node)
                        throw e
                    }
                }
                // Runs only when the action finished without error, whether directly or after
                // resuming.
                events.remove(event)
                NodeSupport.refresh(node)
                return Unit
            }
            // Collects the source's events into a ValueCollector bound to the event handler and
            // the scope from invoke. The body lasts as long as the event flow.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as CoroutineScope
                    val flow: Flow<Any?> = (capturedA as EventSource).events()
                    val handler = capturedB as EventHandler
                    val collector = ValueCollector(handler, 4, scope)
                    label = 1
                    if (callSuspend { flow.collect(collector) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Collects events into a RelayCollector given a new empty list, the scope and the
            // feedback state. Because create builds a fresh instance each time, every run starts
            // with its own list.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as CoroutineScope
                    val list = ArrayList<Any?>()
                    val flow: Flow<Any?> = (capturedA as EventSource).events()
                    val feedback = capturedB as FeedbackState
                    val collector = RelayCollector(list, scope, feedback, 2)
                    label = 1
                    if (callSuspend { flow.collect(collector) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs in three steps. Label 1 waits for the store read done in the store scope's
            // context. Label 2 waits for the collector to take the ready value. Label 3 waits on
            // the update stream. An uninitialized state throws, a failed read rethrows its error,
            // and a final state ends without emitting anything.
            8 -> {
                val store = capturedB as PersistentStore
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val state: StoreState
                if (label == 2) {
                    state = spilled as ReadyState
                    collector = capturedA as FlowCollector<Any?>
                    result.getOrThrow()
                } else {
                    val loaded: Any?
                    if (label == 0) {
                        result.getOrThrow()
                        collector = capturedA as FlowCollector<Any?>
                        // Keeps the collector in capturedA so the label 1 resume can recover it.
                        capturedA = collector
                        label = 1
                        loaded = callSuspend {
                            withContext(store.scope.coroutineContext, StoreLambda(store, null, 1))
                        }
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        collector = capturedA as FlowCollector<Any?>
                        // On resume, the loaded state arrives as the result of the awaited
                        // withContext call.
                        loaded = result.getOrThrow()
                    } else if (label == 3) {
                        result.getOrThrow()
                        return unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The loaded value is the direct result of the read, or the value delivered on
                    // resume; either way it must be a StoreState.
                    state = loaded as StoreState
                    if (state is ReadyState) {
                        val data = state.value
                        capturedA = collector
                        // Saves the ready state so the label 2 resume has it for building
                        // StateLambda below.
                        spilled = state
                        label = 2
                        if (callSuspend { collector.emit(data) } === suspended) {
                            return suspended
                        }
                    } else {
                        if (state is UninitializedState) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is ReadFailedState) {
                            throw state.error
                        }
                        if (state is FinalState) {
                            return unit
                        }
                    }
                }
                // After the first value, later states come from the holder's flow. They are
                // filtered through ConditionLambda in a FilteredFlow and relayed together with a
                // StateLambda built from the state already emitted.
                val stateFlow = store.stateHolder.flow as MutableStateSource
                val condition = ConditionLambda(2, null, 1)
                val updates = FilteredFlow(stateFlow, condition, 2)
                val forward = StateLambda(state, null, 1)
                // Both slots are cleared before the last suspension. The label 3 resume needs
                // neither, and only returns Unit.
                capturedA = null
                spilled = null
                label = 3
                // A FailedCollector carries an earlier error, which is rethrown instead of
                // starting the collection.
                if (collector is FailedCollector) {
                    throw collector.error
                }
                val downstream = ForwardingCollector(collector, 3)
                val flag = Ref.BooleanRef()
                val outcome = callSuspend { updates.collect(RelayCollector(flag, downstream, forward)) }
                if (outcome === suspended) {
                    return suspended
                }
                return unit
            }
            // Sends an UpdateMessage to the actor's channel without suspending. The message holds
            // the transform, a fresh CompletableDeferred, the current state and the caller's
            // context. The body then awaits that deferred and returns its value as the update
            // result.
            9 -> {
                val store = capturedA as PersistentStore
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as CoroutineScope
                    val ack = CompletableDeferred<Any?>(null)
                    val state = store.stateHolder.currentState()
                    val transform = capturedB as Function2<Any?, Continuation<Any?>, Any?>
                    val context = scope.coroutineContext
                    val message = UpdateMessage(transform, ack, state, context)
                    val actor = store.actor
                    // A closed channel rethrows its close cause, or a ClosedSendChannelException
                    // when it was closed normally. Any other failed send, such as a full buffer,
                    // throws IllegalStateException.
                    val sent = (actor.channel as Channel<Any?>).trySend(message)
                    if (sent.isClosed) {
                        throw sent.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    if (sent.isFailure) {
                        throw IllegalStateException("Check failed.")
                    }
                    // The first pending message starts the consumer.
                    if ((actor.pendingCount.value as AtomicInteger).getAndIncrement() == 0) {
                        (actor.scope as CoroutineScope).launch(block = TaskLambda(actor, null, 19))
                    }
                    // label is set before awaiting. If await suspends, outcome is
                    // COROUTINE_SUSPENDED and is returned as is. If the consumer already completed
                    // the deferred, for example with 5, then 5 is returned straight away.
                    label = 1
                    outcome = callSuspend { ack.await() }
                }
                return outcome
            }
            // Invokes the scoped action with the scope and input. The action's own result is
            // discarded, and the body always completes with Unit.
            10 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    outcome = Unit
                } else {
                    result.getOrThrow()
                    val scope = spilled as CoroutineScope
                    val action = capturedA as ScopedAction
                    val input = capturedB as ActionInput
                    label = 1
                    // A suspended call resumes this step later; a direct result completes it now.
                    if (action.invoke(scope, input, this) !== COROUTINE_SUSPENDED) outcome = Unit
                }
                return outcome
            }
            // With no extra context, the flow is collected in place into a ValueSetter on the
            // producer scope, using label 1. Otherwise the flow and producer are handed to a
            // TaskLambda run under withContext, using label 2. Both labels resume the same way.
            11 -> {
                val flow = capturedB as Flow<Any?>
                val context = capturedA as CoroutineContext
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val producer = spilled as ValueProducerScope
                    // Comparing against EmptyCoroutineContext skips withContext entirely when no
                    // context was given.
                    if (context == EmptyCoroutineContext) {
                        val setter = ValueSetter(producer, 0)
                        label = 1
                        if (callSuspend { flow.collect(setter) } === suspended) {
                            return suspended
                        }
                    } else {
                        val task = TaskLambda(flow, producer, null, 20)
                        label = 2
                        if (callSuspend { withContext(context, task) } === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            // Observes the machine's transitions through Snapshots.observe. Each value goes to a
            // RelayCollector holding the producer scope, the machine and the target state.
            12 -> {
                val machine = capturedA as StateMachine
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val producer = spilled as ValueProducerScope
                    val flow: Flow<Any?> = Snapshots.observe(TransitionReader(machine, 0))
                    val target = capturedB as MutableObservedState
                    val collector = RelayCollector(producer, machine, target, 3)
                    label = 1
                    if (callSuspend { flow.collect(collector) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Registers the seekable state with the shared observer, then locks its mutex. Once
            // the lock is held, targetValue is copied into currentValue, any waiting continuation
            // is resumed with the target value, and the mutex is released in finally so a throw
            // cannot leave it held.
            13 -> {
                var target = capturedB as TransitionTarget
                val suspended = COROUTINE_SUSPENDED
                val mutex: Mutex
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = capturedA as TransitionTarget
                    mutex = spilled as Mutex
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val seekable = target as SeekableState
                    (SeekSupport.observer.value as StateObserver)
                        .observe(seekable, SeekObserverCallback.INSTANCE, seekable.observedBlock)
                    mutex = seekable.mutex
                    // The mutex and target are saved so that, after resuming, the body unlocks the
                    // same mutex it acquired.
                    spilled = mutex
                    capturedA = target
                    label = 1
                    if (callSuspend { mutex.lock() } === suspended) {
                        return suspended
                    }
                }
                try {
                    (target as SeekableState).currentValue = target.targetValue()
                    val continuation = (target as SeekableState).pendingContinuation
                    // The stored continuation is resumed before the field is cleared; when none is
                    // stored, nothing is resumed.
                    continuation?.resumeWith(Result.success(target.targetValue()))
                    (target as SeekableState).pendingContinuation = null
                } finally {
                    mutex.unlock()
                }
                return Unit
            }
            // Sends the event to the sink. After the send completes, the optional pending handle,
            // which may be null, is released.
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val sink = spilled as EventSink
                    val event = capturedA as UiEvent
                    label = 1
                    if (sink.send(event, this) === suspended) {
                        return suspended
                    }
                }
                val handle = capturedB as PendingHandle?
                handle?.release()
                return Unit
            }
            // Keeps the controller's active flag true while the block runs with the drag scope.
            // The flag goes back to false on normal completion and on any throw, whether it
            // happens before suspending or at resume.
            15 -> {
                val active = (capturedB as DragController).active
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        active.value = false
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    val scope = spilled as DragScope
                    active.value = true
                    try {
                        val block = capturedA as Function2<Any?, Continuation<Any?>, Any?>
                        label = 1
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        active.value = false
                        throw e
                    }
                }
                active.value = false
                return Unit
            }
            // Wraps a case 15 instance in a MutateLambda with the requested priority, the
            // controller's guard and its drag priority. It runs inside coroutineScope, which waits
            // for all child work before this body completes.
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val controller = spilled as DragController
                    val guard = controller.guard
                    val dragPriority = controller.priority
                    val priority = capturedB as MutationPriority
                    val block = capturedA as Function2<Any?, Continuation<Any?>, Any?>
                    // Built with a null completion as a template; whoever invokes it supplies the
                    // real completion through create.
                    val inner = FlowSuspendLambda(controller, block, null)
                    label = 1
                    val mutate = MutateLambda(priority, guard, inner, dragPriority, null)
                    if (callSuspend { coroutineScope(mutate) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    // Combines the sheet scope and press handler into a Callback, passes it to the
                    // gesture handler, and completes when the handler does.
                    result.getOrThrow()
                    val scope = spilled as SheetScope
                    val handler = capturedA as GestureHandler
                    val press = capturedB as PressHandler
                    val callback = Callback(scope, 4, press)
                    label = 1
                    if (handler.invoke(callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Same shape as the previous case, but with the scroll scope and scroll
                    // controller combined into the Callback.
                    val scope = spilled as ScrollScope
                    val handler = capturedA as GestureHandler
                    val controller = capturedB as ScrollController
                    val callback = Callback(scope, 5, controller)
                    label = 1
                    if (handler.invoke(callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Stores the drag scope on the controller before running the block with the
            // controller's scroll scope. The controller therefore holds the current drag scope
            // while the block runs.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dragScope = spilled as DragScope
                    val controller = capturedA as ScrollController
                    controller.dragScope = dragScope
                    val block = capturedB as Function2<Any?, Continuation<Any?>, Any?>
                    val scrollScope = controller.scrollScope
                    label = 1
                    if (block.invoke(scrollScope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Wraps the pointer sample's position in a PackedOffset and passes the tap scope and
            // that offset to the block.
            20 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val block = spilled as Function3<Any?, Any?, Continuation<Any?>, Any?>
                    val scope = capturedA as TapScope
                    val position = (capturedB as PointerSample).position
                    val offset = PackedOffset(position)
                    label = 1
                    if (block.invoke(scope, offset, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Computes the requested bounds. If they are null, or already visible in the viewport,
            // the body completes at once. Otherwise it suspends with a ViewRequest queued on the
            // viewport and starts a scroll if none is running; the request's continuation resumes
            // this body later.
            21 -> {
                val unit = Unit
                val node = spilled as RelocationNode
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val viewport = node.viewportNode
                    val layout = capturedA as LayoutHandle
                    val boundsSource = capturedB as Function0<Any?>
                    val requestBounds = RequestBoundsProvider(node, layout, boundsSource)
                    label = 1
                    // label is set before bounds are read, because the suspending branch below
                    // resumes this case at label 1.
                    val rect = requestBounds.invoke() as Bounds?
                    val outcome: Any?
                    if (rect != null && !viewport.isVisible(rect, viewport.viewportSize)) {
                        outcome = callSuspend {
                            suspendCancellableCoroutine<Unit> { continuation ->
                                val request = ViewRequest(requestBounds, continuation)
                                val queue = viewport.requestQueue
                                val requests = queue.requests
                                // Bounds are read again inside the suspension. If they have become
                                // null, the continuation resumes immediately with Unit and nothing
                                // is queued.
                                val current = requestBounds.invoke() as Bounds?
                                if (current == null) {
                                    continuation.resumeWith(Result.success(unit))
                                } else {
                                    // The cancellation callback is registered with the queue and
                                    // request before insertion, so a cancelled caller is handed to
                                    // that Callback.
                                    continuation.invokeOnCancellation(Callback(queue, 2, request))
                                    // Walk queued requests from newest to oldest to find where this one fits.
                                    var index = IntProgression.fromClosedRange(0, requests.size - 1, 1).last
                                    // Records whether a containing request was found. If none was,
                                    // the new request goes to the front of the queue.
                                    var inserted = false
                                    if (index >= 0) {
                                        while (true) {
                                            // Example: a queued request with bounds (0,0,100,100)
                                            // and a new request with bounds (10,10,50,50)
                                            // intersect to (10,10,50,50). That equals the new
                                            // bounds, so the new request is inserted right after
                                            // the queued one. Requests whose bounds are null are
                                            // skipped.
                                            val other = (requests.items[index] as ViewRequest).bounds.invoke() as Bounds?
                                            if (other != null) {
                                                val overlap = current.intersect(other)
                                                // Equality means the new bounds lie entirely inside
                                                // the queued request's bounds.
                                                if (overlap == current) {
                                                    requests.add(index + 1, request)
                                                    inserted = true
                                                    break
                                                }
                                                // Reached when neither rectangle contains the other.
                                                // The interruption exception below is used to cancel
                                                // queued continuations.
                                                if (overlap != other) {
                                                    val interrupted = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                    var last = requests.size - 1
                                                    if (last <= index) {
                                                        while (true) {
                                                            (requests.items[index] as ViewRequest).continuation.cancel(interrupted)
                                                            if (last == index) {
                                                                break
                                                            }
                                                            last++
                                                        }
                                                    }
                                                }
                                            }
                                            // The walk stops after index 0, having visited every
                                            // queued request from the last to the first.
                                            if (index == 0) {
                                                break
                                            }
                                            index--
                                        }
                                    }
                                    // Index 0 is the oldest end of the queue, matching the
                                    // newest-to-oldest walk above.
                                    if (!inserted) {
                                        requests.add(0, request)
                                    }
                                    // A scroll is launched only when none is in progress, so a
                                    // running scroll is not started a second time.
                                    if (!viewport.scrollInProgress) {
                                        viewport.launchScroll()
                                    }
                                }
                            }
                        }
                    } else {
                        // No suspension is needed: the bounds were null or already visible.
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Consumes apply signals. Each element clears ApplyScheduler.scheduled, then checks
            // the global snapshot's modified set under the registry lock. Only if it has items is
            // applyPending called, after the lock is released.
            22 -> {
                val suspended = COROUTINE_SUSPENDED
                var cause: CancellationException? = null
                val channel: ReceiveChannel<Any?>
                var iterator: ChannelIterator<Any?>? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the iterator and channel come back from capturedA and spilled,
                    // and the result carries the hasNext answer.
                    iterator = capturedA as ChannelIterator<Any?>
                    channel = spilled as ReceiveChannel<Any?>
                } else {
                    result.getOrThrow()
                    channel = capturedB as ReceiveChannel<Any?>
                }
                // Each received signal applies pending global snapshot changes; the channel is cancelled when done.
                try {
                    var hasNext: Any?
                    var current: ChannelIterator<Any?>
                    if (iterator != null) {
                        hasNext = result.getOrThrow()
                        current = iterator
                    } else {
                        current = channel.iterator()
                        spilled = channel
                        capturedA = current
                        label = 1
                        hasNext = callSuspend { current.hasNext() }
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    while (hasNext as Boolean) {
                        current.next()
                        ApplyScheduler.scheduled.set(false)
                        var applyNeeded = false
                        // Only the check runs under the lock; applyPending runs after it is
                        // released.
                        synchronized(SnapshotRegistry.lock) {
                            val modified = (SnapshotRegistry.current.get() as GlobalSnapshotState).modified
                            if (modified != null) {
                                val pending = modified.hasItems()
                                if (pending) {
                                    applyNeeded = true
                                }
                            }
                        }
                        if (applyNeeded) {
                            SnapshotRegistry.applyPending()
                        }
                        // Both slots are refreshed before each hasNext suspension so the next
                        // resume finds them.
                        spilled = channel
                        capturedA = current
                        label = 1
                        hasNext = callSuspend { current.hasNext() }
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // An existing cancellation is reused as the cause. Any other error is wrapped
                    // in a new CancellationException that keeps the original as its cause. The
                    // channel is cancelled and the original error rethrown; a normal end cancels
                    // the channel with a null cause.
                    if (e is CancellationException) {
                        cause = e
                    }
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(e)
                    }
                    channel.cancel(cause)
                    throw e
                }
                channel.cancel(null)
                return Unit
            }
            // Seeks the seekable state to the given fraction toward the second-to-last history
            // entry. For example, with three entries it uses index 1. With fewer than two entries,
            // the list lookup throws.
            23 -> {
                val history: ObservedState = capturedA as MutableObservedState
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val previous = (history.value as List<*>).get((history.value as List<*>).size - 2) as HistoryEntry
                    val seekable = spilled as SeekableState
                    val fraction = (capturedB as FloatValue).floatValue()
                    label = 1
                    if (seekable.seekTo(fraction, previous, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // The default case, number 24, runs DragDetectLambda over the pointer scope,
                // interaction tracker and drag handler inside coroutineScope, so it completes only
                // after any work that lambda launches.
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = spilled as PointerScope
                    val tracker = capturedA as InteractionTracker
                    val handler = capturedB as DragHandler
                    val detect = DragDetectLambda(scope, tracker, handler, null)
                    label = 1
                    if (callSuspend { coroutineScope(detect) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
