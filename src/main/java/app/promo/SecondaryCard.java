package app.promo;

import j8.AnalyticsManager;

public class SecondaryCard extends PromoCard {
    public static final String KEY = "secondary";

    public SecondaryCard(CardRepository repository, AnalyticsManager analyticsManager) {
        super(repository, analyticsManager);
    }
}
