/*
 * Application subclass that, after BaseApplication's own onCreate, configures PushSdk with an
 * empty handler, log level 3 and enabled set, then starts it.
 */
package dalnotro.recoverdeletedata.Splash_Exit;

import push.PushSdk;

import ads.BaseApplication;

public class S_MyApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PushSdk.Builder config = PushSdk.builder(this);
        config.setHandler(
                new PushSdk.Handler() {
                });
        config.setLogLevel(3);
        config.setEnabled(true);
        config.start();
    }
}
