// Stand-in for React Native's ReactApplication: the app's Application that hands React Native its host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
