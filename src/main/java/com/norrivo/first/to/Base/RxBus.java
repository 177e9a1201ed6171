/*
 * post wraps each tag and event into one pair array and pushes it through a single serialized
 * subject. toObservable filters the pairs by tag and unwraps the event, cast to the caller's type.
 * The subject is a publish subject, so a subscriber only gets events posted after it subscribes.
 */
package com.norrivo.first.to.Base;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: post(tag, event) reaches every subscriber of that tag (see EventSubscriptions).
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object[], Object[]> bus = new SerializedSubject<>(PublishSubject.<Object[]>create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object tag, Object event) {
        bus.onNext(new Object[]{tag, event});
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> toObservable(final Object tag) {
        return bus.filter(new Func1<Object[], Boolean>() {
            @Override
            public Boolean call(Object[] pair) {
                // Tags match by equals, so two equal strings select the same stream.
                return tag.equals(pair[0]);
            }
        }).map(new Func1<Object[], T>() {
            @Override
            public T call(Object[] pair) {
                // The cast is unchecked, so a subscriber expecting another type fails in its own
                // action, not here.
                return (T) pair[1];
            }
        });
    }
}
