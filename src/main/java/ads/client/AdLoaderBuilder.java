/*
 * Declares an interface for assembling an ad loader, Binder-compatible through IInterface. Callers
 * register a custom template loader, listeners, view options, native options and a request
 * configuration, may ask for an ad view of a given zzq size, and then obtain the result through
 * getAdLoader. The interface itself enforces no order between these setters.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.nh;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.zzbes;
import com.google.android.gms.internal.ads.zzblh;

public interface AdLoaderBuilder extends IInterface {
	public void addCustomTemplateAdLoader(String str, ph phVar, nh nhVar) ;

	public void setNativeAdOptions(zzbes nativeAdOptions);

	public void setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions) ;

	/**
	 * The size arrives as a zzq, the same type ClientParcelCreator builds when its creatorType is
	 * 8.
	 */
	public void createAdView(rh rhVar, zzq adSize) ;

	public void setFailedAdListener(kj listener) ;

	public void setAdListener(AdListener adListener) ;

	public void setAdManagerAdViewOptions(AdManagerAdViewOptions adManagerAdViewOptions) ;

	public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) ;

	public void setAppEventListener(lh listener) ;

	public void setRequestConfiguration(zzblh request) ;

	public void setNativeAdListener(th listener) ;

	public AdLoader getAdLoader() ;

	public void setAdClickListener(kh listener) ;
}
