/*
 * Life of an ad controller: NOT_LOADED, LOADING, LOADED, then CLOSED, or ERROR from anywhere.
 */
package app.ads.display;

public enum AdState {
    NOT_LOADED,
    LOADING,
    LOADED,
    CLOSED,
    ERROR
}
