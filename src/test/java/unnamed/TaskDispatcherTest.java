/*
 * Exercises TaskDispatcher, which is built from a target, an integer kind and an argument, and
 * picks its task by kind. Robolectric supplies Android logging, threads and StrictMode. Each test
 * builds targets from the main classes, runs the dispatcher, and checks the effects through the
 * seen list, captured logs or the targets' own state.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Process;
import android.os.StrictMode;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.Futures;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import kotlin.Result;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    /**
     * Collects what callbacks report, in order; JUnit makes a new instance per test, so it starts
     * empty.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Calls run directly on the test thread, so each effect can be checked right after.
     */
    private static void run(Object target, int kind, Object argument) {
        new TaskDispatcher(target, kind, argument).run();
    }

    private static String lastLog(String tag) {
        // Returns the newest message logged under tag, or null if none was.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void experimentIsSetActiveOrMissingAnalyticsLogged() {
        Map<String, AbtExperimentInfo> active = new HashMap<>();
        ExperimentInfo experiment = new ExperimentInfo("exp", "variant", "trigger", 1L, 2L, 3L);
        // Kind 0 should copy the ExperimentInfo into an AbtExperimentInfo in the map, with
        // startTime 1 becoming new Date(1L).
        run(new ExperimentListener(new AbTesting(active)), 0, experiment);
        AbtExperimentInfo set = active.get("exp");
        assertEquals(List.of("variant", "trigger", new Date(1L), 2L, 3L), List.of(set.variantId, set.triggerEvent, set.startTime, set.expiration, set.timeToLive));
        // With a null map AbTesting throws ExperimentException, which the dispatcher must log
        // instead of letting it escape.
        run(new ExperimentListener(new AbTesting(null)), 0, experiment);
        assertTrue(lastLog("FIAM.Headless").startsWith("Unable to set experiment as active with ABT, missing analytics?"));
    }

    @Test
    public void stateIsProvidedOnce() throws InterruptedException {
        DeferredProvider provider = new DeferredProvider(seen::add);
        ValueFuture first = new ValueFuture(1);
        // Kind 3 should accept the first state and pass it to the callback; the second call must
        // only log a warning.
        run(provider, 3, first);
        run(provider, 3, new ValueFuture(2));
        assertEquals(List.of(first, first), List.of(provider.state, seen.get(0)));
        assertEquals(List.of(1, "provide() can be called only once."), List.of(seen.size(), lastLog("Diagnostics")));

        // Two threads race to provide; either may win, so the check compares against raced.state
        // instead of assuming an order.
        DeferredProvider raced = new DeferredProvider(seen::add);
        Thread[] threads = {new Thread(new TaskDispatcher(raced, 3, first)), new Thread(new TaskDispatcher(raced, 3, new ValueFuture(2)))};
        // Holding the provider's monitor until each thread blocks on it relies on the dispatcher
        // locking the provider, and makes both threads contend at once.
        synchronized (raced) {
            for (Thread thread : threads) {
                thread.start();
                while (thread.getState() != Thread.State.BLOCKED) Thread.yield();
            }
        }
        for (Thread thread : threads) thread.join();
        // seen already holds first from above, so exactly one more callback must have run.
        assertEquals(List.of(first, raced.state), seen);
    }

    @Test
    public void accumulatorQueuesUntilValuesAreWanted() {
        ListAccumulator accumulator = new ListAccumulator();
        ValueFuture queued = new ValueFuture(1);
        // values is still null, so the future should be queued rather than read.
        run(accumulator, 4, queued);
        accumulator.values = seen;
        // With values set, the future's value 2 should be appended instead of queued.
        run(accumulator, 4, new ValueFuture(2));
        assertEquals(List.of(Set.of(queued), List.of(2)), List.of(accumulator.futures, seen));
    }

    @Test
    public void callbacksGetTheirArgument() {
        // Kinds 5, 14, 15 and 22 should each pass their argument unchanged; kind 14 takes the
        // listener as the key of a map entry.
        List<Object> given = List.of(new ArrayList<>(), new Event(), new Intent(), Typeface.DEFAULT);
        run(new StreamHandlerProxy(seen::add), 5, given.get(0));
        run(Map.entry((EventListener) seen::add, 0), 14, given.get(1));
        run((IntentHandler) seen::add, 15, given.get(2));
        run((TypefaceListener) seen::add, 22, given.get(3));
        assertEquals(given, seen);
    }

    @Test
    public void threadConfigIsAppliedBeforeTheRunnable() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        Runnable record = () -> seen.add(Process.getThreadPriority(Process.myTid()) + " " + StrictMode.getThreadPolicy());
        run(new ThreadConfig(10, policy), 6, record);
        // Resets the policy so that the next run shows a null policy leaves it untouched.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        run(new ThreadConfig(0, null), 6, record);
        assertEquals(List.of("10 " + policy, "0 " + StrictMode.ThreadPolicy.LAX), seen);
    }

    @Test
    public void requestQueueStartsAndCompletesEntries() {
        QueueEntry[] started = {null};
        started[0] = new QueueEntry(() -> seen.add(started[0].info));
        RequestInfo info = new RequestInfo(null, () -> seen.add(started[0].info), null);
        run(started[0], 7, info);
        // One runnable should run before the entry's info is set and the other after, which gives
        // null and then info.
        assertEquals(Arrays.asList(null, info), seen);

        RequestQueue queue = new RequestQueue();
        QueueEntry open = new QueueEntry(null);
        QueueEntry done = new QueueEntry(null);
        open.info = new RequestInfo(new ValueFuture(new RequestState(false)), null, "open");
        done.info = new RequestInfo(new ValueFuture(new RequestState(true)), null, "done");
        // open's request is incomplete and done's is complete; started already sits in running.
        queue.waiting.addAll(List.of(open, done));
        queue.running.add(started[0]);
        queue.byKey.putAll(Map.of("open", open, "done", done));
        run(queue, 8, open);
        run(queue, 8, done);
        // Afterwards nothing waits or runs, and only the completed entry keeps its key.
        assertEquals(List.of(Set.of(), Set.of(), Set.of("done")), List.of(queue.waiting, queue.running, queue.byKey.keySet()));
        // Once the queue is stopped, dispatching must leave the entry waiting and start nothing.
        queue.stopped = true;
        queue.waiting.add(open);
        run(queue, 8, open);
        assertEquals(List.of(Set.of(open), Set.of()), List.of(queue.waiting, queue.running));
    }

    @Test
    public void callableResultIsStoredOnce() {
        IOException failure = new IOException();
        // A value, a null and a thrown exception; the second dispatch with 2 must overwrite none
        // of them.
        for (Callable<?> callable : List.<Callable<?>>of(() -> 1, () -> null, () -> { throw failure; })) {
            ResultFuture future = new ResultFuture();
            run(callable, 9, future);
            run((Callable<?>) () -> 2, 9, future);
            FutureState state = future.state;
            seen.add(state.latch.getCount() == 0 ? state.value : "waiting");
        }
        // The null result is stored as FutureHelper.NULL, because ResultFuture treats a null slot
        // as empty.
        assertEquals(List.of(1, FutureHelper.NULL, failure), seen);
    }

    @Test
    public void messageEventsAreSentOnTheirChannelsAndFailedRepliesLogged() {
        String api = "dev.flutter.pigeon.firebase_in_app_messaging_platform_interface.FirebaseInAppMessagingFlutterApi.onMessage";
        Object[] reply = {List.of()};
        ChannelCodec codec = ChannelInfo.CODEC_PROVIDER.get();
        // Decodes the arguments, records the channel name, the campaign id and the rest of the
        // list, then replies with whatever reply holds.
        ChannelInfo channel = new ChannelInfo((name, bytes) -> {
            List<?> arguments = (List<?>) codec.decode(bytes);
            seen.add(name + " " + ((MessagePacket) arguments.get(0)).campaignId + arguments.subList(1, arguments.size()));
            return codec.encode(reply[0]);
        }, "main");
        MessagingApi main = new MessagingApi(channel, null);
        // Suffix main, an empty suffix, and no channel at all; the last must send nothing, so six
        // calls are expected rather than nine.
        for (MessagingApi each : List.of(main, new MessagingApi(new ChannelInfo(channel.messenger, ""), null), new MessagingApi(null, null))) {
            run(new DismissEvent(new MessagingPlugin(each)), 10, new MessageData("a"));
            run(new ImpressionEvent(new MessagingPlugin(each)), 11, new MessageData("b"));
            run(each, 17, new DisplayedMessage("c"));
        }
        // Dismissals add UNKNOWN as a second argument, and the suffix follows a dot only when it
        // is non-empty.
        assertEquals(List.of(api + "Dismissed.main a[UNKNOWN]", api + "Impression.main b[]", api + "Display.main c[]",
                api + "Dismissed a[UNKNOWN]", api + "Impression b[]", api + "Display c[]"), seen);
        // An empty reply list counts as success, so nothing is logged.
        assertNull(lastLog("MessagingApi"));

        // A reply that is not a list should log the connection failure and name the full channel.
        reply[0] = "not a list";
        run(new ImpressionEvent(new MessagingPlugin(main)), 11, new MessageData("b"));
        assertEquals("Unable to establish connection on channel: '" + api + "Impression.main'.", lastLog("MessagingApi"));
        // A list of more than one element fails with its first two items joined by a colon and a
        // space.
        reply[0] = List.of("code", "message", "details");
        run(main, 17, new DisplayedMessage("c"));
        assertEquals("code: message", lastLog("MessagingApi"));
    }

    @Test
    public void hostResolutionResultsReachTheSink() {
        ErrorHandler handler = new ErrorHandler(seen::add, new RequestContext("example.test"));
        ResponseResult given = new ResponseResult(null, new Headers(), new Body());
        IOException cause = new IOException();
        // Kind 12 should pass the result straight to the sink; kind 13 should build an UNAVAILABLE
        // result that names the host, keeps the cause, and has no headers or body.
        run(handler, 12, given);
        run(handler, 13, cause);
        ResponseResult failed = (ResponseResult) seen.get(1);
        CallStatus status = failed.status.status;
        assertEquals(Arrays.asList(given, CallStatus.UNAVAILABLE.code, "Unable to resolve host example.test", cause, null, null),
                Arrays.asList(seen.get(0), status.code, status.description, status.cause, failed.headers, failed.body));
    }

    @Test
    public void performResumesWithItsOutcome() {
        RuntimeException failure = new RuntimeException();
        ResultCallback callback = result -> seen.add(((Result) result).value);
        // Kind 16 runs the action and resumes with Unit on success, or with the thrown exception
        // on failure.
        run(new MessagingApi(null, () -> { }), 16, callback);
        run(new MessagingApi(null, () -> { throw failure; }), 16, callback);
        assertEquals(List.of(Unit.INSTANCE, failure), seen);
    }

    @Test
    public void futuresAreCompleted() throws Exception {
        ResponseData data = new ResponseData();
        ResultSink viaFuture = new ResultSink();
        ResultSink direct = new ResultSink();
        // Kind 2 completes the sink either by following a ListenableFuture or by setting the value
        // directly.
        new TaskDispatcher(viaFuture, 2, Futures.immediateFuture(data)).run();
        run(direct, 2, data);
        assertEquals(List.of(data, data), List.of(Futures.getDone(viaFuture), Futures.getDone(direct)));

        // present points at an empty temporary file, and unreadable at a path that does not exist.
        File file = File.createTempFile("config", null);
        new ConfigStore("present", file);
        new ConfigStore("unreadable", new File(file + "-missing"));
        Exception failure = new Exception();
        CallbackFuture[] futures = new CallbackFuture[5];
        Arrays.setAll(futures, i -> new CallbackFuture());
        // Kind 18 takes a store name; present and unknown names both complete with Unit, while a
        // missing file fails with FileNotFoundException.
        run("present", 18, futures[0]);
        run("unknown", 18, futures[1]);
        // Kind 20 completes with the supplier's value or with its exception.
        run((ValueSupplier) () -> 1, 20, futures[2]);
        run("unreadable", 18, futures[3]);
        run((ValueSupplier) () -> { throw failure; }, 20, futures[4]);
        assertEquals(List.of(Unit.INSTANCE, Unit.INSTANCE, 1), List.of(Futures.getDone(futures[0]), Futures.getDone(futures[1]), Futures.getDone(futures[2])));
        assertTrue(assertThrows(ExecutionException.class, () -> Futures.getDone(futures[3])).getCause() instanceof FileNotFoundException);
        assertSame(failure, assertThrows(ExecutionException.class, () -> Futures.getDone(futures[4])).getCause());
    }

    @Test
    public void backgroundMessageIsHandedOnAndJobFinishedWithoutReschedule() {
        Intent intent = new Intent();
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 19 should hand the intent to the background executor, which counts the latch down.
        run(intent, 19, latch);
        assertTrue(latch.getCount() == 0 && FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.intents.contains(intent));
        JobInfoSchedulerService service = new JobInfoSchedulerService();
        // Kind 21 should finish the job without asking for a reschedule, as Robolectric's shadow
        // records.
        run(service, 21, null);
        ShadowJobService shadow = Shadow.extract(service);
        assertTrue(shadow.getIsJobFinished() && !shadow.getIsRescheduleNeeded());
    }

    @Test
    public void trackedRunnableReleasesItsStateEvenWhenItThrows() {
        RequestState state = new RequestState(false);
        int active = TaskExecutor.activeCount;
        TaskExecutor.pending.put(state, null);
        // Kind 99 must let the exception out yet still decrement the static active count and drop
        // the pending state.
        assertThrows(IllegalStateException.class, () -> run((Runnable) () -> { throw new IllegalStateException(); }, 99, state));
        assertEquals(active - 1, TaskExecutor.activeCount);
        assertFalse(TaskExecutor.pending.containsKey(state));
    }
}
