/*
 * Holds the two promo cards, primary and secondary, in a map keyed by each card class's KEY. Both
 * cards share one CardRepository built from the given source. The getters return them in a fixed
 * order: the secondary card before the primary card.
 */
package app.promo;

import push.AnalyticsManager;
import push.AppLifecycle;
import push.CardSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PromoManager {

    /**
     * The constructor fills this map with both keys, and the getters read it back; since the map
     * is public, the null checks below cover a key that someone has removed.
     */
    public ConcurrentHashMap<String, PromoCard> cards = new ConcurrentHashMap<>();
    public CardRepository repository;
    public PromoManager(CardSource source, AnalyticsManager analyticsManager) {
        this.repository = new CardRepository(source);
        // Both cards receive the same repository instance and analytics manager.
        cards.put(PrimaryCard.KEY, new PrimaryCard(repository, analyticsManager));
        cards.put(SecondaryCard.KEY, new SecondaryCard(repository, analyticsManager));
    }

    public List<PromoCard> getAllCards(){
        List<PromoCard> list = new ArrayList<>();
        PromoCard secondaryCard = getSecondaryCard();
        // The secondary card comes first in the returned list.
        if (secondaryCard != null) list.add(secondaryCard);

        PromoCard primaryCard = getPrimaryCard();
        if (primaryCard != null) list.add(primaryCard);
        return list;
    }

    // Nothing on app close; the secondary card is only included on app open.
    public List<PromoCard> getCardsForEvent(AppLifecycle.Event event) {
        // Any event other than open or close, if there is one, returns only the primary card.
        List<PromoCard> list = new ArrayList<>();
        if (event.equals(AppLifecycle.Event.APP_CLOSE)){
            return list;
        }
        if (event.equals(AppLifecycle.Event.APP_OPEN)) {
            PromoCard secondaryCard = getSecondaryCard();
            if (secondaryCard != null) list.add(secondaryCard);
        }
        PromoCard primaryCard = getPrimaryCard();
        if (primaryCard != null) list.add(primaryCard);
        return list;
    }

    /**
     * This returns null if the map no longer holds the primary key.
     */
    public PromoCard getPrimaryCard(){
        return cards.get(PrimaryCard.KEY);
    }

    public PromoCard getSecondaryCard(){
        return cards.get(SecondaryCard.KEY);
    }
}
