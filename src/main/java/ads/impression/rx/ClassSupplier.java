/*
 * Supplier that also reports a Class object through getType.
 */
package ads.impression.rx;

public interface ClassSupplier extends Supplier {

    Class<?> getType();
}
