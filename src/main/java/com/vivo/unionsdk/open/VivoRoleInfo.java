package com.vivo.unionsdk.open;

/** The game role the user plays, reported to the client app. */
public class VivoRoleInfo {
    private final String roleId;
    private final String roleLevel;
    private final String roleName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }
}
