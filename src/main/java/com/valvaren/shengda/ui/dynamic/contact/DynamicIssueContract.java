package com.valvaren.shengda.ui.dynamic.contact;

import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Description: 发布页面的接口
 * <p/>
 */

public interface DynamicIssueContract {
	/**
	 * Publish screen callbacks: medals to choose from, URLs of uploaded photos, and the result of
	 * publishing.
	 */
	interface View extends BaseView {
		/**
		 * 显示徽章数据
		 * @param listEntryMedal 徽章列表
		 */
		void showMedalListInfo(List<MedalBean> listEntryMedal);

		/**
		 * 显示上传的图片地址的数据
		 * @param listPhotoUrl 图片地址列表
		 */
		void showPhotoUrlInfo(List<String> listPhotoUrl);//上传图片的地址

		/**
		 * 显示发布动态的信息
		 */
		void showPublishDynamicInfo();
	}

	/**
	 * Photos are sent as multipart parts; publishing takes only string key-value parameters.
	 */
	interface Presenter extends BasePresenter {
		/**
		 * 上传图片的列表
		 * @param files 图片列表文件地址
		 */
		void uploadPhotoList(List<MultipartBody.Part> files);

		/**
		 * 获取成就列表数据
		 */
		void getMedalListData();

		/**
		 * 发布动态
		 * @param map 发布参数
		 */
		void publishDynamicData(Map<String,String> map);
	}
}
