package app.ads;

/**
 * Activity-level component contract, including the MainActivity ready callback.
 */
public abstract class ComponentBase implements MainActivityCallback, j8.a_2, dagger.hilt.android.internal.managers.f_2.a_2, l8.a_2 {
}
