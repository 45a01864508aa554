/*
 * Wraps the Android view that shows an ad resource, together with the object that owns its
 * teardown. It comes in three final variants: image, static web content and MRAID. Callers put the
 * wrapper's view into the layout through getView and call destroy when done, and each variant
 * forwards destroy to its own wrapped object. Equality, hashing and toString look only at the
 * subclass fields, never at the shared base view.
 */
package app.ads.vast.core.creative.model.media.resource;

import android.view.View;

import io.voodoo.adn.xenoss.internal.staticad.StaticWebView;
import io.voodoo.adn.xenoss.internal.ui.AdImageView;

import java.util.Objects;

import app.ads.vast.core.Destroyable;
import app.ads.vast.core.creative.mraid.MraidInline;

/**
 * View that displays an ad resource.
 */
public abstract class AdMediaView implements Destroyable {
    /**
     * Set once from the subclass constructor; for Mraid it can be null.
     */
    public final View view;

    public AdMediaView(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    public static final class Image extends AdMediaView {
        public final AdImageView imageView;

        public Image(AdImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }

        @Override
        public void destroy() {
            imageView.destroy();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Because Image is final, instanceof here means exactly the same class, so an Image
            // never equals a Static or a Mraid, even one around the same view.
            if (!(o instanceof Image)) {
                return false;
            }
            Image other = (Image) o;
            return Objects.equals(imageView, other.imageView);
        }

        @Override
        public int hashCode() {
            // Agrees with equals because both depend only on imageView; imageView must be non-null
            // here and in destroy.
            return imageView.hashCode();
        }

        @Override
        public String toString() {
            return "Image(imageView=" + imageView + ")";
        }
    }

    public static final class Static extends AdMediaView {
        public final StaticWebView webView;

        public Static(StaticWebView webView) {
            super(webView);
            this.webView = webView;
        }

        @Override
        public void destroy() {
            webView.destroy();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Static is final too, so only another Static can match, compared by its webView
            // alone.
            if (!(o instanceof Static)) {
                return false;
            }
            Static other = (Static) o;
            return Objects.equals(webView, other.webView);
        }

        @Override
        public int hashCode() {
            return webView.hashCode();
        }

        @Override
        public String toString() {
            return "Static(webView=" + webView + ")";
        }
    }

    public static final class Mraid extends AdMediaView {
        public final MraidInline mraidInline;
        public final View webView;

        // webView may be null
        public Mraid(MraidInline mraidInline, View webView) {
            // Passes the possibly null webView on, so getView returns null for a Mraid built
            // without one.
            super(webView);
            this.mraidInline = mraidInline;
            this.webView = webView;
        }

        @Override
        public void destroy() {
            // Teardown goes through the MraidInline only; mraidInline must be non-null here and in
            // hashCode.
            mraidInline.destroy();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Mraid)) {
                return false;
            }
            Mraid other = (Mraid) o;
            if (!Objects.equals(mraidInline, other.mraidInline)) {
                return false;
            }
            return Objects.equals(webView, other.webView);
        }

        @Override
        public int hashCode() {
            int hashCode = mraidInline.hashCode();
            // Combines the two hashes with the multiplier 31, and a null webView adds 0, so a
            // mraidInline hashing to 2 with no view gives 62.
            return hashCode * 31 + (webView == null ? 0 : webView.hashCode());
        }

        @Override
        public String toString() {
            return "Mraid(mraidInline=" + mraidInline + ", webView=" + webView + ")";
        }
    }
}
