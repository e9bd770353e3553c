package com.valvaren.shengda.ui.home.contract;

/**
 * 功能: fragment 隐藏监听
 * 在 fragment 隐藏时停止播放
 * CardListFragment#setUserVisibleHint(boolean isVisibleToUser)
 */
public interface StopPlayLisenter {
    /**
     * Called from CardListFragment when it becomes hidden. Must stop any audio that is playing.
     */
    void stopPlay();
}
