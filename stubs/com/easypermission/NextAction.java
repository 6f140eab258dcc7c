// Small replacement for the EasyPermission library, working against Android's permission system.
package com.easypermission;

public interface NextAction {
    void next(NextActionType type);
}
