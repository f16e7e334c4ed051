package app.ads;

/**
 * Application-level component contract, implemented by AppComponent.
 */
public abstract class ViewModelComponentBase implements AppInjector, dagger.hilt.android.internal.managers.c_2.a_2, l8.a_2 {
}
