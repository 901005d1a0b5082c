/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.talrono.gp.blockyaircraft;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talrono.gp.blockyaircraft.permission.C2D_MESSAGE";
    }
}
