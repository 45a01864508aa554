/*
 * An observable value of a player: a flow of its values.
 */
package u8975u8070u7e92u7e92.u8975u77d8u77d8u7e92u8975.u8975u77d8u77d8u7e92u77d8;

public interface u6b1au7e92u7e92u77d8u77d8<T> extends kotlinx.coroutines.flow.Flow<T> {
}
