// Stand-in for the push-notification SDK (stubs/, see README): the analytics the promo cards are given.
package j8;

public interface AnalyticsManager {
}
