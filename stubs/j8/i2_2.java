// Stand-in for the push-notification SDK (stubs/, see README): G(context) gives the builder f_2, whose b() starts it; there is no push service to reach.
package j8;

import android.content.Context;

public class i2_2 {
    // The started instance.
    public static i2_2 a;

    public final f_2 b;

    i2_2(f_2 config) {
        this.b = config;
    }

    public static f_2 G(Context context) {
        return new f_2(context);
    }

    public interface j_2 {
    }

    public static class f_2 {
        public final Context context;
        public int logLevel;
        public j_2 handler;
        public boolean enabled;

        f_2(Context context) {
            this.context = context;
        }

        public void a(int logLevel) {
            this.logLevel = logLevel;
        }

        public void c(j_2 handler) {
            this.handler = handler;
        }

        public void d(boolean enabled) {
            this.enabled = enabled;
        }

        public void b() {
            a = new i2_2(this);
        }
    }
}
