/*
 * Starts coroutines through their dispatcher and routes startup failures to the caller's
 * completion. Each start method builds or takes a continuation, wraps it with its interceptor, and
 * resumes it with Unit through the cancellable dispatch path. Any throwable raised while starting
 * is handed to resumeWithException, which fails the completion and then rethrows it.
 */
package app.coroutines;

import e9.l_2;
import e9.p_2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {

    /**
     * Resumes completion with a failed Result carrying th, then rethrows th unchecked, so the
     * error both reaches the coroutine's completion and still propagates to the caller.
     */
    public static final void resumeWithException(Continuation completion, Throwable th) {
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            throw th;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutine(l_2 block, Continuation completion) {
        try {
            // The block is wrapped into a fresh continuation that finishes into completion, then
            // intercepted so the first resume is dispatched rather than run inline.
            Continuation completion2 = IntrinsicsKt__IntrinsicsJvmKt.intercepted(IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith$default(completion2, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static final void startCoroutineWithValue(p_2 block, Object receiver, Continuation completion, l_2 onCancellation) {
        try {
            Continuation completion2 = IntrinsicsKt__IntrinsicsJvmKt.intercepted(IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            // Unlike startCoroutine, the caller's onCancellation handler is passed through to the
            // cancellable resume.
            DispatchedContinuationKt.resumeCancellableWith(completion2, Result.constructor_impl(Unit.INSTANCE), onCancellation);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static final void startCoroutineDirect(Continuation continuation, Continuation completion) {
        try {
            Continuation completion2 = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith$default(completion2, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static void startCoroutineWithValue$default(p_2 block, Object receiver, Continuation completion, l_2 onCancellation, int mask, Object unused) {
        // When bit 4 of mask is set, onCancellation is replaced by null whatever was passed; with
        // mask 4 a supplied handler is dropped.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineWithValue(block, receiver, completion, onCancellation);
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
