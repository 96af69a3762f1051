/*
 * Runs after the contract's termination date is saved: restyles the contract card (state line,
 * colours) for the new date.
 */
package unnamed;

public final class EditCompletionListener implements Runnable {
    public final UiUpdateTask restyle;

    public EditCompletionListener(UiUpdateTask restyle) {
        this.restyle = restyle;
    }

    @Override
    public void run() {
        restyle.run();
    }
}
