package com.valvaren.shengda.ui.dynamic.contact;

import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

/**
 * Description: 成就详情页成就集
 * <p/>
 */

public interface TopicContract {
	/**
	 * Both paging callbacks in TopicFragment end the load-more footer; the no-more callback also
	 * blocks further loads.
	 */
	interface View extends BaseView{
		/**
		 * 显示成就集
		 * @param listTopic 成就集
		 */
		void showTopicInfo(List<TopicDtoBean> listTopic);

		/**
		 * 显示成就集 数据
		 * @param listTopic 成就集
		 */
		void showTopicLoadMoreInfo(List<TopicDtoBean> listTopic);

		/**
		 * 显示成就集数据为空
		 */
		void showTopicNoLoadMore();
	}

	/**
	 * Paging continues from the id of the last topic shown. Both calls take the same medal and
	 * account pair.
	 */
	interface Presenter extends BasePresenter {
		/**
		 * 成就集
		 * @param medalId 奖章id
		 * @param viewAccountId 需要查询的账户id
		 */
		void getTopicData(String medalId,String viewAccountId);

		/**
		 * 成就集的加载更多数据
		 * @param medalId 奖章ID
		 * @param viewAccountId 账户Id
		 * @param lastTopicId 最后一个ID
		 */
		void getTopicLoadMore(String medalId,String viewAccountId,String lastTopicId);
	}
}
