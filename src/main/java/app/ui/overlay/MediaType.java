/*
 * Media kinds, each with an integer code equal to its declaration position.
 */
package app.ui.overlay;

public enum MediaType {
    NOT_LOADED(0),
    MOVIE(1),
    IMAGE(2);
    public final int code;

    MediaType(int code) {
        this.code = code;
    }
}
