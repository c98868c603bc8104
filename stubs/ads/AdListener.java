package ads;

/**
 * Stand-in for the ad SDK's ad listener (stubs/, see README): onAdFailedToLoad(error) when a
 * request is not filled, onAdLoaded() when an ad has loaded.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
