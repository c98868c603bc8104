/*
 * Checks which promo cards PromoManager returns for each lifecycle event, comparing the cards'
 * classes in order. App open gives secondary then primary, app close gives none, and any other
 * event gives primary alone. The manager is built with empty anonymous CardSource and
 * AnalyticsManager implementations.
 */
package app.promo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import push.AnalyticsManager;
import push.AppLifecycle;
import push.CardSource;

public class PromoManagerTest {
    private final PromoManager manager = new PromoManager(new CardSource() {
    }, new AnalyticsManager() {
    });

    /**
     * Maps each card to its class, so the lists compare by type and order rather than by instance.
     */
    private List<Class<?>> cardsFor(AppLifecycle.Event event) {
        return manager.getCardsForEvent(event).stream().map(Object::getClass).collect(Collectors.toList());
    }

    @Test
    public void appOpenListsSecondaryThenPrimary() {
        assertEquals(Arrays.asList(SecondaryCard.class, PrimaryCard.class), cardsFor(AppLifecycle.Event.APP_OPEN));
    }

    @Test
    public void appCloseListsNothing() {
        assertEquals(Arrays.asList(), cardsFor(AppLifecycle.Event.APP_CLOSE));
    }

    @Test
    public void otherEventListsPrimaryOnly() {
        assertEquals(Arrays.asList(PrimaryCard.class), cardsFor(AppLifecycle.Event.APP_RESUME));
    }
}
