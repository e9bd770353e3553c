// Stand-in for the NIM SDK's team (group). The local IM has one-to-one chats only.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getIcon();
}
