/*
 * Receives events and request completions for the measurement service. Events with a non-empty app
 * id are queued as a task on the service, and completions are forwarded unchanged to the service.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

public final class EventRelay implements NetworkCallback, MeasurementListener {
    public com.google.android.gms.measurement.internal.b_2 service;

    @Override
    public void onEvent(String appId, String eventType, Bundle payload) {
        // TextUtils.isEmpty treats null and zero-length ids alike; such events are logged as
        // errors when the context exists and are dropped either way.
        if (!TextUtils.isEmpty(appId)) {
            this.service.m().enqueue(new androidx.media.h_2(this, appId, eventType, payload));
            return;
        }
        MeasurementContext ctx = this.service.M;
        if (ctx != null) {
            LogService logService = ctx.logService;
            MeasurementContext.checkInitialized(logService);
            logService.error.log(eventType, "AppId not known when logging event");
        }
    }

    @Override
    public void onComplete(String target, int code, IOException error, byte[] response, Map responseFields) {
        this.service.I(target, code, error, response, responseFields);
    }
}
