/*
 * Immutable holder for seven header-related values in public final fields, assigned once in the
 * constructor with no validation, so null strings are stored as given.
 */
package app.cache.model;

public class CacheHeaders {
    public final String etag;
    public final String lastModified;
    public final String contentType;
    public final boolean gzipped;
    public final String encoding;
    public final boolean chunked;
    public final String userAgent;

    /**
     * Parameters follow the field declaration order; neighbouring String arguments share a type,
     * so swapping them still compiles.
     */
    public CacheHeaders(final String etag, final String lastModified, final String contentType,
                        final boolean gzipped,
                        final String encoding,
                        final boolean chunked, final String userAgent) {
        this.etag = etag;
        this.lastModified = lastModified;
        this.contentType = contentType;
        this.gzipped = gzipped;
        this.encoding = encoding;
        this.chunked = chunked;
        this.userAgent = userAgent;
    }
}
