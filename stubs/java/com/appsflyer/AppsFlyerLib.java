// Stand-in for the AppsFlyer ad-attribution SDK, which cannot be had here: it sends nothing and
// only records the names of the events it is told of, in order.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<String> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void trackEvent(Context context, String eventName) {
        events.add(eventName);
    }

    /** The event names recorded so far. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
