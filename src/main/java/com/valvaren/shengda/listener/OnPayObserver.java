/*
 * Holds three static listener registries: pay results, WeChat API pay responses and masked users.
 * Register and unregister calls change these process-wide lists, and the getters hand out the same
 * live lists, so whatever code dispatches events iterates them directly. There are no notify
 * methods here, so a listener only receives events if it is registered before the dispatching code
 * walks the list.
 */
package com.valvaren.shengda.listener;

import java.util.ArrayList;
import java.util.List;

public class OnPayObserver {

	private static List<OnPayResultListener> listeners = new ArrayList<OnPayResultListener>();

	private static List<OnWxCallBack> wxCallBacks = new ArrayList<>();

	private static List<OnMaskUserListener> maskUserListeners = new ArrayList<>();

	/**
	 * Returns the live list rather than a copy, so changes made through it change the registry
	 * itself.
	 */
	public static List<OnPayResultListener> getPayResultListeners(){
		return listeners;
	}

	public static List<OnWxCallBack> getWxCallBacks() {
		return wxCallBacks;
	}

	public static List<OnMaskUserListener> getMmaskUserListeners() {
		return maskUserListeners;
	}

	/**
	 * Skips a listener that is already present, using contains (which relies on equals), so
	 * registering twice still gives one callback per event.
	 */
	public static void registerPayResultTarget(OnPayResultListener listener){

		if (!listeners.contains(listener)){
			listeners.add(listener);
		}
	}

	/**
	 * Removing a listener that was never registered leaves the list unchanged.
	 */
	public static void unRegisterPayResultTarget(OnPayResultListener listener){
		listeners.remove(listener);
	}

	public static void registerWXAPICallBackTarget(OnWxCallBack event) {
		if (!wxCallBacks.contains(event)) {
			wxCallBacks.add(event);
		}
	}

	public static void unRegisterWXAPICallBackTarget(OnWxCallBack event) {
		wxCallBacks.remove(event);
	}

	public static void registerMaskUserTarget(OnMaskUserListener listener){

		if (!maskUserListeners.contains(listener)){
			maskUserListeners.add(listener);
		}
	}

	public static void unRegisterMaskUserTarget(OnMaskUserListener listener){
		maskUserListeners.remove(listener);
	}
}
