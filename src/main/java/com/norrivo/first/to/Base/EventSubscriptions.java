package com.norrivo.first.to.Base;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The subscriber side of RxBus: each subscription runs its action for the events posted with its tag,
 * until unsubscribe().
 */
public class EventSubscriptions {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public <T> void subscribe(String tag, Action1<T> action) {
        subscriptions.add(RxBus.getInstance().<T>toObservable(tag).subscribe(action));
    }

    public <T> void on(String tag, Action1<T> action) {
        subscribe(tag, action);
    }

    public void unsubscribe() {
        subscriptions.clear();
    }
}
