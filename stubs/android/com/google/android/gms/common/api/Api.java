/* Stand-in for Api of Google Play services: names an API a GoogleApiClient is built for. */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
