/*
 * A ContextReceiver.Receiver that only holds one MediaSlot reference.
 */
package app.ui.overlay;

public class AdSlotWrapper implements ContextReceiver.Receiver {
    public MediaSlot slot;
}
