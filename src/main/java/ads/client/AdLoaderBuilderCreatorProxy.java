package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ua;

/**
 * IAdLoaderBuilderCreator 바인더 프록시입니다.
 */
public final class AdLoaderBuilderCreatorProxy extends ua {
	/**
	 * @param binder The Binder to transact on.
	 */
	public AdLoaderBuilderCreatorProxy(IBinder binder) {
		// The descriptor string must match the remote interface name or binder calls will be
		// rejected.
		super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 0);
	}
}
