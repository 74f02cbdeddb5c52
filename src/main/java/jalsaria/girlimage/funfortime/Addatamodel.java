/*
 * Holds one entry of the app list: a display name, a package name and an icon URL. Each field
 * stays null until it is set. ExitApp fills one entry per element of its JSON "data" array.
 */
package jalsaria.girlimage.funfortime;

public class Addatamodel {
    private  String appName=null;
    private  String appIcon=null;
    private  String appPackageName=null;
    /**
     * The argument order is name, package, icon, which differs from the field order; ExitApp
     * passes the values in this order.
     */
    public Addatamodel(String appName, String appPackageName, String appIcon) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Addatamodel() {
    }


    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
