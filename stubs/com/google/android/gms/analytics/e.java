package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders: each builder makes the parameter map of one hit.
 */
public class e {

    /** EventBuilder: set(key, value) and build(). */
    public static class a_2 {
        private final Map<String, String> params = new HashMap<>();

        public a_2() {
            params.put("&t", "event");
        }

        public a_2 a(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(params);
        }
    }

    /** ScreenViewBuilder: build(). */
    public static class d {
        public Map<String, String> a() {
            Map<String, String> params = new HashMap<>();
            params.put("&t", "screenview");
            return params;
        }
    }
}
