/*
 * Holds one shared VoidValue instance, created at class initialization.
 */
package ads.impression.rx;

/**
 * Shared singleton instance.
 */
public final class VoidValue {
    public static final VoidValue INSTANCE = new VoidValue();
}
