package com.valvaren.shengda.listener;

/**
 * 聊天页面的回调
 */
public interface RecentChatsCallback {

	/**
	 * 更新后系统未读信息数量
	 * @param unreadSystemCount 未读系统消息数
	 */
	void onUnreadSystemNotifyCountChange(int unreadSystemCount);

	/**
	 * 更新后未读消息数量
	 * @param unreadMsgCount 未读消息数
	 */
	void onUnreadMsgCountChange(int unreadMsgCount);

	/**
	 * 最近聊天联系人发生数量发生变化
	 */
	void onRecentContactChange(int size);

}
