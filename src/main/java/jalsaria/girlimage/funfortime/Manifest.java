/*
 * Holds the app-scoped C2D_MESSAGE permission name as one string constant.
 */
package jalsaria.girlimage.funfortime;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jalsaria.girlimage.funfortime.permission.C2D_MESSAGE";
    }
}
