// Stand-in for the Google Mobile Ads request type that mediation extras are built for (type only).
package com.google.android.gms.ads;

public class a_2 {
}
