package app.di;

/**
 * The application module of the component graph; the DAOs come straight from the database, so it
 * holds no state.
 */
public class AppModule {
}
