/*
 * Closes the edit activity through its back-press handling, reaching it via the delete handler's
 * parent chain.
 */
package de.dorbevo.listeners;

final class BackPressRunnable implements Runnable {
    private DeleteAnleitungHandler parent;

    BackPressRunnable(DeleteAnleitungHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        /** Activity schliessen */
        parent.parent.parent.activity.onBackPressed();

    }
}
