// Stand-in for the ad SDK (stubs/, see README): the built ad request.
package x5;

public class bq {
    public final aq a;

    public bq(aq builder) {
        this.a = builder;
    }
}
