/*
 * Runnable whose run does nothing but sleep for delay milliseconds on whatever thread runs it.
 */
package unnamed;

/**
 * The pause AnimatedPoint.delayFrame starts between stamps: run() waits the given milliseconds on
 * its own thread, so drawing does not wait for it.
 */
public class FrameUpdater implements Runnable {
    public final AnimatedPoint point;
    public final int delay;

    public FrameUpdater(AnimatedPoint point, int delay) {
        this.point = point;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            // A delay of 0 returns at once, and a negative delay throws IllegalArgumentException.
            Thread.sleep(this.delay);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared, so the code that owns the thread can
            // still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
