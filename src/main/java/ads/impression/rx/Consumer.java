/*
 * Base of ThrowableConsumer; holds nothing.
 */
package ads.impression.rx;

public class Consumer {
}
