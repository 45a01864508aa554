/*
 * A ContextReceiver.Receiver that only holds one AdSlot2 reference.
 */
package app.ui.overlay;

public class AdSlotWrapper implements ContextReceiver.Receiver {
    public AdSlot2 slot;
}
