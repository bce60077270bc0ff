/*
 * Binder proxy for the telemetry service, passing its three constructor arguments unchanged to its
 * superclass.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ua;

public final class ClientTelemetryProxy extends ua {
  public ClientTelemetryProxy(IBinder iBinder, String descriptor, int i) {
    super(iBinder, descriptor, i);
  }
}
