/*
 * Single-method callback for a finished request, receiving its target, code, any IOException,
 * response bytes and fields.
 */
package app.measurement;

import java.io.IOException;
import java.util.Map;

public interface NetworkCallback {
    void onComplete(String target, int code, IOException error, byte[] response, Map responseFields);
}
