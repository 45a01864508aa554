/*
 * A lazily created singleton that forwards a boolean change to one listener; each setListener call
 * replaces the previous one.
 */
package app.config.model;

import app.base.AppInitializer.Encoded.Payload.StringDecoder;

public class EventDispatcher {

    public static EventDispatcher instance;
    public Listener listener;

    public EventDispatcher() {
        StringDecoder.decode(new byte[]{}, 231);
        listener = null;
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    /**
     * A listener must be set first, because the field starts as null.
     */
    public void notifyListener(boolean b) {
        listener.onChanged(b);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    // 定义接口
    public interface Listener {
        void onChanged(boolean b);
    }
}
