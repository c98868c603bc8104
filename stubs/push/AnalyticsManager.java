// Stand-in for the push-notification SDK (stubs/, see README): the analytics the promo cards are given.
package push;

public interface AnalyticsManager {
}
