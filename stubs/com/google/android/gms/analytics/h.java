package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker: keeps the fields set on it and records every hit it is
 * sent, merged with those fields, in {@link #hits} instead of sending it anywhere.
 */
public final class h {
    private final Map<String, String> fields = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();

    /** set(key, value): later hits carry the field. */
    public void a(String key, String value) {
        fields.put(key, value);
    }

    /** send(hit). */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        hits.add(sent);
    }
}
