package app.kit;

import app.concurrency.PriorityExecutor;

import java.util.concurrent.ExecutorService;

/**
 * Runs the kits: each kit's start task goes to one shared executor, which orders the work by
 * priority and lets none run before what it depends on.
 */
public class KitRuntime {

  private final ExecutorService executorService;

  public KitRuntime() {
    this(PriorityExecutor.create());
  }

  public KitRuntime(ExecutorService executorService) {
    this.executorService = executorService;
  }

  public ExecutorService getExecutorService() {
    return executorService;
  }
}
