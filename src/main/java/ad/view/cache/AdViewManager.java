package ad.view.cache;

// The controller's slots by id (the splash screen has only its ad's id).
public class AdViewManager {
    public static AdViewManager instance;

    public static synchronized AdViewManager getInstance() {
        if (instance == null) {
            instance = new AdViewManager();
        }
        return instance;
    }

    public AdSlot getRequest(int id) {
        return AdController.getInstance().getSlot(id);
    }
}
