package app.queue.util;

import io.opentelemetry.internal.shaded.jctools.queues.MessagePassingQueue;
import io.opentelemetry.internal.shaded.jctools.queues.MpscArrayQueue;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class QueueUtils {
    private static final Logger logger = Logger.getLogger(QueueUtils.class.getName());
    private static final AtomicBoolean warnedFallback = new AtomicBoolean();

    private QueueUtils() {
    }

    /**
     * Drains up to {@code maxItems} from {@code queue}, delegating to the jctools queue's own
     * drain when the queue supports it and otherwise polling the queue manually.
     * Items are forwarded to {@code consumer} in the order they are drained.
     */
    public static void drain(Queue queue, int maxItems, Consumer consumer) {
        // Uses the queue's native bulk drain when it is available, avoiding one poll call per
        // item.
        if (queue instanceof MessagePassingQueue) {
            MessagePassingQueue drainQ = (MessagePassingQueue) queue;
            drainQ.drain(consumer::accept, maxItems);
        } else {
            drainManually(queue, maxItems, consumer);
        }
    }

    private static void drainManually(Queue queue, int maxItems, Consumer consumer) {
        // A maxItems of zero or less drains nothing.
        for (int i = 0; i < maxItems; i++) {
            Object e = queue.poll();
            // A null from poll means the queue is empty, so draining stops early even if fewer
            // than maxItems were taken.
            if (e == null) {
                return;
            }
            consumer.accept(e);
        }
    }

    /**
     * Creates a queue from the opentelemetry-internal-shaded jctools backend, falling back to an
     * {@link java.util.concurrent.ArrayBlockingQueue} when the jctools classes cannot be loaded or
     * initialized. The fallback is logged once.
     *
     * <p>The fallback triggers only on {@link NoClassDefFoundError} or
     * {@link ExceptionInInitializerError}. Other errors propagate to the caller.
     */
    public static Queue createQueue(int maxItems) {
        try {
            // Capacity is passed straight through; the jctools queue may size or round it
            // differently from the fallback.
            return new MpscArrayQueue(maxItems);
        } catch (NoClassDefFoundError | ExceptionInInitializerError err) {
            // getAndSet makes the warning fire only once per process, even under concurrent calls.
            if (!warnedFallback.getAndSet(true)) {
                logger.log(
                    Level.WARNING,
                    "Cannot create high-performance queue, reverting to ArrayBlockingQueue ({0})",
                    Objects.toString(err, "unknown cause"));
            }
            // ArrayBlockingQueue throws IllegalArgumentException when maxItems is below 1.
            return new ArrayBlockingQueue<>(maxItems);
        }
    }
}
