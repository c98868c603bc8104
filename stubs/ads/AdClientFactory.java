// Stand-in for the ad SDK (stubs/, see README): the client factory that AdLoaderBuilderCall is given.
package ads;

public class AdClientFactory {
}
