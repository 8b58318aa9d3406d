package br.com.solmerix.core.net;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a task on a daemon thread of its own, waiting for its result at most a fixed time.
 */
class Timeout {

  private final long timeout;

  private final TimeUnit unit;

  Timeout(long timeout, TimeUnit unit) {
    this.timeout = timeout;
    this.unit = unit;
  }

  <T> T get(Callable<T> task) throws InterruptedException, ExecutionException, TimeoutException {
    FutureTask<T> future = new FutureTask<>(task);

    // A daemon, so a transfer still stalled after the time-out never keeps the JVM alive.
    Thread thread = new Thread(future);
    thread.setDaemon(true);
    thread.start();

    try {

      // Throws TimeoutException once the wait passes, or ExecutionException wrapping what the task
      // threw; either way the finally interrupts a task still running.
      return future.get(timeout, unit);

    } finally {

      // Does nothing once the task is done; cancels it otherwise.
      future.cancel(true);

    }
  }

}
