// Stand-in for the ads SDK's ad request builder (play-services-ads is not served): keeps the
// network extras added to the request.
package adrequest;

import android.os.Bundle;

public final class RequestBuilder {
    public final Bundle extras = new Bundle();

    public RequestBuilder(int type) {
    }

    public RequestBuilder addExtrasBundle(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
