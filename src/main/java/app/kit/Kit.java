/*
 * Kit is the base for a unit of work. initialize stores the runtime, a per-kit context, a callback
 * and an id manager. executeTask then hands the kit's own KitTask to the runtime's executor, with
 * the work itself coming from the subclass's doInBackground. compareTo orders kits so each one
 * sorts after the kits its DependsOn annotation lists, and annotated kits sort after unannotated
 * ones.
 */
package app.kit;

import android.content.Context;

import app.kit.services.common.IdManager;
import app.concurrency.DependsOn;
import app.util4.CommonUtils;
import io.fabric.sdk.android.InitializationCallback;
import io.fabric.sdk.android.services.concurrency.Task;

import java.io.File;
import java.util.Collection;

/**
 * Base class for a kit; kits are ordered by their declared dependencies.
 */

public abstract class Kit<Result> implements Comparable<Kit>{

  public KitRuntime fabric;
  public Context context;

  public KitTask<Result> task;
  public InitializationCallback<Result> initializationCallback;
  public IdManager idManager;
  /**
   * Read once from the concrete subclass's annotation; null when the subclass has none.
   */
  public final DependsOn dependencyAnnotation;

  public Kit() {
    task = new KitTask<Result>(this);
    dependencyAnnotation = getClass().getAnnotation(DependsOn.class);
  }

  public boolean dependsOn(Kit kit) {
    boolean dependent = false;

    if (hasDependencyAnnotation()) {
      for (Class<?> cls : dependencyAnnotation.value()) {
        // The listed class matches the kit's own class or any supertype, so listing a base class
        // matches every subclass of it.
        if (cls.isAssignableFrom(kit.getClass())) {
          dependent = true;
          break;
        }
      }
    }

    return dependent;
  }

  public boolean hasDependencyAnnotation() {
    return dependencyAnnotation != null;
  }

  public void initialize(Context context, KitRuntime fabric,
             InitializationCallback<Result> callback,
             IdManager idManager) {
    this.fabric = fabric;
    // Calls the abstract getIdentifier, so a subclass must answer it before initialize runs.
    this.context = new KitContext(context, getIdentifier(), getPath());
    this.initializationCallback = callback;
    this.idManager = idManager;
  }

  public final void executeTask() {
    // Requires initialize to have run first, because fabric is null until then.
    task.executeOnExecutor(fabric.getExecutorService(), new Void[]{null});
  }

  @Override
  public int compareTo(Kit o) {
    // If A depends on B, then A.compareTo(B) returns 1 and A sorts after B.
    if (this.dependsOn(o)) {
      return 1;
    } else if (o.dependsOn(this)) {
      return -1;
    } else if (hasDependencyAnnotation() && !o.hasDependencyAnnotation()) {
      return 1;
    } else if (!hasDependencyAnnotation() && o.hasDependencyAnnotation()) {
      return -1;
    }

    return 0;
  }

  /**
   * Interface method to implement in all Kits
   * @return version String
   */
  public abstract String getVersion();

  /**
   * Interface method to implement in all Kits
   * @return identifier String
   */
  public abstract String getIdentifier();

  public Context getContext() {
    return context;
  }

  public KitRuntime getFabric() {
    return fabric;
  }

  public IdManager getIdManager() {
    return idManager;
  }

  /**
   * Yields ".Fabric" plus the platform separator plus the identifier, for example ".Fabric/core"
   * on Unix.
   */
  public String getPath() {
    return CommonUtils.startBuilder(".Fabric")
        .append(File.separator)
        .append(getIdentifier())
        .toString();
  }

  public Collection<Task> getDependencies() {
    return task.getDependencies();
  }

  public boolean onPreExecute() {
    return true;
  }

  /**
   * Interface method to implement in all Kits
   *  @return result
   */
  public abstract Result doInBackground();

  public void onPostExecute(Result result) {

  }

  public void onCancelled(Result result) {

  }
}
