package app.config.constant.level;

/** Levels of an ad-event record (SettingItem.level). */
public final class LevelTypes {
    public static final int 命令 = 1;

    private LevelTypes() {
    }
}
