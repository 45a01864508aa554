/*
 * Carries a String, an int that defaults to 0 and a list of Resource.
 */
package app.ad.vast.tracking.event.config;

import java.util.List;

import app.ad.vast.tracking.event.Resource;

public class StringDecoder {
	public String loaderType;

	public int pageEntryType;

	public List<Resource> listener;
}
