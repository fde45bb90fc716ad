/*
 * An app-wide event bus over a serialized PublishRelay. post pushes any object to every current
 * subscriber, and subscribers pick events by class and receive them on the Android main thread.
 * The Disposable returned by a subscribe call is the handle that stops delivery when passed to
 * unsubscribe or unregister. Events posted while nobody is subscribed are dropped, since a
 * PublishRelay keeps no history.
 */
package com.cydalin.whatsdeleted.base;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * RxBus
 */
public class RxBus {
    private static RxBus instance;
    private Relay bus;

    public RxBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // relay's ordering rules.
        bus = PublishRelay.create().toSerialized();
    }

    public static RxBus getInstance() {
        return BusHolder.getBus();
    }

    public void post(Object event) {
        // Only subscribers registered before this call receive the event.
        bus.accept(event);
    }

    public Disposable subscribe3(Class clazz, Consumer consumer) {
        return toObservable(clazz)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 绑定生命周期
     */
    public Disposable subscribeWithLifecycle(Class clazz, LifecycleTransformer lifecycle, Consumer consumer) {
        // compose(lifecycle) ends the subscription when the lifecycle transformer signals, for
        // example when the bound screen is destroyed.
        return toObservable(clazz)
                .compose(lifecycle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * The names the screens call: register/subscribe take events of clazz on the main thread,
     * unregister disposes what register returned.
     */
    public <T> Disposable register(Class<T> clazz, Consumer<T> consumer) {
        return subscribe3(clazz, consumer);
    }

    public <T> Disposable subscribe(Class<T> clazz, Consumer<T> consumer) {
        return subscribe3(clazz, consumer);
    }

    public <T> Disposable subscribe(Class<T> clazz, LifecycleTransformer lifecycle, Consumer<T> consumer) {
        return subscribeWithLifecycle(clazz, lifecycle, consumer);
    }

    public void unregister(Disposable disposable) {
        unsubscribe(disposable);
    }

    public Observable toObservable(Class clazz) {
        // ofType also matches subclasses of clazz, so subscribing to a base type receives all its
        // subtypes.
        return bus.ofType(clazz);
    }

    public void unsubscribe(Disposable disposable) {
        // Accepts null and already disposed handles, so calling it twice is harmless.
        if (disposable == null) return;
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static abstract class BusHolder {
        private static final RxBus BUS = new RxBus();

        public static RxBus getBus() {
            return BUS;
        }
    }
}
