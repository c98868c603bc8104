// Stand-in for the ad SDK (stubs/, see README): the mediation adapter creator that AdLoaderBuilderCall is given.
package ads;

public class AdapterCreator {
}
