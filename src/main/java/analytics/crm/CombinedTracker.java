/*
 * Groups offer-outcome tracking and communication error tracking under one interface type.
 */
package analytics.crm;

public interface CombinedTracker extends OfferTracker, CommunicationErrorTracker {
}
