/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package au.com.ixvoza.dreamlabapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "au.com.ixvoza.dreamlabapp.permission.C2D_MESSAGE";
    }
}
