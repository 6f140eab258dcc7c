// Small replacement for the EasyPermission library, working against Android's permission system.
package com.easypermission;

public interface RequestPermissionRationalListener {
    void onRequestPermissionRational(String permission, boolean granted, NextAction action);
}
