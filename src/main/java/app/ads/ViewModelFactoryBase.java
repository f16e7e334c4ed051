package app.ads;

/**
 * Supplies the keyed map of view-model providers.
 */
public abstract class ViewModelFactoryBase implements j8.c_2.b_2, l8.a_2 {
}
