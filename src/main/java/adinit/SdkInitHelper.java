package adinit;

/**
 * Ad SDK initialisation; its listener is told when the SDK is initialised.
 */
public class SdkInitHelper {

    public interface InitListener {
        void onInit();
    }
}
