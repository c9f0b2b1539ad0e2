// Stand-in for Google Mobile Ads' AdRequest (an ad service no registry here serves): a request
// carries nothing, as nothing is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * This Builder offers only build, unlike the library's, which also takes keywords and other
     * request settings.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
