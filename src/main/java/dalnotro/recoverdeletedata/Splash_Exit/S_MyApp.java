package dalnotro.recoverdeletedata.Splash_Exit;

import j8.i2_2;

import ads.BaseApplication;

public class S_MyApp extends BaseApplication {

    /**
     * Runs once per process start, after BaseApplication.onCreate has completed its own setup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        i2_2.f_2 config = i2_2.G(this);
        config.c(
                new i2_2.j_2() {
                });
        config.a(3);
        config.d(true);
        config.b();
    }
}
