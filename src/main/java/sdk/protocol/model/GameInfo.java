/*
 * Role and server state of the current player, kept in RTGlobal and shared by all plugins. Every
 * field starts null. Because the lookup is by exact method name, renaming an accessor breaks it.
 */
package sdk.protocol.model;

/**
 * 角色信息; RoundTable finds these getters and setters with getDeclaredMethod
 */
public class GameInfo {

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleVip;
    private String sid;
    private String preStatus;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleVip() { return roleVip; }
    public void setRoleVip(String roleVip) { this.roleVip = roleVip; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getPreStatus() { return preStatus; }
    public void setPreStatus(String preStatus) { this.preStatus = preStatus; }
}
