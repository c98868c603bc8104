package ads;

import android.app.Application;

/**
 * Stand-in for the ad SDK's application class (stubs/, see README): the app's Application
 * extends it; there is no ad SDK to set up.
 */
public class BaseApplication extends Application {
}
