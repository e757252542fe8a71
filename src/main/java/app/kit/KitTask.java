package app.kit;

import app.concurrency.BackgroundTask;
import app.concurrency.DateUtils;
import io.fabric.sdk.android.services.concurrency.Task;

import java.util.Collection;

/**
 * Starts one kit off the main thread: the kit's onPreExecute may stop it, its doInBackground does
 * the work, and the kit and its initialization callback hear how it ended.
 */
public class KitTask<Result> extends BackgroundTask<Void, Void, Result> {

  private final Kit<Result> kit;
  private final DateUtils state = new DateUtils();

  public KitTask(Kit<Result> kit) {
    this.kit = kit;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (!kit.onPreExecute()) {
      cancel(true);
    }
  }

  @Override
  public Result doInBackground(Void... voids) {
    return isCancelled() ? null : kit.doInBackground();
  }

  @Override
  public void onPostExecute(Result result) {
    kit.onPostExecute(result);
    if (kit.initializationCallback != null) {
      kit.initializationCallback.success(result);
    }
  }

  @Override
  public void onCancelled(Result result) {
    kit.onCancelled(result);
    if (kit.initializationCallback != null) {
      kit.initializationCallback.failure(new KitException(kit.getIdentifier() + " Initialization was cancelled"));
    }
  }

  public Collection<Task> getDependencies() {
    return state.getDependencies();
  }
}
