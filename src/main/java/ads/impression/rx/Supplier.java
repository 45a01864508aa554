/*
 * Marker for objects that supply a value; ClassSupplier adds the supplied type.
 */
package ads.impression.rx;

public interface Supplier {
}
