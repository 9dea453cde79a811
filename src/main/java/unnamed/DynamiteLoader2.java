/*
 * Loads a dynamic module and builds a T from it, caching the result under a lock. loadModule first
 * tries the module named by the vision package plus moduleName, then falls back to the bare vision
 * package module. It then lets the subclass's createFromModule build the object. isAvailable
 * reports whether this produced a non-null value.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

public abstract class DynamiteLoader2<T> {
	private final String apiName;
	private final Object lock;
	private final Context context;
	private final String fallbackModuleId;
	private static String DYNAMITE_PACKAGE;
	private boolean loadFailed;
	private final String primaryModuleId;
	private T result;

	static {
		DynamiteLoader2.DYNAMITE_PACKAGE = "com.google.android.gms.vision.dynamite";
	}

	public DynamiteLoader2(Context context, String apiName, String moduleName) {
		super();
		this.lock = new Object();
		this.loadFailed = false;
		this.context = context;
		this.apiName = apiName;
		String dynamitePackage = DynamiteLoader2.DYNAMITE_PACKAGE;
		// For a moduleName of barcode this gives the vision package, a dot, then barcode; the
		// builder capacity is exactly that length.
		this.primaryModuleId = new StringBuilder(String.valueOf(dynamitePackage).length() + 1 + String.valueOf(moduleName).length())
				.append(dynamitePackage).append(".").append(moduleName).toString();
		this.fallbackModuleId = DynamiteLoader2.DYNAMITE_PACKAGE;
	}

	protected abstract T createFromModule(DynamiteModule module, Context context) throws RemoteException, DynamiteModule.LoadingException;

	public final boolean isAvailable() {
		return this.loadModule() != null;
	}

	protected final T loadModule() {
		synchronized (this.lock) {
			// Only a non-null result is cached. A null result means every later call tries both
			// modules and createFromModule again.
			if(this.result != null) {
				return this.result;
			}

			DynamiteModule module = null;
			try {
				module = DynamiteModule.load(this.context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, this.primaryModuleId);
			}
			catch(DynamiteModule.LoadingException primaryFailure) {
				// Fall back to the shared vision module.
				try {
					module = DynamiteModule.load(this.context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, this.fallbackModuleId);
				}
				catch(DynamiteModule.LoadingException fallbackFailure) {
					// Neither module could be loaded; result stays null.
				}
			}
			if(module != null) {
				try {
					this.result = this.createFromModule(module, this.context);
				}
				catch(RemoteException | DynamiteModule.LoadingException createFailure) {
					// Creation failed; result stays null.
				}
			}

			// Every branch below returns result. loadFailed is set to true the first time an
			// attempt ends with a null result, and it does not stop later attempts.
			if(this.loadFailed) {
				return this.result;
			}

			if(this.result != null) {
				return this.result;
			}

			this.loadFailed = true;
			return this.result;
		}
	}
}
