/*
 * Process-wide publish/subscribe bus: post pushes any object into one PublishRelay, and
 * subscribers filter the stream by class. A subscriber sees only events posted after it
 * subscribes, and a relay has no error or completion event that could end the stream.
 */
package com.cydalin.common.util;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.trello.rxlifecycle3.LifecycleTransformer;

public class EventBus {


    public static abstract class Holder {
        private static final EventBus BUS = new EventBus();

        public static EventBus getBus() {
            return BUS;
        }
    }

    /**
     * toSerialized lets post be called from several threads without overlapping emissions.
     */
    private final Relay bus = PublishRelay.create().toSerialized();


    public void post(Object obj) {
        this.bus.accept(obj);
    }

    public <T> Disposable subscribe2(Class<T> cls, Consumer<T> consumer) {
        return toObservable(cls).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public <T> Disposable subscribeWithLifecycle(Class<T> cls, LifecycleTransformer<T> transformer, Consumer<T> consumer) {
        // The lifecycle transformer comes before observeOn, so the end of the lifecycle cuts the
        // subscription upstream.
        return toObservable(cls).compose(transformer).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public <T> Observable<T> toObservable(Class<T> cls) {
        // ofType also passes instances of subclasses of cls.
        return this.bus.ofType(cls);
    }

    public void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static EventBus getInstance(){
        return Holder.getBus();
    }
}
