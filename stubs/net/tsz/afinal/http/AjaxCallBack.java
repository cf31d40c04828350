// Stand-in for afinal's AjaxCallBack: receives a FinalHttp reply on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status of a reply that is not 2xx, or 0 when no reply came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
