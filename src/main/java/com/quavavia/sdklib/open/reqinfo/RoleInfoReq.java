/*
 * The game role (zone, levels, ids and names) that LLSDK.setRoleData stores and pay forwards to
 * LLServer. The fields are set once in the constructor.
 */
package com.quavavia.sdklib.open.reqinfo;

/**
 * 游戏角色信息
 */
public class RoleInfoReq {
    private int zoneId;
    private int roleLevel;
    private int vipLevel;
    private String roleId;
    private String roleName;
    private String zoneName;

    public RoleInfoReq(int zoneId, int roleLevel, int vipLevel, String roleId, String roleName, String zoneName) {
        this.zoneId = zoneId;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.roleId = roleId;
        this.roleName = roleName;
        this.zoneName = zoneName;
    }
}
