/*
 * Runnable that passes a custom-template ad to the handler registered under its template ID in the
 * dispatcher's customTemplates map, logging any RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzqs;

final class CustomTemplateTask implements Runnable {
   

	CustomTemplateTask(NativeAdDispatcher dispatcher, zzqs ad) { 
		this.owner = dispatcher; 
		this.payload = ad;}
   
	@Override
	public final void run() {
		
		 try {
			   // The ID read is itself a remote call, so it sits inside the try.
			   String templateID = this.payload.getCustomTemplateId();
			   // Unlike the listener tasks, no dispatch is recorded here.
			   owner.zzvw.customTemplates.get(templateID).zzb(payload);
		   }catch (RemoteException e) {zzakb.zzd("#007 Could not call remote method.", e);}	
	}
		
   private final NativeAdDispatcher owner;
   private final zzqs payload;
}
