/*
 * What a click on an overlay does.
 */
package app.ad.vast.tracking.event.action;

public class ClickBehavior {
}
