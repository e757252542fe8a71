/*
 * Immutable cached-item record: all fields are public, final and set once by the constructor. Its
 * one behaviour is an expiry check against a timestamp the caller supplies.
 */
package app.cache.model;

public class CacheEntry {
    public final long expiresAt;
    public final CacheBody body;
    public final CacheLimits limits;
    public final CacheHeaders headers;
    public final CacheKey key;
    public final int statusCode;
    public final int flags;
    public final CacheSource source;
    public final CacheState state;

    /**
     * The parameter order differs from the field order, with statusCode and flags coming last, so
     * positional callers must follow this signature.
     */
    public CacheEntry(final long expiresAt,
                      final CacheBody body,
                      final CacheLimits limits,
                      final CacheHeaders headers,
                      final CacheKey key,
                      final CacheSource source,
                      final CacheState state,
                      final int statusCode,
                      final int flags) {
        this.expiresAt = expiresAt;
        this.body = body;
        this.limits = limits;
        this.headers = headers;
        this.key = key;
        this.statusCode = statusCode;
        this.flags = flags;
        this.source = source;
        this.state = state;
    }

    /**
     * The comparison is strict: with expiresAt 1000, a timestamp of 1000 gives false and 1001
     * gives true.
     */
    public boolean isExpired(final long timestamp) {
        return expiresAt < timestamp;
    }
}
