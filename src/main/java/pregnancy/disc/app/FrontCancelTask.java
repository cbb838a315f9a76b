/*
 * Runnable that opens the main tab from FrontActivity, then cancels the given future, interrupting
 * it if it is running.
 */
package pregnancy.disc.app;

import java.util.concurrent.ScheduledFuture;

class FrontCancelTask implements Runnable {
    FrontActivity frontActivity;
    private final ScheduledFuture future;

    FrontCancelTask(FrontActivity frontActivity, ScheduledFuture future) {
        this.frontActivity = frontActivity;
        this.future = future;
    }

    @Override
    public void run() {
        frontActivity.openMainTab();
        future.cancel(true);
    }
}
