/*
 * EventBus message that wraps one OfferDetails value in a public mutable field.
 */
package com.allator.data.events;

import com.allator.data.beans.OfferDetails;

public class OfferDetailsEvent {
    public OfferDetails offerDetails;

    public OfferDetailsEvent(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }
}
