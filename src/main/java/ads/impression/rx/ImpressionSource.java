/*
 * Two constants naming where an impression is reported from.
 */
package ads.impression.rx;

/**
 * Enumeration to define the impression source
 */
public enum ImpressionSource {
    IMPRESSION_SOURCE_FORMAT,
    IMPRESSION_SOURCE_SDK,
}
