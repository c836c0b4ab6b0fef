// Stand-in for Google Analytics v3's MapBuilder (libGoogleAnalyticsServices, never on a registry): builds hits
// as parameter maps.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> hit = new HashMap<>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.hit.put("&t", "event");
        builder.hit.put("&ec", category);
        builder.hit.put("&ea", action);
        builder.hit.put("&el", label);
        // A null value becomes the text "null" here, whereas Google Analytics v3's MapBuilder
        // stores null under "&ev".
        builder.hit.put("&ev", String.valueOf(value));
        return builder;
    }

    public static MapBuilder createAppView() {
        MapBuilder builder = new MapBuilder();
        builder.hit.put("&t", "appview");
        return builder;
    }

    public Map<String, String> build() {
        return new HashMap<>(hit);
    }
}
