// Small replacement for the EasyPermission library, working against Android's permission system.
package com.easypermission;

import java.util.Map;

public interface PermissionRequestListener {
    void onGrant(Map<String, GrantResult> result);

    void onCancel(String permission);
}
