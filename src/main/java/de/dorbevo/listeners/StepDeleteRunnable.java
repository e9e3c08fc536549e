/*
 * Reopens edit mode with a null argument after a step has been deleted.
 */
package de.dorbevo.listeners;

final class StepDeleteRunnable implements Runnable {
    private DeleteStepHandler parent;

    StepDeleteRunnable(DeleteStepHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.showEditMode(null);
    }
}
