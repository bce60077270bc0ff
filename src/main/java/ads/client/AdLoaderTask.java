/*
 * Holds one ad request's context, size, unit id and extras, and gives its AdTask base three ways
 * to turn them into an ad object.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.vk;

import wrapper.ObjectWrapper;

public final class AdLoaderTask extends AdTask {
	public final Context context;
	public final zzq adSize;
	public final String adUnitId;
	public final vk extras;
	public final SunTimesResult parent;

	public AdLoaderTask(SunTimesResult parent, Context context, zzq adSize, String adUnitId, vk extras) {
		this.context = context;
		this.adSize = adSize;
		this.adUnitId = adUnitId;
		this.extras = extras;
		this.parent = parent;
	}

	@Override
	public final Object createInterstitialAd() {
		// Throws ClassCastException if the parent's adCreator is not a bi; the trailing 4 is
		// passed through unchanged.
		bi adCreator = (bi) parent.adCreator;

		return adCreator.y(context, adSize,
			adUnitId, extras, 4);
	}

	@Override
	public final Object createBannerAd() {
		// The context is wrapped before it goes to the static AdTask.creator, which all tasks
		// share rather than taking it from parent.
		ObjectWrapper wrapper = new ObjectWrapper(context);

		return AdTask.creator.createBanner(wrapper,
			adSize, adUnitId, extras, 242402000);
	}

	@Override
	public final Object createAppOpenAd() {
		// Records an app_open event first; the stored size, unit id and extras play no part in
		// this path.
		SunTimesResult.logEvent(context, "app_open");
		return new AppOpenAdImpl();
	}
}
