package jalsaria.girlimage.funfortime;

/**
 * One entry of the app list on the exit screen: display name, package name and icon address.
 */
public class Addatamodel {
    private  String appName=null;
    private  String appmoIcon=null;
    private  String appPackageName=null;
    /**
     * Argument order is name, package, icon, which differs from the field order.
     */
    public Addatamodel(String appName, String appPackageName, String appmoOcon) {
        this.appName = appName;
        this.appmoIcon = appmoOcon;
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

    public String getAppmoIcon() {
        return appmoIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppmoIcon(String appmoIcon) {
        this.appmoIcon = appmoIcon;
    }
}
