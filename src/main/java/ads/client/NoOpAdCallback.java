/*
 * Gives each overridden ah callback an empty body, so events delivered here are dropped; only z
 * returns a value, and that is always null.
 */
package ads.client;

import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.vg;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperHandle;

public final class NoOpAdCallback extends ah {
	@Override
	public final void K0(ObjectWrapper name, int timeMs) {}
	@Override
	public final void O3(ObjectWrapperHandle eventId) {}
	@Override
	public final void U0(vg title) {}
	@Override
	public final void V0(ObjectWrapperHandle viewId) {}
	@Override
	public final void d2(ObjectWrapperHandle key, String description) {}
	@Override
	public final void k() {}
	/**
	 * Being synchronized, this call still takes the instance lock even though the body does
	 * nothing.
	 */
	@Override
	public final synchronized void s2(ObjectWrapperHandle schema) {}
	@Override
	public final void w1(ObjectWrapperHandle eventCategory) {}
	/**
	 * Any lookup by name gets null back.
	 */
	@Override
	public final ObjectWrapperHandle z(String columnName) { return null; }
}
