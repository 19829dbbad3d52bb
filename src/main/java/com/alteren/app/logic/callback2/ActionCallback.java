package com.alteren.app.logic.callback2;

/**
 * 主要处理各种类型的回调事件
 */
public abstract class ActionCallback {
	/**
	 * Every hook is an empty default, so subclasses override only the events they care about and
	 * can ignore the rest.
	 */
	public void onBegin(){}
	public void onReady(){}
	public void onClear(){}
	public void onReset(){}
	public void onStart2(String caption){}
	public void onProgress(String obj){}
	public void onStop2(String caption){}
	public void onCancel(){}
	public void onPause2(){}
	public void onResume2(){}
	public void onFinish(){}

	public void onResult(int errno, String caption,
			String message, String errMessage, String errBody) {
		
	}
	public void onDetail(String caption,String message,String protocol,String code,String detail,boolean lastPage,boolean newAdd){
		
	}
	/**
	 * 操作失败的回调函数
	 * @param msg 错误信息
	 */
	public void onFailure(String msg) {

	}
}
