// Stand-in for the HuoUnion union SDK (a sign-in and billing service that is not available here).
package com.huosdk.huounion.sdk.user;

public class HuoUnionUserInfo {
    String event;
    String serverId;
    String serverName;
    String roleId;
    String roleName;
    int roleLevel;
    int roleVip;
    long onlineTime;
    String scene;
    String axis;
    String lastOperation;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    public void setLastOperation(String lastOperation) {
        this.lastOperation = lastOperation;
    }

    @Override
    public String toString() {
        return "event " + event + " role " + roleName + " (" + roleId + ") level " + roleLevel + " vip " + roleVip
                + " on " + serverName + " (" + serverId + ")";
    }
}
