// Stand-in for React Native's com.facebook.react.bridge.Arguments: the real one makes native maps
// whose class loads libreactnativejni, a JNI library built for Android devices that can't load on
// this JVM. Here maps and arrays are plain Java collections.
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableMap();
    }

    public static WritableArray createArray() {
        return new WritableArray();
    }
}
