// Stand-in for React Native's WritableMap (see Arguments): keeps what was put in, in order, and
// prints as {key=value, ...}.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableMap extends LinkedHashMap<String, Object> {
    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putMap(String key, WritableMap value) {
        put(key, value);
    }
}
