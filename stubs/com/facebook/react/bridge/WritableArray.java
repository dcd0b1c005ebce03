// Stand-in for React Native's WritableArray (see Arguments): keeps what was pushed, in order, and
// prints as [item, ...].
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableArray extends ArrayList<Object> {
    public void pushMap(WritableMap map) {
        add(map);
    }
}
