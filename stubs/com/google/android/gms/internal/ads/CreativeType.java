// Stand-in for a Google Mobile Ads SDK internal protobuf enum of creative types.
package com.google.android.gms.internal.ads;

public enum CreativeType {
    TYPE_CREATIVE
}
