// Stand-in for the ad SDK (stubs/, see README): the built ad request.
package ads;

public class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
