// Stand-in for the ad SDK (stubs/, see README): the client factory that ln is given.
package x5;

public class on {
}
