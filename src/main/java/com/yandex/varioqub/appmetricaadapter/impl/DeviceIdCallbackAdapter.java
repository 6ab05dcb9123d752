/*
 * Adapts an AppMetrica startup-parameters callback to a Varioqub identifiers callback. Each
 * callback outcome is forwarded once to the wrapped callback.
 */
package com.yandex.varioqub.appmetricaadapter.impl;

import com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback;

import io.appmetrica.analytics.StartupParamsCallback;

public final class DeviceIdCallbackAdapter implements StartupParamsCallback {

    public final AdapterIdentifiersCallback callback;

    public DeviceIdCallbackAdapter(final AdapterIdentifiersCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(final StartupParamsCallback.Result result) {
        // A null result or null deviceId is reported as success with an empty string rather than
        // as an error.
        callback.onSuccess(result != null && result.deviceId != null ? result.deviceId : "");
    }

    @Override
    public final void onRequestError(
            final StartupParamsCallback.Reason reason,
            final StartupParamsCallback.Result result
    ) {
        // Only the reason's value is forwarded; the partial result is dropped.
        callback.onError(reason.value);
    }

}
