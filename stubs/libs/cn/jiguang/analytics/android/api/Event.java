/*
 * Stand-in for the analytics SDK's event base (cn.jiguang.analytics.android.api), written from the
 * app's calls: what JAnalyticsInterface.onEvent takes, with its extra key/value pairs.
 */
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Event {
    private final String description;
    private final Map<String, String> extra = new LinkedHashMap<>();

    Event(String description) {
        this.description = description;
    }

    public void addKeyValue(String key, String value) {
        extra.put(key, value);
    }

    @Override
    public String toString() {
        return description + " " + extra;
    }
}
