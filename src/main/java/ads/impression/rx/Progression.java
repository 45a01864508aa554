/*
 * Marker for a run of values with a first, last and step (see IntProgression).
 */
package ads.impression.rx;

public interface Progression {
}
