package unnamed;

import android.app.Application;

/**
 * The Application type that BaseApplication builds on; the app's own state lives in
 * BaseApplication and its concrete subclass.
 */
public abstract class AppBase extends Application {
}
