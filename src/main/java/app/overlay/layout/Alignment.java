/*
 * Lists the three alignment choices: center, start and end.
 */
package app.overlay.layout;

public enum Alignment {
    CENTER(1), START(2), END(3);

    Alignment(int value) {}
}
