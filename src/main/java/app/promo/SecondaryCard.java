/*
 * A promo card filed under the key "secondary", adding nothing to PromoCard but that constant.
 */
package app.promo;

import push.AnalyticsManager;

public class SecondaryCard extends PromoCard {
    public static final String KEY = "secondary";

    public SecondaryCard(CardRepository repository, AnalyticsManager analyticsManager) {
        super(repository, analyticsManager);
    }
}
