/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.entities;

import java.util.LinkedHashMap;

public class GCReportInfo {
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    @Override
    public String toString() {
        return fields.toString();
    }

    public static class Builder {
        private final GCReportInfo info = new GCReportInfo();

        private Builder set(String name, String value) {
            info.fields.put(name, value);
            return this;
        }

        public Builder setInfoType(String infoType) { return set("infoType", infoType); }
        public Builder setOpenId(String openId) { return set("openId", openId); }
        public Builder setRoleID(String roleId) { return set("roleID", roleId); }
        public Builder setRoleName(String roleName) { return set("roleName", roleName); }
        public Builder setRoleLevel(String roleLevel) { return set("roleLevel", roleLevel); }
        public Builder setVipLevel(String vipLevel) { return set("vipLevel", vipLevel); }
        public Builder setSectID(String sectId) { return set("sectID", sectId); }
        public Builder setSectName(String sectName) { return set("sectName", sectName); }
        public Builder setServerID(String serverId) { return set("serverID", serverId); }
        public Builder setServerName(String serverName) { return set("serverName", serverName); }
        public Builder setRoleLevelUpTime(String time) { return set("roleLevelUpTime", time); }
        public Builder setRoleCreateTime(String time) { return set("roleCreateTime", time); }
        public Builder setExtension(String extension) { return set("extension", extension); }

        public GCReportInfo build() {
            return info;
        }
    }
}
