/*
 * Immutable group of seven settings in public final fields; the constructor copies each argument
 * unchanged, accepting zero or negative values.
 */
package app.cache.model;

public class CacheLimits {
    public final int connectTimeout;
    public final int readTimeout;
    public final int maxRetries;
    public final int retryDelay;
    public final int maxSize;
    public final boolean enabled;
    public final int version;

    /**
     * Five int parameters in a row share one type, so a swapped argument compiles silently; their
     * order matches the field declarations.
     */
    public CacheLimits(final int connectTimeout, final int readTimeout, final int maxRetries, final int retryDelay,
                       final int maxSize,
                       final boolean enabled,
                       final int version) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.maxSize = maxSize;
        this.enabled = enabled;
        this.version = version;
    }
}
