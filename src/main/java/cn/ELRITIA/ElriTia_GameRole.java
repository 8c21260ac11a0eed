/*
 * Holds role and zone details that the game sends as JSON, keeping every value as a string.
 * parseJson fills all five fields at once, the accessors read or replace single fields, and
 * toString prints all of them.
 */
package cn.ELRITIA;

import org.json.JSONObject;

/**
 * 游戏传入的角色信息，由 setExtData 的 JSON 解析而来。未传入的字段为 null。
 */
public class ElriTia_GameRole {

	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;

	public void parseJson(JSONObject json) {
		// A missing key gives null. Each call overwrites all five fields, so a key left out of a
		// later JSON clears any value that an earlier call or a setter had stored.
		roleId = json.optString("roleId", null);
		roleName = json.optString("roleName", null);
		roleLevel = json.optString("roleLevel", null);
		zoneId = json.optString("zoneId", null);
		zoneName = json.optString("zoneName", null);
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@Override
	public String toString() {
		return "ElriTia_GameRole [roleId=" + roleId + ", roleName=" + roleName
				+ ", roleLevel=" + roleLevel + ", zoneId=" + zoneId
				+ ", zoneName=" + zoneName + "]";
	}
}
