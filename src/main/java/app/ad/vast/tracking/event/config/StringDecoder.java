/*
 * Carries a String, an int that defaults to 0 and a list of Config.
 */
package app.ad.vast.tracking.event.config;

import java.util.List;

import app.ad.vast.tracking.event.Config;

public class StringDecoder {
	public String loaderType;

	public int pageEntryType;

	public List<Config> listener;
}
