/*
 * Shared static strings: the privacy policy as an HTML anchor and as a plain URL, a developer
 * store page, two mutable banner fields and a public show flag.
 */
package jalsaria.girlimage.funfortime;

public class ValConst {
    public static String PRIVACY_POLICY = "<a href='https://policy-host.example/2019/03/privacy.html'> ( Privacy Policy )</a>";
    public static String PRIVACY_POLICY2 = "https://policy-host.example/2019/03/privacy.html";
    public static String MoreApp = "https://play.google.com/store/apps/developer?id=Example+Studio";


    public static String Appbannerpackage = "";
    public static String banner_icon = "";

    public static boolean isShow = true;
}
