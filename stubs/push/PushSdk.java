// Stand-in for the push-notification SDK (stubs/, see README): builder(context) gives the Builder, whose start() starts it; there is no push service to reach.
package push;

import android.content.Context;

public class PushSdk {
    // The started instance.
    public static PushSdk instance;

    public final Builder config;

    PushSdk(Builder config) {
        this.config = config;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public interface Handler {
    }

    public static class Builder {
        public final Context context;
        public int logLevel;
        public Handler handler;
        public boolean enabled;

        Builder(Context context) {
            this.context = context;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void start() {
            instance = new PushSdk(this);
        }
    }
}
