/*
 * Runnable that only asks FrontActivity to open the main tab when run.
 */
package pregnancy.disc.app;

class FrontDelayTask implements Runnable {
    FrontActivity frontActivity;

    FrontDelayTask(FrontActivity frontActivity) {
        this.frontActivity = frontActivity;
    }

    @Override
    public void run() {
        frontActivity.openMainTab();
    }
}
