package app.chat.net;

import io.reactivex.exceptions.CompositeException;

public final class CallObservable<T> extends RxObservable<HttpResponse<T>> {
    public final HttpCall<T> call;

    public CallObservable(HttpCall<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(RxObserver<? super HttpResponse<T>> observer) {
        // Each subscription executes and cancels the result of clone(), so the stored call itself
        // is never executed here.
        HttpCall<T> call = this.call.clone();
        // The disposable is handed over before execute, so the observer can cancel while the
        // request is running.
        observer.onSubscribe(new CallDisposable(call));
        // Set just before onComplete, so an exception after that point goes to RxPlugins instead
        // of reaching the observer again.
        boolean terminated = false;
        try {
            HttpResponse<T> response = call.execute();
            // A canceled call delivers nothing to the observer.
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            RxExceptions.throwIfFatal(t);
            if (terminated) {
                // onComplete 之后的异常交给全局处理
                RxPlugins.onError(t);
            } else if (!call.isCanceled()) {
                // If onError itself throws, both errors are passed to RxPlugins together.
                try {
                    observer.onError(t);
                } catch (Throwable t1) {
                    RxExceptions.throwIfFatal(t1);
                    RxPlugins.onError(new CompositeException(t, t1));
                }
            }
        }
    }

    public static final class CallDisposable implements RxDisposable {
        public final HttpCall<?> call;

        public CallDisposable(HttpCall<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
