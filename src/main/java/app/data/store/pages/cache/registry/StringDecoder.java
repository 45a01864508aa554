/*
 * Single-method contract that receives one String response to decode.
 */
package app.data.store.pages.cache.registry;

public interface StringDecoder {
    void decode(String response);
}
