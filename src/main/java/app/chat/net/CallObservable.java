/*
 * Wraps a Retrofit Call as an Observable that emits one Response per subscription and then
 * completes. Each subscription clones the call, gives the observer a CallDisposable over that
 * clone, and runs the request synchronously on the subscribing thread. Disposing cancels the
 * clone, and each later delivery checks for cancellation and is skipped.
 */
package app.chat.net;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

public final class CallObservable<T> extends Observable<Response<T>> {
    public final Call<T> call;

    public CallObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // A Retrofit Call can be executed only once, so cloning lets every subscription run its
        // own request.
        Call<T> call = this.call.clone();
        // onSubscribe comes before execute so the observer can dispose, and so cancel, while the
        // blocking call is in flight.
        observer.onSubscribe(new CallDisposable(call));
        // Set just before onComplete, so an exception after that point goes to RxJavaPlugins instead
        // of reaching the observer again.
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            // Fatal errors are rethrown here rather than delivered to the observer.
            Exceptions.throwIfFatal(t);
            // Errors on a cancelled call are dropped, because the observer has disposed and
            // expects no terminal event.
            if (terminated) {
                // onComplete 之后的异常交给全局处理
                RxJavaPlugins.onError(t);
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t);
                } catch (Throwable t1) {
                    // If onError itself throws, both throwables go to the global handler together,
                    // since the observer can't be signalled again.
                    Exceptions.throwIfFatal(t1);
                    RxJavaPlugins.onError(new CompositeException(t, t1));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {
        public final Call<?> call;

        public CallDisposable(Call<?> call) {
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
