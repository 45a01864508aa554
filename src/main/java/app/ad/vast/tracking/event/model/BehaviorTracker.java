/*
 * Public holder of two Integer values and a Boolean, each null until assigned.
 */
package app.ad.vast.tracking.event.model;

public class BehaviorTracker {
	public Integer listener;

	public Integer loaderType;

	public Boolean pageEntryType;

}
