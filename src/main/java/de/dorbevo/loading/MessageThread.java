/*
 * Calls the handler's handleMessage directly with a null message on this new thread, after giving
 * the thread a Looper.
 */
package de.dorbevo.loading;

import android.os.Handler;
import android.os.Looper;

final class MessageThread extends Thread {
	private final Handler handler;
	
	MessageThread(final LoadingIndicator indicator, Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		Looper.prepare();
		handler.handleMessage(null);
	}
}
