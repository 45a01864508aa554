/*
 * Resolves the URL text of a creative resource: VAST gives it with surrounding white space.
 */
package app.ads.vast.creative;

public final class BaseActivity {
    public static final BaseActivity pageEntryType = new BaseActivity();

    public final String url(String text) {
        return text.trim();
    }
}
