package u8975u8070u8070u6b1au77d8.u8975u6b1au6b1au77d8.u6b1au8070u8070u6b1au6b1a;

/** Marks the synthetic constructor that fills in default arguments, like Kotlin's DefaultConstructorMarker. */
public final class u6b1au6b1au8975u8070u8070_2 {
    private u6b1au6b1au8975u8070u8070_2() {
    }
}
