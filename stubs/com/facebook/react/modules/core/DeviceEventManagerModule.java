// Stand-in for React Native's DeviceEventManagerModule: its JS module RCTDeviceEventEmitter takes the
// events that JS listeners receive.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
