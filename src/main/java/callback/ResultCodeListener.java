package callback;

/**
 * Receives an integer result code.
 */
public interface ResultCodeListener {

    void onResultCode(int resultCode);
}
