package ads;

/** The ad's own callback, kept with each preloaded ad (a type only). */
public interface AdCallback {
}
