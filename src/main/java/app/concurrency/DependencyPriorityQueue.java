/*
 * A priority blocking queue whose retrieval methods hand out only elements whose dependencies are
 * met. take, peek and both polls go through takeReady, which reads the head in the requested mode
 * and moves any element that is not ready into the separate pendingDependencies list instead of
 * returning it. Parked elements stay out of retrieval until recycleBlockedQueue rechecks them and
 * offers the ready ones back; PriorityExecutor calls it after every task it runs. size, contains,
 * remove, removeAll, drainTo and toArray cover both parts while holding a shared lock.
 */
package app.concurrency;

import io.fabric.sdk.android.services.concurrency.Dependency;
import io.fabric.sdk.android.services.concurrency.PriorityProvider;
import io.fabric.sdk.android.services.concurrency.Task;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings({"unchecked"})
public class DependencyPriorityQueue<E extends Dependency & Task & PriorityProvider> extends PriorityBlockingQueue<E> {

    // The four modes pick which base-queue retrieval pollByMode performs: blocking take,
    // non-removing peek, immediate poll, or timed poll.
    public static final int MODE_TAKE = 0x0;

    public static final int MODE_PEEK = 0x1;

    public static final int MODE_POLL = 0x2;

    public static final int MODE_POLL_TIMEOUT = 0x3;

    // Elements already pulled from the priority queue whose dependencies were unmet; kept in FIFO
    // order, not priority order, and never returned by take or poll until recycleBlockedQueue
    // moves them back.
    public final Queue<E> pendingDependencies = new LinkedList<E>();
    // Makes each compound operation over both parts atomic against the others that take it; the
    // base queue still locks its own calls separately.
    private final ReentrantLock lock = new ReentrantLock();


    public boolean isReady(E object) {
        return object.areDependenciesMet();
    }

    // Result takes the component type of first; for lengths 2 and 3 it has 5 slots, with second
    // starting at index 2.
    public <T> T[] concatArrays(T[] first, T[] second) {
        final int firstSize = first.length;
        final int secondSize = second.length;

        @SuppressWarnings("unchecked")
        final T[] result = (T[]) Array.newInstance(first.getClass().getComponentType(), firstSize + secondSize);
        System.arraycopy(first, 0, result, 0, firstSize);
        System.arraycopy(second, 0, result, firstSize, secondSize);
        return result;
    }

    // Loops until it gets a ready element or null; with MODE_TAKE a non-ready head is parked and
    // the call blocks again for the next element.
    public E takeReady(int mode, Long time, TimeUnit unit) throws InterruptedException {
        E result;

        while (true) {
            result = pollByMode(mode, time, unit);
            if (result == null) {
                break;
            }

            if (isReady(result)) {
                break;
            }
            // In take and poll modes the base queue has already removed the element, so it now
            // lives only in pendingDependencies.
            addPending(mode, result);
        }

        return result;
    }

    @Override
    public void clear() {
        try {
            lock.lock();
            pendingDependencies.clear();
            super.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean contains(Object o) {
        try {
            lock.lock();
            return super.contains(o) || pendingDependencies.contains(o);
        } finally {
            lock.unlock();
        }
    }

    public boolean addPending(int mode, E element) {
        try {
            lock.lock();
            // peek leaves the head in the base queue, so it is removed here; otherwise it would
            // sit in both parts and be counted twice.
            if(mode == MODE_PEEK) {
                super.remove(element);
            }
            return pendingDependencies.offer(element);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super E> list) {
        try {
            lock.lock();
            int result = super.drainTo(list);
            // Counted before the loop below empties the pending list.
            result += pendingDependencies.size();

            while (!pendingDependencies.isEmpty()) {
                list.add(pendingDependencies.poll());
            }

            return result;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super E> list, int maxElements) {
        try {
            lock.lock();
            int result = super.drainTo(list, maxElements);

            // Base queue is drained first; with maxElements 5, 3 base elements and 4 pending, 2
            // pending are moved and 5 is returned.
            while (!pendingDependencies.isEmpty() && result < maxElements) {
                list.add(pendingDependencies.poll());
                result++;
            }

            return result;
        } finally {
            lock.unlock();
        }
    }

    public E pollByMode(int mode, Long time, TimeUnit unit) throws InterruptedException {
        switch (mode) {
            case MODE_TAKE:
                return super.take();
            case MODE_PEEK:
                return super.peek();
            case MODE_POLL:
                return super.poll();
            case MODE_POLL_TIMEOUT:
                return super.poll(time, unit);
        }
        // An unknown mode yields null, which takeReady returns as if the queue were empty.
        return null;
    }

    @Override
    public E peek() {
        try {
            return takeReady(MODE_PEEK, null, null);
        } catch (InterruptedException ie) {
            return null;
        }
    }

    @Override
    public E poll() {
        try {
            return takeReady(MODE_POLL, null, null);
        } catch (InterruptedException ie) {
            return null;
        }
    }

    @Override
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        return takeReady(MODE_POLL_TIMEOUT, timeout, unit);
    }

    public void recycleBlockedQueue() {
        try {
            lock.lock();
            Iterator<E> iterator = pendingDependencies.iterator();
            while (iterator.hasNext()) {
                final E e = iterator.next();
                // Only ready elements go back to the priority queue, where they are ordered again
                // by priority; the rest stay parked.
                if (isReady(e)) {
                    super.offer(e);
                    iterator.remove();
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean remove(Object o) {
        try {
            lock.lock();
            // The short-circuit removes at most one occurrence, checking the base queue before the
            // pending list.
            return super.remove(o) || pendingDependencies.remove(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        try {
            lock.lock();
            boolean modified = super.removeAll(c);
            // The non-short-circuit |= makes the pending list get cleaned even when the base queue
            // already changed.
            modified |= pendingDependencies.removeAll(c);

            return modified;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        try {
            lock.lock();
            int total = pendingDependencies.size();
            total += super.size();
            return total;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E take() throws InterruptedException {
        return takeReady(MODE_TAKE, null, null);
    }

    @Override
    public Object[] toArray() {
        try {
            lock.lock();
            // Base-queue elements come first, then pending ones.
            return concatArrays(super.toArray(), pendingDependencies.toArray());
        } finally {
            lock.unlock();
        }
    }

    @Override
    public <T> T[] toArray(T[] array) {
        try {
            lock.lock();
            // Each part is copied into its own array of the requested type before the two are
            // concatenated, so neither copy overwrites the other.
            final T[] empty = (T[]) Array.newInstance(array.getClass().getComponentType(), 0);
            return concatArrays(super.toArray(empty), pendingDependencies.toArray(empty));
        } finally {
            lock.unlock();
        }
    }

}
