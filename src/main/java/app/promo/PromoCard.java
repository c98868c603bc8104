/*
 * Base for the promo cards, holding the two shared dependencies every card needs.
 */
package app.promo;

import push.AnalyticsManager;

/**
 * A promo card: the repository it reads from and the analytics it reports to.
 */
public abstract class PromoCard {
    public final CardRepository repository;
    public final AnalyticsManager analyticsManager;

    /**
     * Protected, so only subclasses build cards; both fields are final and set once here, and a
     * null is stored as given.
     */
    protected PromoCard(CardRepository repository, AnalyticsManager analyticsManager) {
        this.repository = repository;
        this.analyticsManager = analyticsManager;
    }
}
