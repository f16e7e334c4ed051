/*
 * Lets the application component inject App; AppComponent implements it.
 */
package app.ads;

import com.torberix.qib.App;

public interface AppInjector {
    void inject(App app);
}
