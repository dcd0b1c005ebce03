// Stand-in for React Native's ReactApplicationContext: the app's Context plus the way to JS. The real
// one reaches JS through the JNI bridge, which can't load on this JVM; here the host (the example or
// a test) gives it the JS side, which receives each call made on a JS module, with copies of its
// maps and arrays as they were at the call, as the real bridge hands JS what it serialised then.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import java.lang.reflect.Proxy;

public class ReactApplicationContext extends ContextWrapper {
    /** The JS side: gets the JS module's name, the method called on it and its arguments. */
    public interface JavaScript {
        void call(String module, String method, Object[] args);
    }

    private JavaScript javaScript;

    public ReactApplicationContext(Context context) {
        // Wraps the context as given, while React Native's wraps its application context.
        super(context);
    }

    public void setJavaScript(JavaScript javaScript) {
        this.javaScript = javaScript;
    }

    /** Calls on the returned module reach the JS side; without one they are dropped. */
    public <T> T getJSModule(Class<T> module) {
        return module.cast(Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[] {module},
                (proxy, method, args) -> {
                    if (javaScript != null) {
                        Object[] copies = new Object[args.length];
                        for (int i = 0; i < args.length; i++) {
                            copies[i] = copy(args[i]);
                        }
                        javaScript.call(module.getSimpleName(), method.getName(), copies);
                    }
                    return null;
                }));
    }

    private static Object copy(Object value) {
        if (value instanceof WritableMap) {
            WritableMap map = new WritableMap();
            ((WritableMap) value).forEach((key, item) -> map.put(key, copy(item)));
            return map;
        }
        if (value instanceof WritableArray) {
            WritableArray array = new WritableArray();
            ((WritableArray) value).forEach(item -> array.add(copy(item)));
            return array;
        }
        return value;
    }
}
