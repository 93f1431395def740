/*
 * Checks that TaskUtils runs a callable on a given executor as a Task, that await blocks for its
 * result or failure, and that assertNotMainThread rejects the main thread. It also checks that
 * TaskCompletionListener forwards only failed tasks to its callback. The direct executor runs each
 * job on the calling thread, so every task is already complete when callAsync returns.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilsTest {
    /**
     * Runs each job at once on the caller's thread, so no waiting or looper idling is needed.
     */
    private final Executor direct = Runnable::run;

    @Test
    public void awaitGivesTheResultOrTheFailure() throws Exception {
        TaskUtils utils = new TaskUtils();
        assertEquals("ok", TaskUtils.await(utils.callAsync(direct, () -> "ok")));

        IllegalArgumentException boom = new IllegalArgumentException("boom");
        try {
            // await reports the callable's exception wrapped in ExecutionException, with the same
            // instance as its cause.
            TaskUtils.await(utils.callAsync(direct, () -> { throw boom; }));
            fail();
        } catch (ExecutionException e) {
            assertSame(boom, e.getCause());
        }
        // An executor that refuses the job still yields a Task, failed with the rejection, instead
        // of an exception escaping callAsync.
        Task<String> rejected = utils.callAsync(r -> { throw new RejectedExecutionException(); }, () -> "never");
        assertTrue(rejected.getException() instanceof RejectedExecutionException);

        try {
            // Robolectric runs tests on the main thread, so this must throw IllegalStateException
            // carrying the given message.
            TaskUtils.assertNotMainThread("main");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("main", e.getMessage());
        }
    }

    @Test
    public void failureListenerGetsOnlyRealFailures() {
        List<Exception> failures = new ArrayList<>();
        TaskCompletionListener<String> listener = new TaskCompletionListener<>(direct, failures::add);

        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        ok.setResult("ok");
        TaskCompletionSource<String> cancelled = new TaskCompletionSource<>();
        cancelled.setCanceled();
        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        Exception boom = new Exception("boom");
        failed.setException(boom);

        // Of the three finished tasks, only the failed one reaches the callback; neither success
        // nor cancellation counts as a failure.
        listener.onComplete(ok.getTask());
        listener.onComplete(cancelled.getTask());
        listener.onComplete(failed.getTask());
        assertEquals(1, failures.size());
        assertSame(boom, failures.get(0));
    }
}
