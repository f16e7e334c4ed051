// Stand-in for the Google Mobile Ads SDK's RequestConfiguration: the settings applied to every ad request.
package com.google.android.gms.ads;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder() {
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
