/*
 * Builds the role report command 20018, copying the role's id, level and name from VivoRoleInfo
 * into its parameters under matching keys.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

/** Reports the user's game role. */
public class RoleInfoReportCommand extends BaseCommand {

    public RoleInfoReportCommand() {
        super(20018);
    }

    public void setCommandParams(VivoRoleInfo roleInfo) {
        put("roleId", roleInfo.getRoleId());
        put("roleLevel", roleInfo.getRoleLevel());
        put("roleName", roleInfo.getRoleName());
    }
}
