// Stand-in for the ad SDK (stubs/, see README): holds the client factory in a.c.
package x5;

public class qn {
    public static final qn a = new qn();
    public final on c = new on();
}
