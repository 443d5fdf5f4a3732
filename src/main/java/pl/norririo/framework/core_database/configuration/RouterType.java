package pl.norririo.framework.core_database.configuration;

/**
 * Which router the app builds: a navigation router from the database's trail network, a plain
 * one from GPX files, or none. Java, so that {@code isOn} serves both as a property and a call.
 */
public enum RouterType {
    NAVIGATION, GPX, NONE;

    /** True for any router but {@link #NONE}. */
    public boolean isOn() {
        return this != NONE;
    }
}
