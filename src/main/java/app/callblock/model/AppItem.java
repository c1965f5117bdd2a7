package app.callblock.model;

/**
 * One app of the "more apps" list that Home loads from the server.
 */
public class AppItem {
    public String appName;
    public String packageName;
    public String appIcon;
}
