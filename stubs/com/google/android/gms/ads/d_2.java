// Stand-in for the ad service's ad request and its builder: an ad service is not rebuilt here.
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
