/*
 * Implements the qo ad loader calls with inert behavior. L0 and H1 each log the same warning about
 * missing or outdated Google Play services and post a CallbackTask carrying 18 to
 * UiThread.handler. The remaining methods ignore their arguments or return empty, null or false
 * values.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.qo;
import com.google.android.gms.internal.ads.uo;
import com.google.android.gms.internal.ads.yo;
import com.google.android.gms.internal.ads.zo;
import com.google.android.gms.internal.ads.zzbwu;

import app.creators.AdLog;
import app.creators.UiThread;
import tasks.CallbackTask;
import wrapper.ObjectWrapperHandle;

public final class LightweightAdLoaderStub extends qo {
	/**
	 * Returns an empty string rather than null.
	 */
	@Override
	public final String b() { return ""; }

	// 아무 작업도 하지 않습니다.
	@Override
	public final void d1(uo delaySeconds) {}
	@Override
	public final void u2(zo x) {}
	@Override
	public final void i1(ObjectWrapperHandle eventId, boolean columnName) {}
	@Override
	public final void L(ObjectWrapperHandle playlistId) {}
	@Override
	public final void G1(zzbwu serviceUri) {}

	// 경량 Mobile Ads SDK 사용을 경고하는 로그를 남기고 핸들러에 콜백 작업을 게시합니다.
	@Override
	public final void L0(zzl lightweightAdRequest, yo callback) {
		AdLog.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
		// The callback runs later from the handler's queue rather than inside L0; H1 below does
		// the same with the same value.
		UiThread.handler.post(new CallbackTask(callback, 18));
	}

	// 경량 Mobile Ads SDK 사용을 경고하는 로그를 남기고 핸들러에 콜백 작업을 게시합니다.
	@Override
	public final void H1(zzl adRequest, yo listener) {
		AdLog.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
		UiThread.handler.post(new CallbackTask(listener, 18));
	}

	@Override
	public final void l2(AdCallbackListener cb) {}

	/**
	 * i and h both return null, so any caller that reads from this stub must handle null.
	 */
	@Override
	public final oo i() { return null; }
	@Override
	public final ResponseInfo h() { return null; }
	@Override
	public final boolean o() { return false; }
	/**
	 * A new empty Bundle is built on each call, so changes made to one result are not seen by
	 * later calls.
	 */
	@Override
	public final Bundle g() { return new Bundle(); }
	@Override
	public final void F0(boolean immersiveModeEnabled) {}
	@Override
	public final void F3(AdRequestCallback requestCallback) {}
}
