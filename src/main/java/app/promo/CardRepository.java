/*
 * Wraps one CardSource in a holder that the promo cards share.
 */
package app.promo;

import push.CardSource;

/**
 * The cards' shared store, reading from one CardSource.
 */
public class CardRepository {
    /**
     * Final, so the source a repository reads from stays fixed for its whole life.
     */
    public final CardSource source;

    public CardRepository(CardSource source) {
        this.source = source;
    }
}
