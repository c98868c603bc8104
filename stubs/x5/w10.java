// Stand-in for the ad SDK (stubs/, see README): the mediation adapter creator that ln is given.
package x5;

public class w10 {
}
