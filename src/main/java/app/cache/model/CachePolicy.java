/*
 * Enum of three policy constants with no fields or methods of their own.
 */
package app.cache.model;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION;
}
