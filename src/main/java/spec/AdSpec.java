package spec;

/** The spec of a rendered ad (a type only). */
public class AdSpec {
}
