/*
 * Holds one public, mutable boolean flag, which is false until set, and has no other behavior.
 */
package app.omid.metrics;

public class FlagHolder{
    public boolean enabled;
}
