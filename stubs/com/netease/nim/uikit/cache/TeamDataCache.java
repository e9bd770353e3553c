// Stand-in for the NIM chat kit's team cache. The local IM has one-to-one chats only.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String teamId) {
        return null;
    }

    public String getTeamNick(String teamId, String account) {
        return null;
    }
}
