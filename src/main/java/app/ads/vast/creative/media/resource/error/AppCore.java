/*
 * Closed set of three holder variants, each wrapping one payload in a public mutable field and
 * exposing it through a getter of the same name. AdData tells the variants apart with instanceof
 * checks and reads the wrapped payload's accessor.
 */
package app.ads.vast.creative.media.resource.error;

public abstract class AppCore {
    public static final class AccountHolder extends AppCore {
        /**
         * The field is public and unset by default, so the getter returns null until a caller
         * assigns it.
         */
        public app.ads.vast.creative.media.resource.error.AccountApi resource;

        public final app.ads.vast.creative.media.resource.error.AccountApi resource() {
            return resource;
        }
    }

    public static final class Listener extends AppCore {
        public app.ads.vast.creative.media.resource.error.StringDecoder resource;

        public final app.ads.vast.creative.media.resource.error.StringDecoder resource() {
            return resource;
        }
    }

    public static final class ReportHolder extends AppCore {
        public ReportRequest resource;

        public final ReportRequest resource() {
            return resource;
        }
    }
}
