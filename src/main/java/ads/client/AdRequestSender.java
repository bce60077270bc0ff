/*
 * A Binder-compatible interface with a single call that hands a zze value on.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdRequestSender extends IInterface {
	public void sendAdRequest(zze value) ;
}
