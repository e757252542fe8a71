package app.kit;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

/**
 * A kit's own view of the app's context: its files and cache live in the kit's folder (the path
 * Kit.getPath gives) under the app's.
 */
public class KitContext extends ContextWrapper {

  private final String componentPath;

  public KitContext(Context base, String componentName, String componentPath) {
    super(base);
    this.componentPath = componentPath;
  }

  @Override
  public File getFilesDir() {
    return inKitFolder(super.getFilesDir());
  }

  @Override
  public File getCacheDir() {
    return inKitFolder(super.getCacheDir());
  }

  private File inKitFolder(File parent) {
    File dir = new File(parent, componentPath);
    dir.mkdirs();
    return dir;
  }
}
