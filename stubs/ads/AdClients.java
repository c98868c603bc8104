// Stand-in for the ad SDK (stubs/, see README): holds the client factory.
package ads;

public class AdClients {
    public static final AdClients INSTANCE = new AdClients();
    public final AdClientFactory clientFactory = new AdClientFactory();
}
