// Stand-in for a Google Mobile Ads SDK internal coordinator state: its tracker (n) and provider (q).
package com.google.android.gms.internal.ads;

import o4.kv1;

public class o4_2 {

    public r3.a_2 n;
    public kv1 q;
}
