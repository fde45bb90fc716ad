/*
 * Receives a subscription handle, then a stream of values, and finally an error or a completion
 * signal.
 */
package reactive.subscribe;

public interface Subscriber {

    void onSubscribe(Subscription d);

    void onNext(Object o);

    void onError(Throwable e);

    void onComplete();
}
