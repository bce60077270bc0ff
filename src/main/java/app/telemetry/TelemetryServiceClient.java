/*
 * Service client for the client telemetry service. Its overrides supply the start action, the
 * interface descriptor, the minimum APK version, the required features and empty request extras,
 * and asInterface wraps the bound binder in a ClientTelemetryProxy. The options passed to the
 * constructor are only stored.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.BaseServiceClient;
import client.ClientConfig;
import client.TelemetryOptions;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.h_2;

import features.FeatureLists;

public final class TelemetryServiceClient extends BaseServiceClient {

  public final TelemetryOptions options;

  @Override
  public int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public IInterface asInterface(IBinder iBinder) {
    // A null binder gives null instead of a proxy.
    if (iBinder == null) {
      return null;
    }
    
    // A binder in the same process can return its local interface; it is reused only if it is
    // already a ClientTelemetryProxy, otherwise the binder is wrapped in a new proxy with the same
    // descriptor.
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    
    return queryLocalInterface instanceof ClientTelemetryProxy ? (ClientTelemetryProxy) queryLocalInterface : new ClientTelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
  }

  @Override
  public String getServiceDescriptor() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public Feature[] getRequiredFeatures() {
    return FeatureLists.telemetryFeatures;
  }

  @Override
  public Bundle getServiceRequestExtras() {
    // A new empty Bundle on each call, so nothing added to one request's extras carries into the
    // next.
    return new Bundle();
  }

  public TelemetryServiceClient(Context context, Looper looper, ClientConfig clientConfig, TelemetryOptions telemetryOptions, com.google.android.gms.common.api.g_2 connectionCallbacks, h_2 failureListener) {
    super(context, looper, 270, clientConfig, connectionCallbacks, failureListener);
    this.options = telemetryOptions;
  }

  @Override
  public String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public boolean requiresGooglePlayServices() {
    return true;
  }
}
