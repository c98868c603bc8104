/*
 * The two ways forward once the splash screen's connection step is done.
 */
package app.splash;

/**
 * What the retry button and the settings request do next: go on, or check the network again.
 */
public interface ConnectActions {

    void proceed();

    void proceedAfterNetworkCheck();
}
