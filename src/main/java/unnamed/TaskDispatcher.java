/*
 * Packages one deferred action as a Runnable: the constructor stores a kind code and two untyped
 * operands, and run() switches on that code, casts target and argument to the types the case
 * expects, and performs the action. The cases cover several jobs: forwarding results into futures
 * and sinks, sending Firebase in-app-messaging events over a Flutter channel, applying thread
 * settings before a task, delivering listener callbacks and finishing scheduled jobs. Any code
 * outside 0 to 22 falls to the default branch, which runs a task and then updates TaskExecutor's
 * shared counter. A target or argument of the wrong type shows up as a ClassCastException only
 * when run() executes, not at construction.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.Result;
import kotlin.Unit;

/** Runs one of several small tasks, selected by {@code kind}, on a target and an argument. */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the switch case in run(); the meaning of target and argument depends entirely on
     * this value.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Whatever kind is passed, this overload stores 1, so run() always takes the case that hands
     * the future to the sink.
     */
    public TaskDispatcher(ResultSink target, int kind, ListenableFuture argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    /** Moves the entry from waiting to running, then finishes it and every entry that was already running. */
    private void completeEntry() {
        RequestQueue queue = (RequestQueue) target;
        QueueEntry entry = (QueueEntry) argument;
        // All moves between waiting, running and byKey happen under the queue's monitor, so other
        // code locking the queue never sees the entry half moved.
        synchronized (queue) {
            // On a stopped queue nothing changes and the entry stays in waiting.
            if (queue.stopped) {
                return;
            }
            // The snapshot is taken before entry is added, so the loop at the end finishes only
            // the entries that were already running, and entry is finished on its own just before
            // them.
            final HashSet<QueueEntry> oldRunning = new HashSet<>(queue.running);
            queue.waiting.remove(entry);
            queue.running.add(entry);
            // When info is null the key below is also null, so in practice the key is dropped only
            // when info exists, its state is missing or not complete, and it has a non-null key;
            // completed entries keep their byKey mapping.
            if (entry.info == null || entry.info.holder == null || !((RequestState) entry.info.holder.value).isComplete()) {
                if ((entry.info != null ? entry.info.getKey() : null) != null) {
                    queue.byKey.remove(entry.info != null ? entry.info.getKey() : null);
                }
            }
            queue.finish(entry);
            final Iterator<QueueEntry> iterator = oldRunning.iterator();
            while (iterator.hasNext()) {
                queue.finish(iterator.next());
            }
        }
    }

    /**
     * Each case casts target and argument, acts, and returns; no case falls through into the next.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ExperimentListener experimentListener = (ExperimentListener) target;
                final ExperimentInfo experimentInfo = (ExperimentInfo) argument;
                Objects.requireNonNull(experimentListener);
                try {
                    Logger.log("Updating active experiment: " + experimentInfo.toString());
                    // The start time is a millisecond value that is wrapped in a Date. An
                    // ExperimentException from ABT is logged and swallowed, so the task still ends
                    // normally.
                    experimentListener.abt.setActiveExperiment(new AbtExperimentInfo(experimentInfo.getExperimentId(), experimentInfo.getVariantId(), experimentInfo.getTriggerEvent(), new Date(experimentInfo.getStartTime()), experimentInfo.getExpiration(), experimentInfo.getTimeToLive()));
                    return;
                }
                catch (ExperimentException ex) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + ex.getMessage());
                    return;
                }
            }
            case 1: {
                ((ResultSink) target).setFuture((ListenableFuture) argument);
                return;
            }
            case 2: {
                ((ResultSink) target).setResult((ResponseData) argument);
                return;
            }
            case 3: {
                final DeferredProvider deferredProvider = (DeferredProvider) target;
                final ValueFuture newState = (ValueFuture) argument;
                ProviderCallback callback;
                // State is read outside the lock, so racing calls can both pass this test; under the
                // lock it is read again and the callback is taken and cleared, then called outside.
                if (deferredProvider.state == DeferredProvider.UNSET) {
                    synchronized (deferredProvider) {
                        if (deferredProvider.state != DeferredProvider.UNSET) {
                            Diagnostics.warn("provide() can be called only once.");
                            return;
                        }
                        callback = deferredProvider.callback;
                        deferredProvider.callback = null;
                        deferredProvider.state = newState;
                    }
                    // The callback runs after the monitor is released, so its code never executes
                    // while holding the provider's lock.
                    callback.onProvided(newState);
                }
                else {
                    Diagnostics.warn("provide() can be called only once.");
                }
                return;
            }
            case 4: {
                final ListAccumulator list = (ListAccumulator) target;
                final ValueFuture future = (ValueFuture) argument;

                // Both branches run under the list's lock. Until values exists, futures are queued
                // for later. Once it exists, the result is read and appended at once, so a future
                // lands in only one of the two collections.
                synchronized (list) {
                    if (list.values == null) {
                        list.futures.add(future);
                    }
                    else {
                        list.values.add(future.get());
                    }
                }
                return;
            }
            case 5: {
                final StreamHandlerProxy streamHandlerProxy = (StreamHandlerProxy) target;
                final ArrayList value = (ArrayList) argument;

                streamHandlerProxy.consumer.accept(value);
                return;
            }
            case 6: {
                final ThreadConfig threadConfig = (ThreadConfig) target;
                final Runnable runnable = (Runnable) argument;

                // Priority and the optional StrictMode policy are applied to the current thread
                // before the task runs, and they stay on that thread after it returns.
                android.os.Process.setThreadPriority(threadConfig.priority);
                final StrictMode.ThreadPolicy policy = threadConfig.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                return;
            }
            case 7: {
                final QueueEntry queueEntry = (QueueEntry) target;
                final RequestInfo requestInfo = (RequestInfo) argument;

                Objects.requireNonNull(queueEntry);
                // The order matters: onStart runs before the entry has its info, and onFinish runs
                // only after info is set, so onFinish can read it.
                requestInfo.onStart.run();
                queueEntry.info = requestInfo;
                queueEntry.onFinish.run();
                return;
            }
            case 8: {
                completeEntry();
                return;
            }
            case 9: {
                final Callable callable = (Callable) target;
                final ResultFuture resultFuture = (ResultFuture) argument;

                try {
                    final Object result = callable.call();
                    final FutureState state = resultFuture.state;
                    // A null result is stored as the FutureHelper.NULL marker because
                    // compareAndSet treats null as "not yet set". Storing null directly would
                    // leave the future looking incomplete.
                    final Object stored = (result == null) ? FutureHelper.NULL : result;
                    // The state is set only if it is still null, so the first completion wins.
                    // Waiters are released only when this call is the one that stored the value.
                    if (FutureHelper.helper.compareAndSet(state, null, stored)) {
                        FutureHelper.releaseWaiters(state);
                    }
                }
                catch (Exception ex) {
                    resultFuture.setException(ex);
                }
                return;
            }
            case 10: {
                final DismissEvent dismissEvent = (DismissEvent) target;
                final MessageData messageData = (MessageData) argument;

                final ChannelInfo channel = dismissEvent.owner.holder.channel;
                // With no channel attached, the dismiss event is dropped silently.
                if (channel == null) {
                    return;
                }
                final MessagePacket encoded = MessagingApi.encode(messageData);
                final DismissType unknown = DismissType.UNKNOWN;
                final ReplyHandler replyHandler = new ReplyHandler(4);

                final String suffix = channel.suffix;

                // The channel name is suffixed only when suffix is non-empty: suffix "app2" gives
                // "...onMessageDismissed.app2", and an empty suffix leaves the base name.
                final String channelName = "dev.flutter.pigeon.firebase_in_app_messaging_platform_interface.FirebaseInAppMessagingFlutterApi.onMessageDismissed" + ((suffix.length() > 0) ? ("." + suffix) : "");

                // The dismiss type is always reported as UNKNOWN here.
                new ChannelCall(7, channel.messenger, channelName, ChannelInfo.CODEC_PROVIDER.get()).enqueue(DismissPacketWrapper.wrap(encoded, unknown), new ReplyCallback(1, replyHandler, channelName));
                return;
            }
            case 11: {
                final ImpressionEvent impressionEvent = (ImpressionEvent) target;
                final MessageData messageData = (MessageData) argument;

                final ChannelInfo channel = impressionEvent.owner.holder.channel;
                // As with dismissals, the impression is dropped when no channel is attached.
                if (channel == null) {
                    return;
                }
                final MessagePacket encoded = MessagingApi.encode(messageData);
                final ReplyHandler replyHandler = new ReplyHandler(3);
                final String suffix = channel.suffix;

                // The same suffix rule as the dismiss channel applies, with onMessageImpression as
                // the base name.
                final String channelName = "dev.flutter.pigeon.firebase_in_app_messaging_platform_interface.FirebaseInAppMessagingFlutterApi.onMessageImpression" + ((suffix.length() > 0) ? ("." + suffix) : "");

                new ChannelCall(7, channel.messenger, channelName, ChannelInfo.CODEC_PROVIDER.get()).enqueue(PacketWrapper.wrap(encoded), new ReplyCallback(3, replyHandler, channelName));
                return;
            }
            case 12: {
                final ErrorHandler errorHandler = (ErrorHandler) target;
                final ResponseResult responseResult = (ResponseResult) argument;
                // A ready result is passed straight to the handler's sink.
                errorHandler.sink.deliver(responseResult);
                return;
            }
            case 13: {
                final ErrorHandler errorHandler = (ErrorHandler) target;
                final IOException cause = (IOException) argument;

                final ResponseSink responseSink = errorHandler.sink;
                final ResponseBuilder builder = ResponseResult.builder();

                // The failure is reported as UNAVAILABLE, with the unresolved host named in the
                // description and the IOException kept as the cause.
                final CallStatus status = CallStatus.UNAVAILABLE.withDescription("Unable to resolve host " + errorHandler.context.host).withCause(cause);

                final StatusPayload payload = new StatusPayload(status, null);
                Checks.checkArgument(status, "cannot use OK status: %s", !status.isOk());
                builder.status = payload;
                // Headers and body come from a fresh builder, so only the status payload carries
                // information about the failure.
                responseSink.deliver(new ResponseResult(payload, builder.headers, builder.body));
                return;
            }
            case 14: {
                final Map.Entry entry = (Map.Entry) target;
                final Event event = (Event) argument;

                ((EventListener) entry.getKey()).onEvent(event);
                return;
            }
            case 15: {
                ((IntentHandler) target).handle((Intent) argument);
                return;
            }
            case 16: {
                final MessagingApi messagingApi = (MessagingApi) target;
                final ResultCallback callback = (ResultCallback) argument;
                try {
                    messagingApi.perform();
                    // On success the callback resumes with a Kotlin Result wrapping Unit. Any
                    // exception from perform() is routed to MessagingApi.fail instead of
                    // propagating.
                    callback.resume(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                }
                catch (Exception ex) {
                    Objects.requireNonNull(messagingApi);
                    MessagingApi.fail(callback, ex);
                }
                return;
            }
            case 17: {
                final MessagingApi messagingApi = (MessagingApi) target;
                final DisplayedMessage displayedMessage = (DisplayedMessage) argument;

                final ChannelInfo channel = messagingApi.channel;
                // Display events are dropped when the API has no channel.
                if (channel == null) {
                    return;
                }
                final ReplyHandler replyHandler = new ReplyHandler(7);
                final String suffix = channel.suffix;

                // The same suffix rule applies, with onMessageDisplay as the base name.
                final String channelName = "dev.flutter.pigeon.firebase_in_app_messaging_platform_interface.FirebaseInAppMessagingFlutterApi.onMessageDisplay" + ((suffix.length() > 0) ? ("." + suffix) : "");

                new ChannelCall(7, channel.messenger, channelName, ChannelInfo.CODEC_PROVIDER.get()).enqueue(PacketWrapper.wrap(displayedMessage), new ReplyCallback(0, replyHandler, channelName));
                return;
            }
            case 18: {
                final String name = (String) target;
                final CallbackFuture future = (CallbackFuture) argument;
                try {
                    ConfigStore.lookup(name).load();
                    future.set(Unit.INSTANCE);
                    return;
                }
                catch (IllegalStateException e) {
                    future.set(Unit.INSTANCE);
                    return;
                }
                catch (Exception ex) {
                    future.setException(ex);
                    return;
                }
            }
            case 19: {
                final Intent intent = (Intent) target;
                final CountDownLatch countDownLatch = (CountDownLatch) argument;
                // The latch is handed on unchanged, so whoever waits on it depends on the
                // background executor counting it down.
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, countDownLatch);
                return;
            }
            case 20: {
                final ValueSupplier supplier = (ValueSupplier) target;
                final CallbackFuture callbackFuture = (CallbackFuture) argument;
                try {
                    // Either the supplier's value or its exception ends up in the future; nothing
                    // propagates out of run().
                    callbackFuture.set(supplier.get());
                }
                catch (Exception ex) {
                    callbackFuture.setException(ex);
                }
                return;
            }
            case 21: {
                final JobService jobService = (JobInfoSchedulerService) target;
                final JobParameters jobParameters = (JobParameters) argument;
                // Passing false tells the job scheduler that the job is done and should not be
                // rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            case 22: {
                ((TypefaceListener) target).onTypefaceLoaded((Typeface) argument);
                return;
            }
            default: {
                // Every kind not matched above lands here, not just one specific code.
                final Runnable runnable = (Runnable) target;
                final RequestState requestState = (RequestState) argument;
                try {
                    runnable.run();
                }
                finally {
                    // The counter and the release are updated together under the entries lock, so
                    // other code holding that lock sees them change as one step.
                    synchronized (TaskExecutor.entries) {
                        TaskExecutor.activeCount--;
                        TaskExecutor.release(requestState);
                    }
                }
                return;
            }
        }
    }
}
