/*
 * Client type for the client telemetry API. The static initializer builds the one shared
 * ServiceApi named "ClientTelemetry.API" from a TelemetryClientBuilder and an ApiClientKey, and
 * the constructor forwards its four arguments to the superclass unchanged.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.f;

import keys.ApiClientKey;

import services.ServiceApi;

public final class ClientTelemetryClient extends f {

  public static final ServiceApi API;

  static {
    ApiClientKey clientKey = new ApiClientKey(0);

    TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
    
    API = new ServiceApi("ClientTelemetry.API", clientBuilder, clientKey, 7);
  }

  public ClientTelemetryClient(Context context, ServiceApi api, com.google.android.gms.common.api.b_2 options, e_2 settings) {
    super(context, api, options, settings);
  }
}
