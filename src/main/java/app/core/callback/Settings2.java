package app.core.callback;

import java.util.HashMap;

// A social agent's answer (login result, user info, share or permission result).
public interface Settings2 {
    // Puts the answer's fields into the map.
    void fillMap(HashMap<String, String> map);
}
