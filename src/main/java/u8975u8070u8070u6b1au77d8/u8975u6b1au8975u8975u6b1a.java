package u8975u8070u8070u6b1au77d8;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a `when` over a closed set matched no branch, as Kotlin's own exception. */
public class u8975u6b1au8975u8975u6b1a extends NoWhenBranchMatchedException {
}
