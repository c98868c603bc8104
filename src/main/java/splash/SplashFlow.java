/*
 * Maps ConnectActions and the splash callback onto abstract methods. A retry after the network
 * check restarts the flow, and both server answers open a dialog. proceed is left to the
 * subclasses.
 */
package splash;

import app.splash.ConnectActions;
import dalnotro.recoverdeletedata.Splash_Exit.activities.S_SplashScreen;

/**
 * The splash screen's flow, handed on both as the retry button's ConnectActions and as the
 * settings response's SplashCallback.
 */
public abstract class SplashFlow implements ConnectActions, S_SplashScreen.SplashCallback {

    public abstract void restart();

    public abstract void showUpdateDialog(String url);

    public abstract void showNewAppDialog(String url);

    @Override
    public void proceedAfterNetworkCheck() {
        restart();
    }

    @Override
    public void openUpdateDialog(String url) {
        showUpdateDialog(url);
    }

    @Override
    public void openNewPackage(String packageName) {
        // The package name is passed on as given, into the parameter that showNewAppDialog calls
        // url.
        showNewAppDialog(packageName);
    }
}
