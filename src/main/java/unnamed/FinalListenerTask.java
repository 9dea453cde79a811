/*
 * Runnable that delivers one zzoo-like zzoq payload to the dispatcher's finalListener, then
 * records the dispatch using the payload's zzka value. Remote failures are only logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoq;

final class FinalListenerTask implements Runnable {
   
   FinalListenerTask(NativeAdDispatcher dispatcher, zzoq listener) { 
	   this.owner = dispatcher; 
	   this.payload = listener;}
   
   @Override
   public final void run() {
	   try {
		   // The listener is read at run time, so a listener cleared before the task runs means no
		   // delivery and no record.
		   if(this.owner.zzvw.finalListener != null) { 
			   this.owner.zzvw.finalListener.zza(this.payload);
			   // Runs only if zza did not throw.
			   this.owner.recordDispatch(this.payload.zzka());}
	   }catch (RemoteException e) {zzakb.zzd("#007 Could not call remote method.", e);}	
   }
   
   private final zzoq payload;
   private final NativeAdDispatcher owner;
   
}
