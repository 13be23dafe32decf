/*
 * Finds initializer classes listed in a metadata Bundle and creates each one once, after the
 * classes it depends on. discoverAndInitialize keeps the keys whose value matches a string
 * resource and whose class implements Initializer, then passes each to initializeComponent. That
 * method recurses through dependencies and caches every created result in initialized. It shares
 * one initializing set across the whole walk to detect cycles. getInstance hands out a single
 * process-wide object built from the application context.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
	public static volatile AppInitializer instance = null;
	public static final Object lock = new Object ( );

	/* discovered components */
	public final HashSet<Class<? extends Initializer>> discovered;
	/* instantiated components */
	public final HashMap<Class<? extends Initializer>, Object> initialized;
	public final Context context;

	public AppInitializer ( Context context ) {
		// Keeps the application context instead of the argument, so the shared instance does not
		// hold on to the caller's own context.
		this.context = context.getApplicationContext ( );
		discovered = new HashSet<Class<? extends Initializer>> ( );
		initialized = new HashMap<Class<? extends Initializer>, Object> ( );
	}

	public static AppInitializer getInstance ( Context context ) {
		// Double-checked locking: the volatile read skips the lock once built, and the second
		// check stops two racing threads from both constructing. A context passed after the first
		// call is ignored.
		if ( instance == null ) {
			synchronized ( lock ) {
				if ( instance == null ) {
					instance = new AppInitializer ( context );
				}
			}
		}

		return instance;
	}

	public final synchronized Object initializeComponent ( Class<? extends Initializer> component, HashSet<Class<? extends Initializer>> initializing ) {
		if ( a.a_2.G ( ) ) {
			Trace.beginSection ( component.getSimpleName ( ) );
		}
		try {
			// Seeing the component again while it is still being built means a loop: A needs B, B
			// needs A gives initializing {A, B}, then A again throws.
			if ( initializing.contains ( component ) ) {
				String message = String.format (
						"Cannot initialize %s. Cycle detected.",
						component.getName ( )
				);
				throw new IllegalStateException ( message );
			}

			Object result;

			if ( !initialized.containsKey ( component ) ) {
				// Marked before its dependencies run, so the cycle check above can see it during
				// the recursion.
				initializing.add ( component );
				try {
					Constructor<? extends Initializer> ctor = component.getDeclaredConstructor ( );
					Initializer initializer = ctor.newInstance ( );

					//noinspection unchecked
					List<Class<? extends Initializer>> dependencies = initializer.dependencies ( );
					if ( !dependencies.isEmpty ( ) ) {
						for ( Class<? extends Initializer> clazz : dependencies ) {
							// Dependencies already in the cache are skipped; the others recurse
							// with the same initializing set.
							if ( !initialized.containsKey ( clazz ) ) {
								initializeComponent ( clazz, initializing );
							}
						}
					}

					result = initializer.create ( context );
					// Removed only after a successful create, so a failed component stays marked
					// for the rest of that walk.
					initializing.remove ( component );
					initialized.put ( component, result );
				} catch ( Throwable throwable ) {
					// Every failure is wrapped here, including a cycle found in a nested call,
					// which therefore reaches the caller inside one or more StartupExceptions.
					throw new StartupException ( throwable );
				}
			} else {
				result = initialized.get ( component );
			}
			return result;
		} finally {
			Trace.endSection ( );
		}
	}

	public final void discoverAndInitialize ( Bundle metadata ) {
		String startup = context
				.getString ( R.string.initializer_provider_view );
		// With null metadata nothing is discovered or created.
		if ( metadata != null ) {
			try {
				HashSet<Class<? extends Initializer>> initializing = new HashSet<Class<? extends Initializer>> ( );
				for ( String key : metadata.keySet ( ) ) {
					String provider = metadata.getString ( key, null );
					if ( startup.equals ( provider ) ) {
						@SuppressWarnings ( "unchecked" ) Class<? extends Initializer> component = (Class<? extends Initializer>) Class.forName ( key );
						// Keys naming classes that are not Initializers are skipped without error,
						// while a key naming no class throws ClassNotFoundException, wrapped
						// below.
						if ( Initializer.class.isAssignableFrom ( component ) ) {
							discovered.add ( component );
						}
					}
				}
				// discovered persists across calls, but components created earlier return straight
				// from the cache.
				for ( Class<? extends Initializer> component : discovered ) {
					initializeComponent ( component, initializing );
				}
			} catch ( ClassNotFoundException exception ) {
				throw new StartupException ( exception );
			}
		}
	}
}
