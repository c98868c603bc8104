/*
 * A promo card filed under the key "primary", adding nothing to PromoCard but that constant.
 */
package app.promo;

import push.AnalyticsManager;

public class PrimaryCard extends PromoCard {
    public static final String KEY = "primary";

    public PrimaryCard(CardRepository repository, AnalyticsManager analyticsManager) {
        super(repository, analyticsManager);
    }
}
