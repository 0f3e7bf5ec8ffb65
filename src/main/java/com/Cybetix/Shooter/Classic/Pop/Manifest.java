/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.Cybetix.Shooter.Classic.Pop;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.Cybetix.Shooter.Classic.Pop.permission.C2D_MESSAGE";
    }
}
