/*
 * Request type that passes kit, url, user agent and factory to its base class unchanged, always
 * fixing the HTTP method to PUT.
 */
package app.cache.model;

import app.kit.Kit;
import app.cache.network.HttpMethod;
import io.fabric.sdk.android.services.network.HttpRequestFactory;

public class CacheUploadRequest extends BaseCacheRequest {

    public CacheUploadRequest(final Kit kit, final String url, final String userAgent,
                              final HttpRequestFactory factory) {
        super(kit, url, userAgent, factory, HttpMethod.PUT);
    }
}
