/*
 * Builds a fixed set of four ad collaborators through a static factory. Each one is exposed as a
 * public final field, so none can be swapped after construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaio;
import com.google.android.gms.internal.ads.zzaip;
import com.google.android.gms.internal.ads.zzaiu;
import com.google.android.gms.internal.ads.zzaph;
import com.google.android.gms.internal.ads.zzaqm;
import com.google.android.gms.internal.ads.zzhx;

@zzadh public final class AdComponents {
	
	public final zzhx contextHolder;
	public final zzaqm requestProcessor;
	public final zzaph eventSink;
	public final zzaiu pathResolver;
	
	public static AdComponents create(Context context) {
		// Only the holder receives the context, and the resolver wraps a fresh zzaip. Each call
		// builds new instances, so separate results share no components.
		return new AdComponents(new zzaqb(), new zzapo(), new zzaio(new zzaip()), new zzhx(context));
	}
	
	private AdComponents(zzaqm manager, zzaph sink, zzaiu resolver, zzhx holder) {
		
		this.requestProcessor = manager;
		this.eventSink = sink;
		this.pathResolver = resolver;
		this.contextHolder = holder;
		
		return;
	}
}
