/*
 * Starts the loading dialog's frame animation when run, skipping it if none is set.
 */
package de.dorbevo.loading;

final class AnimationStarter 
implements Runnable {
	private LoadingDialog dialog;
	
	AnimationStarter(LoadingDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {
		if (dialog.animation != null){
			dialog.animation.start();
		}
	};
}
