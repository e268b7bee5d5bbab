// Stand-in for the old Google Mobile Ads AdRequest, which no registry here serves in that form:
// only the builder calls the app makes.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
