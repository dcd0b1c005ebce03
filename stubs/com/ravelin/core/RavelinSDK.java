// Stand-in for the Ravelin SDK, which no registry here serves and which fronts a fraud-scoring
// service that is not rebuilt. createInstance refuses a blank key; otherwise the device id is made
// once per install and kept in the app's storage. trackFingerprint sends nothing and answers success.
package com.ravelin.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.ravelin.core.callback.RavelinCallback;
import com.ravelin.core.callback.RavelinRequestCallback;
import com.ravelin.core.model.RavelinError;
import java.util.UUID;

public class RavelinSDK {
    private final String deviceId;
    private String tempCustomerId;

    private RavelinSDK(String deviceId) {
        this.deviceId = deviceId;
    }

    public static void createInstance(Application application, String apiKey, RavelinCallback<RavelinSDK> callback) {
        if (apiKey == null || apiKey.trim().isEmpty()) {
            callback.failure(new RavelinError("The API key is blank"));
            return;
        }
        SharedPreferences storage = application.getSharedPreferences("ravelin", Context.MODE_PRIVATE);
        String deviceId = storage.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            storage.edit().putString("deviceId", deviceId).apply();
        }
        callback.success(new RavelinSDK(deviceId));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTempCustomerId() {
        return tempCustomerId;
    }

    public void setTempCustomerId(String tempCustomerId) {
        this.tempCustomerId = tempCustomerId;
    }

    public void trackFingerprint(RavelinRequestCallback callback) {
        callback.success();
    }
}
