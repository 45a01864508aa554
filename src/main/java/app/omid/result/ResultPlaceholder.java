/*
 * Declares an empty class with no fields, no methods and no explicit constructor.
 */
package app.omid.result;

public class ResultPlaceholder {
}
