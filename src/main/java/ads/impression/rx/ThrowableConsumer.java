/*
 * Subclass of Consumer that adds no members of its own.
 */
package ads.impression.rx;

public class ThrowableConsumer extends Consumer {
}
