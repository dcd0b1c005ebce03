// Stand-in for React Native's ReactNativeHost: React Native creates the native modules from its packages.
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {
    /**
     * The application is ignored in this stub, while React Native's host keeps it.
     */
    protected ReactNativeHost(Application application) {
    }

    public abstract List<ReactPackage> getPackages();
}
