/*
 * Same four constants as AdData, with ordinals 0 to 3 matching their codes.
 */
package app.ad.vast.tracking.event.model;

public enum TrackingSource {
	NONE(0),

	PAUSE_RESUME(1),

	REDIRECT(2),

	DISPLAY_ELEMENTS(3);

	// The numeric code is accepted but not stored.
	TrackingSource(int rawValue) {
	}
}
