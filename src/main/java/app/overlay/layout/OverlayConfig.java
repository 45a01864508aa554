/*
 * Describes what an overlay shows. The MediaKind, the LayoutNode and the ContentType are final and
 * fixed when the object is built. Click behavior, margins, screen, text, item and group are public
 * mutable fields, so any of them can be assigned after construction. The create factory builds a
 * movie overlay of the given content type and passes null for every other argument.
 */
package app.overlay.layout;

import app.ad.vast.tracking.event.LayoutNode;
import app.ad.vast.tracking.event.MediaKind;
import app.ad.vast.tracking.event.action.ClickBehavior;
import app.ad.vast.tracking.event.model.ContentType;
import app.ad.vast.tracking.event.model.ItemConfig;
import app.ad.vast.tracking.event.model.Margins;
import app.ad.vast.tracking.event.model.ScreenConfig;
import app.ad.vast.tracking.event.model.TextContent;

public class OverlayConfig {

    public final MediaKind view;
    public final LayoutNode object;
    public final ContentType contentType;
    /**
     * These fields are not final, so each can be assigned or changed after the object exists.
     */
    public ClickBehavior clickAction;
    public Margins margins;
    public ScreenConfig screen;
    public TextContent text;
    public ItemConfig element;
    public ObjectGroup group;

    public OverlayConfig(MediaKind view,
                         TextContent text,
                         LayoutNode object,
                         ContentType contentType,
                         ClickBehavior clickAction,
                         ScreenConfig screen,
                         Margins margins,
                         ItemConfig element,
                         ObjectGroup group) {
        this.view = view;
        this.object = object;
        this.contentType = contentType;
        this.text = text;
        this.clickAction = clickAction;
        this.screen = screen;
        this.margins = margins;
        this.element = element;
        this.group = group;
    }


    /**
     * Only the content type varies: view is always MediaKind.MOVIE and object is always null, so
     * code reading object from these instances must handle null.
     */
    public static OverlayConfig create(ContentType contentType) {
        return new OverlayConfig(
                MediaKind.MOVIE,
                null,
                null,
                contentType,
                null,
                null,
                null,
                null,
                null
        );
    }

}
