package app.listener;

/** Takes the result of a bridge; the bridge that would call it has lost its bodies. */
public interface ResultListener {
}
