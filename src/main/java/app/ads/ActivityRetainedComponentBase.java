package app.ads;

/**
 * Component contract for objects kept across activity configuration changes.
 */
public abstract class ActivityRetainedComponentBase implements h8.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, l8.a_2 {
}
