// Stand-in for the ads SDK's built ad request (play-services-ads is not served).
package adview;

import adrequest.RequestBuilder;

public final class AdLoadRequest {
    public final RequestBuilder builder;

    public AdLoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
